package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad: known by its ad unit. */
public interface MaxAd {
    String getAdUnitId();
}

package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error; the stand-in uses 204, no fill. */
public interface MaxError {
    int getCode();
}

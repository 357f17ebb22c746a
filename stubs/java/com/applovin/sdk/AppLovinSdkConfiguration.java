package com.applovin.sdk;

/** Stand-in for AppLovin's SDK configuration, handed over once initialized. */
public class AppLovinSdkConfiguration {
}

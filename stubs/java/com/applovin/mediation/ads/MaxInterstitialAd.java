package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdStandIn;

/**
 * Stand-in for AppLovin MAX's interstitial: a load fills only a unit a test filled
 * (AdStandIn.fill); a shown ad is hidden when the user closes it (AdStandIn.closeShownAd).
 */
public class MaxInterstitialAd implements MaxAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Unlike the real SDK, this sends no request: only a unit passed to AdStandIn.fill loads, and
     * every other load fails with code 204.
     */
    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = AdStandIn.fills(adUnitId);
                if (ready) {
                    listener.onAdLoaded(MaxInterstitialAd.this);
                } else {
                    listener.onAdLoadFailed(adUnitId, new MaxError() {
                        @Override
                        public int getCode() {
                            return 204;
                        }
                    });
                }
            }
        });
    }

    public void showAd() {
        ready = false;
        AdStandIn.show(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(MaxInterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdHidden(MaxInterstitialAd.this);
            }
        });
    }
}

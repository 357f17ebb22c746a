package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdStandIn;

/**
 * Stand-in for Google's consent information (User Messaging Platform). The stand-in is outside
 * any region that needs a consent form: an update of the consent info answers "not required",
 * after which ads may be requested.
 */
public final class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;

    private static ConsentInformation instance;
    private final Context application;
    private int consentStatus = UNKNOWN;

    private ConsentInformation(Context application) {
        this.application = application;
    }

    static synchronized ConsentInformation of(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentInformation(application);
        }
        return instance;
    }

    public boolean canRequestAds() {
        return consentStatus == NOT_REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         final OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds and ignores the parameters, unlike UMP; onFailure is never
                // called.
                consentStatus = NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}

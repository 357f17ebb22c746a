package j9;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through Google's User Messaging Platform.
 */
public final class ConsentManager {
    /**
     * This is static, so tests set it back to null before each run.
     */
    public static ConsentManager instance;
    public final ConsentInformation consentInformation;

    public interface OnConsentCompleteListener {
        void onConsentFormDismiss(boolean noInternet);
    }

    public ConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Updates the consent information, then shows the consent form where one is required. The
     * listener hears once, when the form is gone; noInternet is true when the update failed.
     */
    public void gatherConsent(final Activity activity, final OnConsentCompleteListener listener) {
        // Default request parameters, built afresh on each call.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // When no form is required, the dismissed callback comes without a form
                        // being shown. Either way, the listener hears false once.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                // formError is dropped, so a form that failed to load or show is
                                // reported like a dismissed one, with noInternet false.
                                listener.onConsentFormDismiss(false);
                            }
                        });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // Every update failure is reported as noInternet, whatever its cause. No
                        // form is tried.
                        listener.onConsentFormDismiss(true);
                    }
                });
    }
}

/*
 * Logs the Audience Network SDK's initialization result message under the FBAudienceNetwork tag.
 */
package ui;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}

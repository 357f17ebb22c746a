package exitdialog;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Logs the exit sheet's native ad failing to load; the placeholder then stays.
 */
public final class ExitAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only logs. No retry is made.
        Log.i("ExitDialog", "Native ad failed to load: " + loadAdError);
    }
}

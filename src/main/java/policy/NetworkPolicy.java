package policy;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

/**
 * The check before a blocking network request: it may not run on the main thread.
 */
public final class NetworkPolicy {
    public static void check() {
        // Only the main thread fails. A background thread with a looper of its own still passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new NetworkOnMainThreadException();
        }
    }
}

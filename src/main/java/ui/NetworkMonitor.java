/*
 * Wraps itself in a NetworkStateCallback and registers it for network events, and that callback
 * keeps the connected flag current. The flag starts false and stays false when no
 * ConnectivityManager is available, because nothing is then registered.
 */
package ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

/**
 * Registers a {@link ConnectivityManager.NetworkCallback}
 * with {@link ConnectivityManager} and tracks any connectivity changes.
 */
public final class NetworkMonitor {

    public boolean connected;
    public NetworkStateCallback callback = null;

    public NetworkMonitor(final Context context) {

        this.callback = new NetworkStateCallback(this);

        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkRequest.Builder builder = new NetworkRequest.Builder();

        if (manager != null) {
            manager.registerNetworkCallback(
                    builder.build(),
                    callback
            );
        }
    }

}

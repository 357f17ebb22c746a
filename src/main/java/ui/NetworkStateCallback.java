package ui;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Copies network events into the monitor's connected flag; the latest event decides its value.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkMonitor state;

    public NetworkStateCallback(NetworkMonitor state) {
        this.state = state;
    }

    @Override
    public final void onAvailable(Network network) {
        state.connected = true;
    }

    @Override
    public final void onLost(Network network) {
        state.connected = false;
    }

    @Override
    public final void onUnavailable() {
        state.connected = false;
    }
}

package ui;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashSet;
import java.util.Set;

/**
 * Copies network events into the monitor's connected flag: it stays true while any available
 * network is not yet lost.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkMonitor state;
    public final Set<Network> networks = new HashSet<>();

    public NetworkStateCallback(NetworkMonitor state) {
        this.state = state;
    }

    @Override
    public final void onAvailable(Network network) {
        networks.add(network);
        state.connected = true;
    }

    @Override
    public final void onLost(Network network) {
        networks.remove(network);
        state.connected = !networks.isEmpty();
    }

    @Override
    public final void onUnavailable() {
        state.connected = false;
    }
}

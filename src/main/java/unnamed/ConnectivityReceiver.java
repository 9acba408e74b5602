/*
 * Receives connectivity broadcasts, rereads network state through NetworkMonitor.refresh, then
 * notifies its listener, so the static state is updated before updateNetworkType runs.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {
    private final ConnectivityListener listener;

    ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    public void onReceive(Context context, Intent intent) {
        NetworkMonitor.refresh(context);
        listener.updateNetworkType();
    }
}

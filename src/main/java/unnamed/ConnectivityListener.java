/*
 * Callback a network-change receiver calls so the implementer can reread the current network type.
 */
package unnamed;

/**
 * Told by ConnectivityReceiver when the network changes.
 */
public interface ConnectivityListener {

	void updateNetworkType();
}

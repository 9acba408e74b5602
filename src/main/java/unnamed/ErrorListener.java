/*
 * Callback for exceptions that ErrorToast has no fixed message for.
 */
package unnamed;

public interface ErrorListener {
	void onError(Exception error);
}

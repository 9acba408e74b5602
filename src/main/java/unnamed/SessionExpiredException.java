/*
 * Replaces ToastException's handling with a broadcast, so any screen registered for
 * session_expired can react. The message is fixed in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The server answered code -102: the login session is over.
 */
public class SessionExpiredException extends ToastException {

	public SessionExpiredException() {
		super("登录已过期，请重新登录");
	}

	/** The screen in front answers "session_expired" with the dialog that offers to log in again. */
	@Override
	public void handle(Context context) {
		context.sendBroadcast(new Intent("session_expired"));
	}
}

package unnamed;

/**
 * The server answered code -102: the login session is over.
 */
public class SessionExpiredException extends ToastException {

	public SessionExpiredException() {
		super("登录已过期，请重新登录");
	}
}

/*
 * Shows a long toast for a failed operation and picks its text in a fixed order. An explicit
 * message always wins. Otherwise, with no active network, a general network notice is shown. With
 * a network, the exception's class picks a fixed text and an AppException handles itself. Anything
 * else goes to errorListener if one is set; if none is set, nothing is shown.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.aliyun.pwmob.module.base.app.AppException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/****
 * 
 * 公共错误提示类
 *
 */
public class ErrorToast {
	/**
	 * 
	 * 全局未知错误监听者
	 */
	public static ErrorListener errorListener;
	/**
	 * 
	 * 提示错误信息
	 * 
	 * @param context 上下文
	 * @param e 异常
	 * @param message 提示消息
	 */
	public static void showError(Context context, Exception e, String message) {
		if (e != null) {
			e.printStackTrace();
		}
		if (message != null) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		} else {
			// The network is checked before the exception type, so offline every exception,
			// AppException included, gets the same notice.
			if (isNetworkAvailable(context)) {
				// ConnectException is a subclass of SocketException, so it is tested first to get
				// its own text.
				if (e instanceof ConnectException) {
					Toast.makeText(context, "连接服务器失败", Toast.LENGTH_LONG).show();
				} else if (e instanceof SocketException) {
					Toast.makeText(context, "网络连接失败", Toast.LENGTH_LONG).show();
				} else if (e instanceof UnknownHostException) {
					Toast.makeText(context, "未找到服务器", Toast.LENGTH_LONG).show();
				} else if (e instanceof ConnectTimeoutException || e instanceof HttpHostConnectException) {
					Toast.makeText(context, "连接服务器超时", Toast.LENGTH_LONG).show();
				} else if (e instanceof AppException) {
					((AppException) e).handle(context);
				} else if (errorListener != null) {
					errorListener.onError(e);
				}
			} else {
				Toast.makeText(context, "网络问题，请检查网络设置", Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * 
	 * 检测当前是否有网络可用
	 * 
	 * @param context 上下文
	 * @return true：有，false：无
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Requires an active network that reports itself connected; a network that is present but
		// not connected counts as none.
		if (info != null && info.isConnected()) {
			return true;
		}
		return false;
	}

}

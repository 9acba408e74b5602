/*
 * Signs and sends calls to the single server endpoint, and keeps the session cookies in one static
 * list. Every request adds the session fields, signs them, attaches the current cookies and
 * replaces them with any the reply sets. It then turns the JSON reply into a result or an
 * exception. The cookies can be saved to and restored from the app's shared preferences under a
 * user name, so a login can outlive the process.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.aliyun.pwmob.AppConfig;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	/**
	 * Shared by all calls; null means no session is known yet.
	 */
	private static List cookies = null;

	public static Object request(HttpMethod method, String apiMethod,
			Map params) {
		return request(method, apiMethod, params, null);
	}

	public static Object request(HttpMethod method, String apiMethod,
			Map params, Map fileParams) {
		try {
			// The caller's map is changed in place: sid, devicetype, method and later sign are
			// written into it.
			if (params == null) {
				params = new HashMap();
			}

			params.put("sid", AppConfig.sid);
			params.put("devicetype", "Android");
			params.put("method", apiMethod);
			HttpRequest request;
			List destParams = new ArrayList();
			HttpResult response;
			Object keys[] = params.keySet().toArray();
			// Keys are sorted so client and server build the signed string in the same order;
			// every value must be a String or the cast below throws.
			Arrays.sort(keys);
			StringBuffer paramBuffer = new StringBuffer();
			for (Object k : keys) {
				String value = (String) params.get(k);
				BasicNameValuePair pair = new BasicNameValuePair(k.toString(),
						value);

				destParams.add(pair);

				// Spaces become %20 and '*' becomes %2A, so {method:"a b", sid:"x"} yields
				// "devicetype=Android&method=a%20b&sid=x&" before the key is appended.
				paramBuffer.append(k + "="
						+ URLEncoder.encode(value).replace("*", "%2A").replace("+", "%20") + "&");
			}
			// The key is hashed but never sent; the server can only check the sign if it appends
			// the same key.
			paramBuffer.append(AppConfig.key);
			String sign = Md5Utils.md5Hex(paramBuffer.toString());

			BasicNameValuePair sigParam = new BasicNameValuePair("sign", sign);
			destParams.add(sigParam);
			params.put("sign", sign);
			Log.i("http",
					"-----------------http request start-----------------------");
			Log.i("http", "server_api:" + AppConfig.serverApi);
			Log.i("http", "method:" + method.name());
			Log.i("http", "callback:" + apiMethod);
			Log.i("http", "sign:" + sign);
			request = HttpRequest.create(AppConfig.serverApi);
			if (cookies != null)
				request.addCookies(cookies);
			request.setMethod(method);
			request.setParams(destParams);
			request.setFormData(fileParams);
			response = request.execute();

			List newCookies = response.getCookies();
			// A reply without cookies keeps the previous session rather than clearing it.
			if (newCookies != null && newCookies.size() > 0) {
				cookies = newCookies;
			}

			String responseText = response.getString();
			
			Object result;
			Log.i("http", "resposneText:" + responseText);
			JSONObject resultJson = new JSONObject(responseText);
			if (resultJson.has("code")) {
				int returnCode = resultJson.getInt("code");
				if (returnCode == 0) {
					Log.i("http",
							"-----------------http request end-----------------------");
					result = resultJson.get("result");
				} else if (returnCode == -102) {
					throw new SessionExpiredException();
				} else {
					Log.i("http",
							"-----------------http request error-----------------------");
					throw new ToastException(resultJson.getInt("code"),
							resultJson.getString("msg"));
				}
			} else {
				result = resultJson.get("result");
			}

			return result;

		} catch (Throwable t) {
			// Every failure, checked ones included, reaches the caller without being declared.
			throw sneakyThrow(t);
		}
	}

	public static void clearCookies() {
		cookies = null;
	}

	public static void removeSavedCookies(Context context, String userName) {
		cookies = null;
		// Mode 0 is the private mode of the package-named preferences file that saveCookies and
		// loadCookies also use.
		context.getSharedPreferences(context.getPackageName(), 0).edit()
				.remove(userName).commit();
	}

	public static void saveCookies(Context context, User user) {
		SharedPreferences pref = context.getSharedPreferences(
				context.getPackageName(), 0);
		JSONObject json = new JSONObject();
		JSONArray nowCookieArrs = new JSONArray();
		try {
			json.put(user.getUserName(), user.getUserInfo());
			// Needs a cookie list set by a request or by loadCookies; with a null list this loop
			// throws NullPointerException.
			for (int i = 0; i < cookies.size(); i++) {
				Cookie c = (Cookie) cookies.get(i);
				nowCookieArrs.put(c);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		pref.edit().putString("nowUserInfo", json.toString()).commit();
		pref.edit().putString(user.getUserName(), nowCookieArrs.toString()).commit();
	}

	public static boolean loadCookies(Context context, String userName) {
		boolean loadSuccess = false;
		// Cookies already in memory win, and the stored ones are not read.
		if (cookies != null) {
			loadSuccess = true;
		} else {
			try {
				SharedPreferences pref = context.getSharedPreferences(
						context.getPackageName(), 0);
				if (pref.contains(userName)) {
					cookies = new ArrayList();
					String cookiesStr = pref.getString(userName, "");

					JSONArray cookiesArr = new JSONArray(cookiesStr);
					for (int i = 0; i < cookiesArr.length(); i++) {
						// Each entry is read as a string whose tokens alternate label and value
						// once ']' becomes a space and ':' is removed. The version, name, value,
						// domain and path are taken from indices 1, 3, 5, 7 and 9.
						String temp = cookiesArr.getString(i).replaceAll("]",
								" ").replaceAll(":", "");
						String[] strs = temp.split(" ");

						BasicClientCookie cookie = null;

						for (int j = 0; j < strs.length; j++) {
							cookie = new BasicClientCookie(strs[3], "");
							cookie.setVersion(Integer.valueOf(strs[1]));
							cookie.setValue(strs[5]);
							cookie.setPath(strs[9]);
							cookie.setDomain(strs[7]);
						}

						cookies.add(cookie);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// True even when the stored array was empty or parsing stopped partway, since the list
			// was created before parsing.
			loadSuccess = cookies != null;
		}
		return loadSuccess;
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Sends a version.check GET that carries the current version id, and turns the JSON reply into an
 * UpdateInfo.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateChecker {

	/**
	 * Asks the server whether a newer version than versionid is offered. ApiClient sends the sid
	 * (AppConfig.sid, read from the same setting) with every call.
	 */
	public static UpdateInfo check(String sid, String versionid) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("versionid", versionid);
		// The reply is cast straight to JSONObject before it is parsed.
		return UpdateInfo.fromJson((JSONObject) ApiClient.request(HttpMethod.Get, "version.check", map));
	}
}

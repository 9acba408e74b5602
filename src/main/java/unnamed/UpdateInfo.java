/*
 * Plain result of an update check, filled once by fromJson and read through getters only.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to an update check. An update type above 1 offers the new version.
 */
public class UpdateInfo {

	private int updateType;
	private String version;
	private String description;
	private String downloadUrl;

	public static UpdateInfo fromJson(JSONObject json) {
		UpdateInfo info = new UpdateInfo();
		// A missing updateType reads as 0, so, like 1, it offers no new version; only 2 and above
		// do.
		info.updateType = json.optInt("updateType");
		info.version = json.optString("version");
		info.description = json.optString("description");
		info.downloadUrl = json.optString("downloadUrl");
		return info;
	}

	public int getUpdateType() {
		return updateType;
	}

	public String getVersion() {
		return version;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}

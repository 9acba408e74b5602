/*
 * Read-only sign-in snapshot, filled once in the constructor; missing keys give zero days, empty
 * text and not signed.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The user's daily sign-in state, from "punch.userInfo.get".
 */
public class PunchInfo {

	private int days;
	private String signNumText;
	private boolean signed;

	public PunchInfo(JSONObject json) {
		days = json.optInt("days");
		signNumText = json.optString("signNumText");
		signed = json.optBoolean("signed");
	}

	public int getDays() {
		return days;
	}

	public String getSignNumText() {
		return signNumText;
	}

	public boolean isSigned() {
		return signed;
	}
}

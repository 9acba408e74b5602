/*
 * Serializable user profile that round-trips through JSON. fromJson reads the server or saved
 * form, and getUserInfo writes the same keys back, so a user saved as JSON comes back with the
 * same fields. Missing string keys read as empty, missing numbers as 0 and a missing following
 * flag as false.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A forum user: the logged-in one (saved under "userinfo" and in the prefs) or one in a follow list.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private int userId;
	private String userName;
	private String avatarUrl;
	private String honour;
	private boolean following;
	private int sex;
	private int replyNum;
	private String address;
	private int followNum;
	private int fansNum;
	private String userKey;

	public static User fromJson(JSONObject json) {
		User user = new User();
		user.userId = json.optInt("uid");
		user.userName = json.optString("userName");
		user.avatarUrl = json.optString("avatarUrl");
		user.honour = json.optString("honour");
		user.following = json.optBoolean("following");
		user.sex = json.optInt("sex");
		user.replyNum = json.optInt("replyNum");
		user.address = json.optString("address");
		user.followNum = json.optInt("followNum");
		user.fansNum = json.optInt("fansNum");
		// When userKey is absent, the uid's decimal text is used: uid 42 gives userKey "42", and a
		// missing uid gives "0".
		user.userKey = json.optString("userKey", String.valueOf(user.userId));
		return user;
	}

	/**
	 * The user as JSON, in the form fromJson reads back.
	 */
	public JSONObject getUserInfo() {
		JSONObject json = new JSONObject();
		try {
			// Keys must match fromJson's exactly, including uid for userId; renaming one here
			// breaks reading saved users back.
			json.put("uid", userId);
			json.put("userName", userName);
			json.put("avatarUrl", avatarUrl);
			json.put("honour", honour);
			json.put("following", following);
			json.put("sex", sex);
			json.put("replyNum", replyNum);
			json.put("address", address);
			json.put("followNum", followNum);
			json.put("fansNum", fansNum);
			json.put("userKey", userKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getHonour() {
		return honour;
	}

	public boolean isFollowing() {
		return following;
	}

	public int getSex() {
		return sex;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public String getAddress() {
		return address;
	}

	public int getFollowNum() {
		return followNum;
	}

	public int getFansNum() {
		return fansNum;
	}

	public String getUserKey() {
		return userKey;
	}
}

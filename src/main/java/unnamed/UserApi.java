/*
 * Static wrappers for user-account calls on the same ApiClient.request server API: login,
 * registration, avatar upload, follow lists, feedback and punch-in. Each builds a parameter map,
 * calls one named server method and reads the reply, usually as a JSONObject. Calls made by the
 * logged-in user take its uid from UserManager, while read calls take the uid as an argument.
 */
package unnamed;

import com.aliyun.pwmob.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    /**
     * picture is a file path that is sent as the multipart part "icon" with type image/jpeg. Every
     * exception is caught and printed, and null is returned instead of the new icon URL.
     */
    public static String uploadIcon(String picture) {
        HashMap<String, FileBody> files = new HashMap<String, FileBody>();
        files.put("icon", new FileBody(new File(picture),
                "image/jpeg"));

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(UserManager.getUid()));

        String url = null;
        try {
            JSONObject result = (JSONObject) ApiClient.request(HttpMethod.Put, "user.icon.update", map, files);
            url = result.getString("icon");
        } catch (JSONException e) {
            url = null;
            e.printStackTrace();
        } catch (Exception e) {
            url = null;
            e.printStackTrace();
        }
        return url;
    }

    /**
     * count must have at least one slot. count[0] receives the total number of fans from the
     * reply, 0 when absent, before the list is built. The page size is fixed at 20.
     */
    public static ArrayList<User> getFans(int uid, int offset, int[] count) throws JSONException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(20));
        JSONObject json = (JSONObject) ApiClient.request(HttpMethod.Get, "friend.fan.gets", map);
        JSONArray fans = json.getJSONArray("friends");
        count[0] = json.optInt("count");
        ArrayList<User> fanArrayList = new ArrayList<User>();
        for (int i = 0, icount = fans.length(); i < icount; i++) {
            // optJSONObject yields null for an element that is not an object, and that null goes
            // straight to User.fromJson.
            fanArrayList.add(User.fromJson(fans.optJSONObject(i)));
        }
        return fanArrayList;
    }

    /**
     * The password is sent as given in the parameter map.
     */
    public static User login(String username, String password) throws ToastException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", username);
        map.put("password", password);
        JSONObject json = (JSONObject) ApiClient.request(HttpMethod.Post, "user.login", map);
        // Reading as failure both a missing uid and a uid of 0 lets a reply that parses but has no
        // real account throw a ToastException with code 0 and a wrong-credentials message.
        if (!json.has("uid") || json.optInt("uid") == 0)
            throw new ToastException(0, "用户名或密码错误");

        return User.fromJson(json);
    }

    public static boolean allowRegister() {
        Object result = ApiClient.request(HttpMethod.Get, "user.allowregister", null);
        // Only a reply whose string form is exactly "true" allows registration; anything else
        // gives false.
        return result.toString().equals("true");
    }

    /**
     * uid1 is the current user and uid2 the user to follow; the request is a GET and its reply is
     * ignored, so true comes back whenever no exception is thrown.
     */
    public static boolean followUser(int uid) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid1", String.valueOf(UserManager.getUid()));
        map.put("uid2", String.valueOf(uid));
        ApiClient.request(HttpMethod.Get, "friend.follow.add", map);
        return true;
    }

    public static boolean sendGuestbook(String feedback, String imei, String model) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("imei", imei);
        map.put("model", model);
        map.put("description", feedback);
        // os is fixed to android for every feedback, next to the device imei and model given by
        // the caller.
        map.put("os", "android");
        ApiClient.request(HttpMethod.Post, "guestbook.send", map);
        return true;
    }

    public static ArrayList<User> getFollows(int uid, int offset, int[] count) throws JSONException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(20));
        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Get, "friend.follow.gets", map);
        JSONArray follows = json.getJSONArray("friends");

        // Writes the total into count[0] just like getFans, so the caller's array must not be
        // empty.
        count[0] = json.optInt("count");
        ArrayList<User> followArrayList = new ArrayList<User>();
        for (int i=0, icount = follows.length(); i<icount ; i++)
        {
            followArrayList.add(User.fromJson(follows.optJSONObject(i)));
        }
        return followArrayList;
    }

    /**
     * The opposite of followUser, with the same uid1 and uid2 roles; the reply is ignored.
     */
    public static boolean unfollowUser(int uid) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid1", String.valueOf(UserManager.getUid()));
        map.put("uid2", String.valueOf(uid));
        ApiClient.request(HttpMethod.Get, "friend.follow.delete", map);
        return true;
    }

    public static boolean register(String username, String email, String password) throws JSONException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", username);
        map.put("email", email);
        map.put("password", password);

        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Post, "user.register", map);
        // Registration counts as successful only when the returned uid is positive; a missing uid
        // throws JSONException.
        return json.getInt("uid") > 0;
    }

    public static User getUser(int uid) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        JSONObject json = (JSONObject) ApiClient.request(HttpMethod.Get, "user.get", map);
        return User.fromJson(json);
    }

    /**
     * Fire and forget: the reply of punch.do is thrown away, so state must be read again through
     * getPunchInfo.
     */
    public static void punchIn(int uid) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        ApiClient.request(HttpMethod.Get, "punch.do", map);
    }

    public static PunchInfo getPunchInfo(int uid) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        JSONObject json = (JSONObject) ApiClient.request(HttpMethod.Get, "punch.userInfo.get", map);
        // The whole reply object is handed to the PunchInfo constructor, which reads whatever
        // fields it needs.
        return new PunchInfo(json);
    }
}

/*
 * Static wrappers around the message API calls. Each builds an ordered parameter map that starts
 * with the current user's id from UserManager, sends it through ApiClient.request and casts the
 * reply to a JSONObject. The reply becomes a boolean, a list of MessageParser or ThreadInfo items,
 * or is ignored. The list methods page with offset and limit and read a "messages" array; if the
 * array is missing, a JSONException is thrown. No state is kept between calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.aliyun.pwmob.UserManager;

public class MessageApi {

    /**
     * Sends a message from the current user to receiver. Success depends only on a non-zero
     * messageid in the reply, so a missing or zero id returns false.
     */
    public static Boolean sendMessage(int receiver, String title, String message) {
        Map<String, String> apiParams = new LinkedHashMap<String, String>();
        apiParams.put("uid1", String.valueOf(UserManager.getUid()));
        apiParams.put("uid2", String.valueOf(receiver));
        apiParams.put("title", title);
        apiParams.put("content", message);

        JSONObject result = (JSONObject) ApiClient.request(HttpMethod.Post,"message.send", apiParams);

        int messageId = result.optInt("messageid", 0);
        return (messageId != 0);
    }

    /**
     * Each entry of the messages array is parsed in order into a MessageParser. An empty array
     * returns an empty list.
     */
    public static ArrayList<MessageParser> getMessages(int offset, int pageSize) throws JSONException {
        ArrayList<MessageParser> messages = new ArrayList<MessageParser>();

        Map<String, String> apiParams = new LinkedHashMap<String, String>();
        apiParams.put("uid", String.valueOf(UserManager.getUid()));
        apiParams.put("offset", String.valueOf(offset));
        apiParams.put("limit", String.valueOf(pageSize));

        JSONObject result = (JSONObject) ApiClient.request(HttpMethod.Get,"message.gets", apiParams);
        JSONArray messageArray = result.getJSONArray("messages");
        int size = messageArray.length();

        for (int i = 0; i < size; i++) {
            JSONObject messageObject = messageArray.getJSONObject(i);
            MessageParser info = MessageParser.parse(messageObject);
            messages.add(info);
        }

        return messages;
    }

    /**
     * messageId and relationId are passed on as given, alongside the paging values, to fetch one
     * conversation.
     */
    public static ArrayList<MessageParser> getMessageThread(String messageId, String relationId, int offset, int pageSize)
            throws JSONException {
        Map<String, String> apiParams = new LinkedHashMap<String, String>();
        ArrayList<MessageParser> messageInfos = new ArrayList<MessageParser>();

        apiParams.put("uid", String.valueOf(UserManager.getUid()));
        apiParams.put("messageid", messageId);
        apiParams.put("relationid", relationId);
        apiParams.put("offset", String.valueOf(offset));
        apiParams.put("limit", String.valueOf(pageSize));

        // The thread's entries are parsed with the same MessageParser as the inbox list.
        JSONObject object = (JSONObject) ApiClient.request(HttpMethod.Get,"message.get", apiParams);
        JSONArray messages = object.getJSONArray("messages");

        int size = messages.length();

        for (int i = 0; i < size; i++) {
            JSONObject m = messages.getJSONObject(i);
            MessageParser info = MessageParser.parse(m);
            messageInfos.add(info);
        }

        return messageInfos;
    }

    /**
     * The reply's content is never inspected, so any response that does not throw counts as
     * success.
     */
    public static void replyMessage(String messageId, String relationId, String content)
            throws ToastException {
        Map<String, String> apiParams = new LinkedHashMap<String, String>();
        apiParams.put("uid", String.valueOf(UserManager.getUid()));
        apiParams.put("messageid", messageId);
        apiParams.put("relationid", relationId);
        apiParams.put("content", content);

        try {
            ApiClient.request(HttpMethod.Get,"message.reply", apiParams);
        } catch (Exception e) {
            throw new ToastException(0, "回复站内信出错");
        }
    }

    /**
     * 加载与我的主题相关的回复信息
     *
     * @param offset 起始位置
     * @param pageSize 每次取得的条数
     */
    public static ArrayList<ThreadInfo> getPostedThreadMessages(int offset, int pageSize)
            throws JSONException {
        ArrayList<ThreadInfo> messages = new ArrayList<ThreadInfo>();

        Map<String, String> apiParams = new LinkedHashMap<String, String>();
        apiParams.put("uid", String.valueOf(UserManager.getUid()));
        apiParams.put("offset", String.valueOf(offset));
        apiParams.put("limit", String.valueOf(pageSize));
        // This endpoint returns replies to the user's own threads. Its entries are built with
        // ThreadInfo.fromJson instead of MessageParser.
        JSONObject result = (JSONObject) ApiClient.request(HttpMethod.Get,"message.postmythread.gets", apiParams);
        JSONArray messageArray = result.getJSONArray("messages");
        int size = messageArray.length();
        for (int i = 0; i < size; i++) {
            JSONObject messageObject = messageArray.getJSONObject(i);
            ThreadInfo info = ThreadInfo.fromJson(messageObject);
            messages.add(info);
        }

        return messages;
    }

}

/*
 * Static wrappers that call the forum server through ApiClient.request and turn each reply into
 * app objects. Every method puts its arguments into a string parameter map, names a server method,
 * casts the reply to a JSONObject or JSONArray, and passes each array element through ThreadInfo,
 * Post or Forum fromJson. Paged reads return an OffsetArrayList whose offset is set from the
 * reply's count field. Write calls add a comma-joined filekey and pass the same FileBody map as
 * uploads. The class keeps no state of its own; the acting user's uid always comes from
 * UserManager, and the color search takes its address and ids from AppConfig.
 */
package unnamed;

import android.util.Log;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.UserManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumApi {

    /**
     * Returns one page of focus threads. A reply without a threads array throws JSONException from
     * getJSONArray, while a missing count only leaves the offset at 0, because optInt falls back
     * to 0.
     */
    public static OffsetArrayList<ThreadInfo> getFocusThreads(int offset, int limit) throws JSONException {
        OffsetArrayList<ThreadInfo> threads = new OffsetArrayList<ThreadInfo>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        // The cast assumes the server method answers with a JSON object. Any other result type
        // throws ClassCastException rather than JSONException.
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "focus.thread.gets", map));
        JSONArray jsonThreads = json.getJSONArray("threads");
        for (int i = 0, count = jsonThreads.length(); i < count; i++) {
            ThreadInfo info = ThreadInfo.fromJson(jsonThreads.getJSONObject(i));
            threads.add(info);
        }
        // The list stores the server's count, not the number of elements parsed. For example, 20
        // threads with "count":57 give size 20 and offset 57.
        threads.setOffset(json.optInt("count"));
        return threads;
    }

    /**
     * Works like getFocusThreads, but also sends length, which is passed through unchanged; this
     * method does not interpret it.
     */
    public static OffsetArrayList<ThreadInfo> getLatestImgThreads(int offset, int
            limit, int length) throws JSONException {
        OffsetArrayList<ThreadInfo> threads = new OffsetArrayList<ThreadInfo>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("length", String.valueOf(length));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "thread.img.latest.gets", map));
        JSONArray jsonThreads = json.getJSONArray("threads");
        for (int i = 0, count = jsonThreads.length(); i < count; i++) {
            ThreadInfo info = ThreadInfo.fromJson(jsonThreads.getJSONObject(i));
            threads.add(info);
        }
        threads.setOffset(json.optInt("count"));
        return threads;
    }

    /**
     * page is sent only when it is positive. With page 0 or below, only tid, offset and limit
     * reach the server.
     */
    public static OffsetArrayList<Post> getPostsByTid(int tid, int page, int offset, int limit)
            throws JSONException {
        OffsetArrayList<Post> posts = new OffsetArrayList<Post>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tid", String.valueOf(tid));
        if (page > 0) {
            map.put("page", String.valueOf(page));
        }
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "post.gets", map));

        JSONArray jsonPosts = json.getJSONArray("posts");
        for (int i = 0, count = jsonPosts.length(); i < count; i++) {
            Post post = Post.fromJson(jsonPosts.getJSONObject(i));
            posts.add(post);
        }
        posts.setOffset(json.optInt("count"));
        return posts;
    }

    /**
     * Unlike getPostsByTid, page is always sent, even when it is 0. uid narrows the posts of
     * thread tid to that one user.
     */
    public static OffsetArrayList<Post> getPostsByTidAndUid(int tid, int uid, int page, int offset, int limit)
            throws JSONException {
        OffsetArrayList<Post> posts = new OffsetArrayList<Post>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        map.put("tid", String.valueOf(tid));
        map.put("page", String.valueOf(page));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "post.getByTidAndUid", map));

        JSONArray jsonPosts = json.getJSONArray("posts");
        for (int i = 0, count = jsonPosts.length(); i < count; i++) {
            Post post = Post.fromJson(jsonPosts.getJSONObject(i));
            posts.add(post);
        }
        posts.setOffset(json.optInt("count"));
        return posts;
    }

    /**
     * The page size is fixed at 20, whatever the caller wants.
     */
    public static OffsetArrayList<ThreadInfo> searchThreads(String query, int offset) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("keyword", query);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(20));
        JSONObject result = (JSONObject) (ApiClient.request(HttpMethod.Get, "thread.search", map));
        JSONArray jsonThreads = result.getJSONArray("threads");

        OffsetArrayList<ThreadInfo> threads = new OffsetArrayList<ThreadInfo>();

        for (int i = 0, count = jsonThreads.length(); i < count; i++) {
            ThreadInfo thread = ThreadInfo.fromJson(jsonThreads.getJSONObject(i));
            threads.add(thread);
        }
        // Uses getInt, not optInt, so a reply without count throws JSONException instead of giving
        // offset 0.
        threads.setOffset(result.getInt("count"));
        return threads;
    }

    /**
     * topic goes into the map as raw text; this method does no encoding.
     */
    public static OffsetArrayList<ThreadInfo> getThreadsByTopic(String topic, int offset, int limit) throws JSONException {
        OffsetArrayList<ThreadInfo> threads = new OffsetArrayList<ThreadInfo>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("topic", topic);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "thread.getbyTopic", map));
        JSONArray jsonThreads = json.getJSONArray("threads");
        for (int i = 0, count = jsonThreads.length(); i < count; i++) {
            ThreadInfo info = ThreadInfo.fromJson(jsonThreads.getJSONObject(i));
            threads.add(info);
        }
        threads.setOffset(json.optInt("count"));
        return threads;
    }

    /**
     * Loads the whole forum tree and keeps only top-level entries that have child forums.
     */
    public static ArrayList<Forum> getAllForums() throws JSONException {
        JSONObject jsonObject = (JSONObject) ApiClient.request(HttpMethod.Get, "forum.all.get", null);
        // Logs the full reply at info level, with an empty tag, on every call.
        Log.i("", jsonObject.toString());
        JSONArray forums = jsonObject.getJSONArray("forums");
        ArrayList<Forum> forumArrayList = new ArrayList<Forum>();
        for (int i = 0, count = forums.length(); i < count; i++) {
            JSONObject item = forums.getJSONObject(i);
            JSONArray child = item.optJSONArray("child");
            // An entry is skipped when child is missing, is not an array, or is empty. For
            // example, three entries where the second has "child":[] give a list of two forums.
            if (child == null || child.length() <= 0)
                continue;
            Forum forum = Forum.fromJson(item);
            forumArrayList.add(forum);
        }
        return forumArrayList;
    }

    /**
     * offset is a long here, and limit is fixed at 20. A plain ArrayList comes back, so the
     * server's count is not kept.
     */
    public static ArrayList<ThreadInfo> getThreadsByFid(int fid, long offset) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

        map.put("fid", String.valueOf(fid));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(20));
        JSONObject result = (JSONObject) ApiClient.request(HttpMethod.Get, "thread.getByFid", map);
        JSONArray json = result.getJSONArray("threads");

        ArrayList<ThreadInfo> threads = new ArrayList<ThreadInfo>();

        for (int i = 0, count = json.length(); i < count; i++) {
            ThreadInfo thread = ThreadInfo.fromJson(json.getJSONObject(i));
            threads.add(thread);
        }
        return threads;
    }

    /**
     * Does not use ApiClient. It makes a GET on AppConfig.searchUrl and builds the query string by
     * hand, fixing page 1 and 10 results per page.
     */
    public static List searchColorThreads(String query) {
        // Only the title value is URL-encoded; bid and sid from AppConfig go in as they are.
        HttpRequest request = HttpRequest.create(AppConfig.searchUrl + "?a=color&charset" +
                "=utf-8&bid=" + AppConfig.webBid + "&sid=" + AppConfig.webSid + "&title=" + URLEncoder.encode
                (query) + "&format=json&page=1&perpage=10");
        request.setMethod(HttpMethod.Get);
        HttpResult result = request.execute();

        List<ThreadInfo> threads = new ArrayList<ThreadInfo>();
        try {
            // Only JSONException is caught here, and it turns the result into null. An empty info
            // array instead gives an empty list, so callers must handle both.
            JSONArray threadInfos = result.toJson().getJSONArray("info");

            if (threadInfos.length() > 0) {
                for (int i = 0; i < threadInfos.length(); i++) {
                    // Each item gets only a thread id and a subject; the other ThreadInfo fields
                    // keep the values the no-argument constructor gives them.
                    ThreadInfo info = new ThreadInfo();
                    info.setThreadId(threadInfos.getJSONObject(i).getInt("tid"));
                    info.setSubject(threadInfos.getJSONObject(i).getString("subject"));
                    threads.add(info);
                }
            }
        } catch (JSONException e) {
            threads = null;
        }

        return threads;
    }

    /**
     * Fetches one thread by id; the whole reply object is parsed as the thread.
     */
    public static ThreadInfo getThread(int tid) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tid", String.valueOf(tid));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "thread.get", map));
        return ThreadInfo.fromJson(json);
    }

    /**
     * Replies under the floor whose post id is pid, in thread tid, as the current UserManager
     * user. Files are optional.
     */
    public static Post replyToFloor(int tid, int pid, String content, HashMap<String, FileBody> files) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(UserManager.getUid()));
        map.put("tid", String.valueOf(tid));
        map.put("pid", String.valueOf(pid));
        map.put("content", content);
        if (files != null) {
            // Joins the upload part names with commas and then drops the trailing comma. For
            // example, keys "img1" and "img2" give "img1,img2," and then "img1,img2". The order
            // follows HashMap iteration, not the order of insertion.
            String keys = "";
            for (String s : files.keySet()) {
                keys = keys + s + ",";
            }
            // An empty map gives an empty string, so filekey is left out completely rather than
            // sent blank.
            if (!keys.equals("")) {
                keys = keys.substring(0, keys.length() - 1);
                map.put("filekey", keys);
            }
        }
        // The same files map goes to the request, so the names listed in filekey match its
        // multipart parts. Writes use the Put method.
        return Post.fromJson((JSONObject) ApiClient.request(HttpMethod.Put, "post.replyToFloor", map, files));
    }

    /**
     * A plain reply is sendPost with an empty title and no attachments.
     */
    public static Post replyToThread(int tid, String content) {
        return sendPost(tid, "", content, null);
    }

    /**
     * Posts into thread tid as the current user and returns the reply parsed as a Post.
     */
    public static Post sendPost(int tid, String title, String content, HashMap<String, FileBody> files) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(UserManager.getUid()));
        map.put("tid", String.valueOf(tid));
        map.put("title", title);
        map.put("content", content);
        // Builds filekey the same way as in replyToFloor: comma-joined part names, left out when
        // there are no files.
        if (files != null) {
            String keys = "";
            for (String s : files.keySet()) {
                keys = keys + s + ",";
            }
            if (!keys.equals("")) {
                keys = keys.substring(0, keys.length() - 1);
                map.put("filekey", keys);
            }
        }
        JSONObject result = (JSONObject) ApiClient.request(HttpMethod.Put, "post.send", map, files);
        return Post.fromJson(result);
    }

    // return thread id
    public static int sendThread(int fid, String subject, String content, HashMap<String,
            FileBody> files) {
        // fid picks the forum that gets the new thread; uid is the current UserManager user.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("fid", String.valueOf(fid));
        map.put("uid", String.valueOf(UserManager.getUid()));
        map.put("subject", subject);
        map.put("content", content);
        // Builds filekey the same way as in the other write methods, so uploads and their names
        // travel together.
        if (files != null) {
            String keys = "";
            for (String s : files.keySet()) {
                keys = keys + s + ",";
            }
            if (!keys.equals("")) {
                keys = keys.substring(0, keys.length() - 1);
                map.put("filekey", keys);
            }
        }
        JSONObject result = (JSONObject) ApiClient.request(HttpMethod.Put, "thread.send", map, files);
        // Gives -1 when the reply has no tid field, so callers can check for a negative value.
        return result.optInt("tid", -1);
    }

    /**
     * Latest posts of a thread; page is always sent, and count becomes the list offset.
     */
    public static OffsetArrayList<Post> getLatestPosts(int tid, int page, int offset, int limit) throws JSONException {
        OffsetArrayList<Post> posts = new OffsetArrayList<Post>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tid", String.valueOf(tid));
        map.put("page", String.valueOf(page));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "post.latest.gets", map));
        JSONArray jsonPosts = json.getJSONArray("posts");
        for (int i = 0, count = jsonPosts.length(); i < count; i++) {
            Post post = Post.fromJson(jsonPosts.getJSONObject(i));
            posts.add(post);
        }
        posts.setOffset(json.optInt("count"));
        return posts;
    }

    /**
     * Sends no parameters and keeps every forum returned, with no filter on child forums, unlike
     * getAllForums.
     */
    public static ArrayList<Forum> getCommonForums() throws JSONException {
        JSONObject json = (JSONObject) ApiClient.request(HttpMethod.Get, "forum.common.gets", null);
        JSONArray forums = json.getJSONArray("forums");
        ArrayList<Forum> forumArrayList = new ArrayList<Forum>();
        for (int i = 0, count = forums.length(); i < count; i++) {
            Forum forum = Forum.fromJson(forums.getJSONObject(i));
            forumArrayList.add(forum);
        }
        return forumArrayList;
    }

    /**
     * Returns a raw ArrayList of ImageItem. Each item has an empty second argument, and an entry
     * without url still adds an item, because optString gives an empty string then.
     */
    public static ArrayList getThreadImgs(int tid) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tid", String.valueOf(tid));
        ArrayList<ImageItem> imgs = new ArrayList<ImageItem>();
        JSONObject json = (JSONObject) ApiClient.request(HttpMethod.Get, "thread.img.get", map);
        JSONArray jsonImgs = json.getJSONArray("img");
        for (int i = 0, count = jsonImgs.length(); i < count; i++) {
            JSONObject img = jsonImgs.getJSONObject(i);
            imgs.add(new ImageItem(img.optString("url"), ""));
        }
        return imgs;
    }

    /**
     * Returns a plain list, so any count in the reply is ignored.
     */
    public static ArrayList<ThreadInfo> getLatestThreads(int offset, int limit) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "thread.latest.gets", map));
        JSONArray jsonThreads = json.getJSONArray("threads");
        ArrayList<ThreadInfo> threads = new ArrayList<ThreadInfo>();
        for (int i = 0, count = jsonThreads.length(); i < count; i++) {
            threads.add(ThreadInfo.fromJson(jsonThreads.getJSONObject(i)));
        }
        return threads;
    }

    /**
     * Always reads the favorites of the logged-in user; no uid can be passed in.
     */
    public static ArrayList<Forum> getFavoriteForums() throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(UserManager.getUid()));
        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Get, "user.favoritesForum.gets", map);
        JSONArray forums = json.getJSONArray("forums");
        ArrayList<Forum> forumArrayList = new ArrayList<Forum>();
        for (int i = 0, count = forums.length(); i < count; i++) {
            Forum forum = Forum.fromJson(forums.getJSONObject(i));
            forumArrayList.add(forum);
        }
        return forumArrayList;
    }

    /**
     * The server method name is split over two literals but is one string after joining.
     */
    public static ArrayList<ThreadInfo> getFavoriteThreads(int offset, int limit) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(UserManager.getUid()));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Get, "thread.latest.favoritesForum" +
                ".gets", map);
        JSONArray jsonThreads = json.getJSONArray("threads");
        ArrayList<ThreadInfo> threads = new ArrayList<ThreadInfo>();
        for (int i = 0, count = jsonThreads.length(); i < count; i++) {
            threads.add(ThreadInfo.fromJson(jsonThreads.getJSONObject(i)));
        }
        return threads;
    }

    /**
     * The whole reply object is parsed as the forum.
     */
    public static Forum getForum(int fid) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("fid", String.valueOf(fid));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "forum.get", map));
        return Forum.fromJson(json);
    }

    /**
     * Lists the direct children of forum fid, in the order of the reply.
     */
    public static ArrayList<Forum> getChildForums(int fid) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("fid", String.valueOf(fid));
        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Get, "forum.child.getByFid", map);
        JSONArray forums = json.getJSONArray("forums");
        ArrayList<Forum> forumArrayList = new ArrayList<Forum>();
        for (int i = 0, count = forums.length(); i < count; i++) {
            Forum forum = Forum.fromJson(forums.getJSONObject(i));
            forumArrayList.add(forum);
        }
        return forumArrayList;
    }

    /**
     * Threads from users the current user follows, paged by offset and limit, without a count.
     */
    public static ArrayList<ThreadInfo> getFollowedUserThreads(int offset, int limit) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(UserManager.getUid()));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Get, "thread.latest.followUser.gets",
                map);
        JSONArray jsonThreads = json.getJSONArray("threads");
        ArrayList<ThreadInfo> threads = new ArrayList<ThreadInfo>();
        for (int i = 0, count = jsonThreads.length(); i < count; i++) {
            threads.add(ThreadInfo.fromJson(jsonThreads.getJSONObject(i)));
        }
        return threads;
    }

    /**
     * Returns null instead of throwing when the reply is not a JSON object; any other type makes
     * the instanceof check fail.
     */
    public static ThreadInfo getTopThread() {
        Object result = ApiClient.request(HttpMethod.Get, "focus.topthread.get", null);
        if (result instanceof JSONObject) {
            return ThreadInfo.fromJson((JSONObject) result);
        }
        return null;
    }

    /**
     * Topics are plain strings read from the topics array, with count kept as the offset like the
     * thread lists.
     */
    public static OffsetArrayList<String> getTopics(int offset, int limit) throws JSONException {
        OffsetArrayList<String> topics = new OffsetArrayList<String>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject) (ApiClient.request(HttpMethod.Get, "topic.gets", map));
        JSONArray jsonTopics = json.getJSONArray("topics");
        for (int i = 0, count = jsonTopics.length(); i < count; i++) {
            String topic = jsonTopics.getString(i);
            topics.add(topic);
        }
        topics.setOffset(json.optInt("count"));
        return topics;
    }

    /**
     * Pinned threads of forum fid, fetched in one call with no paging.
     */
    public static ArrayList<ThreadInfo> getToppedThreads(int fid) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("fid", String.valueOf(fid));
        JSONObject json = (JSONObject) ApiClient.request(HttpMethod.Get, "thread.topped.getByFid", map);
        JSONArray threadJsonArray = json.getJSONArray("threads");
        ArrayList<ThreadInfo> threads = new ArrayList<ThreadInfo>();
        for (int i = 0, count = threadJsonArray.length(); i < count; i++) {
            JSONObject threadJson = threadJsonArray.getJSONObject(i);
            threads.add(ThreadInfo.fromJson(threadJson));
        }

        return threads;
    }

    /**
     * Sends no parameters; the reply object is the forum itself.
     */
    public static Forum getDefaultForum() {
        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Get, "forum.default.get", null);
        return Forum.fromJson(json);
    }

    /**
     * Threads that mention the current user, paged by offset and limit.
     */
    public static ArrayList<ThreadInfo> getAtThreads(int offset, int limit) throws JSONException {
        ArrayList<ThreadInfo> threads = new ArrayList<ThreadInfo>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(UserManager.getUid()));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Get, "thread.at.gets", map);
        JSONArray jsonThreads = json.getJSONArray("threads");
        for(int i=0, count =jsonThreads.length(); i<count ; i++)
            threads.add(ThreadInfo.fromJson(jsonThreads.getJSONObject(i)));
        return threads;
    }

    /**
     * Returns true only when the reply's count is positive. A reply without count throws
     * JSONException.
     */
    public static boolean addFavoriteForum(int fid) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("fid", String.valueOf(fid));
        map.put("uid", String.valueOf(UserManager.getUid()));
        JSONObject json = (JSONObject)ApiClient.request(HttpMethod.Post, "user.favoritesforum.add", map);
        int count = json.getInt("count");
        return count > 0;
    }

    /**
     * This server method answers with a top-level array, hence the cast to JSONArray. The result
     * array has exactly the reply's length, and each slot is filled with optString.
     */
    public static String[] getHotWords() {
        JSONArray json = (JSONArray)ApiClient.request(HttpMethod.Get, "search.hotwords.gets", null);
        String[] hotwords = new String[json.length()];
        for (int i=0, count = json.length(); i<count ; i++)
        {
            hotwords[i] = json.optString(i);
        }
        return hotwords;
    }

    /**
     * Any user's threads, 20 per page. count is read with getInt, so a missing count throws.
     */
    public static OffsetArrayList<ThreadInfo> getThreadsByUid(int uid, int offset) throws JSONException {
        OffsetArrayList<ThreadInfo> threads = new OffsetArrayList<ThreadInfo>();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(20));
        JSONObject result = (JSONObject)ApiClient.request(HttpMethod.Get, "thread.getByUid", map);
        JSONArray json = result.getJSONArray("threads");
        for(int i =0, count = json.length(); i<count ; i++)
        {
            threads.add(ThreadInfo.fromJson(json.getJSONObject(i)));
        }
        threads.setOffset(result.getInt("count"));
        return threads;
    }

    /**
     * The reply is never read. Whenever the request returns without throwing, the method returns
     * true.
     */
    public static boolean deleteFavoriteForum(int fid) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("fid", String.valueOf(fid));
        map.put("uid", String.valueOf(UserManager.getUid()));
        ApiClient.request(HttpMethod.Post, "user.favoritesforum.delete", map);
        return true;
    }

    /**
     * The posts array is parsed into ThreadInfo objects, not Post objects, so each entry is
     * treated as a thread summary; 20 per page.
     */
    public static ArrayList<ThreadInfo> getPostsByUid(int uid, int offset)
            throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("uid", String.valueOf(uid));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(20));
        JSONObject result = (JSONObject)ApiClient.request(HttpMethod.Get, "post.getByUid", map);
        JSONArray json = result.getJSONArray("posts");

        ArrayList<ThreadInfo> posts = new ArrayList<ThreadInfo>();

        for (int i = 0, count = json.length(); i < count; i++) {
            ThreadInfo post = ThreadInfo.fromJson(json.getJSONObject(i));
            posts.add(post);
        }
        return posts;
    }

    /**
     * Images posted by user uid in thread tid. Each ImageItem gets attachurl and attachthumburl,
     * and either one is empty when missing from the reply.
     */
    public static List getUserImgs(int tid, int uid) throws JSONException {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("tid", String.valueOf(tid));
        map.put("uid", String.valueOf(uid));
        ArrayList<ImageItem> imgs = new ArrayList<ImageItem>();
        JSONObject json = (JSONObject) ApiClient.request(HttpMethod.Get, "thread.userImg.fetch", map);
        JSONArray jsonImgs = json.getJSONArray("attachlist");
        for (int i = 0, count = jsonImgs.length(); i < count; i++) {
            JSONObject img = jsonImgs.getJSONObject(i);
            imgs.add(new ImageItem(img.optString("attachurl"), img.optString("attachthumburl")));
        }
        return imgs;
    }
}

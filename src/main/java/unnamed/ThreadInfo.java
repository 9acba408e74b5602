/*
 * Serializable record for a thread, or for any list row shaped like one, filled by fromJson from
 * server JSON. Missing keys leave numbers at 0 and strings empty. The nested image always exists,
 * so callers can read getImage().url without checking the holder for null. Only threadId and
 * subject can be changed after parsing.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A thread, or one row of a thread-shaped list (latest images, comments on my threads). Passed
 * between screens as the "threadinfo" extra and kept by CacheUtil.
 */
public class ThreadInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An image of the row; url is the picture's address.
	 */
	public static class Image implements Serializable {
		private static final long serialVersionUID = 1L;
		public String url;
	}

	/**
	 * Read from the tid key, while id comes from the id key, so a row that carries both keeps both
	 * apart.
	 */
	private int threadId;
	private int id;
	private int authorUid;
	private String author = "";
	private String authorIcon = "";
	private String subject = "";
	private String title = "";
	private String content = "";
	private String description = "";
	private String postTime = "";
	private String focusImage = "";
	private String imageUrl = "";
	private long timestamp;
	private long lastTime;
	private int hits;
	private int replies;
	private int imageCount;
	private int floor;
	/**
	 * Created together with the object, so a row with no image JSON object still returns an Image,
	 * whose url is then null.
	 */
	private Image image = new Image();

	public static ThreadInfo fromJson(JSONObject json) {
		ThreadInfo info = new ThreadInfo();
		info.threadId = json.optInt("tid");
		info.id = json.optInt("id");
		info.authorUid = json.optInt("authorUid");
		info.author = json.optString("author");
		info.authorIcon = json.optString("authorIcon");
		info.subject = json.optString("subject");
		info.title = json.optString("title");
		info.content = json.optString("content");
		info.description = json.optString("description");
		info.postTime = json.optString("postTime");
		info.focusImage = json.optString("focusImage");
		info.imageUrl = json.optString("imageUrl");
		// Both times use optLong, so values past the int range survive; postTime is a separate
		// text field.
		info.timestamp = json.optLong("timestamp");
		info.lastTime = json.optLong("lastTime");
		info.hits = json.optInt("hits");
		info.replies = json.optInt("replies");
		info.imageCount = json.optInt("imageCount");
		info.floor = json.optInt("floor");
		JSONObject img = json.optJSONObject("image");
		// An image object with no url key gives an empty string, while an absent image object
		// leaves url null, so readers meet both cases.
		if (img != null)
			info.image.url = img.optString("url");
		return info;
	}

	public int getThreadId() {
		return threadId;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public int getId() {
		return id;
	}

	public int getAuthorUid() {
		return authorUid;
	}

	public String getAuthor() {
		return author;
	}

	public String getAuthorIcon() {
		return authorIcon;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDescription() {
		return description;
	}

	public String getPostTime() {
		return postTime;
	}

	public String getFocusImage() {
		return focusImage;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public long getLastTime() {
		return lastTime;
	}

	public int getHits() {
		return hits;
	}

	public int getReplies() {
		return replies;
	}

	public int getImageCount() {
		return imageCount;
	}

	public int getFloor() {
		return floor;
	}

	public Image getImage() {
		return image;
	}
}

/*
 * Serializable reply record built by fromJson from server JSON. Missing numeric keys become 0 and
 * missing strings become empty. Only tid and floorNumber have setters, so every other field is
 * fixed once parsed.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A reply in a thread. Passed as the "reply_info" / "successReplyInfo" extras and kept by CacheUtil
 * inside the cached reply lists.
 */
public class Post implements Serializable {

	private static final long serialVersionUID = 1L;

	private int postId;
	private int tid;
	private int uid;
	/**
	 * The floor of the reply; -1 stands for the opening post.
	 */
	private int floorNumber;
	private String author = "";
	private String authorIcon = "";
	private String content = "";
	private String postTime = "";
	private String replyName = "";

	public static Post fromJson(JSONObject json) {
		Post post = new Post();
		// The server key is pid, not postId; if the key is renamed on either side, every post
		// silently gets id 0.
		post.postId = json.optInt("pid");
		post.tid = json.optInt("tid");
		post.uid = json.optInt("uid");
		// A reply without floorNumber reads as 0, not as the -1 that marks the opening post.
		post.floorNumber = json.optInt("floorNumber");
		post.author = json.optString("author");
		post.authorIcon = json.optString("authorIcon");
		post.content = json.optString("content");
		post.postTime = json.optString("postTime");
		post.replyName = json.optString("replyName");
		return post;
	}

	public int getPostId() {
		return postId;
	}

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public int getUid() {
		return uid;
	}

	public int getFloorNumber() {
		return floorNumber;
	}

	public void setFloorNumber(int floorNumber) {
		this.floorNumber = floorNumber;
	}

	public String getAuthor() {
		return author;
	}

	public String getAuthorIcon() {
		return authorIcon;
	}

	public String getContent() {
		return content;
	}

	public String getPostTime() {
		return postTime;
	}

	public String getReplyName() {
		return replyName;
	}
}

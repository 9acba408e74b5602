/*
 * Serializable value object for one private message or one conversation summary, built from server
 * JSON by parse and then changed through setters. Every string field starts empty, and parse
 * replaces each one with optString's result, so a missing key still yields an empty string and
 * never null. Whether the message is the user's own does not come from the JSON and must be set
 * separately.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A private message: a conversation in the mail list, or one message of a conversation.
 */
public class MessageParser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageId = "";
	private String relationId = "";
	private String uid = "";
	private String senderName = "";
	private String avatarUrl = "";
	private String title = "";
	private String content = "";
	private String time = "";
	private boolean read;
	/**
	 * Left false by parse; only setMine changes it.
	 */
	private boolean mine;

	/**
	 * Builds one message from a server message object.
	 */
	public static MessageParser parse(JSONObject json) {
		MessageParser message = new MessageParser();
		message.messageId = json.optString("messageId");
		message.relationId = json.optString("relationId");
		message.uid = json.optString("uid");
		message.senderName = json.optString("senderName");
		message.avatarUrl = json.optString("avatarUrl");
		message.title = json.optString("title");
		message.content = json.optString("content");
		message.time = json.optString("time");
		// A missing read key gives false, so such a message counts as unread.
		message.read = json.optBoolean("read");
		return message;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setMine(boolean mine) {
		this.mine = mine;
	}
}

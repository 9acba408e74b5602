/*
 * Holds one board, or a group whose nested boards form a tree, built from server JSON and sent
 * between screens through Java serialization. fromJson fills the scalar fields and then recurses
 * into the child array, so a tree of any depth comes back in one call. The setters let screens
 * change the name, the favourite flag or the children after parsing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A forum (board), or a group of forums whose children are the boards in it. Passed as the
 * "forum" extra.
 */
public class Forum implements Serializable {

	private static final long serialVersionUID = 1L;

	private int fid;
	private String name = "";
	private int newPostCount;
	private boolean favorite;
	private List<Forum> children;

	/**
	 * Reads a forum; its "child" array, when present, becomes the children.
	 */
	public static Forum fromJson(JSONObject json) {
		Forum forum = new Forum();
		forum.fid = json.optInt("fid");
		forum.name = json.optString("name");
		forum.newPostCount = json.optInt("newPostCount");
		forum.favorite = json.optBoolean("favorite");
		JSONArray child = json.optJSONArray("child");
		// Children stay null when the JSON has no child array and become an empty list when the
		// array is empty, so a null list is how a plain board differs from an empty group.
		if (child != null) {
			forum.children = new ArrayList<Forum>();
			for (int i = 0, count = child.length(); i < count; i++) {
				JSONObject item = child.optJSONObject(i);
				// Array entries that are not JSON objects are skipped instead of failing the whole
				// parse.
				if (item != null)
					forum.children.add(fromJson(item));
			}
		}
		return forum;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNewPostCount() {
		return newPostCount;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public List<Forum> getChildren() {
		return children;
	}

	public void setChildren(List<Forum> children) {
		this.children = children;
	}
}

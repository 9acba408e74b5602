/*
 * Serializable record with public mutable fields. The three-argument constructor writes the same
 * source to both path and bigUrl, so the two start out equal.
 */
package unnamed;

import java.io.Serializable;

/**
 * One picture of a thread: the big image for the gallery, its thumbnail for the grid, the source
 * it was found under in the post, and whether it is only a link to a net picture.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String bigUrl;
	public String smallUrl;
	public String path;
	public boolean isLink;

	/**
	 * Two-argument form for a picture that is not a link; the first value becomes both path and
	 * bigUrl.
	 */
	public ImageItem(String bigUrl, String smallUrl) {
		this(bigUrl, smallUrl, false);
	}

	/**
	 * src is the picture as the post names it (and is loaded big); url its thumbnail, null for a
	 * linked net picture.
	 */
	public ImageItem(String src, String url, boolean isLink) {
		this.path = src;
		this.bigUrl = src;
		this.smallUrl = url;
		this.isLink = isLink;
	}
}

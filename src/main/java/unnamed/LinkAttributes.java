package unnamed;

/**
 * Handles anchor tags.
 */
class LinkAttributes {
	/**
	 * Null when the anchor has no href; no URLSpan is added then.
	 */
	public String href;

	public LinkAttributes(String href) {
		this.href = href;
	}
}

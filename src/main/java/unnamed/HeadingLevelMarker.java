package unnamed;

/**
 * Marks headings in various sizes
 */
class HeadingLevelMarker {
	/**
	 * Zero-based: 0 for h1 through 5 for h6.
	 */
	int level;

	public HeadingLevelMarker(int level) {
		this.level = level;
	}
}

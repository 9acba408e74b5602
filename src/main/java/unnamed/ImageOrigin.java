/*
 * Tag an image view carries for its current bitmap; a progress update switches it to defaultImage.
 */
package unnamed;

/**
 * Where a displayed bitmap came from: none (error), the memory cache, the placeholder while loading
 * (defaultImage), or a finished background load (backstage).
 */
public enum ImageOrigin {
	error, cache, defaultImage, backstage
}

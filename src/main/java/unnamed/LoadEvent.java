/*
 * Kind of progress message, so one publish channel can carry two message types.
 */
package unnamed;

/**
 * What an ImageLoadTask progress update carries: a finished image, or download progress.
 */
public enum LoadEvent {
	update, downing
}

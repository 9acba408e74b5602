/*
 * Carries a thread row thumbnail's identity and tap mode. ThreadImageLoadCallback flips gallery
 * when a load ends.
 */
package com.aliyun.pwmob.view;

/**
 * Tag of a thread row's thumbnail: which thread and image it shows, and whether a tap opens the
 * gallery (image loaded) or downloads it again (load failed).
 */
class ThreadItemTag {

	final int threadId;
	final int floor;
	final String path;
	/**
	 * True after a successful load, false after a failure; the only field that changes.
	 */
	boolean gallery;

	ThreadItemTag(int threadId, int floor, String path, boolean gallery) {
		this.threadId = threadId;
		this.floor = floor;
		this.path = path;
		this.gallery = gallery;
	}
}

/*
 * Keeps mutable app-wide state in static fields and builds each image cache lazily on the first
 * call to its getter, reusing it afterward. PwmobApp.onCreate creates the two task maps and sets
 * the plugin fields and fontSizeIndex. PwmobApp.updateNetworkType sets networkType, which
 * getMaxImageSize reads together with uploadQuality. ImageProgressListener scans imageViewTasks
 * and zoomViewTasks to match download progress to views.
 */
package com.aliyun.pwmob;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ImageCache;
import unnamed.ImageMode;
import unnamed.PluginManager;
import unnamed.User;

public class AppState {
	
	private static ImageCache focusImageCache;
	private static ImageCache focusImageCacheAlt;
	private static ImageCache faceCache;
	private static ImageCache thumbCache;
	private static ImageCache thumbCacheWithListener;
	private static ImageCache smileCache;
	
	/**
	 * Four counters; getUnreadMsgCount sums only slots 0 and 2.
	 */
	public static int[] unreadCounts = {0, 0, 0, 0};
	public static int[] columnHeights = {0, 0, 0, 0};
	public static boolean[] msgAlerts = {true, true, true};
	public static boolean loggedIn = false;
	public static int cacheTimeoutMs = 60000;
	public static int maxHeight = 480;
	public static int loadCounter;
	public static boolean debugMode;
	public static boolean nightMode;
	
	public static int fontSizeIndex;
	public static int latestImageGuide;
	public static int focusImageGuide;
	public static int threadListGuide;
	public static int threadInfoGuide;
	public static int firstStartGuide;
	/**
	 * Keys are views and values are URL strings, as ImageProgressListener reads them; null until
	 * PwmobApp.onCreate creates the map.
	 */
	public static ConcurrentHashMap imageViewTasks;
	public static ConcurrentHashMap zoomViewTasks;
	public static boolean registerAllowed;
	public static PluginManager pluginManager;
	public static ArrayList plugins;
	public static ImageMode displayMode = ImageMode.PIC_MODE;
	public static User currentUser;
	
	/**
	 * Indexed 0 to 2 by getMaxImageSize, largest size first.
	 */
	private static int[] sizeTable = {960, 640, 480};
	public static int uploadQuality;
	/** 0 Wifi; 1 高速数据连接; 2 其他 */
	public static int networkType;
	
	/**
	 * Adds unreadCounts[0] and unreadCounts[2]. For example, 8 and 8 give 16.
	 */
	public static int getUnreadMsgCount() {
		return unreadCounts[0] + unreadCounts[2];
	}
	
	/**
	 * When uploadQuality is 0, networkType picks by network: 0 gives 960, 1 gives 640, 2 gives 480.
	 * uploadQuality values 1 to 3 pick 960, 640 and 480 directly. Any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getMaxImageSize() {
		// uploadQuality为0时按网络类型选择
		if (uploadQuality == 0)
			return sizeTable[networkType];
		return sizeTable[uploadQuality - 1];
	}
	
	public static ImageCache getFocusImageCache() {
		// Built once; later calls return the same instance with its listener already attached.
		if (focusImageCache == null) {
			focusImageCache = new ImageCache(CameraPaths.getCachePath() + "focusImg/", 1);
			focusImageCache.setListener(new FocusImageListener());
		}
		return focusImageCache;
	}
	
	public static ImageCache getFocusImageCacheAlt() {
		if (focusImageCacheAlt == null) {
			// Uses the same focusImg directory as getFocusImageCache; only the attached listener
			// differs.
			focusImageCacheAlt = new ImageCache(CameraPaths.getCachePath() + "focusImg/", 1);
			focusImageCacheAlt.setListener(new FocusImageAltListener());
		}
		return focusImageCacheAlt;
	}
	
	public static ImageCache getFaceCache() {
		if (faceCache == null) {
			faceCache = new ImageCache(CameraPaths.getCachePath() + "face/");
			faceCache.setListener(new FaceImageListener());
		}
		return faceCache;
	}
	
	public static ImageCache getThumbCache() {
		// No listener is set here, unlike getThumbCacheWithListener, which uses the same images
		// path.
		if (thumbCache == null)
			thumbCache = new ImageCache(CameraPaths.getImagesPath());
		return thumbCache;
	}
	
	public static ImageCache getThumbCacheWithListener() {
		if (thumbCacheWithListener == null) {
			thumbCacheWithListener = new ImageCache(CameraPaths.getImagesPath());
			thumbCacheWithListener.setListener(new UserManager());
		}
		return thumbCacheWithListener;
	}
	
	public static ImageCache getSmileCache() {
		if (smileCache == null)
			smileCache = new ImageCache(CameraPaths.getCachePath() + "smile/");
		return smileCache;
	}
}

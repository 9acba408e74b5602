/*
 * Holds app-wide static settings; every string except feedbackUrl stays null until
 * PwmobApp.onCreate fills it from resources, so reads before that see null.
 */
package com.aliyun.pwmob;

import unnamed.DeviceUtil;

public class AppConfig {
	
	public static String sid;
	public static String key;
	public static String serverApi;
	public static String url;
	public static String appPackage;
	public static String webBid;   
	public static String webSid;  
	/** The related-threads (color) search page: R.string.url + "cloud.php", set at start. */
	public static String searchUrl;
	
	public static final float[] textSizes = {14, 17, 20};
	/**
	 * Computed once, when the class initializes, from the screen width in dp minus 64, converted
	 * by DeviceUtil.dpToPx.
	 */
	public static final int thumbnailSize = DeviceUtil.dpToPx((float) (DeviceUtil.getScreenWidthDp() - 64));
	
	public static String feedbackUrl = "http://apps.vendor.example/phonetjApp/?g=Home&m=Sitestatistics&a=feedbackApi";
	
}

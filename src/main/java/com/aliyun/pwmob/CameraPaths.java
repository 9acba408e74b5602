/*
 * Resolves the camera folder once, creating it if absent; getCameraPath returns null when it can't
 * be created and retries on the next call.
 */
package com.aliyun.pwmob;

import java.io.File;

import unnamed.AppEnvironment;

public class CameraPaths extends AppEnvironment {
	
	private static String cameraPath;
	
	public static String getCameraPath() {
		if (cameraPath == null) {
			// 尚未获得camera路径
			cameraPath = "/sdcard/DCIM/Camera/";
			File dir = new File(cameraPath);
			if (!dir.exists() && !dir.mkdirs())
				cameraPath = null;
		}
		return cameraPath;
	}
}

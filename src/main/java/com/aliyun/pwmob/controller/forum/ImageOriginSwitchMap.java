package com.aliyun.pwmob.controller.forum;

import unnamed.ImageOrigin;

/**
 * Maps each ImageOrigin ordinal to branch 1, 2 or 3; others, and any missing constant, stay 0.
 */
class ImageOriginSwitchMap {
	// ImageOrigin 序号到分支号的映射
	static final int[] IMAGE_ORIGIN = new int[ImageOrigin.values().length];

	static {
		try {
			IMAGE_ORIGIN[ImageOrigin.cache.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			IMAGE_ORIGIN[ImageOrigin.backstage.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			IMAGE_ORIGIN[ImageOrigin.defaultImage.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}

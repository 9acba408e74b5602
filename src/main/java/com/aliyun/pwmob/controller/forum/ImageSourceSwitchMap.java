package com.aliyun.pwmob.controller.forum;

import unnamed.ImageOrigin;

/**
 * Maps each ImageOrigin ordinal to branch 1, 2 or 3; others, and any missing constant, stay 0.
 */
class ImageSourceSwitchMap {
	// ImageOrigin 序号到分支号的映射
	static final int[] IMAGE_SOURCE = new int[ImageOrigin.values().length];

	static {
		try {
			IMAGE_SOURCE[ImageOrigin.cache.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			IMAGE_SOURCE[ImageOrigin.backstage.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			IMAGE_SOURCE[ImageOrigin.defaultImage.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}

package com.aliyun.pwmob.controller.forum;

import unnamed.ImageSource2;

/**
 * Maps each ImageSource2 ordinal to branch 1, 2 or 3; others, and any missing constant, stay 0.
 */
class ImageSourceSwitchMap {
	// ImageSource2 序号到分支号的映射
	static final int[] IMAGE_SOURCE = new int[ImageSource2.values().length];

	static {
		try {
			IMAGE_SOURCE[ImageSource2.cache.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			IMAGE_SOURCE[ImageSource2.backstage.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			IMAGE_SOURCE[ImageSource2.defaultImage.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}

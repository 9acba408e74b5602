/*
 * Lets the rich-text parser replace smiley codes in the post editor with images. It supplies the
 * match pattern, maps each matched code to an image name through the activity's faceMap, and has
 * the shared smile cache load that image into the span.
 */
package com.aliyun.pwmob.controller.forum;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.module.ui.EmoticonHandler;

import unnamed.LazyDrawableSpan;

// ////////////////////////////////////////////事件定义////////////////////////////////////////////////

// 事件： 替换富文本中的表情
class ThreadPostEmoticonHandler implements EmoticonHandler {

	final ThreadPostActivity activity;

	ThreadPostEmoticonHandler(ThreadPostActivity activity) {
		this.activity = activity;
	}

	/**
	 * The body between "[s:" and "]" must be one or more characters other than brackets, colons
	 * and the letter s.
	 */
	@Override
	public String getPattern() {
		// 查找[s:33]形式
		return "\\[s:[^\\[\\]:s]+\\]";
	}

	@Override
	public void onMatch(LazyDrawableSpan image, String origin) {
		// 根据映射关系获得图片
		if (activity.faceMap == null) {
			// With no map loaded, the span is left without an image.
			return;
		}
		// The matched text is the map key. A code missing from the map gives a null name, which is
		// passed to the cache as is.
		String name = (String) activity.faceMap.get(origin);
		AppState.getSmileCache().display(name,
				new ThreadPostEmoticonCallback(this, image));
	}
}

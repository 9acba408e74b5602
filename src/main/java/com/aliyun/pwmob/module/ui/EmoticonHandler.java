package com.aliyun.pwmob.module.ui;

import unnamed.LazyDrawableSpan;

/**
 * Tells an EditHyperText which text becomes an emoticon, and fills the emoticon's span.
 */
public interface EmoticonHandler {

	/**
	 * Regular expression of the emoticon codes, e.g. "[s:12]".
	 */
	public String getPattern();

	/**
	 * Called when the span for a matched code first needs its image; text is the matched code.
	 */
	public void onMatch(LazyDrawableSpan span, String text);
}

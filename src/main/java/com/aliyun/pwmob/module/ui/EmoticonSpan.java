/*
 * Defers the handler call until the span first asks for a drawable. requested makes the call
 * happen once even if no image ever arrives, and resName is ignored in favour of code.
 */
package com.aliyun.pwmob.module.ui;

import unnamed.LazyDrawableSpan;

/**
 * Image span over one emoticon code in an EditHyperText. The image is asked for once, from the
 * owner's EmoticonHandler, when the span is first measured or drawn.
 */
class EmoticonSpan extends LazyDrawableSpan {

	final EditHyperText owner;
	final String code;
	private boolean requested;

	EmoticonSpan(EditHyperText owner, String code) {
		super(code);
		this.owner = owner;
		this.code = code;
	}

	@Override
	public void loadDrawable(String resName) {
		if (!requested) {
			requested = true;
			owner.emoticonHandler.onMatch(this, code);
		}
	}
}

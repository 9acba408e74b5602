/*
 * A lazily loaded emoticon span tied to its HyperTextRenderer. The renderer gives it the context,
 * the text view and the load options that EmoticonImageCallback and loadDrawable use.
 */
package com.aliyun.pwmob.view;

import com.aliyun.pwmob.AppState;

import unnamed.LazyDrawableSpan;

/**
 * Emoticon span; loadDrawable fetches the image through the thumb cache with the renderer's
 * network load settings.
 */
class EmoticonImageSpan extends LazyDrawableSpan {

    final HyperTextRenderer owner;

    EmoticonImageSpan(HyperTextRenderer owner, String source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public void loadDrawable(String path) {
        // Each load gets a new callback bound to this span, so the result lands in the span that
        // asked for it.
        AppState.getThumbCache().displayWithOptions(path, new EmoticonImageCallback(this), owner.imageConfig);
    }
}

/*
 * Once a handler is set, every text change runs markEmoticons, which keeps exactly one
 * EmoticonSpan over each current match of the handler's pattern. Stale spans whose text no longer
 * equals their code are removed before new matches are marked. A match already covered by a span
 * with the same bounds is left alone.
 */
package com.aliyun.pwmob.module.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edit box that shows emoticon codes as images: every match of the handler's pattern gets an
 * EmoticonSpan, whose image the handler supplies. The text itself keeps the codes.
 */
public class EditHyperText extends EditText implements TextWatcher {

	EmoticonHandler emoticonHandler;
	private Pattern pattern;

	public EditHyperText(Context context) {
		super(context);
	}

	public EditHyperText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmoticonHandler(EmoticonHandler handler) {
		// The watcher is added only with the first handler, so replacing the handler doesn't
		// register this view twice.
		if (this.emoticonHandler == null) {
			addTextChangedListener(this);
		}
		this.emoticonHandler = handler;
		this.pattern = Pattern.compile(handler.getPattern());
		markEmoticons(getText());
	}

	private void markEmoticons(Editable text) {
		// Before any handler is set there is no pattern, and the text stays unmarked.
		if (pattern == null) {
			return;
		}
		// Spans left over a code that was edited away are dropped first.
		EmoticonSpan[] spans = text.getSpans(0, text.length(), EmoticonSpan.class);
		for (EmoticonSpan span : spans) {
			int start = text.getSpanStart(span);
			int end = text.getSpanEnd(span);
			// For example, deleting the "]" of "[s:12]" leaves "[s:12" under the span, which no
			// longer equals its code.
			if (!text.subSequence(start, end).toString().equals(span.code)) {
				text.removeSpan(span);
			}
		}
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			boolean marked = false;
			for (EmoticonSpan span : text.getSpans(matcher.start(), matcher.end(), EmoticonSpan.class)) {
				if (text.getSpanStart(span) == matcher.start() && text.getSpanEnd(span) == matcher.end()) {
					marked = true;
				}
			}
			if (!marked) {
				// Exclusive on both ends, so text typed just before or after a code stays outside
				// the span. Adding spans leaves the characters unchanged, so afterTextChanged does
				// not fire again.
				text.setSpan(new EmoticonSpan(this, matcher.group()), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		markEmoticons(s);
	}
}

/*
 * A clickable text span that sends a tap to a thread, a forum board, a user page, or an in-app web
 * page for plain network URLs. setUrl must come before parseLink, which reads the URL to pick the
 * link type and the numeric id that onClick passes to the chosen activity.
 */
package com.aliyun.pwmob.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.forum.ThreadInfoActivity;
import com.aliyun.pwmob.controller.forum.ThreadListIndexActivity;
import com.aliyun.pwmob.controller.more.WebActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;

public class LinkClickableSpan extends ClickableSpan {

	private Context context;
	private String url;
	// 类型，0：外部，1：帖子，2：版块，3：用户空间
	private int linkType = 0;
	private int linkId;

	public LinkClickableSpan(Context context) {
		this.context = context;
	}

	/**
	 * Reads from startIndex up to the first dash, or the first dot if there is no dash; e.g.
	 * "2253320.html" gives 2253320 and "55-page-1.html" gives 55.
	 */
	private int parseIdAt(String url, int startIndex) {
		String value = url.substring(startIndex);
		int dashIndex = value.indexOf("-");
		int dotIndex = dashIndex == -1 ? value.indexOf(".") : dashIndex;
		value = value.substring(0, dotIndex);
		return Integer.valueOf(value);
	}

	/**
	 * Takes the value after a four-character "name=" parameter, up to the next ampersand or the
	 * end; e.g. "a?tid=12&p=2" with "tid=" gives 12. The parameter must be present in the URL.
	 */
	private int parseParam(String url, String param) {
		int paramIndex = url.indexOf(param);
		String value = url.substring(paramIndex);
		int andIndex = value.indexOf("&");
		return andIndex == -1 ? Integer.valueOf(value.substring(4)) : Integer.valueOf(value.substring(
				4, andIndex));
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * A null name marks an external link; an unknown name leaves the previous type and id
	 * unchanged.
	 */
	public void parseLink(String linkName) {
		if (linkName == null) {
			this.linkType = 0;
		} else if (linkName.equals("moblink_tid")) {
			// read-htm-tid-2253320.html

			this.linkType = 1;
			int startIndex = url.indexOf("read-htm-tid-");
			if (startIndex >= 0) {
				// pattern
				startIndex += 13;
				// The index was moved past the 13-character prefix, so parsing starts at the id
				// digits.
				this.linkId = parseIdAt(url, startIndex);
			} else {
				// request param
				this.linkId = parseParam(url, "tid=");
			}
		} else if (linkName.equals("moblink_fid")) {
			this.linkType = 2;
			// thread-htm-fid-55-page-1.html
			int startIndex = url.indexOf("thread-htm-fid-");
			if (startIndex >= 0) {
				// pattern
				startIndex += 15;
				// Here the prefix is 15 characters long, so parsing again starts at the first id
				// digit.
				this.linkId = parseIdAt(url, startIndex);
			} else {
				// request param
				this.linkId = parseParam(url, "fid=");
			}
		} else if (linkName.equals("moblink_uid")) {
			// User links are read only from a uid parameter, with no path pattern.
			this.linkType = 3;
			this.linkId = parseParam(url, "uid=");
		}
	}

	@Override
	public void onClick(View widget) {

		switch (this.linkType) {
			case 0:
				// Only http or https URLs open in the in-app web page; anything else just shows a
				// toast.
				if (URLUtil.isNetworkUrl(url)) {
					Intent intent = new Intent(context, WebActivity.class);
					// 实例化意图对象
					intent.putExtra("url", url);
					context.startActivity(intent);
				} else {
					Toast.makeText(widget.getContext(), "链接不合法!", Toast.LENGTH_SHORT).show();
				}
				break;

			case 1:
				Intent intent = new Intent(context, ThreadInfoActivity.class);
				// 实例化意图对象
				intent.putExtra("tid", this.linkId);

				context.startActivity(intent);
				break;

			case 2:
				intent = new Intent(context, ThreadListIndexActivity.class);
				// 实例化意图对象
				intent.putExtra("fid", this.linkId);

				context.startActivity(intent);
				break;

			case 3:
				// As the other starters of the user page: logged out, the login comes first (11).
				if (!AppState.loggedIn) {
					((BaseStatsActivity) context).showLoginDialog((Activity) context, 11, this.linkId);
					// Stops here, so the user page opens only when logged in; the casts above need
					// the span's context to be a BaseStatsActivity.
					break;
				}
				intent = new Intent(context, UserInfoActivity.class);

				// 实例化意图对象
				intent.putExtra("uid", this.linkId);

				context.startActivity(intent);
				break;
		}

	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// 改变文本颜色
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(true);
	}

}

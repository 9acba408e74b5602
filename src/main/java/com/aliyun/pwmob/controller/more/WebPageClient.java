/*
 * Tracks page loads for WebActivity. A page start shows a loading title. When the page finishes,
 * it shows the page title, hides the progress bar and enables back and forward from the history.
 */
package com.aliyun.pwmob.controller.more;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aliyun.pwmob.www_360qh_com.R;

class WebPageClient extends WebViewClient {

	final WebActivity	activity;

	WebPageClient(WebActivity a) {
		activity = a;

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.titleView.setText(view.getTitle());
		activity.progressBar.setVisibility(View.GONE);
		activity.findViewById(R.id.back).setEnabled(activity.webView.canGoBack());
		activity.findViewById(R.id.previous).setEnabled(activity.webView.canGoForward());
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.titleView.setText("加载中...");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Each link reported here is loaded in the same web view, and returning true stops the
		// default handling.
		activity.webView.loadUrl(url);
		return true;
	}
}

/*
 * Keeps navigation inside IndexWebActivity's WebView and drives its title and progress bar. A
 * loading title is shown while a page starts, and the page's own title replaces it when the page
 * finishes.
 */
package com.aliyun.pwmob.controller.index;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class IndexWebViewClient extends WebViewClient {

	final IndexWebActivity activity;
	IndexWebViewClient(IndexWebActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {

		activity.titleView.setText(view.getTitle());
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.titleView.setText("加载中...");
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Loading the URL here and returning true keeps links in this WebView rather than passing
		// them to another app.
		activity.webView.loadUrl(url);

		return true;

	}

}

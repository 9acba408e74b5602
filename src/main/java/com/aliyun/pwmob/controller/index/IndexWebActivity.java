/*
 * Shows one web page in a NativeWebView driven by IndexWebViewClient. The page address arrives as
 * the "url" intent extra.
 */
package com.aliyun.pwmob.controller.index;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.module.ui.NativeWebView;
import com.aliyun.pwmob.www_360qh_com.R;

public class IndexWebActivity extends BaseStatsActivity {
	
	ProgressBar progressBar;
	NativeWebView webView;
	TextView titleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_web);
		progressBar = (ProgressBar)findViewById(R.id.progress);
		titleView = (TextView)findViewById(R.id.title);
		webView = (NativeWebView)findViewById(R.id.webview);
		webView.setWebViewClient(new IndexWebViewClient(this));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The URL is read and loaded in onStart rather than onCreate, so the page loads again each
		// time the activity comes back from being stopped.
		String url = this.getIntent().getStringExtra("url");
		webView.loadUrl(url);
	}
}

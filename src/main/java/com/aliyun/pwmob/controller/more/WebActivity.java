/*
 * Shows the page named by the "url" extra in an in-app web view. Back, forward, reload and close
 * buttons share one click handler. WebPageClient keeps the title, the progress bar and the button
 * states in step with page loads.
 */
package com.aliyun.pwmob.controller.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.module.ui.NativeWebView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.DeviceUtil;

public class WebActivity extends BaseStatsActivity implements View.OnClickListener {

	NativeWebView	webView;
	ProgressBar		progressBar;
	TextView		titleView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			webView.goBack();
			break;
		case R.id.previous:
			webView.goForward();
			break;
		case R.id.refresh:
			webView.reload();
			break;

		case R.id.btn_left:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_web);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.previous).setOnClickListener(this);
		findViewById(R.id.refresh).setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.progress);
		titleView = (TextView) findViewById(R.id.title);

		// 标题宽度为屏幕宽度减去两侧各 60 及 10 的余量
		float screenWidthDp = DeviceUtil.getScreenWidthDp();
		RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		// Worked example: if the screen is 360 dp wide and pxToDp(60) gives 40, the title gets 360
		// - 80 - 10 = 270 dp, converted back to pixels.
		titleParams.width = DeviceUtil.dpToPx(screenWidthDp - DeviceUtil.pxToDp(60) * 2.0F - 10.0F);

		webView = (NativeWebView) findViewById(R.id.webview);
		// The client must be set before onStart loads the url, so that the first page already
		// updates the title and buttons.
		webView.setWebViewClient(new WebPageClient(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		String url = getIntent().getStringExtra("url");
		// Loading in onStart reloads the url each time the activity becomes visible again.
		webView.loadUrl(url);
	}

}

/*
 * Runs the daily sign-in screen. With no uid extra and no current user it hands off to the login
 * screen. Otherwise it inflates the layout and asks SignStatusTask for the sign status. When the
 * sign button is tapped, it disables the button and runs SignInTask. showSignFloat builds a
 * picture of signDays plus an add icon, places it in a floating window at signNumText's screen
 * position, and starts a SignAnimator thread. The task and animator objects each receive this
 * activity, and the view and window fields are package-visible.
 */
package com.aliyun.pwmob.controller.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.user.LoginActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.BitmapUtils;
import unnamed.PunchInfo;
import unnamed.SkinManager;

public class DaliySignActivity extends BaseStatsActivity implements View.OnClickListener {
	boolean floatMoving = true;
	/**
	 * Filled by showSignFloat with signNumText's on-screen x and y, which also become the floating
	 * window's starting position.
	 */
	int[] screenLocation;
	TextView signText, signNumText;
	ImageView signImage;
	Button signButton;
	Handler handler = new Handler();
	PunchInfo punchInfo;
	Drawable iconDrawable;
	int signDays;
	/**
	 * Index i holds the picture for digit i, so only 0 to 9 are valid indexes.
	 */
	int[] digitDrawables = new int[] { R.drawable.sign_num0, R.drawable.sign_num1, R.drawable.sign_num2,
			R.drawable.sign_num3, R.drawable.sign_num4, R.drawable.sign_num5, R.drawable.sign_num6,
			R.drawable.sign_num7, R.drawable.sign_num8, R.drawable.sign_num9 };
	WindowManager windowManager;
	WindowManager.LayoutParams windowParams;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 接受消息登录
		if (!getIntent().hasExtra("uid") && AppState.currentUser == null) {
			// Reached only without a uid extra and with AppState.currentUser unset. This screen
			// closes and the login screen opens with daliysign=true. No layout is set on this
			// path, and the view fields stay null.
			this.finish();
			Intent it = new Intent(this, LoginActivity.class);
			it.putExtra("daliysign", true);
			startActivity(it);
		} else {
			View view = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.more_daliy_sign, null);
			setContentView(view);

			findViewById(R.id.toolLeftBtn).setOnClickListener(this);
			signImage = new ImageView(this);
			signImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			signButton = (Button) findViewById(R.id.sign_now);
			signButton.setOnClickListener(this);
			signText = (TextView) findViewById(R.id.sign_txt);
			signNumText = (TextView) findViewById(R.id.sign_txt_num);
			loadSignInfo();
		}
	}

	// draws bg shifted 35px to the right on a double-width canvas, then fg at the left edge
	Bitmap combineBitmaps(final Bitmap bg, final Bitmap fg) {
		// The result is twice bg's width at bg's height. For example, a 60x60 bg gives 120x60 with
		// bg covering x 35 to 95, and any part of fg past that size is cut off.
		Bitmap bmp = Bitmap.createBitmap(bg.getWidth() * 2, bg.getHeight(), bg.getConfig());
		Canvas canvas = new Canvas(bmp);
		canvas.drawBitmap(bg, 35.0f, 0.0f, null);
		// fg is drawn after bg, so it covers bg where the two overlap.
		canvas.drawBitmap(fg, 0.0f, 0.0f, null);
		return bmp;
	}

	private void loadSignInfo() {
		SignStatusTask task = new SignStatusTask(this);
		executeTask(task);
	}

	private void doSign() {
		SignInTask task = new SignInTask(this);
		executeTask(task);
	}

	/**
	 * Needs signNumText, which is set only on the non-login path of onCreate.
	 */
	final void showSignFloat() {
		screenLocation = new int[2];
		signNumText.getLocationOnScreen(screenLocation);
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		windowParams.x = screenLocation[0];
		windowParams.y = screenLocation[1];
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not touchable and not focusable, so touches and key input pass through to the screen
		// beneath the floating image.
		windowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		windowParams.format = PixelFormat.TRANSLUCENT;
		windowParams.windowAnimations = 0;

		// The animator thread receives this activity and starts here, before signImage gets its
		// bitmap and before the window is added below.
		startFloatAnimation();

		// signDays must be 0 to 99 for the digit lookups. With 7, digit 7 is resized to 60x60 and
		// the add icon sits at the left. With 23, the tens digit 2 is drawn at the left over the
		// ones digit 3 at x 35. The pair is then resized to 60x60 and combined with the icon.
		if (signDays < 10) {
			Bitmap addFace = ((BitmapDrawable) getResources().getDrawable(R.drawable.add_icon)).getBitmap();
			Bitmap digit = BitmapUtils.resizeBitmap(((BitmapDrawable) getResources().getDrawable(
					digitDrawables[signDays])).getBitmap(), 60, 60);
			Bitmap combine = combineBitmaps(digit, addFace);
			signImage.setImageBitmap(combine);
		} else {
			Bitmap addFace = ((BitmapDrawable) getResources().getDrawable(R.drawable.add_icon)).getBitmap();
			Bitmap onesDigit = ((BitmapDrawable) getResources().getDrawable(digitDrawables[signDays % 10])).getBitmap();
			Bitmap tensDigit = ((BitmapDrawable) getResources().getDrawable(digitDrawables[signDays / 10])).getBitmap();
			Bitmap combine = combineBitmaps(onesDigit, tensDigit);
			Bitmap second = BitmapUtils.resizeBitmap(combine, 60, 60);
			Bitmap last = combineBitmaps(second, addFace);
			signImage.setImageBitmap(last);
		}
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowManager.addView(signImage, windowParams);
	}

	private void startFloatAnimation() {
		new Thread(new SignAnimator(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolLeftBtn:
			this.finish();
			break;

		case R.id.sign_now:
			// Disabled before the task starts so repeated taps can't send a second sign-in, and
			// nothing here turns it back on.
			signButton.setEnabled(false);
			doSign();
			break;
		}
	}

}

/*
 * Collects an email, username and password and checks them locally. On success it runs a
 * RegisterTask with the three input fields. The left button hides the keyboard and closes the
 * screen.
 */
package com.aliyun.pwmob.controller.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class RegisterActivity extends BaseStatsActivity implements View.OnClickListener {
	EditText usernameInput;
	EditText passwordInput;
	EditText emailInput;

	public void register() {
		RegisterTask task = new RegisterTask(this, usernameInput, emailInput, passwordInput);
		executeTask(task);
	}

	public void login() {
		LoginTask task = new LoginTask(this, usernameInput, passwordInput);
		executeTask(task);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			hideKeyboard(v);
			finish();
			break;
		case R.id.btn_register:
			// Fields are checked in the order email, username, password, and each must be
			// non-empty and not made only of whitespace. The first failure shows its hint toast
			// and breaks out before register(). Example: email "a@b" with username "   " shows the
			// username hint.
			if (emailInput.getText().length() != 0 && !emailInput.getText().toString().matches("^\\s+$")) {
				if (usernameInput.getText().length() != 0 && !usernameInput.getText().toString().matches("^\\s+$")) {
					if (passwordInput.getText().length() != 0 && !passwordInput.getText().toString().matches("^\\s+$")) {
					} else {
						showToast(R.string.hint_input_password);
						break;
					}
				} else {
					showToast(R.string.hint_input_username);
					break;
				}
			} else {
				showToast(R.string.hint_input_email);
				break;
			}
			register();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SkinManager skinManager = SkinManager.getInstance(this);
		View view = skinManager.createSkin(this).inflate(R.layout.user_register, null);
		setContentView(view);
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		// The inputs are bound after the click listeners are set, but clicks can only arrive once
		// onCreate has returned.
		usernameInput = (EditText) findViewById(R.id.txtUsername);
		passwordInput = (EditText) findViewById(R.id.txtPass);
		emailInput = (EditText) findViewById(R.id.txtEmail);
	}
}

/*
 * Lets the user write a reply to a comment and send it. onCreate inflates the skinned layout,
 * wires the back and reply buttons to onClick, and reads the thread id, title and content from the
 * launching intent. A reply click trims the text and checks its GBK byte length. Only text that
 * passes is handed, together with the edit view and the button, to a CommentReplyTask run through
 * executeTask.
 */
package com.aliyun.pwmob.controller.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.module.ui.EditHyperText;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.UnsupportedEncodingException;

import unnamed.SkinManager;

public class CommentReplyActivity extends BaseStatsActivity implements View.OnClickListener {


	private Button replyButton;
	EditHyperText replyContent;

	String content;
	int threadId;
	@SuppressWarnings("unused")
	private String title;


	/**
	 * Submit reply.
	 */
	private void submitReply(){
		// The task receives the button and the edit view themselves rather than the text, so it
		// works on the live views.
		CommentReplyTask task = new CommentReplyTask(this,replyButton, replyContent);
		executeTask(task);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolLeftBtn:
			hideKeyboard(v);
			finish();
			break;

		case R.id.com_replyBtn:
			hideKeyboard(replyButton);
			//限制到255个字节
			String replyText = replyContent.getText().toString().trim();
			try {
				// Length is counted in GBK bytes, not characters. A Chinese character takes two
				// bytes in GBK, so 128 of them (256 bytes) exceed the limit, while 255 ASCII
				// letters pass.
				int byteCount = replyText.getBytes("GBK").length;
				if(byteCount <= 0){
					Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_LONG).show();
					// break leaves the whole switch, so submitReply is skipped when the trimmed
					// text is empty.
					break;
				}
				if(byteCount > 255) {
					Toast.makeText(this, R.string.hint_content_out_limit, Toast.LENGTH_LONG).show();
					break;
				}
			} catch (UnsupportedEncodingException e) {
				// If GBK is not supported, both checks are skipped and execution falls through to
				// submitReply.
				e.printStackTrace();
			}
			submitReply();
			break;
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.message_comment_reply, null);
		setContentView(rootView);

		replyContent = (EditHyperText) findViewById(R.id.com_reply_contentTV);
		replyButton = (Button) findViewById(R.id.com_replyBtn);
        findViewById(R.id.toolLeftBtn).setOnClickListener(this);
        replyButton.setOnClickListener(this);



		final Intent intent = getIntent();
		// A missing "tid" extra gives 0.
		threadId = intent.getIntExtra("tid", 0);
		title = intent.getStringExtra("title");
		content = intent.getStringExtra("content");
	}

}

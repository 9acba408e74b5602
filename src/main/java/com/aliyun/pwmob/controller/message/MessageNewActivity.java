/*
 * Screen for writing a new private message, with a recipient field, a content field and buttons to
 * go back, pick a friend and send. The recipient field is never focusable. The recipient therefore
 * comes either from the launching intent's "recevieName" when flag is 2 or 3, or from
 * FriendListActivity's result. Sending checks both fields, then runs MessageNewSendTask with the
 * friend button and both fields.
 */
package com.aliyun.pwmob.controller.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class MessageNewActivity extends BaseStatsActivity implements View.OnClickListener {
  private Button sendButton;
  private Button selectFriendButton;
  private EditText recipientEdit;
  EditText contentEdit;
  private ImageView backButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(SkinManager.getInstance(this).createSkin(this)
        .inflate(R.layout.message_write, null));
    
    backButton = (ImageView) findViewById(R.id.toolLeftBtn);
    selectFriendButton = (Button) findViewById(R.id.select_friend);
    sendButton = (Button) findViewById(R.id.sendbtn);
    recipientEdit = (EditText) findViewById(R.id.msgfriend);
    contentEdit = (EditText) findViewById(R.id.msgtxt);

    // The launching intent must carry extras; a missing "flag" reads as 0 and takes the else
    // branch.
    Bundle bundle = getIntent().getExtras();
    if (bundle.getInt("flag") == 2 || bundle.getInt("flag") == 3) {
      selectFriendButton.setVisibility(View.GONE);
      // The extra is read under the key "recevieName", so senders must use that exact key.
      String userName = bundle.getString("recevieName");
      recipientEdit.setText(userName);
      recipientEdit.setFocusable(false);
    } else {
      recipientEdit.setFocusable(false);
    }

    backButton.setOnClickListener(this);
    sendButton.setOnClickListener(this);
    selectFriendButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.toolLeftBtn:
      hideKeyboard(backButton);
      finish();
      break;
    case R.id.select_friend:
      Intent i = new Intent(this, FriendListActivity.class);
      startActivityForResult(i, 100);
      break;

    case R.id.sendbtn:
      hideKeyboard(sendButton);
      // The recipient length counts spaces but the content is trimmed, so content of only spaces
      // is rejected while a recipient of spaces is not.
      if (recipientEdit.getText().length() == 0) {
        showAlert("请选择接收者！",
            getString(R.string.dialog_title));
        break;
      }

      if (contentEdit.getText().toString().trim().length() == 0) {
        showAlert("请输入发送内容！",
            getString(R.string.dialog_title));
        break;
      }

      // Both checks above break on failure, so this condition holds whenever it is reached.
      if (recipientEdit.getText().length() > 0
          && contentEdit.getText().toString().trim().length() > 0) {
        sendMessage();
      }
      break;
    }
  }

  /**
   * 发送数据。
   */
  private void sendMessage() {
    executeTask(new MessageNewSendTask(this, selectFriendButton, recipientEdit, contentEdit));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data != null) {
      // The returned intent is expected to carry "username", as FriendSelectClickListener sets it;
      // an empty name keeps the current recipient.
      if (data.getStringExtra("username").length() > 0) {
        recipientEdit.setText(data.getStringExtra("username"));
        recipientEdit.setSelection(recipientEdit.getText().length());
      }
      
      // Focus goes to the recipient while it is still empty, otherwise to the content.
      if (recipientEdit.getText().length() == 0) {
        recipientEdit.requestFocus();
      } else {
        contentEdit.requestFocus();
      }
    }
  }
}

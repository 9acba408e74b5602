/*
 * Shows the replies of one thread, chosen by the "tid" intent extra, in a refreshable load-more
 * list. New replies are typed in an input bar that showInput reveals in place of the fast-reply
 * button. loadList runs ThreadReplyListLoader and postReply runs ThreadReplyPostTask, both through
 * executeTask. Clicks on the back button, reply avatars, fast reply and send all land in onClick.
 * The options menu switches the global image display mode, saves it and broadcasts action "6",
 * which this activity's own receiver also listens for.
 */
package com.aliyun.pwmob.controller.index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.more.SetActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.UnsupportedEncodingException;

import unnamed.ImageMode;
import unnamed.Post;
import unnamed.RefreshAction;

/**
 * Replies to thread tid, with a fast-reply input. Replying and opening profiles go through login
 * when loggedIn is false.
 */
public class ThreadReplyListActivity extends BaseStatsActivity implements View.OnClickListener {
	
	LinearLayout inputLayout;
	LoadMoreListView listView;
	ThreadReplyAdapter adapter;
	private Button replyButton;
	EditText replyInput;
	Button fastReplyButton;
	/**
	 * tid is -1 when the intent carries no "tid" extra.
	 */
	int tid, lastPostId;
	private BroadcastReceiver receiver;
	
	/**
	 * Clears any earlier text each time, so a reopened input starts empty.
	 */
	private void showInput(){
		fastReplyButton.setVisibility(View.GONE);
		inputLayout.setVisibility(View.VISIBLE);
		replyInput.setText("");
		showKeyboard(replyInput);
	}
	
	void loadList(RefreshAction action){
		executeTask(new ThreadReplyListLoader(this, new View[]{}, action), new Object[0]);
	}
	
	private void postReply(String content){
		executeTask(new ThreadReplyPostTask(this, new View[] { replyButton, replyInput }, content), new Object[0]);
	}
	
	private void openUserInfo(int position){
		if(position>=0){
			Post post = adapter.getItem(position);
			if(post.getUid()>0){
				Intent intent = new Intent(this, UserInfoActivity.class);
	    		intent.putExtra("uid", post.getUid());
	    		startActivity(intent);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 12 opens the input once login returns RESULT_OK; other results leave the
		// fast-reply button in place.
		if(resultCode==RESULT_OK){
			switch(requestCode){
			// 12: login finished for a fast reply
			case 12:
				showInput();
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.toolLeftBtn:
		{
			hideKeyboard(replyInput);
			finish();
			break;
		}
		case R.id.thread_reply_icon:
		{
			int position = (Integer) v.getTag();
			if(!AppState.loggedIn){
				// 11: open the user's info after login
				showLoginDialog(this, 11, adapter.getItem(position).getUid());
			}else{
				openUserInfo(position);
			}
			break;
		}
		case R.id.btn_fast_reply:
			// While logged out, a login dialog with request 12 is shown instead; its result is
			// handled in onActivityResult.
			if(!AppState.loggedIn){
				showLoginDialog(this, 12);
				return ;
			}
			showInput();
			break;
		case R.id.btn_thread_reply:
		{
			String content = replyInput.getText().toString();
			// Only a non-empty, all-whitespace string matches here. An empty string falls through
			// to the byte check, where its length of 0 is rejected.
			if(content.matches("^\\s+$")){
				showAlert("回复内容不能为空");
				break;
			}
			try {
				// Length is counted in GBK bytes after trimming. One Chinese character is 2 bytes
				// and is refused, two are 4 bytes and pass, and "ab" is 2 bytes and is refused.
				int len = content.trim().getBytes("GBK").length;
				if(len < 3){
					showAlert("回复内容不能少于3个字节");
					break;
				}
				hideKeyboard(replyInput);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			postReply(content);
			break;
		}
		}
	}
	
   @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.index_thread_reply_list);
 		tid = this.getIntent().getIntExtra("tid", -1);
 		listView = (LoadMoreListView)findViewById(android.R.id.list);
 		adapter = new ThreadReplyAdapter(this, this);
 		listView.setListAdapter(adapter);
 		listView.setOnLoadMoreListener(new ThreadReplyLoadMoreListener(this));
 		listView.setOnRefreshListener(new ThreadReplyRefreshListener(this));
 		this.loadList(RefreshAction.refresh);
 		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
 		fastReplyButton = (Button)findViewById(R.id.btn_fast_reply);
 		fastReplyButton.setOnClickListener(this);
 		inputLayout = (LinearLayout)findViewById(R.id.input_lay);
 		replyButton = (Button)findViewById(R.id.btn_thread_reply);
 		replyButton.setOnClickListener(this);
 		replyInput = (EditText)findViewById(R.id.et_thread_reply);
 		IntentFilter filter = new IntentFilter();
 		// browse mode changed
 		filter.addAction("6");
 		receiver = new ThreadReplyReceiver(this);
 		registerReceiver(receiver, filter);
 	}

   @Override
   protected void onDestroy() {
   	unregisterReceiver(receiver);
   	super.onDestroy();
   }
   
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
   	menu.add(Menu.NONE, Menu.FIRST, 1, "设置");
   	// Item FIRST+1 is titled with the mode a click switches to. onCreateOptionsMenu normally runs
   	// once, so onPrepareOptionsMenu re-titles the item each time the menu opens.
   	if(AppState.displayMode == ImageMode.PIC_MODE){
   		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "无图模式");
   	}else{
   		menu.add(Menu.NONE, Menu.FIRST + 1, 2, "普通模式");
   	}
   	return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
   	switch(item.getItemId()){
   	case Menu.FIRST:
   		startActivity(new Intent(this, SetActivity.class));
   		break;
   	case Menu.FIRST + 1:
   		if(AppState.displayMode == ImageMode.PIC_MODE){
   			AppState.displayMode = ImageMode.NOPIC_MODE;
   		}else{
   			AppState.displayMode = ImageMode.PIC_MODE;
   		}
   		// The mode is stored as the enum ordinal under "browseType", so reordering ImageMode's
   		// constants would change what saved values mean.
   		this.getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("browseType", AppState.displayMode.ordinal()).commit();
   		// Sent after AppState.displayMode and the preference are updated, so receivers already see
   		// the new mode.
   		sendBroadcast(new Intent("6"));
   		break;
   	}
   	return true;
   }
   
   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
   	if(AppState.displayMode == ImageMode.PIC_MODE){
   		menu.getItem(1).setTitle("无图模式");
   	}else{
   		menu.getItem(1).setTitle("普通模式");
   	}
   	return super.onPrepareOptionsMenu(menu);
   }
}

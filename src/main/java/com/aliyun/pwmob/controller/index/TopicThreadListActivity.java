/*
 * Lists the threads of one topic, named by the "topic" intent extra, which also becomes the
 * toolbar title. onCreate sets up the list and starts the first TopicThreadLoader run at once, not
 * on resume. The right toolbar button opens ThreadPostActivity with the topic name. While loggedIn
 * is false it first shows a login dialog with request 13, and onActivityResult opens the same
 * screen on RESULT_OK.
 */
package com.aliyun.pwmob.controller.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.forum.ThreadPostActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.RefreshAction;

public class TopicThreadListActivity extends BaseStatsActivity implements View.OnClickListener {
	
	LoadMoreListView listView;
	TopicThreadAdapter adapter;
	private TextView titleView;
	String topicName;
	int lastThreadId;
	
	void loadList(RefreshAction action){
		executeTask(new TopicThreadLoader(this, new View[]{}, action), new Object[0]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			switch(requestCode){
			// 13: login finished for a new post
			case 13:
				Intent intent = new Intent(this, ThreadPostActivity.class);
				intent.putExtra("topic", topicName);
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.toolLeftBtn:
		{
			finish();
			break;
		}
		case R.id.toolRightBtn:
		{
			// Both this path and onActivityResult start ThreadPostActivity with the same "topic"
			// extra, so a change to that intent must be made in both places.
			if(!AppState.loggedIn){
				showLoginDialog(this, 13);
			}else{
				Intent intent = new Intent(this, ThreadPostActivity.class);
				intent.putExtra("topic", topicName);
				startActivity(intent);
			}
		}
		}
	}
	
   @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.index_topic_thread_list);
 		// Stays null when the intent has no "topic" extra, and that null goes on to the title and
 		// to ThreadPostActivity.
 		topicName = this.getIntent().getStringExtra("topic");
 		listView = (LoadMoreListView)findViewById(android.R.id.list);
 		adapter = new TopicThreadAdapter(this, this);
 		listView.setListAdapter(adapter);
 		listView.setOnRefreshListener(new TopicThreadRefreshListener(this));
 		listView.setOnLoadMoreListener(new TopicThreadLoadMoreListener(this));
 		listView.setOnItemClickListener(new TopicThreadItemClickListener(this));
 		titleView = (TextView)findViewById(R.id.toolTitle);
 		titleView.setText(this.topicName);
 		this.loadList(RefreshAction.refresh);
 		findViewById(R.id.toolLeftBtn).setOnClickListener(this);
 		findViewById(R.id.toolRightBtn).setOnClickListener(this);
 	}
}

/*
 * Lists recent image threads in a LoadMoreListView backed by LatestImageAdapter, with refresh,
 * load-more and item-click listeners attached in initList. Data comes from LatestImageLoader,
 * started through executeTask by loadList; the first onResume starts it with
 * RefreshAction.refresh. Clicks on an author's head icon reach onClick, with the item position
 * stored as the view's tag. They lead either to a login dialog or to UserInfoActivity. A receiver
 * for the browse-mode broadcast is registered in onCreate and unregistered in onDestroy.
 */
package com.aliyun.pwmob.controller.index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.ProgressListener;
import unnamed.RefreshAction;
import unnamed.SkinManager;
import unnamed.ThreadInfo;

public class LatestImageActivity extends BaseStatsActivity implements View.OnClickListener {

	LoadMoreListView listView;
	LatestImageAdapter adapter;
	int lastId = 0;
	
	ProgressListener imageListener;
	private BroadcastReceiver receiver;
	
	private void initList(){
		listView = (LoadMoreListView)findViewById(android.R.id.list);
		adapter = new LatestImageAdapter(this);
		listView.setListAdapter(adapter);
		
		listView.setOnRefreshListener(new LatestImageRefreshListener(this));
		listView.setOnLoadMoreListener(new LatestImageLoadMoreListener(this));
		listView.setOnItemClickListener(new LatestImageItemClickListener(this));
	}
	
	/**
	 * Opens the author's profile only for a non-negative position and an author uid above zero. A
	 * uid of 0 or less does nothing.
	 */
	private void openUserInfo(int position){
		if(position>=0){
			ThreadInfo thread = adapter.getItem(position);
			if(thread.getAuthorUid()>0){
				Intent intent = new Intent(this, UserInfoActivity.class);
	    		intent.putExtra("uid", thread.getAuthorUid());
	    		startActivity(intent);
			}
		}
	}
	
	public void loadList(RefreshAction action){
		executeTask(new LatestImageLoader(this, new View[]{}, action), new Object[0]);
	}
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.head_icon:
		{
			// The head icon's tag must hold the adapter position as an Integer. A null tag fails
			// on unboxing.
			int position = (Integer) v.getTag();
			ThreadInfo thread = adapter.getItem(position);
			// While AppState.loggedIn is false, a login dialog with request 11 and the target
			// uid is shown instead of the profile.
			if(!AppState.loggedIn){
				// 11: open the user's info after login
				showLoginDialog(this.getParent(), 11, thread.getAuthorUid());
			}else{
				openUserInfo(position);
			}
			break;
		}
		}
	}
	
   @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		View content = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.index_latest_image, null);
 		setContentView(content);
 		
 		initList();
 		imageListener = new LatestImageProgressListener(this);
 		
 		IntentFilter filter = new IntentFilter();
 		// browse mode changed
 		filter.addAction("6");
 		receiver = new LatestImageReceiver(this);
 		registerReceiver(receiver, filter);
 	}

   /**
    * No super call, so nothing is written into outState.
    */
   @Override
   protected void onSaveInstanceState(Bundle outState) {
   }
   
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
   	try{
   		super.onRestoreInstanceState(savedInstanceState);
   	}catch(Exception e){
   		savedInstanceState.clear();
   	}
   }
   
   @Override
   protected void onDestroy() {
   	unregisterReceiver(receiver);
   	super.onDestroy();
   }

   private boolean loaded = false;
   @Override
	protected void onResume() {
		super.onResume();
		// Guarded so only the first resume triggers a refresh; later resumes keep what is already
		// shown.
		if(!loaded){
			loaded = true;
			loadList(RefreshAction.refresh);
		}
	}
}

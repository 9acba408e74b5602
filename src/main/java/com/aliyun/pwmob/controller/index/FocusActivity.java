/*
 * Shows a pull-to-refresh, load-more list of threads beneath a clickable header that holds one top
 * thread. onCreate builds the views, wires the list listeners and registers a receiver for the
 * browse-mode broadcast. The first onResume then starts two tasks through executeTask:
 * FocusTopThreadLoader for the header and FocusThreadLoader for the list, each with a
 * RefreshAction. headerView, listView, adapter and topThread are package-visible so the loaders
 * and listeners in this package can reach them. The receiver registered in onCreate is
 * unregistered in onDestroy, so these two calls must stay paired.
 */
package com.aliyun.pwmob.controller.index;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.RefreshAction;
import unnamed.SkinManager;
import unnamed.ThreadInfo;

public class FocusActivity extends BaseStatsActivity {
	
	RelativeLayout headerView;
	LoadMoreListView listView;
	FocusThreadAdapter adapter;
	ThreadInfo topThread;
	int page = 1;
	private BroadcastReceiver receiver;
	
	void loadHeader(RefreshAction action){
		executeTask(new FocusTopThreadLoader(this, new View[]{headerView}, action), new Object[0]);
	}

	public void loadList(RefreshAction action){
		executeTask(new FocusThreadLoader(this, new View[]{}, action), new Object[0]);
	}
	
   @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		View content = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.index_focus, null);
 		setContentView(content);
 		listView = (LoadMoreListView)findViewById(android.R.id.list);
 		headerView = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.index_focus_top, null);
 		// The header starts disabled. Its click opens topThread, which FocusTopThreadLoader
 		// assigns.
 		headerView.setEnabled(false);
 		headerView.setOnClickListener(new ThreadInfoClickListener(this));
 		listView.addHeaderView(headerView);
 		adapter = new FocusThreadAdapter(this);
 		listView.setListAdapter(adapter);
 		
 		listView.setOnLoadMoreListener(new FocusLoadMoreListener(this));
 		listView.setOnRefreshListener(new FocusRefreshListener(this));
 		listView.setOnItemClickListener(new FocusItemClickListener(this));
 		IntentFilter filter = new IntentFilter();
 		// browse mode changed
 		filter.addAction("6");
 		receiver = new FocusReceiver(this);
 		registerReceiver(receiver, filter);
 	}

   /**
    * Left empty with no super call, so no view state is written into outState.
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
		// The loaded flag makes only the first onResume fetch data. Later resumes, such as coming
		// back from an opened thread, keep the current header and list.
		if(!loaded){
			loaded = true;
			loadHeader(RefreshAction.refresh);
			loadList(RefreshAction.refresh);
		}
	}
}

/*
 * Loads one page of a forum's threads into the activity's adapter and list. prepare resets
 * lastTime to 0 for refresh and pullrefresh so the fetch starts from the top, while down keeps
 * lastTime as the paging cursor. runInBackground fetches by forumId and lastTime. onResult
 * replaces or appends the page and decides whether more can load.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;

import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

class ThreadListTask extends AsyncViewTask {

	final OrdinaryThreadListActivity	activity;
	final RefreshAction					loadType;

	ThreadListTask(OrdinaryThreadListActivity activity, View[] views, RefreshAction loadType){
		super(views);
		this.activity = activity;
		this.loadType = loadType;
	}
	
	@Override
	public void onResult( boolean success, Object value ) {
		showThreads( success, (List<ThreadInfo>) value );
	}

	public void showThreads( boolean success, List<ThreadInfo> value ) {
		if ( success ) {
			activity.hideLoading();
			if ( loadType == RefreshAction.down ) {
				activity.adapter.threads.addAll( value );
			}
			else {
				activity.adapter.threads = value;
			}
			activity.adapter.notifyDataSetChanged();
			int size = value.size();
			// A page of 20 or more moves the cursor to the last thread's time and enables
			// load-more. For example, 20 results take lastTime from item 19.
			if ( size >= 20 ) {// 处理是否加载更多
				activity.lastTime = value.get( size - 1 ).getLastTime();
				activity.listView.setHasMore( true );
			}
			else if ( size <= 0 && activity.lastTime <= 0 ) {
				activity.adapter.threads = null;
				activity.adapter.notifyDataSetChanged();
				activity.listView.showEmptyText( "此版块暂无帖子" );
			}
			else {
				activity.listView.setHasMore( false );
			}
		}
		else {
			// A failed load closes the activity.
			activity.finish();
		}
		// 无论什么方式，最终都必须得停止转动
		if ( loadType == RefreshAction.pullrefresh ) activity.listView.onRefreshComplete();
		else if ( loadType == RefreshAction.refresh ) activity.hideLoading();
		else if ( loadType == RefreshAction.down ) activity.listView.onLoadMoreComplete();
	}

	@Override
	public void prepare() {
		if ( loadType == RefreshAction.refresh ) {
			activity.showLoading();
			activity.lastTime = 0;
		}
		else if ( loadType == RefreshAction.pullrefresh ) {
			activity.lastTime = 0;
		}
	}

	@Override
	public List<ThreadInfo> runInBackground() throws JSONException {
		return ForumApi.getThreadsByFid( activity.forumId, activity.lastTime );
	}

}

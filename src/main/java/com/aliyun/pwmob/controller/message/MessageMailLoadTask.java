/*
 * Loads one page of 20 mail messages. Calls run in order: prepare on the caller's side, then
 * runInBackground for the fetch, then onResult, which passes the list to the activity and always
 * hides the loading indicator. The task shares lastId, hasMore and the adapter's items with
 * MessageMailListActivity. The two refresh types reset paging, and their fresh first page is
 * cached under the user's key plus "mail".
 */
package com.aliyun.pwmob.controller.message;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.AppState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.MessageApi;
import unnamed.MessageParser;
import unnamed.RefreshAction;

class MessageMailLoadTask extends AsyncViewTask {
	final MessageMailListActivity activity;
	final RefreshAction loadType;
	
	MessageMailLoadTask(MessageMailListActivity activity, View[] views, RefreshAction loadType) {
		super(views);
		this.activity = activity;
		this.loadType = loadType;
	}

	@Override
	public void onResult(boolean success, Object result) {
		deliverResult(success, (List) result);
	}	
	
	public void deliverResult(boolean success, List result) {
		if (success) {
			MessageMailListActivity.showResult(activity, loadType, result);
		}
		activity.hideLoading();
	}

	@Override
	public void prepare() {
		// When the list is empty, the cached first page is shown at once and updateLastId sets
		// paging from it, so the list is not blank during the fetch.
		if (activity.mailAdapter.items == null || activity.mailAdapter.items.size() <= 0) {
			activity.mailAdapter.items = (ArrayList<MessageParser>) CacheUtil.readCache(AppState.currentUser.getUserKey() + "mail");
			activity.updateLastId();
			MessageMailListActivity.showResult(activity, loadType, activity.mailAdapter.items);
			activity.mailAdapter.notifyDataSetChanged();
		}
		activity.hasMore = false;
		if (loadType == RefreshAction.refresh) {
			activity.showLoading();
			// Both refresh types reset lastId to 0, so the fetch starts from the first page, and
			// both send a "3" broadcast; only refresh shows the loading indicator.
			activity.lastId = 0;
			Intent intent = new Intent("3");
			activity.sendBroadcast(intent);
		} else if (loadType == RefreshAction.pullrefresh) {
			activity.lastId = 0;
			Intent intent = new Intent("3");
			activity.sendBroadcast(intent);
		}
	}

	@Override
	public List runInBackground() throws JSONException {
		ArrayList<MessageParser> messages = MessageApi.getMessages(activity.lastId, 20);
		// Only refresh results are written to the cache, so it holds a first page. A null result
		// leaves the old cache in place.
		if ((loadType == RefreshAction.refresh || loadType == RefreshAction.pullrefresh) && messages != null) {
			CacheUtil.writeCache(messages, AppState.currentUser.getUserKey() + "mail");
		}
		return messages;
	}
	
}

/*
 * Adds or removes a forum from the user's favorites off the UI thread and reports back to the
 * thread list activity. prepare shows loading and flags the latest-thread screen for refresh.
 * runInBackground calls the add or delete API with the forum's fid. onResult hides loading and, on
 * success, broadcasts "ordinary_change", sets result code 101, flips the forum's stored flag and
 * shows a toast.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.view.View;

import com.aliyun.pwmob.controller.index.LatestThreadActivity;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.Forum;
import unnamed.ForumApi;

class FavoriteTask extends AsyncViewTask {

	final Forum						forum;
	final OrdinaryThreadListActivity	activity;
	final boolean					isFavorite;

	FavoriteTask(OrdinaryThreadListActivity activity, View[] views, boolean isFavorite, Forum forum){
		super(views);
		this.activity = activity;
		this.isFavorite = isFavorite;
		this.forum = forum;
	}
	@Override
	public Object runInBackground() throws JSONException {
		if ( isFavorite ) ForumApi.addFavoriteForum( forum.getFid() );
		else ForumApi.deleteFavoriteForum( forum.getFid() );
		return null;
	}

	@Override
	public void onResult( boolean success, Object value ) {
		activity.hideLoading();
		if ( success ) {
			activity.sendBroadcast( new Intent( "ordinary_change" ) );
			activity.resultCode = 101;
			forum.setFavorite( !forum.isFavorite() );
			activity.showToast( isFavorite ? "收藏成功" : "取消收藏成功" );
		}
		else {
			// On failure the checkbox shows the forum's stored state again and stays usable.
			activity.favCheckBox.setEnabled( true );
			activity.favCheckBox.setCheckedState( forum.isFavorite() );
		}
	}

	@Override
	public void prepare() {
		activity.showLoading();
		// This flag is set before the request runs, so the latest-thread screen is marked for
		// refresh even when the request fails.
		LatestThreadActivity.favorNeedsRefresh = true;
	}

}

package com.aliyun.pwmob.controller.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Keeps the forum screen in step with app-wide broadcasts by action string.
 */
class OrdinaryThreadReceiver extends BroadcastReceiver {
	
	final OrdinaryThreadListActivity	activity;
	
	OrdinaryThreadReceiver(OrdinaryThreadListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive( Context context, Intent intent ) {
		String action = intent.getAction();
		// "1" shows the checkbox synced to the forum's favorite flag, and "2" hides it again.
		// "top_change" reloads the forum info, and "6" reattaches the adapter to redraw the list.
		if ( action.equals( "1" ) ) {
			activity.favCheckBox.setVisibility( View.VISIBLE );
			activity.checkButton.setVisibility( View.GONE );
			activity.favCheckBox.setCheckedState( activity.forum.isFavorite() );
		}
		else if ( action.equals( "2" ) ) {
			activity.favCheckBox.setVisibility( View.GONE );
			activity.checkButton.setVisibility( View.VISIBLE );
		}
		else if ( action.equals( "top_change" ) ) {
			activity.loadForumInfo();
		}
		else if ( action.equals( "6" ) ) {
			activity.listView.setListAdapter( activity.adapter );
			activity.adapter.notifyDataSetChanged();
		}
	}

}

package com.aliyun.pwmob.controller.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

class PostReceiver extends BroadcastReceiver {
	final PostActivity	activity;

	PostReceiver(PostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive( Context context, Intent intent ) {
		String action = intent.getAction();
		ImageView userHeadImage;
		// "1" swaps the login prompt, if one was made, for the composer and fills in the user's
		// avatar and name. "2" hides the composer and shows the login view.
		if ( action.equals( "1" ) ) {
			if ( activity.loginView != null ) activity.loginView.setVisibility( View.GONE );
			activity.composeLayout.setVisibility( View.VISIBLE );
			userHeadImage = (ImageView) activity.findViewById( R.id.user_icon );
			AppState.getFaceCache().displayView( AppState.currentUser.getAvatarUrl(), userHeadImage );
			((TextView)activity.findViewById( R.id.user_name )).setText( AppState.currentUser.getUserName() );
		}
		else if ( action.equals( "2" ) ) {
			activity.composeLayout.setVisibility( View.GONE );
			activity.showLoginView();
		}
	}

}

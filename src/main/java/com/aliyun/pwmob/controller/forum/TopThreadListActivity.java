/*
 * Shows a forum's thread list loaded by TopThreadLoadTask, under a header with the forum name and
 * a favorite checkbox. onCreate builds the header, takes the forum from a forum or fid extra,
 * wires the list, refresh, login and checkbox listeners, and registers a broadcast receiver. The
 * first onResume loads the forum info and the threads. Favorite changes run as
 * TopThreadFavoriteTask, and finish() hands resultCode back to the caller.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.Forum;
import unnamed.RefreshAction;
import unnamed.SkinManager;

public class TopThreadListActivity extends BaseStatsActivity {

	LoadMoreListView	listView;

	TopThreadAdapter		adapter;
	/**
	 * Starts as RESULT_OK. finish() always returns this value, and a successful favorite change
	 * sets it to 101.
	 */
	int					resultCode	= RESULT_OK;
	TextView			subjectView;
	LoadingCheckBox		favCheckBox;
	Forum				forum;
	private LinearLayout	headerView;
	ImageView			checkButton;
	int					fid;
	private BroadcastReceiver	receiver;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		View root = SkinManager.getInstance( this ).createSkin( this ).inflate( R.layout.forum_top_thread_list, null );
		setContentView( root );

		listView = (LoadMoreListView) findViewById( android.R.id.list );
		// The title, favorite box and checkButton live in a list header view, so they scroll with
		// the threads.
		headerView = (LinearLayout) getLayoutInflater().inflate( R.layout.forum_thread_list_header, null );
		listView.addHeaderView( headerView );
		subjectView = (TextView) headerView.findViewById( R.id.txt_subject );
		favCheckBox = (LoadingCheckBox) headerView.findViewById( R.id.chk_fav );
		checkButton = (ImageView) headerView.findViewById( R.id.chk_btn );
		
		// 设置前一个版块传来的值。
		Intent intent = getIntent();
		if ( intent.hasExtra( "forum" ) ) {
			forum = (Forum) intent.getSerializableExtra( "forum" );
			fid = forum.getFid();
			subjectView.setText( forum.getName() );
		}
		else if ( intent.hasExtra( "fid" ) ) {
			// With only a fid, a bare Forum holding that fid is created and the title is left
			// unset here.
			forum = new Forum();
			fid = intent.getIntExtra( "fid", -1 );
			forum.setFid( fid );
		}
		// 让适配器和列表管理一个集合
		adapter = new TopThreadAdapter( this );
		listView.setListAdapter( adapter );

		// 添加帖子点击事件
		listView.setOnItemClickListener( new TopThreadItemClickListener( this ) );
		// 刷新数据源
		listView.setOnRefreshListener( new TopThreadRefreshListener( this ) );
		
		checkButton.setOnClickListener( new TopThreadLoginClickListener( this ) );
		favCheckBox.setOnCheckListener( new TopThreadCheckedListener( this ) );
		
		// 注册广播接收者
		receiver = new TopThreadBroadcastReceiver( this );
		IntentFilter filter = new IntentFilter();
		filter.addAction( "1" );
		filter.addAction( "2" );
		filter.addAction( "ordinary_change" );
		filter.addAction( "6" );
		registerReceiver( receiver, filter );
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver( receiver );
		super.onDestroy();
	}

	@Override
	public void finish() {
		setResult( resultCode );
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Login state is checked again on every resume, so a login made on another screen shows
		// the checkbox instead of checkButton on return.
		if ( AppState.loggedIn ) {
			favCheckBox.setVisibility( View.VISIBLE );
			checkButton.setVisibility( View.GONE );
		}
		else {
			favCheckBox.setVisibility( View.GONE );
			checkButton.setVisibility( View.VISIBLE );
		}
		// Because of loaded, only the first resume fetches forum info and threads; later resumes
		// only update the login-dependent views.
		if ( !loaded ) {
			loaded = true;
			loadForumInfo();
			loadThreads( RefreshAction.refresh );
		}
	}

	private boolean	loaded	= false;

	void loadForumInfo() {
		ForumInfoLoadTask task = new ForumInfoLoadTask( this );
		executeTask( task, new Object[] {} );
	}

	void loadThreads( RefreshAction load ) {
		TopThreadLoadTask task = new TopThreadLoadTask( this, new View[] {}, load );
		executeTask( task, new Object[] {} );
	}

	void toggleFavorite( boolean fav, Forum forum ) {
		// The checkbox is passed as the task's view.
		TopThreadFavoriteTask task = new TopThreadFavoriteTask( this, new View[] { favCheckBox }, fav, forum );
		executeTask( task, new Object[] {} );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		// The resultCode here is the parameter, which shadows the field, so this method does not
		// change the value finish() returns.
		switch ( requestCode ) {
			// If the user is still logged out after 102 returns, the checkbox keeps the forum's
			// stored state. Otherwise the star's tap takes effect as a tap on the box.
			case 102:
				if ( !AppState.loggedIn ) {
					favCheckBox.setCheckedState( forum.isFavorite() );
				}
				else {
					favCheckBox.toggle();
				}
				break;
			default:
				break;
		}
	}
}

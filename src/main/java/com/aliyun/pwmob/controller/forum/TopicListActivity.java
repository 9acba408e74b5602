package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.RefreshAction;
import unnamed.SkinManager;

/**
 * Lists topics in a refreshable, load-more list and lets the user start a thread under a typed
 * topic. onCreate wires the adapter and the item, load-more and refresh listeners, then starts a
 * TopicLoadTask with refresh. toolLeftBtn hides the keyboard and closes the screen.
 */
public class TopicListActivity extends BaseStatsActivity implements View.OnClickListener {

	/**
	 * Page counter that starts at 1; this class only sets its initial value.
	 */
	int						page	= 1;
	LoadMoreListView	listView;
	TopicListAdapter	adapter;

	private EditText	topicInput;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		View root=SkinManager.getInstance( this ).createSkin( this ).inflate( R.layout.forum_topic, null );
		setContentView(root);

		findViewById( R.id.toolLeftBtn ).setOnClickListener( this );
		listView = (LoadMoreListView) findViewById( android.R.id.list );
		topicInput = (EditText) findViewById( R.id.topic_etx );
		findViewById( R.id.topic_btn ).setOnClickListener( this );

		adapter = new TopicListAdapter( this );
		listView.setListAdapter( adapter );

		listView.setOnItemClickListener( new TopicItemClickListener( this ) );
		listView.setOnLoadMoreListener( new TopicLoadMoreListener( this ) );
		listView.setOnRefreshListener( new TopicRefreshListener( this ) );

		loadTopics( RefreshAction.refresh );
	}

	public void loadTopics( RefreshAction load ) {
		TopicLoadTask task = new TopicLoadTask( this, new View[] {}, load );
		executeTask( task, new Object[] {} );
	}

	@Override
	public void onClick( View v ) {
		switch( v.getId() ) {
			case R.id.toolLeftBtn:
				hideKeyboard( v );
				finish();
				break;
			case R.id.topic_btn:
				// Only an empty input is refused. Whitespace-only topics pass, unlike the post
				// text check in ThreadPostActivity.
				if ( topicInput.getText().length() == 0 ) {
					Toast.makeText( this, getString( R.string.hint_input_topic ), Toast.LENGTH_SHORT ).show();
				}
				else {
					Intent intent = new Intent( this, ThreadPostActivity.class );
					// The thread composer wraps this topic as "#topic#". The input is cleared
					// before the new screen opens.
					intent.putExtra( "topic", topicInput.getText().toString() );
					topicInput.setText( "" );
					startActivity( intent );
				}
				break;
			default:
				break;
		}
	}
}

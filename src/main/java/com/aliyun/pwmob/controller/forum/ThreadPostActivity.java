/*
 * Composer for a new forum thread, with text and emoticons, a photo grid and a target forum.
 * onCreate fills the text from a "topic" extra, adds any incoming image "path" to the grid, loads
 * the emoticon map from preferences, and picks the forum from a forum extra, a fid or a default
 * lookup. Photo deletions and forum picks come back through onActivityResult. btn_post hides the
 * keyboard, checks the text and starts ThreadPostSubmitTask.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.controller.ImageActivity;
import com.aliyun.pwmob.module.ui.EditHyperText;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.Forum;
import unnamed.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadPostActivity extends ImageActivity implements View.OnClickListener {

	EditHyperText							contentEdit;
	Button										selectForumButton;

	PostImageAdapter					photoAdapter;
	GridView									photoGrid;
	Forum											selectedForum;
	String										photoPath;
	HashMap<CharSequence, CharSequence>	faceMap;
	ArrayList									photoList;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		View root = SkinManager.getInstance( this ).createSkin( this ).inflate( R.layout.forum_thread_post, null );
		setContentView( root );

		findViewById( R.id.btn_left ).setOnClickListener( this );
		findViewById( R.id.btn_post ).setOnClickListener( this );
		contentEdit = (EditHyperText) findViewById( R.id.et_post_content );
		selectForumButton = (Button) findViewById( R.id.btn_select_forum );
		selectForumButton.setOnClickListener( this );

		photoList = new ArrayList();

		Intent intent = getIntent();
		if ( intent.hasExtra( "topic" ) ) {
			// The topic is wrapped in hash marks and the cursor is placed at the end; a topic
			// "abc" becomes "#abc#" with the cursor after the last mark.
			contentEdit.setText( "#" + intent.getStringExtra( "topic" ) + "#" );
			contentEdit.setSelection( contentEdit.length() );
		}

		photoGrid = (GridView) findViewById( R.id.photos );
		photoAdapter = new PostImageAdapter( this );
		String imgPath = getIntent().getStringExtra( "path" );
		if ( imgPath != null && imgPath.length() > 0 ) {
			if ( CameraPaths.isStorageFull() ) {
				showToast( "SD卡已满" );
				finish();
			}
			photoAdapter.paths.add( 0, imgPath );
		}
		photoGrid.setAdapter( photoAdapter );
		photoGrid.setOnItemClickListener( new ThreadPostImageItemListener( this ) );
		contentEdit.setEmoticonHandler( new ThreadPostEmoticonHandler( this ) );
		loadFaceMap();

		// A serialized forum is used as it is. Otherwise a fid is resolved by a background task,
		// and with neither extra the default-forum task runs.
		if ( intent.hasExtra( "forum" ) ) {
			selectedForum = (Forum) intent.getSerializableExtra( "forum" );
			selectForumButton.setText( selectedForum.getName() );
		} else if ( intent.hasExtra( "fid" ) ) {
			loadForumById( intent.getIntExtra( "fid", -1 ) );
		} else {
			loadDefaultForum();
		}
	}

	private void loadForumById( int fid ) {
		ThreadPostForumByIdTask task = new ThreadPostForumByIdTask( this, new View[] {}, fid );
		executeTask( task, new Object[] {} );
	}

	/**
	 * Builds faceMap from the JSON array saved under "face" in the package-named preferences,
	 * mapping each entry's face to its path. With no such key, faceMap stays null. A parse error
	 * is printed and can leave the map partly filled, because the map is created before the loop.
	 */
	private void loadFaceMap() {
		SharedPreferences sp = getSharedPreferences( getPackageName(), MODE_PRIVATE );
		if ( sp.contains( "face" ) ) {
			JSONArray face = null;
			try {
				face = new JSONArray( sp.getString( "face", "" ) );
				faceMap = new HashMap<CharSequence, CharSequence>();
				for ( int i = 0; i < face.length(); i++ ) {
					JSONObject emotion = face.getJSONObject( i );
					faceMap.put( emotion.getString( "face" ), emotion.getString( "path" ) );
				}
			} catch ( JSONException e ) {
				e.printStackTrace();
			}
		}
	}

	public void submitPost( String content ) {
		ThreadPostSubmitTask task = new ThreadPostSubmitTask( this, new View[] { findViewById( R.id.btn_post ) }, content );
		executeTask( task, new Object[] {} );
	}

	@Override
	public boolean isContentEmpty() {
		// Counts as empty when there is no non-blank text and at most one path entry.
		// onActivityResult keeps an empty-string entry at the end of paths, so a single entry is
		// treated as no photo.
		return contentEdit.getText().toString().trim().length() <= 0 && ( photoAdapter.paths == null || photoAdapter.paths.size() <= 1 );
	}

	public void loadDefaultForum() {
		executeTask( new ThreadPostDefaultForumTask( this ), new Object[] {} );
	};

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// A cancelled or failed result is ignored for both request codes.
		if ( resultCode != RESULT_OK ) return;
		switch ( requestCode ) {
			// On code 18 with "delete", this removes the entry at "position" (0 if absent). If the
			// last entry is then not an empty string, one is appended again, which keeps the
			// trailing empty slot.
			case 18:
				if ( data.getBooleanExtra( "delete", false ) ) {
					photoAdapter.paths.remove( data.getIntExtra( "position", 0 ) );
					photoAdapter.notifyDataSetChanged();
					if ( !( (String) photoAdapter.paths.get( photoAdapter.paths.size() - 1 ) ).equals( "" ) ) {
						photoAdapter.paths.add( "" );
						photoAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 19:
				// Code 19 is the result of the forum list opened from btn_select_forum. Its
				// serialized forum replaces the selection and the button label.
				selectedForum = (Forum) data.getSerializableExtra( "forum" );
				selectForumButton.setText( selectedForum.getName() );
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
			case R.id.btn_left:
				hideKeyboard( v );
				finish();
				break;
			case R.id.btn_post:
				hideKeyboard( contentEdit );
				String content = contentEdit.getText().toString().trim();
				// The text is trimmed before this check, so whitespace-only input hits the toast,
				// and photos alone do not pass.
				if ( content.length() == 0 || content.matches( "^\\s+$" ) ) showToast( "内容不能为空" );
				else submitPost( content );
				break;
			case R.id.btn_select_forum:
				Intent forumIntent = new Intent( ThreadPostActivity.this, ForumListActivity.class );
				// The selectForum extra is set for ForumListActivity, and its result returns under
				// request code 19.
				forumIntent.putExtra( "selectForum", true );
				startActivityForResult( forumIntent, 19 );
				break;
			default:
				break;
		}
	}

}

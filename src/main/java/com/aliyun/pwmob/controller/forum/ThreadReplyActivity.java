/*
 * Reply composer for a thread. onCreate reads either a serialized post from "reply_info", which
 * sets the title to its floor and supplies the thread id, or a "tid" with optional prefilled text.
 * Any incoming image "path" goes to the photo grid. btn_post requires non-blank text of at least 3
 * GBK bytes before ReplyPostTask runs, and photo deletions arrive through onActivityResult.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.aliyun.pwmob.CameraPaths;
import com.aliyun.pwmob.controller.ImageActivity;
import com.aliyun.pwmob.module.ui.EditHyperText;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.Post;
import unnamed.SkinManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ThreadReplyActivity extends ImageActivity implements View.OnClickListener {

	int						replyTid;
	PostImageAdapter		photoAdapter;
	GridView				photoGrid;
	String					photoPath;
	private EditHyperText	contentEdit;
	private TextView		titleView;
	ArrayList				photoList;
	private String			fastReplyContent;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		View root = SkinManager.getInstance( this ).createSkin( this ).inflate( R.layout.forum_thread_reply, null );
		setContentView( root );
		titleView = (TextView) findViewById( R.id.tv_title );
		findViewById( R.id.btn_left ).setOnClickListener( this );
		findViewById( R.id.btn_post ).setOnClickListener( this );
		contentEdit = (EditHyperText) findViewById( R.id.et_post_content );

		Intent intent = getIntent();
		replyInfo = (Post) intent.getSerializableExtra( "reply_info" );
		if ( replyInfo != null ) {
			// A floor number of -1 gives the reply-to-starter title, and any other number is shown
			// in the title.
			titleView.setText( replyInfo.getFloorNumber() != -1 ? "回复" + replyInfo.getFloorNumber() + "楼" : "回复楼主" );
			replyTid = replyInfo.getTid();
		}
		else {
			titleView.setText( "回复" );
			fastReplyContent = intent.getStringExtra( "fastreplyContent" );
			// A non-empty fastreplyContent prefills the editor with the cursor at its end.
			if ( fastReplyContent.length() > 0 ) {
				contentEdit.setText( fastReplyContent );
				contentEdit.setSelection( fastReplyContent.length() );
			}
			// Without reply_info, the thread id comes from the "tid" extra, and 0 if it is absent.
			replyTid = intent.getIntExtra( "tid", 0 );
		}
		photoList = new ArrayList();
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
		photoGrid.setOnItemClickListener( new ThreadReplyImageItemListener( this ) );
	}

	public void submitReply( String content ) {
		// No views are passed to this task, whereas the thread composer passes its post button.
		ReplyPostTask task = new ReplyPostTask( this, new View[] {}, content );
		executeTask( task, new Object[] {} );
	}

	@Override
	public boolean isContentEmpty() {
		return contentEdit.getText().toString().trim().length() <= 0 && ( photoAdapter.paths == null || photoAdapter.paths.size() <= 1 );
	};

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		if ( resultCode != RESULT_OK ) return;
		switch ( requestCode ) {
			case 18:
				// Handles deletion as the thread composer does: it removes the entry at "position"
				// and restores a trailing empty-string entry.
				if ( data.getBooleanExtra( "delete", false ) ) {
					photoAdapter.paths.remove( data.getIntExtra( "position", 0 ) );
					photoAdapter.notifyDataSetChanged();
					if ( !( (String) photoAdapter.paths.get( photoAdapter.paths.size() - 1 ) ).equals( "" ) ) {
						photoAdapter.paths.add( "" );
						photoAdapter.notifyDataSetChanged();
					}
				}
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
				if ( content.length() == 0 || content.matches( "^\\s+$" ) ) {
					showToast( "回复内容不能为空" );
				}
				else {
					try {
						// The minimum is counted in GBK bytes, not characters. A CJK character is
						// 2 bytes and an ASCII letter is 1, so "ab" (2 bytes) is refused, while
						// "abc" (3 bytes) or two CJK characters (4 bytes) pass.
						if ( content.getBytes( "GBK" ).length < 3 ) {
							showToast( "回复长度不能少于3个字节" );
							return;
						}
					} catch ( UnsupportedEncodingException e ) {
						// If GBK is unavailable, the length check is skipped and the reply is
						// still submitted.
						e.printStackTrace();
					}
					submitReply( content );
				}
				break;

			default:
				break;
		}
	}

	Post	replyPost;
	/**
	 * The post being answered, read from reply_info in onCreate. It is null when that extra is
	 * absent, and then the "tid" extra supplies the thread id.
	 */
	Post	replyInfo;
}

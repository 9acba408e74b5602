/*
 * Backs the forum thread list with the public threads list, which ThreadListTask either replaces
 * or appends to. Each row is a ThreadItemView, and the row passed back by the list is reused when
 * there is one.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.aliyun.pwmob.view.ThreadItemView;

import java.util.List;

import unnamed.ThreadInfo;

public class ThreadListAdapter extends BaseAdapter {

	public List<ThreadInfo>							threads;

	final OrdinaryThreadListActivity	activity;
	
	public ThreadListAdapter(OrdinaryThreadListActivity activity){
		this.activity = activity;
	}
	@Override
	public ThreadInfo getItem( int position ) {
		if(threads !=null){
			// A position past the end, or a null list, gives null instead of throwing.
			return position < threads.size() ? threads.get( position ) : null;
		}
		return null;
	}

	@Override
	public int getCount() {
		return threads == null ? 0 : threads.size();
	}

	@Override
	public long getItemId( int position ) {
		// Every row has id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		ThreadItemView root;
		if ( convertView == null ) root = ThreadItemView.inflateLatestThread( activity );
		else root = (ThreadItemView) convertView;

		root.bindLatestThread( getItem( position ) );
		return root;
	}
}

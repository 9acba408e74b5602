/*
 * Lists topic strings for the topic screen, each shown as its HTML-decoded text wrapped in #
 * signs, in a recycled or newly inflated row. TopicLoadTask sets or extends items.
 */
package com.aliyun.pwmob.controller.forum;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

class TopicListAdapter extends BaseAdapter {

	final TopicListActivity activity;

	List<String> items;

	TopicListAdapter(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public String getItem(int index) {
		// getItem guards a null list but getView does not; getView is reached only when getCount,
		// which returns 0 for null, reports rows.
		return null == items ? null : items.get(index);
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		LinearLayout v;
		if (null == convertView) {
			v = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.forum_topic_list_item, null);
		} else
			v = (LinearLayout) convertView;
		((TextView) v.findViewById(R.id.txt_topic)).setText("#" + Html.fromHtml(items.get(index)) + "#");
		return v;
	}

}

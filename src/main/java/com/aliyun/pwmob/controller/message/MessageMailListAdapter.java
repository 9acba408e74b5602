/*
 * Binds a list of parsed mail messages to list rows. Other classes, the receiver and the load
 * task, assign items directly and then call notifyDataSetChanged; a null list shows as empty. A
 * new row is inflated from the picture or text layout according to the global display mode, and a
 * recycled row arrives through convertView.
 */
package com.aliyun.pwmob.controller.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.LoadingCheckBox;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

import unnamed.ImageMode;
import unnamed.MessageParser;

class MessageMailListAdapter extends BaseAdapter {
	List items;
	final MessageMailListActivity activity;
	
	MessageMailListAdapter(MessageMailListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public MessageParser getItem(int position) {
		// Returns null for a null or empty list, so a lookup made before data arrives does not
		// throw.
		return (items != null && items.size() > 0) ? (MessageParser) items.get(position) : null;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout view;
        ImageView imageView;
        LoadingCheckBox newMessageMark; 
        TextView textView;
        // The layout is chosen only when a new row is inflated; a recycled row is used as it is.
        if (convertView == null) {
            view = (LinearLayout) LayoutInflater.from(activity).inflate(
            		(AppState.displayMode == ImageMode.PIC_MODE ?
            				R.layout.message_list_item : R.layout.message_list_item_text),
            				null);
        } else {
            view = (LinearLayout) convertView;
        }
        MessageParser message = (MessageParser) items.get(position);
        // The avatar is loaded only in picture mode, which is the only mode whose layout was
        // inflated with the icon view.
        if (AppState.displayMode == ImageMode.PIC_MODE) {
	        imageView = (ImageView) view.findViewById(R.id.icon);
	        AppState.getFaceCache().displayView(message.getAvatarUrl(), imageView);
        }
        newMessageMark = (LoadingCheckBox) view.findViewById(R.id.msg_new);
        // The check state follows isRead, and making it unclickable means the mark only displays
        // the state and cannot be toggled from the row.
        newMessageMark.setChecked(message.isRead());
        newMessageMark.setClickable(false);
        textView = (TextView) view.findViewById(R.id.sender_name);
        textView.setText(message.getSenderName());
        textView = (TextView) view.findViewById(R.id.title);
        textView.setText(message.getTitle());
        textView = (TextView) view.findViewById(R.id.time);
        textView.setText(message.getTime());
        return view;
    }
}

/*
 * Shows a back button, an auto-complete field for picking a friend, and a friend list. onCreate
 * inflates the skinned layout and binds the views. It calls initFriends before attaching
 * FriendListNoopClickListener to the list and FriendSelectClickListener to the auto-complete
 * field. Every click routed to onClick finishes the activity.
 */
package com.aliyun.pwmob.controller.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.SkinManager;

public class FriendListActivity extends BaseStatsActivity implements View.OnClickListener {

    ArrayAdapter friendAdapter;
    private Button backButton;
    private AutoCompleteTextView selectFriend;
    private LoadMoreListView friendList;


    public void onClick(View v) {
        // The only view with this listener is the back button.
        finish();
    }


    private void initFriends() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through the SkinManager's inflater rather than through
        // setContentView with a resource id.
        View rootView = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.message_friend_list, null);
        setContentView(rootView);

        backButton = (Button) findViewById(R.id.toolLeftBtn);
        backButton.setOnClickListener(this);

        selectFriend = (AutoCompleteTextView) findViewById(R.id.select_friend);
        friendList = (LoadMoreListView) findViewById(R.id.friend_list);
        // initFriends runs before either item listener is attached.
        initFriends();
        friendList.setOnItemClickListener(new FriendListNoopClickListener(this));
        selectFriend.setOnItemClickListener(new FriendSelectClickListener(this));
    }
}

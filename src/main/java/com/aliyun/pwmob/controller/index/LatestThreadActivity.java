/*
 * Lists latest threads under three tabs, numbered 0 to 2 in tabIndex, each with its own list:
 * allThreads, favorThreads and followThreads. onCreate wires the list, a login panel, and a
 * drop-down PopupWindow opened from the titleCheck checkbox, whose radio group reports tab changes
 * to LatestThreadTabCheckListener. Every load goes through loadList, which runs LatestThreadLoader
 * with titleCheck as its view. onResume decides per tab whether to load, and for tabs 1 and 2
 * shows the login panel instead while loggedIn is false. A receiver for three broadcast actions is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.aliyun.pwmob.controller.index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;
import com.aliyun.pwmob.view.LoadMoreListView;
import com.aliyun.pwmob.view.LoginView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RefreshAction;
import unnamed.SkinManager;
import unnamed.ThreadInfo;

/**
 * Latest threads, with three tabs picked from a drop-down popup: all, favor and follow. The favor
 * and follow tabs need AppState.loggedIn to be true.
 */
public class LatestThreadActivity extends BaseStatsActivity implements View.OnClickListener {
	
	/**
	 * These are public static flags that other classes can set. onResume reloads the favor or
	 * follow tab when its flag is set and clears the flag first, so one set causes exactly one
	 * reload.
	 */
	public static boolean favorNeedsRefresh = false;
	public static boolean followNeedsRefresh = false;
	ImageView tipView;
	Button addButton;
	LoadMoreListView listView;
	LatestThreadAdapter adapter;
	private RadioGroup tabGroup;
	CheckBox titleCheck;
	LoginView loginView;
	private BroadcastReceiver receiver;
	
	PopupWindow menuPopup;
	int[] lastIds = new int[]{0, 0, 0};
	
	List allThreads = new ArrayList(), favorThreads = new ArrayList(), followThreads = new ArrayList();
	int tabIndex = 0;
	
	private void openUserInfo(int position){
		if(position>=0){
			ThreadInfo thread = adapter.getItem(position);
			if(thread.getAuthorUid()>0){
				Intent intent = new Intent(this, UserInfoActivity.class);
				intent.putExtra("uid", thread.getAuthorUid());
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Hides the list and shows the login panel. Nothing in this class makes the list visible
	 * again, so whatever restores it must do that itself.
	 */
	public void showLoginView(){
		listView.setVisibility(View.GONE);
		loginView.setVisibility(View.VISIBLE);
	}

	public void loadList(RefreshAction action){
		executeTask(new LatestThreadLoader(this, new View[]{titleCheck}, action), new Object[0]);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; a cancelled login leaves the screen as it was.
		if(resultCode==RESULT_OK){
			switch(requestCode){
			// 14: login finished for the favor list
			case 14:
				// Even after RESULT_OK the login state is checked again, and the login panel is
				// shown if it is still false.
				if(!AppState.loggedIn){
					showLoginView();
					return ;
				}
				if(favorThreads == null){
					favorThreads =new ArrayList();
				}
				// An empty favor list triggers a fresh load. Otherwise the cached list goes back
				// into the adapter without any request.
				int size = favorThreads.size();
				if(size==0){
					loadList(RefreshAction.refresh);
				}else{
					adapter.threads = favorThreads;
					adapter.notifyDataSetChanged();
					// Exactly 20 cached items turn load-more on and any other count turns it off:
					// 20 enables it, while 13 or 21 disable it.
					if(size==20){
						listView.setHasMore(true);
					}else{
						listView.setHasMore(false);
					}
				}
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.head_icon:
		{
			// The tag must be an Integer position; a null tag fails on unboxing.
			int position = (Integer) v.getTag();
			// While AppState.loggedIn is false, a login dialog with request 11 and the uid is
			// shown instead of the profile.
			if(!AppState.loggedIn){
				// 11: open the user's info after login
				showLoginDialog(this.getParent(), 11, adapter.getItem(position).getAuthorUid());
			}else{
				openUserInfo(position);
			}
			break;
		}
		}
	}
	
   @Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		View content = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.index_latest_thread, null);
 		setContentView(content);
 		
 		addButton = (Button)findViewById(R.id.go_to_add);
 		addButton.setOnClickListener(new LatestThreadFavorClickListener(this));
 		listView = (LoadMoreListView)findViewById(android.R.id.list);
 		this.tipView = (ImageView)findViewById(R.id.tipView);
 		listView.setOnRefreshListener(new LatestThreadRefreshListener(this));
 		listView.setOnLoadMoreListener(new LatestThreadLoadMoreListener(this));
 		
 		adapter = new LatestThreadAdapter(this);
 		listView.setListAdapter(adapter);
 		listView.setOnItemClickListener(new LatestThreadItemClickListener(this));
 		
 		loginView = (LoginView)findViewById(R.id.home2_login_lay);
 		loginView.findViewById(R.id.toolbar).setVisibility(View.GONE);
 		loginView.findViewById(R.id.btn_register).setOnClickListener(new LatestThreadRegisterClickListener(this));
 		loginView.findViewById(R.id.btn_register).setOnClickListener(new LatestThreadRegisterButtonListener(this));
 		loginView.setLoginListener(new LatestThreadRetryListener(this));
 		
 		View menuView = LayoutInflater.from(this).inflate(R.layout.index_menu_latest_thread, null);
 		menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
 		menuPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.menu_drop_down));
 		menuPopup.setOnDismissListener(new LatestThreadPopupDismissListener(this));
 		menuPopup.update();
 		this.titleCheck = (CheckBox)findViewById(R.id.home2_tool_title);
 		titleCheck.setOnCheckedChangeListener(new LatestThreadPopupToggleListener(this));
 		tabGroup = (RadioGroup)menuView.findViewById(R.id.radioGroup_tab);

 		// One listener is shared by the three tab buttons, while the tab changes themselves reach
 		// LatestThreadTabCheckListener through the radio group.
 		View.OnClickListener listener = new LatestThreadDismissListener(this);
 		tabGroup.findViewById(R.id.radioBtn_latest_all).setOnClickListener(listener);
 		tabGroup.findViewById(R.id.radioBtn_latest_favor).setOnClickListener(listener);
 		tabGroup.findViewById(R.id.radioBtn_latest_follow).setOnClickListener(listener);
 		tabGroup.setOnCheckedChangeListener(new LatestThreadTabCheckListener(this));
 		receiver = new LatestThreadReceiver(this);
 		IntentFilter filter = new IntentFilter();
 		filter.addAction("1");
 		filter.addAction("2");
 		filter.addAction("6");
 		registerReceiver(receiver, filter);
 	}

   @Override
   protected void onSaveInstanceState(Bundle outState) {
   }
   
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
   	try{
   		super.onRestoreInstanceState(savedInstanceState);
   	}catch(Exception e){
   		savedInstanceState.clear();
   	}
   }
   
   @Override
   protected void onDestroy() {
   	unregisterReceiver(receiver);
   	super.onDestroy();
   }

   @Override
   protected void onStart() {
   	Log.i("LatestThreadActivity", "========onStart==========");
   	super.onStart();
   	
   }
   
   @Override
	protected void onResume() {
   	Log.i("LatestThreadActivity", "========onResume==========");
		super.onResume();
		// Each resume re-checks the current tab. Tab 0 loads only when its list is empty and has
		// no refresh flag of its own.
		switch(tabIndex){
		case 0:
			if(allThreads.size()==0){
				loadList(RefreshAction.refresh);
			}
			break;
		case 1:
			if(!AppState.loggedIn){
				showLoginView();
				// Returns before loading, so no request goes out for a favor or follow tab while
				// loggedIn is false.
				return ;
			}
			// Loads when nothing is cached or when favorNeedsRefresh was set. The flag is reset
			// here, so one set asks for exactly one reload.
			if(favorThreads.size()==0||favorNeedsRefresh){
				favorNeedsRefresh = false;
				loadList(RefreshAction.refresh);
			}
			break;
		case 2:
			if(!AppState.loggedIn){
				showLoginView();
				return ;
			}
			if(followThreads.size()==0||followNeedsRefresh){
				followNeedsRefresh = false;
				loadList(RefreshAction.refresh);
			}
			break;
		}
	}
}

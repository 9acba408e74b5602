/*
 * Hosts three message pages (mail, refer and comment) as embedded activities inside a ViewPager,
 * with tab labels and a sliding cursor image. onCreate sizes the cursor, wires the tabs, and
 * registers a receiver for actions "1", "2", "9", "10" and "4" that is given the
 * LocalActivityManager. When no user is logged in it shows only the login view; otherwise it
 * starts the three page activities and builds the pager from their decor views. Tab clicks set
 * selectedIndex and move the pager, and refreshView posts a MessageListTitleUpdater to the UI
 * thread.
 */
package com.aliyun.pwmob.controller.message;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.view.LoginView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.SkinManager;

public class MessageListActivity extends ActivityGroup implements View.OnClickListener {

    ViewPager viewPager;
    List pageViews;
    ImageView cursorImage;
    TextView msgTab;
    private TextView referTab;
    TextView commentTab;
    int cursorWidth;
    LoginView loginView;
    LinearLayout contentLayout;
    private BroadcastReceiver receiver;

    private final String TAG = "MessageListActivity";

    /**
     * 动画图片偏移量
     */
    int cursorOffset = 0;

    int selectedIndex = 0;

    int previousIndex = 0;

    /**
     * Index i here pairs with index i in activityClasses and with the tab order: 0 mail, 1 refer,
     * 2 comment.
     */
    String[] activityNames = {"MessageMailListActivity",
            "MessageReferListActivity", "MessageCommentListActivity"};

    Class[] activityClasses = {MessageMailListActivity.class,
            MessageReferListActivity.class, MessageCommentListActivity.class};
    Intent[] intents;


    /**
     * Show login view.
     */
    final void showLoginView() {
        // The login view is created and added full-screen over the content only once. Later calls
        // just make it visible again.
        if (loginView == null) {
            loginView = new LoginView(this);
            this.addContentView(loginView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            loginView.setLoginListener(new MessageListUpdateListener(this));
        }

        loginView.setVisibility(View.VISIBLE);
    }

    /**
     * 在UI线程中更新标签页显示
     */
    public void refreshView() {

        // Posted through runOnUiThread, so callers on any thread can ask for a tab update.
        runOnUiThread(new MessageListTitleUpdater(this));

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg:
                selectedIndex = 0;
                viewPager.setCurrentItem(selectedIndex);
                break;
            case R.id.referme:
                selectedIndex = 1;
                viewPager.setCurrentItem(selectedIndex);
                break;
            case R.id.comment:
                selectedIndex = 2;
                viewPager.setCurrentItem(selectedIndex);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = SkinManager.getInstance(this).createSkin(this).inflate(R.layout.message, null);
        setContentView(rootView);
        contentLayout = (LinearLayout) findViewById(R.id.content);
        LocalActivityManager manager = this.getLocalActivityManager();
        // Passes the saved state to the manager before any child activity is started.
        manager.dispatchCreate(savedInstanceState);


        cursorImage = (ImageView) findViewById(R.id.cursor);
        float screenWidthDp = DeviceUtil.getScreenWidthDp();
        // The cursor is 70% of one third of the screen width. For a 360dp screen a tab is 120dp
        // and the cursor is 84dp.
        cursorWidth = DeviceUtil.dpToPx(screenWidthDp/3*(float) 0.7);//计算朝 向图片的宽度

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorImage.getLayoutParams();
        params.width = cursorWidth;
        // (120 - 84) / 2 = 18dp in that example, which centres the cursor under the first tab. The
        // value is used both as the matrix shift and as the left margin.
        cursorOffset = DeviceUtil.dpToPx((screenWidthDp/3-screenWidthDp/3*(float)0.7)/2);
        params.leftMargin = DeviceUtil.dpToPx((screenWidthDp/3-screenWidthDp/3*(float)0.7)/2);
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);


        msgTab = (TextView) findViewById(R.id.msg);
        referTab = (TextView) findViewById(R.id.referme);
        commentTab = (TextView) findViewById(R.id.comment);


        msgTab.setOnClickListener(this);
        referTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);

        // Created empty here, so the size check below always passes during onCreate.
        pageViews = new ArrayList();

        IntentFilter filter = new IntentFilter();
        filter.addAction("1");
        filter.addAction("2");
        filter.addAction("9");
        filter.addAction("10");
        filter.addAction("4");
        // The receiver gets the manager so it can reach the embedded page activities.
        receiver = new MessageListReceiver(this, manager);
        registerReceiver(receiver, filter);

        // When AppState.loggedIn is false, only the login view shows and no page activities are
        // started.
        if (!AppState.loggedIn) {
            contentLayout.setVisibility(View.GONE);
            showLoginView();
        }
        else {
            if (loginView != null && loginView.getVisibility() == View.VISIBLE) {
                loginView.setVisibility(View.GONE);
            }

            contentLayout.setVisibility(View.VISIBLE);
            // Each page is started under its class name, and its decor view becomes one pager
            // page, in activityNames order.
            if (pageViews.size() < activityNames.length) {
                intents = new Intent[activityNames.length];

                for (int i = 0; i < activityNames.length; i++) {
                    intents[i] = new Intent(this, activityClasses[i]);
                    View view = manager.startActivity(activityNames[i], intents[i]).getDecorView();
                    pageViews.add(view);
                }
            }

            viewPager = (ViewPager) findViewById(R.id.vPager);
            viewPager.setAdapter(new MessageListPagerAdapter(this, pageViews));
            viewPager.setOnPageChangeListener(new MessageListPageChangeListener(this, manager));
            manager.startActivity(activityNames[0], intents[0]);


            // Fills the tab titles once the pages exist.
            refreshView();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}

/*
 * Hosts three embedded activities, the classes in tabActivities, as pages of a ViewPager. Each one
 * is started in the LocalActivityManager under its tag, and its window's decor view becomes a
 * page. The forum identity from the launching intent is copied to every tab, as an int fid when
 * present and otherwise as the serialized forum extra. Tab labels, the close and post buttons, the
 * guide overlay and page changes are handled by separate listener classes, each given this
 * activity.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.more.SetActivity;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.SkinManager;

/**
 * 主题分页
 */
public class ThreadListIndexActivity extends ActivityGroup {

    /**
     * One intent per entry of tabTags; the creation loop indexes tabActivities by tabTags.length,
     * so the arrays must stay the same length.
     */
    Intent[] tabIntents;
    String[] tabTags = { "OrdinaryThread", "TopThread", "SubForum" };
    private Class[] tabActivities = { OrdinaryThreadListActivity.class, TopThreadListActivity.class,
            SubForumListActivity.class };
    ViewPager viewPager;
    LocalActivityManager activityManager;
    private ThreadListPagerAdapter pagerAdapter;
    ImageView cursor; // 动画图片
    int cursorOffset = 0;
    int currentTab = 0;
    int cursorWidth;
    ImageView guideView;

    /**
     * Sizes the cursor to 70% of one tab and centres it in the first tab. For example, a 360 dp
     * screen where pxToDp(120) returns 60 gives 360 − 60 − 10 = 290 dp, tabs of about 96.7 dp, a
     * cursor of about 67.7 dp and a margin of about 14.5 dp.
     */
    private void initCursor() {
        cursor = (ImageView) findViewById(R.id.cursor);

        float tabsWidth = (DeviceUtil.getScreenWidthDp() - DeviceUtil.pxToDp(120)) - 10.0f;

        float tabWidth = tabsWidth / 3;

        cursorWidth = DeviceUtil.dpToPx(tabWidth * 0.7f);

        android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) cursor
                .getLayoutParams();

        lp.width = cursorWidth;

        float margin = (tabWidth - (tabWidth * 0.7f)) / 2;
        cursorOffset = DeviceUtil.dpToPx(margin);

        // The left margin adds pxToDp(60) plus 4 dp to the centring margin and is written into the
        // cursor's existing layout params object.
        lp.leftMargin = DeviceUtil.dpToPx(margin + DeviceUtil.pxToDp(60) + 4.0f);

        Matrix matrix = new Matrix();
        // 确定他的初始位置
        matrix.postTranslate(cursorOffset, 0);

        cursor.setImageMatrix(matrix);

    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Back on key-down only hides the guide while AppState.threadListGuide is 1 and resets it to 0.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && AppState.threadListGuide == 1) { // 当前显示引导
            AppState.threadListGuide = 0;
            guideView.setVisibility(View.GONE);
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(SkinManager.getInstance(this).createSkin(this).inflate(R.layout.forum_thread_list_index, null));

        activityManager = getLocalActivityManager();

        // The manager must receive the saved state before any child activity is started below.
        activityManager.dispatchCreate(savedInstanceState);

        initCursor();

        guideView = (ImageView) findViewById(R.id.guide_thread_View);
        guideView.setOnClickListener(new ThreadListDismissListener(this));
        findViewById(R.id.btn_right).setOnClickListener(new ThreadListPostClickListener(this));
        findViewById(R.id.btn_left).setOnClickListener(new ThreadListCloseListener(this));
        findViewById(R.id.txt_ordinary).setOnClickListener(new ThreadListTabClickListener(this, 0));
        findViewById(R.id.txt_top).setOnClickListener(new ThreadListTabClickListener(this, 1));
        findViewById(R.id.txt_subforum).setOnClickListener(new ThreadListTabClickListener(this, 2));

        List views = new ArrayList();

        tabIntents = new Intent[tabTags.length];

        Intent intent = this.getIntent();

        for (int i = 0; i < tabTags.length; i++) {

            tabIntents[i] = new Intent(ThreadListIndexActivity.this, tabActivities[i]);
            if (intent.hasExtra("fid")) {
                // With an fid extra each tab gets that int, defaulting to -1; otherwise the forum
                // extra is copied as is.
                tabIntents[i].putExtra("fid", intent.getIntExtra("fid", -1));
            } else {
                tabIntents[i].putExtra("forum", intent.getSerializableExtra("forum"));
            }
            // Each child is started under its own tag, and the decor view of its returned window
            // becomes the page at the same index.
            Window window = activityManager.startActivity(tabTags[i], tabIntents[i]);
            views.add(window.getDecorView());
        }

        viewPager = (ViewPager) findViewById(R.id.vPager);

        pagerAdapter = new ThreadListPagerAdapter(this, activityManager, views);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ThreadListPageChangeListener(this));

        // After the pager is set up, tab 0 is started again under its tag with its original
        // intent.
        activityManager.startActivity(tabTags[0], tabIntents[0]);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 1, "设置");
        if (AppState.displayMode == unnamed.ImageMode.PIC_MODE) { // 普通模式
            menu.add(0, 2, 2, "无图模式");
        } else {
            menu.add(0, 2, 2, "普通模式");
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                Intent intent = new Intent(ThreadListIndexActivity.this, SetActivity.class);
                startActivity(intent);
                break;
            // Same toggle as the thread screen: flip the image mode, persist its ordinal under
            // browseType, and broadcast action "6" so registered screens refresh.
            case 2:
                if (AppState.displayMode == unnamed.ImageMode.PIC_MODE) { // 设置为无图模式
                    AppState.displayMode = unnamed.ImageMode.NOPIC_MODE;
                } else {
                    AppState.displayMode = unnamed.ImageMode.PIC_MODE;
                }
                this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE).edit()
                        .putInt("browseType", AppState.displayMode.ordinal()).commit();
                sendBroadcast(new Intent("6"));
                break;
        }
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        if (AppState.displayMode == unnamed.ImageMode.PIC_MODE) {
            menu.getItem(1).setTitle("无图模式");
        } else {
            menu.getItem(1).setTitle("普通模式");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    protected void onResume() {
        super.onResume();
        // The guide reappears on every resume until it is dismissed, which sets threadListGuide to
        // 0.
        if (AppState.threadListGuide == 1) { // 当前显示引导
            guideView.setVisibility(View.VISIBLE);
        }
    }
}

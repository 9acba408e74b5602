/*
 * Shows one forum thread across three swipeable tabs, each a list page built by createPage, with a
 * header showing the thread itself on tabs 0 and 2 but not tab 1. onCreate first fills the per-tab
 * lists (pages, list views, adapters, last post ids, load flags, page numbers). It then wires the
 * click, touch, focus and pager listeners, registers a receiver for the display-mode broadcast,
 * and starts the first load through loadThread. Loading, replying and recommendation fetches run
 * as task objects through executeTask, and each helper listener or task class is handed this
 * activity. Taps on authors, the thread item and popup entries all arrive in onClick, where a view
 * tag of -1 means the thread or its author and any larger value is a post position in the current
 * tab's adapter.
 */
package com.aliyun.pwmob.controller.forum;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.ImageActivity;
import com.aliyun.pwmob.controller.more.SetActivity;
import com.aliyun.pwmob.controller.user.UserInfoActivity;
import com.aliyun.pwmob.view.GuessLoveView;
import com.aliyun.pwmob.view.ResizeLayout;
import com.aliyun.pwmob.view.ThreadInfoListView;
import com.aliyun.pwmob.view.ThreadInfoView;
import com.aliyun.pwmob.view.ThreadInfoViewPage;
import com.aliyun.pwmob.www_360qh_com.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.ImageMode;
import unnamed.Post;
import unnamed.RefreshAction;
import unnamed.SkinManager;
import unnamed.ThreadInfo;

public class ThreadInfoActivity extends ImageActivity implements View.OnClickListener {
    protected int tabCount;
    /**
     * Index of the visible tab; onClick and onActivityResult use it to pick the adapter and list
     * view, and any value other than 0 selects the second header's views.
     */
    int currentPage = 0;
    int tabPosition = 0;
    private ImageView guideView;
    private BroadcastReceiver refreshReceiver;
    private TextView defaultTab, latestReplyTab, louzhuTab;
    private View.OnTouchListener listTouchListener, headerTouchListener;
    ImageView cursor; // 动画图片
    /**
     * Left inset of the cursor inside one tab, in pixels, computed in onCreate from the tab width.
     */
    int cursorOffset = 0;
    int cursorWidth;
    /**
     * This list and the next four are indexed by tab position 0 to 2 and must stay the same length
     * as pages.
     */
    List listViews;
    List adapters;
    List lastPostIds;
    List pageLoadFlags;
    List pageNumbers;
    protected ThreadInfo threadInfo;
    protected LinearLayout firstHeader;
    protected LinearLayout secondHeader;
    protected LinearLayout currentHeader;
    protected ThreadInfoView firstThreadInfoView;
    protected ThreadInfoView secondThreadInfoView;
    protected View firstThreadItem;
    protected View secondThreadItem;
    protected PopupWindow popupWindow;
    protected View popupView;
    protected LinearLayout fastReplyLayout;
    protected Button fastReplyHintButton;
    protected Button fastReplySendButton;
    protected RelativeLayout bottomLayout;
    protected EditText replyInput;
    public GuessLoveView firstGuessLoveView;
    public GuessLoveView secondGuessLoveView;
    public LinearLayout firstGuessLoveLayout;
    public LinearLayout secondGuessLoveLayout;
    // 引入ThreadInfoViewPage
    ThreadInfoViewPage viewPager;
    private List pages;
    ThreadInfoHandler replyBarHandler = new ThreadInfoHandler(this);
    /**
     * Recomputed on every window focus change from screen height, status bar, a fixed 42 dp bar
     * and the bottom layout's measured height.
     */
    int availableHeight;
    int authorUid;

    /**
     * Inflates one tab page and registers its list view and adapter at index pos. Because
     * List.add(pos, x) throws when pos is larger than the list size, pages must be created in
     * order 0, 1, 2. Tab 1 gets no header; tab 0 fills the first* fields and tab 2 the second*
     * fields.
     */
    private View createPage(int pos) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.forum_thread_info_default, null);
        ResizeLayout resizeLayout = (ResizeLayout) layout.findViewById(R.id.threadinfo_default_lay);
        resizeLayout.setOnBoundsChangedListener(new ThreadInfoResizeListener(this));
        ThreadInfoListView lv = (ThreadInfoListView) layout.findViewById(android.R.id.list);

        lv.setOnTouchListener(new ThreadInfoTouchHideListener(this));

        if (pos != 1) {
            // currentHeader is overwritten for every page that has a header, so after onCreate it
            // refers to tab 2's header.
            currentHeader = (LinearLayout) getLayoutInflater().inflate(
                    R.layout.view_thread_info_header, null);
            if (pos == 0) {
                firstHeader = currentHeader;
                firstThreadItem = firstHeader
                        .findViewById(R.id.threadinfo).findViewById(R.id.layout_threaditem);
                // headerTouchListener and viewPager must already be set when this runs; onCreate
                // assigns both before the first createPage call.
                firstThreadItem.setOnTouchListener(headerTouchListener);
                firstGuessLoveView = (GuessLoveView) firstHeader
                        .findViewById(R.id.guesslove);
                firstGuessLoveView.setViewPager(viewPager);
                firstGuessLoveLayout = (LinearLayout) firstHeader
                        .findViewById(R.id.llGuessLove);
            } else {
                secondHeader = currentHeader;
                secondThreadItem = secondHeader
                        .findViewById(R.id.threadinfo).findViewById(R.id.layout_threaditem);
                secondThreadItem.setOnTouchListener(headerTouchListener);
                secondGuessLoveView = (GuessLoveView) secondHeader
                        .findViewById(R.id.guesslove);
                secondGuessLoveView.setViewPager(viewPager);
                secondGuessLoveLayout = (LinearLayout) secondHeader
                        .findViewById(R.id.llGuessLove);
                // 此页头不显示标题
                secondHeader.findViewById(R.id.txt_subject)
                        .setVisibility(View.GONE);
                secondHeader.findViewById(R.id.threadinfo_head_devider).setVisibility(
                        View.GONE);
            }

            lv.addHeaderView(currentHeader);

            this.bindHeader(pos, currentHeader);
        }

        ThreadInfoAdapter adapter = new ThreadInfoAdapter(this, this);

        lv.setListAdapter(adapter);

        lv.setOnTouchListener(listTouchListener);

        lv.setOnLoadMoreListener(new ThreadInfoLoadMoreListener(this));

        lv.setOnRefreshListener(new ThreadInfoPullRefreshListener(this));

        // The adapter and list view share the index pos, so adapters.get(currentPage) and
        // listViews.get(currentPage) always refer to the same tab.
        adapters.add(pos, adapter);

        listViews.add(pos, lv);

        return layout;

    }

    /**
     * Opens the profile for -1 (thread author) or a post position in the current tab; values below
     * -1 do nothing, and a uid of 0 or less is skipped, e.g. a thread built only from a tid extra,
     * whose author uid was never set.
     */
    private void openUserInfo(int pos) {
        if (pos >= -1) {
            if (pos == -1) {
                if (threadInfo.getAuthorUid() > 0) {
                    Intent intent = new Intent(ThreadInfoActivity.this, UserInfoActivity.class);
                    intent.putExtra("uid", threadInfo.getAuthorUid());
                    startActivity(intent);
                }

            } else {
                Post item = ((ThreadInfoAdapter) adapters.get(currentPage)).getItem(pos);
                if (item.getUid() > 0) {
                    Intent intent = new Intent(ThreadInfoActivity.this, UserInfoActivity.class);
                    intent.putExtra("uid", item.getUid());
                    startActivity(intent);
                }

            }
        }
    }

    // 当前页
    final ThreadInfoView currentThreadInfoView() {
        // Tabs 1 and 2 both map to the second header's view, which belongs to tab 2, since tab 1
        // has no header.
        return currentPage == 0 ? firstThreadInfoView : secondThreadInfoView;
    }

    // 当前页
    final LinearLayout currentHeaderLayout() {
        return currentPage == 0 ? firstHeader : secondHeader;
    }

    /**
     * Swaps the hint button for the input row and opens the keyboard; hideFastReply reverses both
     * steps.
     */
    private void showFastReply() {
        fastReplyHintButton.setVisibility(View.GONE);
        fastReplyLayout.setVisibility(View.VISIBLE);
        showKeyboard(replyInput);
    }

    final void hideFastReply() {
        fastReplyHintButton.setVisibility(View.VISIBLE);
        fastReplyLayout.setVisibility(View.GONE);
        hideKeyboard(replyInput);
    }

    /**
     * Tags the author label, thread item and icon with -1 so onClick treats them as the thread,
     * not a post. The icon is only clickable in PIC_MODE and is hidden otherwise.
     */
    protected void bindHeader(int tabIndex, LinearLayout header) {
        ThreadInfoView tiv = (ThreadInfoView) header.findViewById(R.id.threadinfo);
        if (tabIndex == 0) {
            firstThreadInfoView = tiv;
        } else {
            secondThreadInfoView = tiv;
        }
        tiv.findViewById(R.id.txt_author).setOnClickListener(this);
        tiv.findViewById(R.id.txt_author).setTag(-1);
        tiv.findViewById(R.id.layout_threaditem).setOnClickListener(this);
        tiv.findViewById(R.id.layout_threaditem).setTag(-1);
        if (AppState.displayMode == ImageMode.PIC_MODE) {
            tiv.findViewById(R.id.icon).setVisibility(View.VISIBLE);
            tiv.findViewById(R.id.icon).setOnClickListener(this);
            tiv.findViewById(R.id.icon).setTag(-1);
        } else {
            tiv.findViewById(R.id.icon).setVisibility(View.GONE);
        }
    }

    protected void loadThread(RefreshAction action) {
        this.executeTask(new ThreadInfoLoadTask(this, new View[]{}, action));
    }

    public void sendReply(String contentReply) {
        // The send button and input field are handed to the reply task, whereas the load tasks get
        // an empty array.
        this.executeTask(new ThreadInfoReplyTask(this, new View[]{fastReplySendButton, replyInput}, contentReply));
    }

    @Override
    public boolean isContentEmpty() {
        // Trimming means input that is only whitespace counts as empty.
        String fastReplyContent = replyInput.getText().toString().trim();
        return fastReplyContent.length() <= 0;
    }

    protected void loadPosts(RefreshAction action) {
        this.executeTask(new ThreadInfoPostsTask(this, new View[]{}, action));
    }

    protected void loadRecommendations() {
        this.executeTask(new ThreadInfoRecommendTask(this));
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // Back on key-down only hides the guide while AppState.threadInfoGuide is 1 and resets it to 0,
        // so the next back leaves normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && AppState.threadInfoGuide == 1) { // 当前显示引导
            AppState.threadInfoGuide = 0;
            guideView.setVisibility(View.GONE);
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getIntent().hasExtra("isService")) {
            this.finish();
            handled = true;
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    public void finish() {
        // Every exit reports RESULT_OK to the caller, including the early finish in onCreate when
        // no thread id is available.
        this.setResult(RESULT_OK);
        super.finish();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 15 carries the posted reply under successReplyInfo; it is appended to the
        // current tab and the list scrolls to the new last row. Control then still reaches the
        // switch below, while any other code except RESULT_OK returns early.
        if (resultCode == 15) {

            Post reply = (Post) data.getSerializableExtra("successReplyInfo");

            // The new floor is one past the adapter's count, e.g. 20 posts loaded gives floor 21.
            int replyFloor = ((ThreadInfoAdapter) adapters.get(currentPage)).getCount() + 1;

            reply.setFloorNumber(replyFloor);

            ((ThreadInfoListView) listViews.get(currentPage)).hideEmptyText();

            ((ThreadInfoAdapter) adapters.get(currentPage)).items.add(reply);

            ((ThreadInfoAdapter) adapters.get(currentPage)).notifyDataSetChanged();

            ((ThreadInfoListView) listViews.get(currentPage)).setSelection(((ThreadInfoAdapter) adapters
                    .get(currentPage)).getCount());

        } else if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
        // Request 12 is the login request sent from the fast-reply hint, so a successful login
        // opens the reply row directly.
        case 12:
            showFastReply();
            break;

        }
    }

    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // The typed reply is cleared before leaving.
                replyInput.setText("");
                finish();
                break;
            case R.id.tv_default:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tv_latest_reply:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.tv_louzhu:
                viewPager.setCurrentItem(2, false);
                break;
            // Fast reply needs a login; without one the login dialog uses request 12, which
            // onActivityResult turns into showFastReply.
            case R.id.btn_fast_reply_hint:
                if (AppState.loggedIn == false) {
                    showLoginDialog(this, 12);
                } else {
                    showFastReply();
                }
                break;
            case R.id.btn_select_image:
                hideKeyboard(v);
                final String[] items = { "相机拍摄", "手机相册", "取消" };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(items, new ThreadInfoImageDialogListener(this, items));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.btn_fast_reply_send:
                String fastReplyContent = replyInput.getText().toString().trim();
                if (fastReplyContent.length() == 0 || fastReplyContent.matches("^\\s+$")) {
                    showToast("回复内容不能为空");
                } else {
                    try {
                        // Length is counted in GBK bytes, so "ab" (2 bytes) is rejected and "abc"
                        // passes, as do two Chinese characters (4 bytes). If GBK is unavailable
                        // the exception is only logged and the reply is still sent.
                        if (fastReplyContent.trim().getBytes("GBK").length < 3) {
                            showToast("回复长度不能少于3个字节");
                            return;
                        } else {
                            hideKeyboard(replyInput);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    sendReply(fastReplyContent);
                }
                break;

            case R.id.guide_threadinfo_View:
                AppState.threadInfoGuide = 0;
                guideView.setVisibility(View.GONE);
                break;
            case R.id.pop_user:
                popupWindow.dismiss();
                // The tag is the position stored when the popup was shown; the thread-item branch
                // below sets -1.
                int userPos = (Integer) v.getTag();

                int fuid;

                if (userPos == -1) {
                    fuid = threadInfo.getAuthorUid();
                } else {
                    fuid = ((ThreadInfoAdapter) adapters.get(currentPage)).getItem(userPos).getUid();
                }

                // When AppState.loggedIn is false, the login dialog gets request code 11 and
                // the target uid, and the user page is not opened here.
                if (AppState.loggedIn == false) {
                    // The target uid travels with login request 11, so the profile can be opened
                    // after logging in.
                    showLoginDialog(this, 11, fuid);
                    return;
                }

                openUserInfo(userPos);
                break;
            case R.id.pop_reply:
                popupWindow.dismiss();
                int replyPos = (Integer) v.getTag();

                final Post replyInfo;

                // Replying to the thread itself uses a fresh Post with floor -1 and the thread id from
                // threadInfo, instead of an adapter item.
                if (replyPos == -1) {
                    replyInfo = new Post();
                    replyInfo.setFloorNumber(-1);
                    replyInfo.setTid(threadInfo.getThreadId());
                } else {
                    replyInfo = ((ThreadInfoAdapter) adapters.get(currentPage)).getItem(replyPos);
                }

                // Login and the reply screen both use code 15; the reply screen's result 15 is
                // what onActivityResult appends to the list.
                if (AppState.loggedIn == false) {
                    showLoginDialog(this, 15, replyInfo);
                } else {
                    Intent intent = new Intent(this, ThreadReplyActivity.class);
                    intent.putExtra("reply_info", replyInfo);
                    startActivityForResult(intent, 15);
                }
                break;
            case R.id.icon:
            case R.id.txt_author:
                int authorPos = (Integer) v.getTag();
                // Only -1 (thread author) and post positions are acted on; smaller tags are
                // ignored.
                if (authorPos >= -1) {
                    int uid;
                    if (authorPos == -1) {
                        uid = threadInfo.getAuthorUid();
                    } else {
                        Post item = ((ThreadInfoAdapter) adapters.get(currentPage)).getItem(authorPos);
                        uid = item.getUid();
                    }

                    if (AppState.loggedIn == false) {
                        showLoginDialog(this, 11, uid);
                    } else {
                        openUserInfo(authorPos);
                    }
                }

                break;

            case R.id.layout_threaditem:
                // The background is set and the popup updated before it is shown under the current
                // tab's thread item, offset horizontally by half of getScreenWidthDp().
                popupWindow.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.thread_info_reply_menu_down));
                popupWindow.update();
                popupWindow.showAsDropDown(
                        currentPage == 0 ? firstThreadItem
                                : secondThreadItem, DeviceUtil.getScreenWidthDp() / 2, 0);
                // Both popup entries are tagged -1 so pop_user and pop_reply act on the thread and
                // its author.
                popupView.findViewById(R.id.pop_user).setTag(-1);
                popupView.findViewById(R.id.pop_reply).setTag(-1);
                break;

        }
    }

    /**
     * Order matters here: the lists and both touch listeners must exist, and viewPager must be
     * found, before createPage runs for pages 0, 1 and 2.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(SkinManager.getInstance(this).createSkin(this).inflate(R.layout.forum_thread_info, null));

        pages = new ArrayList();
        listViews = new ArrayList();
        adapters = new ArrayList();
        lastPostIds = new ArrayList();
        pageLoadFlags = new ArrayList();
        pageNumbers = new ArrayList();
        // One slot per tab (3): last post id 0, not yet loaded, page number 1. These are read
        // by tab index, so their sizes must stay in step with the number of pages.
        for (int i = 0; i < 3; i++) {
            lastPostIds.add(i, 0);
            pageLoadFlags.add(i, false);
            pageNumbers.add(i, 1);
        }

        listTouchListener = new ThreadInfoFontSizeTouchListener(this);

        headerTouchListener = new ThreadInfoTouchListener(this);

        // 找到布局的控制控件
        guideView = (ImageView) findViewById(R.id.guide_threadinfo_View);

        guideView.setOnClickListener(this);

        findViewById(R.id.btn_left).setOnClickListener(this);

        defaultTab = (TextView) findViewById(R.id.tv_default);

        latestReplyTab = (TextView) findViewById(R.id.tv_latest_reply);

        louzhuTab = (TextView) findViewById(R.id.tv_louzhu);

        defaultTab.setOnClickListener(this);

        latestReplyTab.setOnClickListener(this);

        louzhuTab.setOnClickListener(this);

        cursor = (ImageView) findViewById(R.id.img_cursor);

        // Width left for the three tabs. For example, a 360 dp screen where pxToDp(60) returns 30
        // gives 360 − 30 − 5 = 325 dp, so each tab is about 108.3 dp and the cursor about 75.8 dp.
        float tabsWidth = (DeviceUtil.getScreenWidthDp() - DeviceUtil.pxToDp(60)) - 5.0f;

        float tabWidth = tabsWidth / 3;

        // 游标宽度为tab宽度的70%
        cursorWidth = DeviceUtil.dpToPx(tabWidth * 0.7f);

        android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) cursor
                .getLayoutParams();

        lp.width = cursorWidth;

        cursor.setLayoutParams(lp);

        // Centres the cursor in its tab: (108.3 − 75.8) / 2 ≈ 16.25 dp in the example above.
        float margin = (tabWidth - (tabWidth * 0.7f)) / 2;

        cursorOffset = DeviceUtil.dpToPx(margin);

        // The same margin shifted by pxToDp(60) plus 4 dp, e.g. 16.25 + 30 + 4 = 50.25 dp,
        // converted to pixels.
        lp.leftMargin = DeviceUtil.dpToPx(margin + DeviceUtil.pxToDp(60) + 4.0f);

        // find view
        popupView = LayoutInflater.from(this).inflate(R.layout.forum_thread_info_popwindow, null);

        popupView.findViewById(R.id.pop_user).setOnClickListener(this);

        popupView.findViewById(R.id.pop_reply).setOnClickListener(this);

        // The final true makes the popup focusable, so it takes input while it is shown.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        viewPager = (ThreadInfoViewPage) this.findViewById(R.id.threadinfo_viewpager);

        pages.add(this.createPage(0));

        pages.add(this.createPage(1));

        pages.add(this.createPage(2));

        ThreadInfoPagerAdapter pagerAdapter = new ThreadInfoPagerAdapter(this, pages);

        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ThreadInfoPageChangeListener(this));

        fastReplyHintButton = (Button) this.findViewById(R.id.btn_fast_reply_hint);

        fastReplyHintButton.setOnClickListener(this);

        fastReplyLayout = (LinearLayout) findViewById(R.id.lay_fast_reply);

        bottomLayout = (RelativeLayout) findViewById(R.id.lay_bottom);

        this.fastReplySendButton = (Button) findViewById(R.id.btn_fast_reply_send);

        this.fastReplySendButton.setOnClickListener(this);

        replyInput = (EditText) findViewById(R.id.et_fast_reply_input);

        replyInput.setOnFocusChangeListener(new ThreadInfoFocusListener(this));

        findViewById(R.id.btn_select_image).setOnClickListener(this);

        // Listens for the same action string that onOptionsItemSelected broadcasts after toggling
        // image mode; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();

        filter.addAction("6");

        refreshReceiver = new ThreadInfoDisplayModeReceiver(this);

        this.registerReceiver(refreshReceiver, filter);

        Intent intent = getIntent();

        // A full threadinfo extra wins over a bare tid, which defaults to 0 when absent.
        if (intent.hasExtra("threadinfo")) {
            threadInfo = (ThreadInfo) intent.getSerializableExtra("threadinfo");
        } else if (intent.hasExtra("tid")) {
            threadInfo = new ThreadInfo();
            threadInfo.setThreadId(intent.getIntExtra("tid", 0));
        }

        // Without a thread, or when threadInfo.getThreadId() is 0, the activity shows the toast and
        // finishes without loading anything.
        if (threadInfo == null || 0 == threadInfo.getThreadId()) {
            showToast("帖子详情获取失败");
            this.finish();
        } else {
            // Tab 0 is flagged as loaded before its first refresh starts.
            pageLoadFlags.set(0, true);
            loadThread(RefreshAction.refresh);
        }
    }

    /**
     * Item 2 is titled with the mode it would switch to, not the current one.
     */
    public boolean onCreateOptionsMenu(Menu menu) {

        menu.add(0, 1, 1, "设置");

        if (AppState.displayMode == ImageMode.PIC_MODE) { // 普通模式
            menu.add(0, 2, 2, "无图模式");
        } else {
            menu.add(0, 2, 2, "普通模式");
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        unregisterReceiver(this.refreshReceiver);
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            Intent intent = new Intent(ThreadInfoActivity.this, SetActivity.class);
            startActivity(intent);
            break;
        case 2:
            // Toggles between the two image modes, stores the new ordinal under browseType in the
            // package-named preferences, then broadcasts so registered screens, this one included,
            // can redraw.
            if (AppState.displayMode == ImageMode.PIC_MODE) { // 设置为无图模式
                AppState.displayMode = ImageMode.NOPIC_MODE;
            } else {
                AppState.displayMode = ImageMode.PIC_MODE;
            }
            this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE).edit()
                    .putInt("browseType", AppState.displayMode.ordinal()).commit();
            sendBroadcast(new Intent("6"));
            break;
        }
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        if (AppState.displayMode == ImageMode.PIC_MODE) {
            // getItem(1) is the second item added, id 2, so its title follows the current mode
            // each time the menu opens.
            menu.getItem(1).setTitle("无图模式");
        } else {
            menu.getItem(1).setTitle("普通模式");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception while restoring state is swallowed and the bundle is cleared, so the
        // activity continues with the state built in onCreate.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            savedInstanceState.clear();
        }
    }

    protected void onResume() {
        super.onResume();
        if (AppState.threadInfoGuide == 1) { // 当前显示引导
            guideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;

        // For example, 1920 px screen − 60 px status bar − 126 px (42 dp at density 3) − 150 px
        // bottom bar = 1584 px.
        availableHeight = DeviceUtil.getScreenHeight() - statusBarHeight - DeviceUtil.dpToPx(42.0f)
                - bottomLayout.getMeasuredHeight();

    }
}

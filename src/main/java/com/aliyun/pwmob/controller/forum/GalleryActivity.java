/*
 * Pages through thread images full-screen, with a title that tracks the current index. onCreate
 * either takes an image list from the "gridview_images" extra, or reads "tid", "uid" and "path"
 * and starts LoadImagesTask to fetch the list. With the list, it marks every image selected in the
 * static selectedStates list and jumps to the "position" extra. Every touch passes through a
 * gesture detector before normal dispatch. The right toolbar button hands saving to
 * SaveImageHandler when external storage is mounted, and finish clears AppState.zoomViewTasks
 * before the screen closes.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.controller.BaseStatsActivity;
import com.aliyun.pwmob.view.ThreadInfoViewPage;
import com.aliyun.pwmob.view.ZoomProcessView;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.LoadRequest;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseStatsActivity implements View.OnClickListener {
    int position = 0;
    GalleryPagerAdapter pagerAdapter;
    ThreadInfoViewPage viewPager;
    int threadId;
    int userId;
    TextView titleView;
    LoadRequest imageConfig;
    boolean firstLoad = true;
    public String imagePath;
    private Handler handler = new SaveImageHandler(this);
    RelativeLayout toolLayout;
    private GestureDetector gestureDetector;
    ZoomProcessView progressView;
    /**
     * Static, so it is shared outside this instance; onCreate clears it each time and refills it,
     * one entry per image, only in the grid-preview path.
     */
    public static List selectedStates = new ArrayList(); // 预览图片时，记录选中的状态

    private void loadImages() {
       executeTask(new LoadImagesTask(this), new Object[0]);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event first, but its result is ignored, so it never consumes the
        // touch.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
    	// AppState.zoomViewTasks is shared app-wide; clearing it here keeps this screen's entries
    	// from carrying over to the next one.
    	AppState.zoomViewTasks.clear();
        super.finish();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.toolLeftBtn:
                finish();
                break;

            case R.id.toolRightBtn:
                String storageState = Environment.getExternalStorageState();
                // Saving needs mounted external storage; otherwise only a toast is shown and no
                // message is sent.
                if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                    // Message 0 carries no data; SaveImageHandler holds this activity and decides
                    // what to save.
                    handler.sendEmptyMessage(0);
                } else {
                    showToast("保存失败，请插入sd卡后再试");
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.forum_gallery);
        toolLayout = (RelativeLayout) findViewById(R.id.toolLay);
        titleView = (TextView) findViewById(R.id.toolTitle);
        findViewById(R.id.toolLeftBtn).setOnClickListener(this);
        findViewById(R.id.toolRightBtn).setOnClickListener(this);
        
        // Image requests allow one retry, report progress and ask for 480 by 800.
        imageConfig = new LoadRequest();
        imageConfig.setRetries(1);
        imageConfig.setReportProgress(true);
        imageConfig.setHeight(800);
        imageConfig.setWidth(480);

        gestureDetector = new GestureDetector(new GalleryTapListener(this));

        viewPager = (ThreadInfoViewPage) findViewById(R.id.myviewpager);

        pagerAdapter = new GalleryPagerAdapter(this, this);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        selectedStates.clear();
        Intent intent = getIntent();
        if (intent.hasExtra("gridview_images")) { // 从九宫预览
            pagerAdapter.items = (ArrayList) intent.getSerializableExtra("gridview_images");
            int len = pagerAdapter.items.size();
            for(int i = 0; i < len; i++) {
            	selectedStates.add(true);
            }
            int pos = intent.getIntExtra("position", 0);
            // The title is 1-based: position 2 in a list of 5 shows "第 3/5 张".
            titleView.setText("第 " + (pos + 1) + "/" + pagerAdapter.items.size() + " 张");
            viewPager.setCurrentItem(pos, false);
            // Items were assigned after the adapter was attached to the pager, so notifyDataSetChanged()
            // follows.
            pagerAdapter.notifyDataSetChanged();
            return;
        } else {
            // Missing ids fall back to -1.
            threadId = intent.getIntExtra("tid", -1);
            userId = intent.getIntExtra("uid", -1);
            imagePath = intent.getStringExtra("path");
            loadImages();
            return;
        }

    }
}

/*
 * Fills the focus screen's header with the top thread: its subject in a title view and its image
 * in an image view. In refresh mode, prepare first shows the copy cached under "focusTopThread".
 * runInBackground then fetches a fresh one, stores it in the activity's topThread field and
 * rewrites that cache, and onResult renders it. The title is hidden whenever the subject is
 * missing or empty, and the image always goes through AppState's focus image cache.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

class FocusTopThreadLoader extends AsyncViewTask {

    TextView titleView;
    ImageView imageView;
    /**
     * Only RefreshAction.refresh shows progress and the cached thread in prepare; other modes go
     * straight to the fetch.
     */
    final RefreshAction loadMode;
    final FocusActivity activity;

    FocusTopThreadLoader(FocusActivity activity, View[] views, RefreshAction loadMode) {
        super(views);
        this.activity = activity;
        this.loadMode = loadMode;
        // Views are looked up once from headerView, which must already be inflated.
        this.titleView = (TextView) activity.headerView.findViewById(R.id.focus_top_title);
        this.imageView = (ImageView) activity.headerView.findViewById(R.id.focus_top_img);
    }

    @Override
    public void onResult(boolean result, Object thread) {
        handleTopThread(result, (ThreadInfo) thread);
    }

    public synchronized void handleTopThread(boolean result, ThreadInfo thread) {
        // A failed load changes nothing, so whatever prepare or an earlier result put on screen
        // stays.
        if (result) {
            if (null != thread) {
                String subject = thread.getSubject();
                if (null != subject && subject.length() > 0) {
                    this.titleView.setVisibility(View.VISIBLE);
                    this.titleView.setText(subject);
                }
                else {
                    this.titleView.setVisibility(View.GONE);
                }
                AppState.getFocusImageCacheAlt().displayView(thread.getImageUrl(), this.imageView);
            }
            else {
                this.titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        if (RefreshAction.refresh == this.loadMode) {
            this.activity.showProgress();
            ThreadInfo topThread = (ThreadInfo) CacheUtil.readCache("focusTopThread");
            if (null != topThread) {
                String subject = topThread.getSubject();
                if (null != subject && subject.length() > 0) {
                    this.titleView.setVisibility(View.VISIBLE);
                    this.titleView.setText(subject);
                }
                else {
                    this.titleView.setVisibility(View.GONE);
                }
                AppState.getFocusImageCacheAlt().displayView(topThread.getImageUrl(), this.imageView);
            }
        }
    }

    @Override
    public ThreadInfo runInBackground() {
        // The activity field is set on the background thread, before onResult runs on the result.
        this.activity.topThread = ForumApi.getTopThread();
        CacheUtil.writeCache(this.activity.topThread, "focusTopThread");
        return this.activity.topThread;
    }

}

/*
 * Runs each load in three steps. prepare resets the cursor for fresh loads and, on refresh, shows
 * progress and the cached list. runInBackground fetches a page and caches it when fresh.
 * handleResult updates the adapter, decides whether more pages remain and ends the mode's
 * indicator. The adapter's threads list and the activity's lastThreadId are the state these steps
 * share.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.OffsetArrayList;
import unnamed.RefreshAction;
import unnamed.ThreadInfo;

/**
 * Loads threads for activity.topicName 20 at a time, using lastThreadId as the cursor. Refresh and
 * pull-refresh replace the list and cache it; down appends.
 */
class TopicThreadLoader extends AsyncViewTask {

    final RefreshAction loadMode;
    final TopicThreadListActivity activity;

    TopicThreadLoader(TopicThreadListActivity activity, View views[], RefreshAction loadMode) {
        super(views);
        this.activity = activity;
        this.loadMode = loadMode;
    }

    public synchronized void handleResult(boolean result, OffsetArrayList pagedList) {
        if (result) {
            // The adapter's list changes here, on the UI thread, with its notification.
            if (this.loadMode == RefreshAction.refresh || this.loadMode == RefreshAction.pullrefresh) {
                this.activity.adapter.threads = pagedList;
            }
            else {
                this.activity.adapter.threads.addAll(pagedList);
            }
            this.activity.adapter.notifyDataSetChanged();
            int resultSize = pagedList.size();
            int adapterSize = this.activity.adapter.threads.size();
            if (adapterSize == 0) {
                this.activity.listView.showEmptyText(this.activity.getResources().getString(R.string.nodata));
            }
            else if (resultSize < 20 || adapterSize == pagedList.getOffset()) {
                this.activity.listView.setHasMore(false);
            }
            else {
                // The last thread's id becomes the cursor for the next down load.
                ThreadInfo info = (ThreadInfo) pagedList.get(resultSize - 1);
                this.activity.lastThreadId = info.getThreadId();
                this.activity.listView.setHasMore(true);
            }
        }
        // Runs whether or not the load succeeded, so the mode's indicator always ends.
        if (RefreshAction.refresh == this.loadMode) {
            this.activity.dismissProgress();
        }
        else if (RefreshAction.pullrefresh == this.loadMode) {
            this.activity.listView.onRefreshComplete();
        }
        else if (this.loadMode == RefreshAction.down) {
            this.activity.listView.onLoadMoreComplete();
        }
    }

    @Override
    public void onResult(boolean result, Object pagedList) {
        handleResult(result, (OffsetArrayList) pagedList);
    }

    @Override
    public void prepare() {
        super.prepare();
        if (this.loadMode == RefreshAction.refresh) {
            this.activity.showProgress();
            this.activity.lastThreadId = 0;
            this.activity.adapter.threads = (OffsetArrayList) CacheUtil.readCache(this.activity.topicName + "TopicThreadList");
            this.activity.adapter.notifyDataSetChanged();
        }
        else if (this.loadMode == RefreshAction.pullrefresh) {
            this.activity.lastThreadId = 0;
        }
    }

    @Override
    public OffsetArrayList runInBackground() throws JSONException {
        // Page size 20 must match the short-page test in handleResult.
        OffsetArrayList pagedList = ForumApi.getThreadsByTopic(this.activity.topicName, this.activity.lastThreadId, 20);
        if (this.loadMode == RefreshAction.refresh || this.loadMode == RefreshAction.pullrefresh) {
            // Only fresh first pages are cached, never appended pages.
            CacheUtil.writeCache(pagedList, this.activity.topicName + "TopicThreadList");
        }
        return pagedList;
    }

}

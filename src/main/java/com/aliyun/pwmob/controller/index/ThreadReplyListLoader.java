/*
 * Loads a thread's replies 20 at a time, using the activity's lastPostId as the cursor. Refresh
 * and pull-refresh reset the cursor, replace the adapter's list and rewrite the cache under tid
 * plus "ThreadReplyList"; down appends the next page. After each load, handleResult decides from
 * the page size and offset whether more pages remain, moves the cursor to the last post fetched,
 * and ends the progress, refresh or load-more indicator for the mode that started it.
 */
package com.aliyun.pwmob.controller.index;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.OffsetArrayList;
import unnamed.Post;
import unnamed.RefreshAction;

class ThreadReplyListLoader extends AsyncViewTask {

    final RefreshAction loadMode;
    final ThreadReplyListActivity activity;

    ThreadReplyListLoader(ThreadReplyListActivity activity, View views[], RefreshAction loadMode) {
        super(views);
        this.activity = activity;
        this.loadMode = loadMode;
    }

    public void handleResult(boolean result, OffsetArrayList pagedList) {
        if (result) {
            // The adapter's list changes here, on the UI thread, with its notification.
            if (this.loadMode == RefreshAction.refresh || this.loadMode == RefreshAction.pullrefresh) {
                this.activity.adapter.replies = pagedList;
            }
            else {
                this.activity.adapter.replies.addAll(pagedList);
            }
            this.activity.adapter.notifyDataSetChanged();
            int resultSize = pagedList.size();
            int adapterSize = this.activity.adapter.replies.size();
            if (adapterSize == 0) {
                this.activity.listView.showEmptyText(this.activity.getResources().getString(R.string.nodata));
            }
            else if (resultSize < 20 || adapterSize == pagedList.getOffset()) {
                this.activity.listView.setHasMore(false);
            }
            else {
                // The last post's id becomes the cursor for the next down load.
                Post reply = (Post) pagedList.get(resultSize - 1);
                this.activity.lastPostId = reply.getPostId();
                this.activity.listView.setHasMore(true);
            }
        }
        // Runs whether or not the load succeeded, so the mode's indicator always ends.
        if (this.loadMode == RefreshAction.refresh) {
            this.activity.dismissProgress();
        }
        else if (this.loadMode == RefreshAction.pullrefresh) {
            this.activity.listView.onRefreshComplete();
        }
        else if (RefreshAction.down == this.loadMode) {
            this.activity.listView.onLoadMoreComplete();
        }
    }

    @Override
    public void onResult(boolean result, Object list) {
        handleResult(result, (OffsetArrayList) list);
    }

    @Override
    public void prepare() {
        super.prepare();
        if (this.loadMode == RefreshAction.refresh || this.loadMode == RefreshAction.pullrefresh) {
            if (this.loadMode == RefreshAction.refresh) {
                this.activity.showProgress();
                // Cached replies for this thread, keyed by tid plus "ThreadReplyList", are
                // shown at once while the network load runs.
                this.activity.adapter.replies = (OffsetArrayList) CacheUtil.readCache(this.activity.tid + "ThreadReplyList");
                this.activity.adapter.notifyDataSetChanged();
            }
            // A zero cursor makes both refresh modes start again from the first page.
            this.activity.lastPostId = 0;
        }
    }

    @Override
    public OffsetArrayList runInBackground() throws JSONException {
        // Sends tid, the fixed 1, the cursor and a page size of 20; the 20 must match the
        // short-page test in handleResult.
        OffsetArrayList pagedList = ForumApi.getPostsByTid(this.activity.tid, 1, this.activity.lastPostId, 20);
        if (this.loadMode == RefreshAction.refresh || this.loadMode == RefreshAction.pullrefresh) {
            // Only fresh first pages are cached, never appended pages.
            CacheUtil.writeCache(pagedList, this.activity.tid + "ThreadReplyList");
        }
        return pagedList;
    }

}

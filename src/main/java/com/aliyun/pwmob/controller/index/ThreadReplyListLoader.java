package com.aliyun.pwmob.controller.index;

import android.view.View;

import com.aliyun.pwmob.www_360qh_com.R;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.ForumApi;
import unnamed.PagedList;
import unnamed.Post;
import unnamed.RefreshAction;

/**
 * Loads a thread's replies 20 at a time. Refresh and pull-refresh replace the list and cache it;
 * down appends after lastPostId.
 */
class ThreadReplyListLoader extends AsyncViewTask {

    final RefreshAction loadMode;
    final ThreadReplyListActivity activity;

    ThreadReplyListLoader(ThreadReplyListActivity activity, View views[], RefreshAction loadMode) {
        super(views);
        this.activity = activity;
        this.loadMode = loadMode;
    }

    public void handleResult(boolean result, PagedList pagedList) {
        if (result) {
            this.activity.adapter.notifyDataSetChanged();
            int resultSize = pagedList.size();
            int adapterSize = this.activity.adapter.replies.size();
            // An empty adapter shows the no-data message, whatever the load mode.
            if (adapterSize == 0) {
                this.activity.pullList.showEmptyMessage(this.activity.getResources().getString(R.string.nodata));
            }
            else if ((resultSize > 0 && resultSize < 20) || adapterSize == pagedList.getTotal()) {
                this.activity.pullList.setHasMore(false);
            }
            else {
                // The last reply's id becomes the cursor for the next down load.
                Post reply = (Post) pagedList.get(resultSize - 1);
                this.activity.lastPostId = reply.getPostId();
                this.activity.pullList.setHasMore(true);
            }
        }
        // Each mode ends its own indicator, whether the load succeeded or failed.
        if (this.loadMode == RefreshAction.refresh) {
            this.activity.hideProgress();
        }
        else if (this.loadMode == RefreshAction.pullrefresh) {
            this.activity.pullList.onRefreshComplete();
        }
        else if (RefreshAction.down == this.loadMode) {
            this.activity.pullList.onLoadMoreComplete();
        }
    }

    @Override
    public void onResult(boolean result, Object list) {
        handleResult(result, (PagedList) list);
    }

    @Override
    public void prepare() {
        super.prepare();
        if (this.loadMode == RefreshAction.refresh || this.loadMode == RefreshAction.pullrefresh) {
            if (this.loadMode == RefreshAction.refresh) {
                this.activity.showProgress();
                // Cached replies for this thread, keyed by threadId plus "ThreadReplyList", are
                // shown at once while the network load runs.
                this.activity.adapter.replies = (PagedList) CacheUtil.load(this.activity.threadId + "ThreadReplyList");
                this.activity.adapter.notifyDataSetChanged();
            }
            // Both full reloads restart from the first page by clearing the cursor.
            this.activity.lastPostId = 0;
        }
    }

    @Override
    public PagedList runInBackground() throws JSONException {
        PagedList pagedList = ForumApi.getPostsByTid(this.activity.threadId, 1, this.activity.lastPostId, 20);
        if (this.loadMode == RefreshAction.refresh || this.loadMode == RefreshAction.pullrefresh) {
            // The adapter's list is changed here, but the adapter is only notified later in
            // handleResult.
            this.activity.adapter.replies = pagedList;
            // Only full reloads are cached, so the cache always holds a first page.
            CacheUtil.save(pagedList, this.activity.threadId + "ThreadReplyList");
        }
        else {
            this.activity.adapter.replies.addAll(pagedList);
        }
        return pagedList;
    }

}

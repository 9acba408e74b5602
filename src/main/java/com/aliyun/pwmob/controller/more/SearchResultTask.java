/*
 * Runs one page of a keyword thread search and merges it into the activity's result list. prepare
 * resets the lastThreadId cursor for a full refresh or a pull refresh. runInBackground then
 * fetches the page after that cursor and advances it. onResult either updates the adapter and
 * views or only ends the loading states. Refresh actions replace the adapter items, and other
 * actions append to them.
 */
package com.aliyun.pwmob.controller.more;

import android.view.View;
import android.widget.TextView;

import com.aliyun.pwmob.www_360qh_com.R;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;
import unnamed.ThreadInfo;
import unnamed.OffsetArrayList;
import unnamed.RefreshAction;

class SearchResultTask extends AsyncViewTask {

	final String			keyword;
	final SearchActivity	activity;
	final RefreshAction		refreshAction;

	SearchResultTask(SearchActivity a, View[] v, RefreshAction ra, String keyword) {
		super(v);
		activity = a;
		refreshAction = ra;
		this.keyword = keyword;
	}

	@Override
	public OffsetArrayList runInBackground() throws JSONException {
		// lastThreadId acts as a cursor. It holds the tid of the last thread received, or 0 for the
		// first page.
		OffsetArrayList<ThreadInfo> list = ForumApi.searchThreads(keyword, activity.lastThreadId);
		if (list.size() > 0) {
			// The cursor only moves on a non-empty page, so an empty page leaves it where it was.
			activity.lastThreadId = list.get(list.size() - 1).getThreadId();
		}
		return list;
	}

	@Override
	public void prepare() {
		if (refreshAction == RefreshAction.refresh) {
			// A full refresh shows the activity's loading view; a pull refresh only resets the
			// cursor and relies on the list's own indicator, which is ended in onResult.
			activity.lastThreadId = 0;
			activity.showLoading();
		} else if (refreshAction == RefreshAction.pullrefresh) {
			activity.lastThreadId = 0;
		}
	}

	@Override
	public void onResult(boolean success, Object result) {
		OffsetArrayList<ThreadInfo> list = (OffsetArrayList<ThreadInfo>) result;
		if (success) {
			updateResults(success, list);
		} else {
			// A failed page leaves the results as they are and only ends the loading states.
			activity.hideLoading();
			if (refreshAction == RefreshAction.down) {
				activity.resultList.onLoadMoreComplete();
			} else if (refreshAction == RefreshAction.pullrefresh) {
				activity.resultList.onRefreshComplete();
			}
		}
	}

	public void updateResults(boolean result, OffsetArrayList<ThreadInfo> resultsList) {
		// resultCount comes from the page's offset and drives the header text and the no-data
		// text.
		activity.resultCount = resultsList.getOffset();
		if (refreshAction == RefreshAction.refresh || refreshAction == RefreshAction.pullrefresh) {
			activity.resultAdapter.items = resultsList;
		} else {
			// Appending needs items already set by an earlier refresh or pull refresh.
			activity.resultAdapter.items.addAll(resultsList);
		}

		activity.resultAdapter.notifyDataSetChanged();
		if (activity.resultCount > 0) {
			activity.headerLayout.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.tv_nodata).setVisibility(View.GONE);
			activity.subjectText.setText("共找到" + activity.resultCount + "个帖子");
		} else {
			if (!activity.keywordEdit.getText().toString().equals("")) {
				activity.headerLayout.setVisibility(View.GONE);
				activity.findViewById(R.id.tv_nodata).setVisibility(View.VISIBLE);
				((TextView) activity.findViewById(R.id.tv_nodata)).setText("无搜索结果");
			}
		}
		// A page of 20 or more turns load-more on. For example, 20 results keep it on, while 7
		// results turn it off.
		if (resultsList.size() >= 20) {
			activity.resultList.setHasMore(true);
		} else if (resultsList.size() > 0 || activity.lastThreadId > 0) {
			activity.resultList.setHasMore(false);
		} else {
			if (activity.resultAdapter.items.size() <= 0) {
				activity.resultList.setHasMore(false);
			}
		}

		activity.findViewById(R.id.layout_hotwords).setVisibility(View.GONE);
		activity.resultList.setVisibility(View.VISIBLE);
		activity.hideLoading();

		// The list's matching load-more or refresh indicator is ended last, after the views are
		// updated.
		if (refreshAction == RefreshAction.down) {
			activity.resultList.onLoadMoreComplete();
		} else if (refreshAction == RefreshAction.pullrefresh) {
			activity.resultList.onRefreshComplete();
		}
	}
}

/*
 * Fetches threads related to the current thread's subject and binds them to the recommend views in
 * both headers. prepare shows the progress view in the current header. runInBackground searches by
 * subject, or returns null when there is none. onResult binds the list for tabs 0 and 2 or shows a
 * no-recommendations message. It then hides the progress views.
 */
package com.aliyun.pwmob.controller.forum;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aliyun.pwmob.view.ThreadInfoListView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.util.List;

import unnamed.AsyncViewTask;
import unnamed.ForumApi;

class ThreadInfoRecommendTask extends AsyncViewTask
{
  ThreadInfoRecommendTask(ThreadInfoActivity activity, View... views)
  {
    super(views);
    this.activity = activity;
  }

  @Override
  public Object runInBackground()
  {
    return this.activity.threadInfo.getSubject() != null ? ForumApi.searchColorThreads(this.activity.threadInfo.getSubject()) : null;
  }

  @Override
  public void onResult(boolean success, Object result)
  {
    // On failure nothing is bound and no message is shown; only the progress views below are
    // hidden.
    if(success)
    {
      activity.hideLoading();
      if (result != null){
        // The same list goes to both views, so tabs 0 and 2 show identical recommendations, each
        // tied to its own list view.
        activity.currentHeaderLayout().findViewById(R.id.tv_nodata).setVisibility(View.GONE);
        activity.firstGuessLoveView.bindRecommend((List)result, (RadioGroup)activity.firstHeader.findViewById(R.id.radiogroup), (ThreadInfoListView)activity.listViews.get(0));
        activity.secondGuessLoveView.bindRecommend((List)result, (RadioGroup)activity.secondHeader.findViewById(R.id.radiogroup), (ThreadInfoListView)activity.listViews.get(2));
      }
      else {
        activity.currentHeaderLayout().findViewById(R.id.tv_nodata).setVisibility(View.VISIBLE);
        ((TextView)(activity.currentHeaderLayout().findViewById(R.id.tv_nodata))).setText("暂时没有推荐的帖子");
      }
    }
    // Both headers' progress views are hidden, which covers a tab switch made while the request
    // ran.
    activity.firstHeader.findViewById(R.id.process).setVisibility(View.GONE);
    activity.secondHeader.findViewById(R.id.process).setVisibility(View.GONE);
  }

  @Override
  public void prepare()
  {
    activity.currentHeaderLayout().findViewById(R.id.process).setVisibility(View.VISIBLE);
  }

  final ThreadInfoActivity activity;
}

/*
 * Loads a page of 8 topics and lays them out as a tag cloud of TextViews with random size, colour
 * and spacing, starting a new centred row when a tag would not fit the screen width. Refresh mode
 * starts at page 1 and first shows the list cached under "Hom4Topics". Each result advances the
 * activity's pageNo and wraps back to 1 after the last page, so repeated loads cycle through the
 * pages. runInBackground writes the activity's topics field and handleTopics reads it.
 */
package com.aliyun.pwmob.controller.index;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;

import unnamed.AsyncViewTask;
import unnamed.CacheUtil;
import unnamed.DeviceUtil;
import unnamed.ForumApi;
import unnamed.RefreshAction;

class TopicTagLoader extends AsyncViewTask {

    final RefreshAction loadMode;
    final TopicActivity activity;
    /**
     * Page count from the last fetch, used to spot the last page.
     */
    int pageCount = 0;

    TopicTagLoader(TopicActivity activity, View views[], RefreshAction loadMode) {
        super(views);
        this.activity = activity;
        this.loadMode = loadMode;
    }

    private void showTopics(ArrayList list) {
        // A null list leaves the current tags and views unchanged.
        if (list != null) {
            this.activity.topicLayout.setVisibility(View.VISIBLE);
            this.activity.emptyView.setVisibility(View.GONE);
            this.activity.contentLayout.removeAllViews();
            Random sizeRandom = new Random();
            Random colorRandom = new Random();
            Random marginRandom = new Random();
            int screenWidth = DeviceUtil.getScreenWidth();
            LinearLayout line = null;
            int lineWidth = 0;
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String topic = (String) iterator.next();
                TextView tv = new TextView(this.activity);
                tv.setTag(topic);
                tv.setOnClickListener(this.activity.tagClickListener);
                tv.setText(topic);
                tv.setPadding(10, 3, 10, 8);
                TopicTagStyle tagStyle = new TopicTagStyle(this.activity);
                // Text size 15 to 24, since nextInt(10) gives 0 to 9.
                tagStyle.textSize = 15 + sizeRandom.nextInt(10);
                // Picks among the first four entries, so colorSchemes needs at least four.
                tagStyle.colorScheme = this.activity.colorSchemes[colorRandom.nextInt(4)];
                // Gap before the tag is a fifth of the screen plus 0 to 29 px; on a 720 px screen
                // that is 144 to 173.
                tagStyle.margin = (screenWidth / 5) + marginRandom.nextInt(30);
                tv.setTextSize(tagStyle.textSize);
                tv.setTextColor(tagStyle.colorScheme.textColor);
                tv.setBackgroundDrawable(new NotesBackgroundDrawable(this.activity, tagStyle.colorScheme.backgroundColor));
                // Measuring with unspecified specs gives the tag's natural width before layout,
                // which the row-fit test needs.
                tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int w = tv.getMeasuredWidth();
                // A new row starts for the first tag, or when the tag plus its gap reaches the
                // screen width. At 720 px with 500 used, a 100 px tag and a 150 gap make 750, so
                // the tag starts a new row with no left gap.
                if (lineWidth + w + tagStyle.margin >= screenWidth || line == null) {
                    lineWidth = 0;
                    tagStyle.margin = 0;
                    line = new LinearLayout(this.activity);
                    // Horizontal row with its content centred.
                    line.setOrientation(LinearLayout.HORIZONTAL);
                    line.setGravity(Gravity.CENTER);
                    this.activity.contentLayout.addView(line);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = tagStyle.margin;
                lp.topMargin = 10;
                lp.bottomMargin = 10;
                tv.setLayoutParams(lp);
                line.addView(tv);
                // Row width counts each tag with its gap, matching the test above.
                lineWidth += w + tagStyle.margin;
            }
        }
    }

    @Override
    public void onResult(boolean result, Object topics) {
        handleTopics(result, (ArrayList) topics);
    }

    public void handleTopics(boolean result, ArrayList topics) {
        if (result) {
            // Reads the activity's topics field rather than the argument; both hold the list
            // runInBackground returned.
            int size = this.activity.topics.size();
            if (size == 0) {
                // An empty refresh shows the empty view. An empty page in another mode restarts
                // with a refresh at page 1, so the retry never repeats itself.
                if (RefreshAction.refresh == this.loadMode) {
                    this.activity.topicLayout.setVisibility(View.GONE);
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                }
                else {
                    this.activity.pageNo = 1;
                    this.activity.loadTopics(RefreshAction.refresh);
                }
            }
            else {
                // A short page or the last page wraps back to 1; otherwise the next load asks for
                // the following page.
                if (size < 8 || pageCount == this.activity.pageNo) {
                    this.activity.pageNo = 1;
                }
                else {
                    this.activity.pageNo++;
                }
                showTopics(topics);
            }
        }
        // Runs on failure too, since prepare always shows progress.
        this.activity.dismissProgress();
    }

    @Override
    public void prepare() {
        super.prepare();
        this.activity.showProgress();
        if (RefreshAction.refresh == this.loadMode) {
            this.activity.pageNo = 1;
            // Cached topics appear at once, before the network result.
            ArrayList topics = (ArrayList) CacheUtil.readCache("Hom4Topics");
            showTopics(topics);
        }
    }

    @Override
    public ArrayList runInBackground() throws JSONException {
        this.activity.topics = ForumApi.getTopics(this.activity.pageNo, 8);
        // Ceiling of offset over 8: an offset of 20 gives (20 + 7) / 8 = 3 pages.
        pageCount = (this.activity.topics.getOffset() + 8 - 1) / 8;
        // An empty page is not cached, so the previous cached topics survive it.
        if (RefreshAction.refresh == this.loadMode && this.activity.topics.size() > 0) {
            CacheUtil.writeCache(this.activity.topics, "Hom4Topics");
        }
        return this.activity.topics;
    }

}

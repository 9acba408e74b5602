/*
 * Moves the tab cursor and loads a tab's content the first time the tab is shown in
 * ThreadInfoActivity's pager. onPageSelected records the page and builds a translate animation
 * from the previous tab's x to the new one. Then, if the tab's load flag is still false, it sets
 * the flag and starts the load for that tab.
 */
package com.aliyun.pwmob.controller.forum;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.www_360qh_com.R;

import unnamed.RefreshAction;

class ThreadInfoPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  ThreadInfoPageChangeListener(ThreadInfoActivity activity)
  {
    this.activity = activity;
    // Example: cursorOffset 20 and cursorWidth 100 give a tab 1 x of 140 and a tab 2 x of 280.
    this.leftOffset = (activity.cursorOffset * 2 + activity.cursorWidth);
    this.rightOffset = (2 * this.leftOffset);
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    this.activity.currentPage = position;
    Animation animation = null;
    switch (position)
    {
    case 0:
      if (this.activity.tabPosition == 1)
        animation = new TranslateAnimation(this.leftOffset, 0.0F, 0.0F, 0.0F);
      else if (this.activity.tabPosition == 2)
        animation = new TranslateAnimation(this.rightOffset, 0.0F, 0.0F, 0.0F);
      break;
    case 1:
      if (this.activity.tabPosition == 0)
        animation = new TranslateAnimation(this.activity.cursorOffset, this.leftOffset, 0.0F, 0.0F);
      else if (this.activity.tabPosition == 2)
        animation = new TranslateAnimation(this.rightOffset, this.leftOffset, 0.0F, 0.0F);
      break;
    case 2:
      if (this.activity.tabPosition == 0)
        animation = new TranslateAnimation(this.activity.cursorOffset, this.rightOffset, 0.0F, 0.0F);
      else if (this.activity.tabPosition == 1)
        animation = new TranslateAnimation(this.leftOffset, this.rightOffset, 0.0F, 0.0F);
    }
    // tabPosition is updated here because the next switch picks its start position from it.
    this.activity.tabPosition = position;
    // setFillAfter keeps the cursor at its end position once the 200 ms slide finishes.
    animation.setFillAfter(true);
    animation.setDuration(200L);
    this.activity.cursor.bringToFront();
    this.activity.cursor.startAnimation(animation);
    // The recommend bar is shown on each page change while webBid is set and not "0".
    if(AppConfig.webBid != null && !AppConfig.webBid.equals("0"))
    {
      this.activity.currentHeaderLayout().findViewById(R.id.llGuessLove).setVisibility(View.VISIBLE);
    }
    // The flag makes the automatic load happen once per tab; later visits keep what was already
    // loaded.
    if (!(Boolean)this.activity.pageLoadFlags.get(this.activity.currentPage))
    {
      this.activity.pageLoadFlags.set(this.activity.currentPage, true);
      switch (this.activity.currentPage)
      {
      // Tabs 0 and 2 load the thread first, and that task then loads posts; tab 1 loads posts
      // directly.
      case 0:
        this.activity.loadThread(RefreshAction.refresh);
        break;
      case 2:
        this.activity.loadThread(RefreshAction.refresh);
        break;
      case 1:
        this.activity.loadPosts(RefreshAction.refresh);
      }
    }
  }

  final ThreadInfoActivity activity;
  int leftOffset;
  int rightOffset;
}

/*
 * Turns a two-finger spread or pinch on the thread screen into one step through three font sizes.
 * When a second pointer goes down, onTouch records the finger distance and arms the gesture. The
 * first move that changes that distance steps the size once and disarms, so each gesture changes
 * the size at most once. The size index lives in AppState and is saved to shared preferences. It
 * is applied to both header content views and to every page adapter.
 */
package com.aliyun.pwmob.controller.forum;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.aliyun.pwmob.AppConfig;
import com.aliyun.pwmob.AppState;
import com.aliyun.pwmob.module.ui.HyperTextView;
import com.aliyun.pwmob.www_360qh_com.R;

import java.lang.reflect.Method;

class ThreadInfoFontSizeTouchListener
  implements View.OnTouchListener
{
  ThreadInfoFontSizeTouchListener(ThreadInfoActivity activity)
  {
    this.activity = activity;
    // 0 means idle and 1 means armed. Only a second finger spread more than 10 px sets 1.
    this.touchState = 0;
    // Indexed by AppState.fontSizeIndex, so the three labels match the 0 to 2 range that the step
    // methods keep.
    this.fontSizeNames = new String[] { "小号字体", "中号字体", "大号字体" };
  }

  // Distance between the first two pointers, read through reflection
  private float distance(MotionEvent event)
  {
    float dx = 0.0F;
    float dy;
    try
    {
      // The methods are looked up on every call. On any failure dy becomes 0 and dx keeps whatever
      // it held, which is 0 unless the first subtraction had completed.
      Method getXMethod = MotionEvent.class.getMethod("getX", int.class);
      Method getYMethod = MotionEvent.class.getMethod("getY", int.class);
      dx = (Float)getXMethod.invoke(event, 0) - (Float)getXMethod.invoke(event, 1);
      dy = (Float)getYMethod.invoke(event, 0) - (Float)getYMethod.invoke(event, 1);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      dy = 0.0F;
    }
    // Example: dx 30 and dy 40 give a distance of 50, as do dx -30 and dy -40.
    if ((dx != 0.0F) || (dy != 0.0F))
      dx = FloatMath.sqrt(dx * dx + dy * dy);
    else
      dx = 0.0F;
    return dx;
  }

  private void decreaseFontSize()
  {
    // The index stops at 0, so a pinch at the smallest size does nothing, not even a toast.
    if (AppState.fontSizeIndex > 0)
    {
      AppState.fontSizeIndex--;
      applyFontSize();
    }
  }

  private void increaseFontSize()
  {
    // 2 is the last index of fontSizeNames and textSizes use, so a spread at the largest size does
    // nothing.
    if (AppState.fontSizeIndex < 2)
    {
      AppState.fontSizeIndex++;
      applyFontSize();
    }
  }

  private void applyFontSize()
  {
    activity.showToast(this.fontSizeNames[AppState.fontSizeIndex]);
    // commit writes the preference synchronously, so the new size survives even if the screen
    // closes right after.
    activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("font_size_index", AppState.fontSizeIndex).commit();
    // Either header may be null. Header text is resized directly, while list rows are refreshed
    // through notifyDataSetChanged on every adapter.
    if (activity.firstHeader != null)
      ((HyperTextView)activity.firstHeader.findViewById(R.id.txt_content)).setTextSize(AppConfig.textSizes[AppState.fontSizeIndex]);
    if (activity.secondHeader != null)
      ((HyperTextView)activity.secondHeader.findViewById(R.id.txt_content)).setTextSize(AppConfig.textSizes[AppState.fontSizeIndex]);
    for (int i = 0; i < activity.adapters.size(); i++)
      ((ThreadInfoAdapter)activity.adapters.get(i)).notifyDataSetChanged();
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // Every touch hides the keyboard and re-enables paging. Returning false lets the view keep
    // handling the event.
    activity.hideKeyboard(view);
    activity.viewPager.setPagingEnabled(true);
    // Masking strips the pointer index bits so that multi-touch actions match the plain constants.
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:
        // A new gesture always starts disarmed.
        this.touchState = 0;
        break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_POINTER_UP:
        // Lifting any finger disarms and clears the start distance, so the next step needs a fresh
        // second finger.
        this.startDistance = 0.0F;
        this.touchState = 0;
        break;
    case MotionEvent.ACTION_MOVE:
        // Example: with a start distance of 120, a move to 121 steps up and disarms, and a move to
        // 119 steps down. A move at exactly 120 changes nothing and stays armed.
        if (this.touchState == 1)
        {
          float currentDistance = distance(event);
          if (currentDistance > this.startDistance)
          {
            this.touchState = 0;
            increaseFontSize();
          }
          if (currentDistance < this.startDistance)
          {
            this.touchState = 0;
            decreaseFontSize();
          }
        }
        break;
    case MotionEvent.ACTION_POINTER_DOWN:
        // The starting finger distance is kept. Spreads of 10 px or less do not arm the
        // gesture.
        this.startDistance = distance(event);
        if (this.startDistance > 10.0F)
          this.touchState = 1;
        break;
    default:
        break;
    }
    return false;
  }

  /**
   * Finger distance at the last second-pointer down; reset to 0 by any lift.
   */
  float startDistance;
  final ThreadInfoActivity activity;
  int touchState;
  String[] fontSizeNames;
}

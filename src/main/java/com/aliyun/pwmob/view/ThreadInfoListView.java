/*
 * A load-more list that, when interceptEnabled is set, lets drags that are mainly horizontal pass
 * to its children. Down and move events share one path: down records the start point, and each
 * event then compares its offset from that point.
 */
package com.aliyun.pwmob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * {@link LoadMoreListView} that, when enabled, leaves mostly horizontal drags
 * to its children instead of intercepting them.
 *
 */
public class ThreadInfoListView extends LoadMoreListView {
    
    private int touchSlop;
    
    public boolean interceptEnabled = false;
    
    float downX;
    float downY;
    
    public ThreadInfoListView(Context context) {
        super(context);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public ThreadInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            // fall through
        case MotionEvent.ACTION_MOVE:
            if(interceptEnabled) {
                final float yDiff = Math.abs(event.getY() - downY);
                final float xDiff = Math.abs(event.getX() - downX);
                // Interception is skipped once the vertical offset reaches the touch slop and the
                // horizontal offset is larger; e.g. slop 8, dy 10, dx 30 leaves the event to the
                // children. A down event has zero offsets, so it always reaches the superclass.
                if (yDiff >= touchSlop && xDiff > yDiff) {
                    break;
                }
            }
            // fall through
        default:
            intercept = super.onInterceptTouchEvent(event);
            break;
        }

        return intercept;
    }
}

/*
 * A ViewPager that ignores drag gestures while swipeLocked is set. The flag starts true and
 * lockSwipe only sets it true, so pages change through setCurrentItem calls. The setCurrentItem
 * and scrollTo overrides only delegate to ViewPager.
 */
package com.lormerel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * viewpager 是否允许滑动
 */
public class MyViewPager extends ViewPager {

    private boolean swipeLocked = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public final void lockSwipe() {
        // lock swiper
        this.swipeLocked = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to the child views, so the pager never claims it as a
        // page drag.
        if (this.swipeLocked) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pager does not consume the event, so it never scrolls from touch and the event
        // returns to its parent.
        if (this.swipeLocked) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }
}

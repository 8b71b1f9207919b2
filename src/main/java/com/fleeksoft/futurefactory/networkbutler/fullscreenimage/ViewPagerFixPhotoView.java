/*
 * Touch handling passes to ViewPager unchanged, except that an IllegalArgumentException from
 * either handler is swallowed and the event reported as not handled.
 */
package com.fleeksoft.futurefactory.networkbutler.fullscreenimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores the "pointerIndex out of range" IllegalArgumentException zoomable image
 * pages can cause during multi-touch.
 */
public class ViewPagerFixPhotoView extends ViewPager {

    /**
     * The context and attribute set constructor is what layout inflation calls.
     */
    public ViewPagerFixPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Returning false drops this one event instead of crashing the touch dispatch.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Not intercepting leaves the event to the child page.
            return false;
        }
    }
}

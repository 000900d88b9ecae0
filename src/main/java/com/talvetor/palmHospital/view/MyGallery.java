package com.talvetor.palmHospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Gallery;

/**
 * A Gallery of full-screen pictures that also reports a tap on a picture to its
 * OnTouchClickListener.
 */
public class MyGallery extends Gallery {

    private OnTouchClickListener onTouchClickListener;
    private final int touchSlop;
    private float downX;
    private float downY;

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchClickListener(OnTouchClickListener listener) {
        onTouchClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            downY = event.getY();
            break;
        case MotionEvent.ACTION_UP:
            if (onTouchClickListener != null && Math.abs(event.getX() - downX) <= touchSlop
                    && Math.abs(event.getY() - downY) <= touchSlop) {
                View child = childAt(event.getX(), event.getY());
                if (child != null) {
                    onTouchClickListener.onTouchClick(child, event);
                }
            }
            break;
        default:
            break;
        }
        return handled;
    }

    private View childAt(float x, float y) {
        float sx = x + getScrollX();
        float sy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (sx >= child.getLeft() && sx < child.getRight() && sy >= child.getTop()
                    && sy < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}

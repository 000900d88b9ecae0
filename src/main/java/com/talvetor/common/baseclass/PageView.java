/*
 * Shows previous, "page n of m" and next controls, keeps currentPage within 0 to total minus 1 on
 * clicks, and tells the listener after each accepted change. setTotalPageNumber may run off the UI
 * thread, so it only stores the value and posts updateViews to run on the UI thread.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;

/**
 * Page switcher (previous / "page n of m" / next). The current page counts from 0. The total may be
 * set from a loader thread; the view updates itself on the UI thread. It shows only when there is more
 * than one page.
 */
public class PageView extends LinearLayout implements View.OnClickListener {

    public interface OnPageChangeListener {
        void onPageChanged(PageView pageView, int page);
    }

    private final Button prevButton;

    private final Button nextButton;

    private final TextView pageText;

    /**
     * Volatile so that a value written on one thread is seen on another; classes in this package
     * read and copy both fields directly.
     */
    volatile int currentPage = 0;

    volatile int totalPageNumber = 0;

    private OnPageChangeListener listener;

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            updateViews();
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        prevButton = new Button(context);
        prevButton.setText(R.string.page_prev);
        prevButton.setOnClickListener(this);
        pageText = new TextView(context);
        pageText.setPadding(24, 0, 24, 0);
        nextButton = new Button(context);
        nextButton.setText(R.string.page_next);
        nextButton.setOnClickListener(this);
        addView(prevButton);
        addView(pageText);
        addView(nextButton);
        // With a total of 0 the view starts GONE, and stays so until a total above 1 is set.
        updateViews();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
        post(updater);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Example: at currentPage 0 with total 3, next gives 1 and is accepted; previous gives -1
        // and is ignored, as is next on the last page.
        int page = currentPage + (v == nextButton ? 1 : -1);
        if (page < 0 || page >= totalPageNumber) {
            return;
        }
        currentPage = page;
        updateViews();
        if (listener != null) {
            listener.onPageChanged(this, page);
        }
    }

    private void updateViews() {
        setVisibility(totalPageNumber > 1 ? VISIBLE : GONE);
        // The shown number is 1-based: currentPage 0 with total 5 passes 1 and 5 to page_number.
        pageText.setText(getContext().getString(R.string.page_number, currentPage + 1,
                totalPageNumber));
        prevButton.setEnabled(currentPage > 0);
        // Both buttons are disabled at the ends; for example, with total 3, next is off at
        // currentPage 2.
        nextButton.setEnabled(currentPage < totalPageNumber - 1);
    }
}

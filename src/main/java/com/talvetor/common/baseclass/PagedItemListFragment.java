package com.talvetor.common.baseclass;

import android.app.Activity;
import android.widget.ListView;

/**
 * ListStateBuilder with a page switcher under the list. The loader reads getPageView().getCurrentPage()
 * and sets the total with setTotalPageNumber; choosing another page loads the list again.
 */
public abstract class PagedItemListFragment<E> extends ListStateBuilder<E> implements
        PageView.OnPageChangeListener {

    private PageView pageView;

    @Override
    protected void setupListView(Activity activity, ListView listView) {
        // Runs for each new view; the previous PageView supplies page and total.
        PageView old = pageView;
        pageView = new PageView(activity);
        pageView.setOnPageChangeListener(this);
        if (old != null) {
            // a new view keeps the page it was showing
            pageView.currentPage = old.currentPage;
            pageView.setTotalPageNumber(old.totalPageNumber);
        }
        // Added before super sets the adapter, as older ListViews reject footers added after
        // setAdapter. The footer is not selectable.
        listView.addFooterView(pageView, null, false);
        super.setupListView(activity, listView);
    }

    public PageView getPageView() {
        return pageView;
    }

    @Override
    public void onPageChanged(PageView view, int page) {
        // Reloads; the loader reads the new page from getPageView().
        refresh();
    }
}

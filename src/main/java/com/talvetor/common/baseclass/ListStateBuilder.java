/*
 * Connects a loader to a ListView and switches among the progress, list and empty views.
 * onViewCreated finds the views and builds the adapter over items, and onActivityCreated shows
 * progress and starts loader 0. onLoadFinished swaps in the new list or toasts the error, then
 * updateListState picks the list or the empty view. refresh shows progress again and restarts the
 * same loader, and onDestroyView drops the view references, so isViewReady stays false until new
 * views are found.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.common.util.ExceptionUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.sichuanzhongliu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List fragment fed by a loader. It shows the progress view while loading, then the list, or the empty
 * text when there are no items. Layout ids: list_container, android:id/list, android:id/empty and
 * progress_container (default layout list_state_fragment).
 */
public abstract class ListStateBuilder<E> extends RoboSherlockFragment implements
        LoaderManager.LoaderCallbacks<List<E>>, ItemClickOwner {

    /**
     * Starts empty, and the adapter is created over this list; onLoadFinished replaces it with
     * each successful result.
     */
    protected List<E> items = new ArrayList<E>();

    protected ListView listView;

    protected View listContainer;

    protected View emptyView;

    protected View progressContainer;

    /**
     * True once the loaded state (list or empty view) was last shown, and false while progress
     * shows; updateListState uses it to skip redundant switches.
     */
    protected boolean lastEmpty;

    private BaseListAdapter2<E> listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_state_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listContainer = view.findViewById(R.id.list_container);
        listView = (ListView) view.findViewById(android.R.id.list);
        emptyView = view.findViewById(android.R.id.empty);
        progressContainer = view.findViewById(R.id.progress_container);
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(getEmptyText());
        }
        setupListView(getActivity(), listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hide(listContainer).hide(emptyView).show(progressContainer);
        // initLoader reuses an existing loader with id 0, so after a view rebuild a cached result
        // can arrive without reloading.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onDestroyView() {
        // Reset so that a recreated view starts from the progress state that onActivityCreated
        // shows.
        lastEmpty = false;
        listView = null;
        listContainer = null;
        emptyView = null;
        progressContainer = null;
        super.onDestroyView();
    }

    protected void setupListView(Activity activity, ListView listView) {
        listView.setOnItemClickListener(new ItemClickListener(this));
        // The adapter is created over the current items, so a rebuilt view shows whatever was
        // loaded before.
        listAdapter = createAdapter(items);
        listView.setAdapter(listAdapter);
    }

    protected abstract BaseListAdapter2<E> createAdapter(List<E> items);

    protected String getEmptyText() {
        return getString(R.string.list_empty);
    }

    public void refresh() {
        if (isViewReady()) {
            updateListState(false, false);
        }
        // restartLoader drops the running load and starts a fresh one under the same id 0.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader, List<E> data) {
        Exception exception = getException(loader);
        // On failure the previous items stay in the adapter, and only a toast reports the message.
        if (exception != null) {
            ToastUtil.show(getActivity(), ExceptionUtil.getMessage(exception));
        } else {
            // A null result becomes an empty list, so updateListState can call items.isEmpty()
            // without a null check.
            items = data != null ? data : new ArrayList<E>();
            listAdapter.setItems(items);
        }
        // Fades in only when the fragment is resumed; a load that finishes in the background
        // switches views without animation.
        updateListState(true, isResumed());
    }

    @Override
    public void onLoaderReset(Loader<List<E>> loader) {
    }

    protected Exception getException(Loader<List<E>> loader) {
        // Only a BaseListLoader reports errors; for any other loader this yields null, so its
        // result is taken as data.
        return loader instanceof BaseListLoader ? ((BaseListLoader<?>) loader).getException() : null;
    }

    @Override
    public void onItemClicked(ListView listView, View view, int position, long id) {
        onListItemClick(listView, view, position, id);
    }

    public void onListItemClick(ListView listView, View view, int position, long id) {
    }

    protected boolean isViewReady() {
        return getActivity() != null && listView != null;
    }

    /**
     * Shows the list or the empty view (shown true), or the progress view (shown false).
     */
    public ListStateBuilder<E> updateListState(boolean shown, boolean animate) {
        if (!isViewReady()) {
            return this;
        }
        // Trace: lastEmpty starts false, and a finished load passes shown true, which differs, so
        // lastEmpty becomes true and progress hides. A second finished load sees shown equal to
        // lastEmpty and only toggles between list and empty view, with no animation.
        if (shown == lastEmpty) {
            if (shown) {
                if (items.isEmpty()) {
                    hide(listContainer).show(emptyView);
                } else {
                    hide(emptyView).show(listContainer);
                }
            }
            return this;
        }
        lastEmpty = shown;
        if (shown) {
            if (!items.isEmpty()) {
                hide(progressContainer).hide(emptyView).show(listContainer, animate);
            } else {
                hide(progressContainer).hide(listContainer).show(emptyView, animate);
            }
        } else {
            hide(listContainer).hide(emptyView).show(progressContainer, animate);
        }
        return this;
    }

    public ListStateBuilder<E> hide(View view) {
        ViewUtil.setViewVisible(view, false);
        return this;
    }

    public ListStateBuilder<E> show(View view) {
        ViewUtil.setViewVisible(view, true);
        return this;
    }

    public ListStateBuilder<E> show(View view, boolean animate) {
        if (view != null) {
            if (animate) {
                // Fades the view in; otherwise clearAnimation stops any earlier fade still running
                // on it.
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }
        return show(view);
    }
}

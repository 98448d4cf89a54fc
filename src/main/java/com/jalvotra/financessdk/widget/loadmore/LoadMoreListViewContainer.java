package com.jalvotra.financessdk.widget.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.LoadMoreContainer;
import unnamed.LoadMoreHandler;
import unnamed.R;
import unnamed.R2;

/**
 * Holds a ListView (its first child) and asks its handler for the next page when the list is
 * scrolled to its last row, one request at a time, while more pages follow. The footer says
 * whether more can be loaded, is loading, has all been loaded or failed (then a tap asks again).
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {
    private ListView listView;
    private TextView footer;
    private LoadMoreHandler handler;
    private boolean loading;
    private boolean hasMore = true;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) getChildAt(0);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Adds the footer that shows the loading state.
     */
    public void setupFooter() {
        footer = (TextView) LayoutInflater.from(getContext()).inflate(R2.Layout.fin_sdk_load_more_default_footer, listView, false);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        listView.addFooterView(footer);
        footer.setText(R.string.fin_sdk_load_more_click);
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.handler = handler;
    }

    private void loadMore() {
        if (loading || !hasMore || handler == null) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.setText(R.string.fin_sdk_load_more_loading);
        }
        handler.onLoadMore(this);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        if (footer != null) {
            footer.setText(hasMore ? R.string.fin_sdk_load_more_click : R.string.fin_sdk_load_more_loaded_no_more);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        if (footer != null) {
            footer.setText(TextUtils.isEmpty(errorMessage) ? getContext().getString(R.string.fin_sdk_load_more_error) : errorMessage);
        }
    }
}

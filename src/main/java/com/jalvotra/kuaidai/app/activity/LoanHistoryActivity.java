/*
 * Shows the user's loan history: a header with borrow count and total amount, a list of dated
 * amounts and a fixed footer tip. loadHistory first renders any cached response stored under
 * "BR_CO"/"loan_history_result" and sends that cache's lastModTime, or 0, with the request. A
 * successful server response then replaces the list and is cached as raw text. updateEmptyState
 * switches between the list and the empty view by the adapter's row count. bindViews creates the
 * adapter before it calls loadHistory.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;
import com.jalvotra.kuaidai.vo.BaseLoanInfo;
import com.jalvotra.kuaidai.vo.LoanHistoryInfo;

import unnamed.ViewHolder;
import unnamed.BaseListAdapter;
import unnamed.AppFacade;
import unnamed.RequestCallback;
import unnamed.DeviceInfo2;
import unnamed.PrefsCache;
import unnamed.StringValidator;
import unnamed.EmptyChecks;
import unnamed.ViewUtils;

public class LoanHistoryActivity extends BaseActivity {
    private ListView historyList;
    private TextView totalText, timesText;
    private View container, emptyView;
    /**
     * Holds only data rows; the header and footer views are not part of its count.
     */
    private BaseListAdapter<BaseLoanInfo> historyAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_history);
        setupActionBar();
        bindViews();
    }

    private void setupActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.history_title, R.color.globalTxtBlack);
        //白色背景
        getTitleBar().setBarBackground(R.color.white);
        getTitleBar().setBarBackground(R.color.white);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_blue_indicator);

    }

    private void bindViews() {
        emptyView = findView(R.id.ll_no_data);
        historyList = (ListView) findView(R.id.loan_history_lv);
        container = findView(R.id.container);
        // Inflated with the list as parent but not attached, so the rows get the list's layout
        // params.
        View headerView = LayoutInflater
                .from(this)
                .inflate(R.layout.item_loan_history_header, historyList, false);
        View footerView = LayoutInflater
                .from(this)
                .inflate(R.layout.item_common_footer, historyList, false);
        totalText = (TextView) headerView
                .findViewById(R.id.loan_history_total_num_tv);
        timesText = (TextView) headerView
                .findViewById(R.id.loan_history_times_tv);
        TextView footer = (TextView) footerView.findViewById(R.id.tv_footer_tip);
        footer.setGravity(Gravity.CENTER);
        // Header and footer are added before setAdapter and are not selectable.
        historyList.addHeaderView(headerView, null, false);
        historyList.addFooterView(footerView, null, false);
        footer.setText(DeviceInfo2.getString(R.string.history_tip));
        historyAdapter = new BaseListAdapter<BaseLoanInfo>(LoanHistoryActivity.this, R.layout.item_loan_history_view) {

            @Override
            protected void onBindItem(ViewHolder holder, BaseLoanInfo data) {
                holder.setText(R.id.loan_history_date_tv, data.getBorrowDate());
                holder.setText(R.id.loan_history_num_tv,
                        LoanHistoryActivity.this.getString(R.string.money_yuan, data.getBorrowMoney()));
            }
        };
        historyList.setAdapter(historyAdapter);
        // Fades the container from transparent to opaque over 1000 ms after a 300 ms delay.
        ViewCompat.setAlpha(container, 0f);
        ViewCompat.animate(container).alpha(1f).setStartDelay(300L).setDuration(1000L)
                .setInterpolator(new DecelerateInterpolator(1.5f)).start();
        loadHistory();
    }

    private void loadHistory() {
        String result = PrefsCache.getCachedString(
                "BR_CO", Context.MODE_APPEND,
                "loan_history_result");
        BaseResult<LoanHistoryInfo> _tempBean = ResponseParser.parseBaseResult(
                result, LoanHistoryInfo.class);
        boolean isCacheEmpty = PrefsCache.isResultEmpty(_tempBean);
        // Sends the cached lastModTime, or 0 when nothing is cached.
        long lastModTime = isCacheEmpty ? 0 : _tempBean.lastModTime;
        // Cached rows are shown at once. The empty view is decided only after the server answers.
        if (!isCacheEmpty) {
            showHistory(_tempBean);
        }

        AppFacade.getApiService().requestLoanHistory(lastModTime, new RequestCallback<String>() {

            @Override
            public void onResponse(boolean isCache, boolean isSuccess,
                                   String response, String errorMsg) {
                // A successful, parseable result is shown and cached, and an empty body shows the
                // empty state. A non-empty body that parses to nothing or to an unsuccessful
                // result changes nothing, so the cached view stays. A failed request shows the
                // error message and updates the empty state.
                if (isSuccess) {
                    if (!StringValidator.isEmpty(response)) {
                        BaseResult<LoanHistoryInfo> _tempBean = ResponseParser
                                .parseBaseResult(response,
                                        LoanHistoryInfo.class);
                        if (!PrefsCache.isResultNull(_tempBean) && _tempBean.isSuccess()) {
                            showHistory(_tempBean);
                            updateEmptyState();
                            PrefsCache
                                    .putCachedString(
                                            "BR_CO",
                                            Context.MODE_APPEND,
                                            "loan_history_result",
                                            response);
                        }
                    } else {
                        updateEmptyState();
                    }
                } else {
                    AppFacade.showError(errorMsg);
                    updateEmptyState();
                }
            }

            @Override
            public void onFailure(String requestURL, Throwable error) {
                super.onFailure(requestURL, error);
                updateEmptyState();
            }

            @Override
            public String parseResponse(byte[] response) {
                return new String(response);
            }
        });
    }

    private void updateEmptyState() {
        // A null adapter counts as empty. For example, 0 rows hide the list and show the empty
        // view.
        if (null == historyAdapter || historyAdapter.getCount() <= 0) {
            ViewUtils.setGone(historyList);
            ViewUtils.setVisible(emptyView);
        } else {
            ViewUtils.setVisible(historyList);
            ViewUtils.setGone(emptyView);
        }
    }

    /**
     * Header texts change only when the list is non-empty. An empty list clears the rows and shows
     * the empty view while the header keeps its earlier text.
     */
    private void showHistory(BaseResult<LoanHistoryInfo> bean) {
        LoanHistoryInfo info = bean.data;
        if (!EmptyChecks.isEmpty(info.getList())) {
            timesText.setText(info.getBorrowFrequency());
            totalText.setText(DeviceInfo2.getFormattedString(
                    R.string.money_yuan, info.getTotalAmount()));
            historyAdapter.clear();
            historyAdapter.addAll(info.getList());
            historyAdapter.notifyDataSetChanged();
        } else {
            historyAdapter.clear();
            historyAdapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    @Override
    public boolean needsStatusBarTint() {
        return true;
    }

    /**
     * 处理backMenu点击事件
     */
    @Override
    public boolean onMenuItemClick(int menuItemId) {
        // After the back press, the base handler still runs and its result is returned.
        if (menuItemId == R.id.backMenu) {
            this.onBackPressed();
        }
        return super.onMenuItemClick(menuItemId);
    }
}

/*
 * Shows the user's loan applications as a list, first from a locally cached server response and
 * then refreshed from the network. onCreate builds the list with a divider header and an adapter
 * that styles each row by its borrow state, then calls loadBorrowProgress. That method fills the
 * adapter from the cache and starts a request; a successful reply replaces the rows and rewrites
 * the cache. Every failure or empty reply goes through showNoDataView, which shows the empty view
 * only when the adapter holds no rows, so cached rows stay visible when a refresh fails.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseListResult;
import com.jalvotra.kuaidai.vo.LoanProgressInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppFacade;
import unnamed.BaseListAdapter;
import unnamed.ViewHolder;
import unnamed.PrefsCache;
import unnamed.RequestCallback;
import unnamed.StringValidator;
import unnamed.EmptyChecks;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;

public class LoanProgressActivity extends BaseActivity {
    private ListView listView;
    private BaseListAdapter<LoanProgressInfo> adapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_progress);
        listView = (ListView) findView(R.id.loan_pro_lv);
        emptyView = findView(R.id.ll_no_data);
        // The divider is inflated against the list for its layout params but not attached, then
        // added as a non-selectable header. The header is not counted by adapter.getCount(), which
        // the empty checks below rely on.
        View divider = LayoutInflater.from(this).inflate(R.layout.view_divider, listView, false);
        listView.addHeaderView(divider, null, false);
        adapter = new BaseListAdapter<LoanProgressInfo>(this, R.layout.item_loan_progress_view) {
            // One formatter per adapter renders the borrow date as year-month-day with no time
            // part. new Date(long) reads the value as milliseconds since the epoch.
            private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            @Override
            protected void convert(ViewHolder holder, final LoanProgressInfo info) {
                // Rows are recycled, so every branch resets the status drawable, click listener
                // and text colour; leaving one out would let an earlier row's arrow or click
                // handler show up here. States 0, 1, 7 and 2 get an arrow and open the redirect
                // URL, 3, 4 and 6 are grey, and any other value is black; the last two groups are
                // not clickable.
                int state = info.getBorrowState();
                if (state == 0 || state == 1 || state == 7 || state == 2) {
                    Drawable drawable = LoanProgressActivity.this.getResources().getDrawable(R.drawable.icon_arrow_grey_right);
                    if (drawable != null) {
                        // setCompoundDrawables draws nothing sensible without bounds, so the arrow
                        // is given its intrinsic minimum size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    ((TextView) holder.findView(R.id.loan_pro_status_tv)).setCompoundDrawables(null, null, drawable, null);
                    holder.setOnClickListener(R.id.rl_current_repay_money, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty redirect URL makes the tap do nothing, although the arrow
                            // is still drawn.
                            if (!StringValidator.isEmpty(info.getRedirectUrl())) {
                                Intent intent = new Intent(LoanProgressActivity.this, LoanWebActivity.class);
                                // canClose makes LoanWebActivity show its close item, and
                                // kuai_dai_url is the first page it loads.
                                intent.putExtra("canClose", true);
                                intent.putExtra("kuai_dai_url", info.getRedirectUrl());
                                startActivity(intent);
                            }
                        }
                    });
                    holder.setTextColorRes(R.id.loan_pro_status_tv, R.color.prompt_color);
                } else if (state == 3 || state == 4 || state == 6) {
                    holder.setOnClickListener(R.id.rl_current_repay_money, null);
                    ((TextView) holder.findView(R.id.loan_pro_status_tv)).setCompoundDrawables(null, null, null, null);
                    holder.setTextColorRes(R.id.loan_pro_status_tv, R.color.text_grey_shallow);
                } else {
                    ((TextView) holder.findView(R.id.loan_pro_status_tv)).setCompoundDrawables(null, null, null, null);
                    holder.setOnClickListener(R.id.rl_current_repay_money, null);
                    holder.setTextColorRes(R.id.loan_pro_status_tv, R.color.text_black);
                }
                holder.setText(R.id.loan_pro_status_tv, info.getBorrowProgressName());
                holder.setText(R.id.loan_pro_date_tv, dateFormat.format(new Date(info.getBorrowDate())));
                holder.setText(R.id.loan_pro_type_tv, info.getLoanType());
            }
        };
        listView.setAdapter(adapter);
        loadBorrowProgress();
        initActionBar();
    }

    @Override
    public boolean shouldShowTitleBar() {
        return true;
    }

    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.me_loan_progress, R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.transparent);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.color.global2_0BgBlue);
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            onBackPressed();
        }
        return super.onMenuItemClick(id);
    }

    private void loadBorrowProgress() {
        // Parses the last cached response string the same way as a live one. When it holds data,
        // the rows appear at once, before the request below returns.
        BaseListResult<LoanProgressInfo> entity = ResponseParser.parseBaseListResult(PrefsCache.getCachedString("BR_CO",
                Context.MODE_APPEND, "borrow_progress_result"), LoanProgressInfo.class);
        boolean result = PrefsCache.isResultEmpty(entity);
        long cacheTime = 0;
        if (!result) {
            cacheTime = entity.lastModTime;
        }
        if (!result) {
            ViewAnimator.fadeInView(listView);
            adapter.addAll(entity.data);
        }
        // The raw bytes become a String in the platform default charset and are parsed in
        // onResult.
        AppFacade.getRequestHelper().load(0, new RequestCallback<String>() {
            @Override
            public String parseResponse(byte[] content) {
                return new String(content);
            }

            @Override
            public void onResult(boolean fromCache, boolean success, String response, String errorMsg) {
                if (success) {
                    if (!StringValidator.isEmpty(response)) {
                        BaseListResult<LoanProgressInfo> result = ResponseParser.parseBaseListResult(response, LoanProgressInfo.class);
                        if (!PrefsCache.isResultNull(result)) {
                            if (result.isSuccess()) {
                                // The count is taken before clear so the fade-in runs only when
                                // the list was empty, for example with no cache. With three cached
                                // rows, currentCount is 3 and the rows are replaced without
                                // animation.
                                int currentCount = adapter.getCount();
                                adapter.clear();
                                adapter.addAll(result.data);

                                // A successful but empty reply has already cleared the adapter, so
                                // showNoDataView finds zero rows and shows the empty view.
                                if (EmptyChecks.isEmpty(result.data)) {
                                    showNoDataView();
                                } else {
                                    if (currentCount <= 0) {
                                        ViewAnimator.fadeInView(listView);
                                    }
                                    ViewUtils.setVisible(listView);
                                    ViewUtils.setGone(emptyView);
                                }
                                // Only a reply that parsed and reported success is cached, so the
                                // next visit shows it before the network answers.
                                PrefsCache.putCachedString("BR_CO", Context.MODE_APPEND, "borrow_progress_result",
                                        response);
                            } else {
                                showNoDataView();
                            }
                        } else {
                            showNoDataView();
                        }
                    } else {
                        showNoDataView();
                    }
                } else {
                    // A failed result leaves the adapter untouched, so cached rows remain and the
                    // empty view appears only when there were none.
                    AppFacade.showToast(errorMsg);
                    showNoDataView();
                }
            }

            @Override
            public void onFailure(String errorMsg, Throwable e) {
                super.onFailure(errorMsg, e);
                showNoDataView();
            }
        });
    }

    private void showNoDataView() {
        // A missing adapter is treated like an empty one. When any row is present, nothing
        // changes.
        if (adapter == null || adapter.getCount() <= 0) {
            ViewAnimator.fadeInView(emptyView);
            ViewUtils.setVisible(emptyView);
            ViewUtils.setGone(listView);
        }
    }

}

/*
 * Shows the user's loan repayments in a RecyclerView: a header with the current-period total, one
 * row per loan and a footer tip, all wrapped by a HeaderFooterAdapter around RepaymentAdapter.
 * Loading works cache-first: the JSON cached under "R_CO" is drawn at once, and its lastModTime
 * goes with the network request. A fresh non-empty list replaces the rows and is written back to
 * the cache. An empty or failed response shows the no-data layout and clears caches, but only if
 * no rows are displayed. Closing the warning animates its height to zero, and tapping a row opens
 * the repayment plan for that loan's aid.
 */
package com.jalvotra.kuaidai.app.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;
import com.jalvotra.kuaidai.vo.RepaymentInfoDetail;
import com.jalvotra.kuaidai.vo.RepaymentInfoDetailResponse;

import java.util.List;

import unnamed.AppFacade;
import unnamed.DeviceInfo2;
import unnamed.HeaderFooterAdapter;
import unnamed.EmptyChecks;
import unnamed.PrefsCache;
import unnamed.RequestCallback;
import unnamed.StringValidator;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;

public class RepaymentActivity extends BaseActivity {

    private RecyclerView repaymentList;
    private RepaymentAdapter repaymentAdapter;
    private View pageContainer;
    private HeaderFooterAdapter wrapperAdapter;
    private TextView footerTip;
    private TextView penaltyTv;
    private View closeWarning;
    private ViewGroup warningLayout;
    private ViewGroup contentLayout;
    private ViewGroup noDataLayout;
    private Button loanBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);

        initViews();
        initActionBar();
        loadRepaymentInfo();
    }

    private void loadRepaymentInfo() {
        BaseResult cacheResult = ResponseParser.parseBaseResult(
                PrefsCache.getCachedString("R_CO", Context.MODE_APPEND, "repayment_info_detail_result"),
                RepaymentInfoDetailResponse.class
        );
        boolean isResultEmpty = PrefsCache.isResultEmpty(cacheResult);
        // Sent with the request as its last-modified time; -1 means nothing usable is cached, as
        // on first launch.
        long lastModtime = isResultEmpty ? -1 : cacheResult.lastModTime;
        if (!isResultEmpty) {
            bindRepaymentInfo(cacheResult);
        }
        AppFacade.getRequestHelper().request(AppFacade.getRequestHelper().getRequestUrl(), lastModtime, new RequestCallback<String>() {
            @Override
            public void onResult(boolean fromCache, boolean success, String data, String msg) {
                if (success) {
                    if (!StringValidator.isEmpty(data)) {
                        BaseResult btr = ResponseParser.parseBaseResult(data, RepaymentInfoDetailResponse.class);
                        // A response that parses to null returns without touching the page, so any
                        // cached rows stay visible.
                        if (PrefsCache.isResultNull(btr)) return;
                        // A parsed but unsuccessful result leaves the page unchanged; only
                        // successful results update rows or the empty state.
                        if (btr.isSuccess()) {
                            // An empty response list clears the rows already shown (including rows
                            // bound from cache), so updateEmptyState then finds zero items and
                            // switches to the no-data layout.
                            if (PrefsCache.isResultEmpty(btr) || EmptyChecks.isEmpty(((RepaymentInfoDetailResponse) btr.data).getList())) {
                                if (repaymentAdapter != null) {
                                    repaymentAdapter.clearItems();
                                }
                                updateEmptyState();
                            } else {
                                bindRepaymentInfo(btr);
                                updateEmptyState();
                                // The cache is written only after a successful non-empty bind, so
                                // the next launch starts from this response.
                                PrefsCache.putCachedString("R_CO", Context.MODE_APPEND, "repayment_info_detail_result", data);
                            }
                        }
                    } else {
                        // updateEmptyState acts only when no rows are shown; after a cache bind,
                        // empty data, a failed request or an error keep the cached list on screen.
                        updateEmptyState();
                    }
                } else {
                    AppFacade.showToast(msg);
                    updateEmptyState();
                }
            }

            @Override
            public Object parseBytes(byte[] data) {
                // Decodes the response bytes with the platform default charset.
                return decodeBytes(data);
            }

            @Override
            public void onError(String type, Throwable e) {
                super.onError(type, e);
                updateEmptyState();
            }

            public String decodeBytes(byte[] data) {
                return new String(data);
            }

        });
    }

    private void bindRepaymentInfo(BaseResult<RepaymentInfoDetailResponse> btr) {
        // Repay status 4 or 1 hides the warning banner; any other status leaves it as it is.
        if (btr.data.getRepayStatus() == 4 || btr.data.getRepayStatus() == 1) {
            hideWarning();
        }
        penaltyTv.setText(DeviceInfo2.getFormattedString(R.string.coin_sign, btr.data.getCurrentPeriodDebtTotal()));
        if (repaymentAdapter == null) {
            repaymentAdapter = new RepaymentAdapter(btr.data.getList());
        } else {
            repaymentAdapter.setItems(btr.data.getList());
        }
        // The wrapped adapter is set again on every bind, and both adapters are notified so
        // header, rows and footer redraw.
        wrapperAdapter.setWrappedAdapter(repaymentAdapter);
        repaymentList.setAdapter(wrapperAdapter);
        repaymentAdapter.notifyDataSetChanged();
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * 数据为空时清空缓存,根据数据的情况设置页面展示状态
     */
    private void updateEmptyState() {
        // Runs when the adapter was never created or holds no rows. It shows the no-data layout,
        // then deletes the cached repayment JSON and every entry in the "P_CO" preferences.
        if (repaymentAdapter == null || repaymentAdapter.getItemCount() <= 0) {
            ViewUtils.setGone(contentLayout);
            ViewUtils.setVisible(noDataLayout);
            
            //清空缓存
            PrefsCache.removeCachedString("R_CO", Context.MODE_APPEND, "repayment_info_detail_result");
            AppFacade.getAppContext().getSharedPreferences("P_CO", Context.MODE_APPEND).edit().clear().apply();
        }
    }

    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.repayment_title, R.color.globalTxtBlack);
        getTitleBar().setRightItemWithIndicator(R.id.jumpMenu, R.string.history_title, false);
        getTitleBar().setBarBackground(R.color.transparent);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.color.global2_0BgBlue);
    }

    private void initViews() {
        warningLayout = (ViewGroup) findView(R.id.fl_repayment_warning);
        pageContainer = findView(R.id.container);
        repaymentList = (RecyclerView) findView(R.id.rv_repayment_list);
        closeWarning = findView(R.id.iv_close_warning);
        contentLayout = (ViewGroup) findView(R.id.ll_content);
        noDataLayout = (ViewGroup) findView(R.id.ll_no_data);
        loanBtn = (Button) findView(R.id.btn_loan);

        closeWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWarning();
            }
        });
        
        loanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), HomePageActivity.class);
                // Opens the home page with actionType 1001 on page 0.
                intent.putExtra("actionType", 1001);
                intent.putExtra("page", 0);
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        repaymentList.setLayoutManager(layoutManager);
        wrapperAdapter = new HeaderFooterAdapter();
        // Inflated against the RecyclerView without attaching, so the list's layout params apply
        // once the wrapper adds them.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_common_footer, repaymentList, false);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_repayment_header, repaymentList, false);
        footerTip = (TextView) footerView.findViewById(R.id.tv_footer_tip);
        penaltyTv = (TextView) headerView.findViewById(R.id.tv_penalty);

        footerTip.setText(Html.fromHtml(getString(R.string.repayment_tip)));
        wrapperAdapter.addFooterView(footerView);
        wrapperAdapter.addHeaderView(headerView);
        ViewAnimator.fadeInView(pageContainer);
    }

    private void hideWarning() {
        ViewUtils.setGone(warningLayout);
    }

    private void dismissWarning() {
        // ObjectAnimator resolves "height" to HeightWrapper.setHeight, shrinking the banner from
        // its measured height to 0 over 800 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(
                new HeightWrapper(warningLayout), "height", warningLayout.getHeight(), 0)
                .setDuration(800);
        animator.start();
        // The delay equals the animation length, so this call runs after the height has reached 0.
        warningLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisible(warningLayout);
            }
        }, 800);
    }

    @Override
    public boolean isActionBarEnabled() {
        return true;
    }

    /**
     * The right title-bar item opens the loan history screen.
     */
    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.jumpMenu) {
            Intent intent = new Intent(this, LoanHistoryActivity.class);
            startActivity(intent);
        } else if (id == R.id.backMenu) {
            onBackPressed();
        }
        return super.onMenuItemClick(id);
    }

    /**
     * View has no height setter, so this wrapper gives ObjectAnimator one. It writes the layout
     * params and requests a layout so each animated value takes effect.
     */
    class HeightWrapper {
        private View view;

        public HeightWrapper(View view) {
            this.view = view;
        }

        public void setHeight(int height) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }

    /**
     * The row list may be null (getItemCount then returns 0), but clearItems expects a non-null
     * list.
     */
    class RepaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<RepaymentInfoDetail> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public RepaymentAdapter(List<RepaymentInfoDetail> items) {
            this.items = items;
        }

        public void setItems(List<RepaymentInfoDetail> list) {
            this.items = list;
            notifyDataSetChanged();
        }

        public void clearItems() {
            // Empties the list object in place, so the response object that supplied it is emptied
            // too.
            this.items.clear();
            notifyDataSetChanged();
        }

        public RepaymentViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_repayment, parent, false);
            RepaymentViewHolder viewHolder = new RepaymentViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RepaymentViewHolder viewHolder = (RepaymentViewHolder) holder;
            // final so the click listener below can capture this row's aid.
            final RepaymentInfoDetail detail = items.get(position);
            viewHolder.tvBorrowMoney.setText(DeviceInfo2.getFormattedString(R.string.repayment_borrow_money,
                    detail.getBorrowMoney()));
            viewHolder.tvBorrowDate.setText(detail.getBorrowDate());
            viewHolder.tvCurrentRepayMoney.setText(DeviceInfo2.getFormattedString(R.string.repayment_current_repay_money,
                    detail.getCurrentPeriodRepay()));
            setRepaymentState(viewHolder.tvCurrentState, detail);
            viewHolder.repayMoneyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RepaymentActivity.this, RepaymentPlanActivity.class);
                    intent.putExtra("aid", detail.getAid());
                    startActivity(intent);
                }
            });
        }

        private void setRepaymentState(TextView view, RepaymentInfoDetail detail) {
            // State 4 shows overdue days as an absolute value: offsetDays -3 displays 3. States 0
            // and 1 have fixed text. Any other state leaves whatever text and color a recycled
            // holder already had.
            int state = detail.getRepaymentState();
            if (state == 4) {
                view.setTextColor(DeviceInfo2.getColorById(R.color.repay_red_deep));
                view.setText(DeviceInfo2.getFormattedString(R.string.overdue_day, Math.abs(detail.getOffsetDays())));
            } else if (state == 0) {
                view.setTextColor(DeviceInfo2.getColorById(R.color.text_grey));
                view.setText(DeviceInfo2.getString(R.string.repay_not));
            } else if (state == 1) {
                view.setTextColor(DeviceInfo2.getColorById(R.color.prompt_color));
                view.setText(DeviceInfo2.getString(R.string.repay_now));
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        class RepaymentViewHolder extends RecyclerView.ViewHolder {

            public TextView tvCurrentState;
            public TextView tvCurrentRepayMoney;
            public RelativeLayout repayMoneyLayout;
            public TextView tvBorrowDate;
            public TextView tvBorrowMoney;

            public RepaymentViewHolder(View itemView) {
                super(itemView);
                tvCurrentState = (TextView) itemView.findViewById(R.id.tv_current_state);
                tvCurrentRepayMoney = (TextView) itemView.findViewById(R.id.tv_current_repay_money);
                repayMoneyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_current_repay_money);
                tvBorrowDate = (TextView) itemView.findViewById(R.id.tv_borrow_date);
                tvBorrowMoney = (TextView) itemView.findViewById(R.id.tv_borrow_money);
            }
        }
    }
}

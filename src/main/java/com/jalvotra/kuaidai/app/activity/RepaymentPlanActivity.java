/*
 * Shows the repayment schedule for the loan application whose id arrives in the launch intent.
 * loadRepaymentPlan first shows any cached JSON reply stored under a key built from that id. It
 * then requests the plan from the server with the cached lastModTime, and a successful reply is
 * shown and replaces the cache. showRepaymentPlan fills the header text views and hands the plan
 * to PlanAdapter, which HeaderFooterAdapter wraps between the header and footer views built in
 * initViews. initViews must run before loadRepaymentPlan, because a cached result is shown at once
 * and uses the views and wrapper adapter it creates.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;
import com.jalvotra.kuaidai.vo.RepaymentPlanInfo;
import com.jalvotra.kuaidai.vo.RepaymentPlanResponse;

import unnamed.AppFacade;
import unnamed.DeviceInfo2;
import unnamed.HeaderFooterAdapter;
import unnamed.PrefsCache;
import unnamed.RequestCallback;
import unnamed.StringValidator;
import unnamed.EmptyChecks;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;

public class RepaymentPlanActivity extends BaseActivity {

    /**
     * Comes from the "aid" extra and is 0 when the extra is absent; it forms part of the cache
     * key, so each application keeps its own cached plan.
     */
    private long applicationId;
    private RecyclerView planList;
    private PlanAdapter planAdapter;
    private HeaderFooterAdapter headerFooterAdapter;
    private TextView shouldRepayView, repaymentDateView, repaidAmountView, surplusAmountView;
    /**
     * Only set when a plan with data is shown; a later result with null data leaves the previous
     * address in place.
     */
    private String agreementUrl;
    private TextView footerTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_schedule);

        Intent intent = getIntent();
        try {
            // getLongExtra returns the default 0 when the extra is missing, so a launch without an
            // id still proceeds and caches under key suffix 0.
            applicationId = intent.getLongExtra("aid", 0);
        } catch (Exception e) {
        }
        // initViews must come first: loadRepaymentPlan may show a cached result synchronously, and
        // that writes to the header views and headerFooterAdapter.
        initViews();
        loadRepaymentPlan();
        setupTitleBar();
    }

    private void setupTitleBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_white);
        getTitleBar().setTitle(R.string.repayment_plan_title, R.color.globalTxtWhite);
        getTitleBar().setRightItemWithIndicator(R.id.jumpMenu, R.string.procotol, false);
        getTitleBar().setBarBackground(R.drawable.bg_red_gradient);
        getTitleBar().setBackgroundResource(R.color.transparent);
        getTitleBar().setTextColor(R.color.globalTxtWhite);
        getTitleBar().setDividerVisible(false);
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            onBackPressed();
        } else if (id == R.id.jumpMenu) {
            // Returning false here skips the super call, so the protocol item does nothing until a
            // plan with an agreement address has been shown.
            if (StringValidator.isEmpty(agreementUrl))
                return false;
            Intent intent = new Intent(this, NormalWebActivity.class);
            intent.putExtra("kuai_dai_url", agreementUrl);
            startActivity(intent);
        }
        return super.onMenuItemClick(id);
    }

    private void loadRepaymentPlan() {
        // For application id 42 the key is "repayment_plan_result42"; the network callback writes
        // under the same key, so the next launch finds this reply.
        String prefKey = "repayment_plan_result" + applicationId;
        String cacheContent = PrefsCache.getCachedString("P_CO", Context.MODE_APPEND, prefKey);
        BaseResult<RepaymentPlanResponse> result = ResponseParser.parseBaseResult(cacheContent,
                RepaymentPlanResponse.class);
        // When the cache yields no usable result, nothing is shown yet and the request is sent
        // with timestamp 0 instead of the cached lastModTime.
        boolean forceRefresh = PrefsCache.isResultEmpty(result);
        long cachedTime = 0;
        if (!forceRefresh) {
            cachedTime = result.lastModTime;
            showRepaymentPlan(result);
        }
        AppFacade.getPlanRequester().requestRepaymentPlan(cachedTime, applicationId, new RequestCallback<String>() {

            @Override
            public void onResult(boolean canShowFail, boolean requestSuc, String content, String msg) {
                if (requestSuc) {
                    if (!StringValidator.isEmpty(content)) {
                        BaseResult<RepaymentPlanResponse> result = ResponseParser.parseBaseResult(
                                content, RepaymentPlanResponse.class);
                        // The screen and cache change only when the reply parses to a result that
                        // reports success; otherwise the cached plan already shown stays on
                        // screen.
                        boolean outFresh = PrefsCache.isResultNull(result);
                        if (!outFresh && result.isSuccess()) {
                            showRepaymentPlan(result);
                            String prefKey = "repayment_plan_result"
                                    + applicationId;
                            // The raw reply string is cached rather than the parsed object, so the
                            // next launch parses it again with the same parser.
                            PrefsCache.putCachedString("P_CO", Context.MODE_APPEND, prefKey, content);
                        }
                    }
                } else {
                    // A failed request only shows the message; any cached plan already on screen
                    // is left as is.
                    AppFacade.showToast(msg);
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                super.onError(msg, e);
            }

            @Override
            public String parseResponse(byte[] buffer) {
                // Decodes the response bytes with the platform default charset.
                return new String(buffer);
            }

        });
    }

    /**
     * Called up to twice per load (cached reply, then network reply), so it updates the existing
     * adapter instead of building a new one each time. Null data clears the header texts and gives
     * the adapter a null plan, which makes its row count 0.
     */
    private void showRepaymentPlan(BaseResult<RepaymentPlanResponse> result) {

        if (result.data != null) {
            shouldRepayView.setText(DeviceInfo2.getFormattedString(R.string.should_repay, result.data.getCurrentAmount()));
            footerTipView.setText(DeviceInfo2.getFormattedString(R.string.repayment_plan_footer, result.data.getBankCardName(), result.data.getBankCardNo()));
            repaymentDateView.setText(result.data.getLastRepayState());
            repaidAmountView.setText(DeviceInfo2.getFormattedString(R.string.repaid_money, result.data.getRepayedAmount()));
            surplusAmountView.setText(DeviceInfo2.getFormattedString(R.string.surplus_money, result.data.getRemainAmount()));
            if (planAdapter != null) {
                planAdapter.setPlan(result.data);
            } else {
                planAdapter = new PlanAdapter(result.data);
            }
            agreementUrl = result.data.getAgreementUrl();
        } else {
            shouldRepayView.setText(null);
            footerTipView.setText(null);
            repaymentDateView.setText(null);
            repaidAmountView.setText(null);
            surplusAmountView.setText(null);
            if (planAdapter != null) {
                planAdapter.setPlan((RepaymentPlanResponse) null);
            } else {
                planAdapter = new PlanAdapter(null);
            }
        }
        // The adapter is set on the wrapper and reattached on every call, so the first call links
        // the list to the wrapper and later calls refresh it.
        headerFooterAdapter.setInnerAdapter(planAdapter);
        headerFooterAdapter.notifyDataSetChanged();
        planList.setAdapter(headerFooterAdapter);
    }

    @Override
    public boolean isActionBarEnabled() {
        return true;
    }

    private void initViews() {
        planList = (RecyclerView) findView(R.id.rv_repayment_schedule_list);
        footerTipView = (TextView) findView(R.id.tv_footer_tip);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        planList.setLayoutManager(llm);
        headerFooterAdapter = new HeaderFooterAdapter();
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_repayment_footer,
                planList, false);
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_repayment_schedule_header,
                planList, false);
        headerFooterAdapter.setHeaderView(headerView);
        headerFooterAdapter.setFooterView(footerView);
        // Replaces the lookup made above with the text view inside the inflated footer, which is
        // the one the list actually shows.
        footerTipView = (TextView) footerView.findViewById(R.id.tv_footer_tip);
        repaidAmountView = (TextView) headerView.findViewById(R.id.tv_repaid_amount);
        repaymentDateView = (TextView) headerView.findViewById(R.id.tv_repayment_day);
        shouldRepayView = (TextView) headerView.findViewById(R.id.tv_repayment_money);
        surplusAmountView = (TextView) headerView.findViewById(R.id.tv_surplus_money);
        ViewAnimator.fadeInView(planList);
    }

    /**
     * Lists n installments in reverse list order, then a fee row, a loan-success row and an
     * application row, giving n + 3 rows. For a list of 3, positions 0 to 2 show list indexes 2, 1
     * and 0, position 3 the fee, 4 the loan success and 5 the application details. It shows no
     * rows when the plan or its list is null or empty.
     */
    class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private RepaymentPlanResponse plan;

        public PlanAdapter(RepaymentPlanResponse plan) {
            this.plan = plan;
        }

        /**
         * Notifies only this inner adapter; showRepaymentPlan also notifies the wrapper.
         */
        public void setPlan(RepaymentPlanResponse plan) {
            this.plan = plan;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Keeps the default single view type, so every row uses the same item layout.
            return super.getItemViewType(position);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_repayment_schedule, parent, false);
            PlanViewHolder viewHolder = new PlanViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PlanViewHolder viewHolder = (PlanViewHolder) holder;
            // Holders are recycled, so the divider is turned back on for every row and hidden
            // again only on the last row.
            ViewUtils.setVisible(viewHolder.dividerView);
            // The installment count marks where the fixed rows begin; plan is non-null here
            // because getItemCount returns 0 for a null plan.
            int startPosition = plan.getList().size();
            if (position < startPosition) {
                // installments are listed newest first
                int position_a = startPosition - 1 - position;
                if (position_a >= 0) {
                    RepaymentPlanInfo repayment = plan.getList().get(position_a);
                    // Status 2 is drawn with the done icon and grey text, and statuses 0 or 1 with
                    // the pending icon and black text. Any other status sets nothing, so the row
                    // keeps whatever the recycled holder last showed.
                    if (repayment.getRepayStatus() == 2) {
                        ViewUtils.setGone(viewHolder.messageView);
                        viewHolder.dayView.setText(repayment.getRepayPlanTime());
                        viewHolder.iconView.setImageResource(R.drawable.icon_repayment_plan_do);
                        viewHolder.moneyView.setTextColor(DeviceInfo2.getColorById(R.color.text_grey));
                        viewHolder.moneyView.setText(DeviceInfo2.getFormattedString(R.string.repayment_plan_done,
                                repayment.getInstallment()));
                    } else if (repayment.getRepayStatus() == 0 ||
                            repayment.getRepayStatus() == 1) {
                        viewHolder.dayView.setText(repayment.getRepayPlanTime());
                        viewHolder.iconView.setImageResource(R.drawable.icon_repayment_plan_undo);
                        viewHolder.moneyView.setTextColor(DeviceInfo2.getColorById(R.color.text_black));
                        viewHolder.moneyView.setText(DeviceInfo2.getFormattedString(R.string.repayment_plan_undo,
                                repayment.getInstallment(),
                                repayment.getCurrentAmount()));
                        // The coupon note appears only when the amount parses above zero; "5.00"
                        // shows it, while "0" or an empty value hides it. A non-numeric string
                        // makes Double.valueOf throw NumberFormatException.
                        if (!StringValidator.isEmpty(repayment.getCouponAmount())) {
                            if (Double.valueOf(repayment.getCouponAmount()) > 0.0) {
                                ViewUtils.setVisible(viewHolder.messageView);
                                viewHolder.messageView.setTextColor(DeviceInfo2.getColorById(R.color.text_grey));
                                viewHolder.messageView.setText(DeviceInfo2.getFormattedString(R.string.derate_interests,
                                        repayment.getCouponAmount()));
                            } else {
                                ViewUtils.setGone(viewHolder.messageView);
                            }
                        } else {
                            ViewUtils.setGone(viewHolder.messageView);
                        }
                    }
                }
            } else if (position == startPosition) {
                // First fixed row after the installments: the loan fee, dated with the loan time.
                ViewUtils.setGone(viewHolder.messageView);
                viewHolder.dayView.setText(plan.getLoanTime());
                viewHolder.moneyView.setTextColor(DeviceInfo2.getColorById(R.color.text_grey));
                viewHolder.moneyView.setText(DeviceInfo2.getFormattedString(R.string.extra_charge, plan.getLoanFee()));
                viewHolder.iconView.setImageResource(R.drawable.icon_repayment_plan_do);
            } else if (position == startPosition + 1) {
                // Second fixed row: the loan amount paid out, also dated with the loan time.
                viewHolder.dayView.setText(plan.getLoanTime());
                ViewUtils.setGone(viewHolder.messageView);
                viewHolder.moneyView.setTextColor(DeviceInfo2.getColorById(R.color.text_grey));
                viewHolder.moneyView.setText(DeviceInfo2.getFormattedString(R.string.loan_success, plan
                        .getLoanAmount()));
                viewHolder.iconView.setImageResource(R.drawable.icon_repayment_plan_do);
            } else if (position == startPosition + 2) {
                // Last row of the list, so its divider is hidden; the coupon text appears only
                // when the plan used a coupon.
                ViewUtils.setGone(viewHolder.dividerView);
                if (plan.isUseCoupon()) {
                    ViewUtils.setVisible(viewHolder.messageView);
                    viewHolder.messageView.setTextColor(DeviceInfo2.getColorById(R.color.prompt_color));
                    viewHolder.messageView.setText(plan.getCouponStr());
                } else {
                    ViewUtils.setGone(viewHolder.messageView);
                }
                viewHolder.moneyView.setTextColor(DeviceInfo2.getColorById(R.color.text_grey));
                viewHolder.moneyView.setText(DeviceInfo2.getFormattedString(R.string.loan_message, plan.getContractAmount(),
                        plan.getInstallment()));
                viewHolder.dayView.setText(plan.getApplyTime());
                viewHolder.iconView.setImageResource(R.drawable.icon_repayment_plan_do);
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for an empty installment list even when the other plan fields are present,
            // so the three fixed rows never appear without installments.
            if (plan == null || EmptyChecks.isEmpty(plan.getList()))
                return 0;
            else
                return 3 + plan.getList().size();
        }

        class PlanViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView dayView;
            public TextView moneyView;
            public TextView messageView;
            public View dividerView;

            public PlanViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.iv_repayment_state);
                dayView = (TextView) itemView.findViewById(R.id.tv_repayment_day);
                moneyView = (TextView) itemView.findViewById(R.id.tv_repayment_money);
                messageView = (TextView) itemView.findViewById(R.id.tv_repayment_message);
                dividerView = itemView.findViewById(R.id.divider);
            }
        }
    }
}

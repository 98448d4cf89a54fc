/*
 * Shows the account tab, with either the logged-in account name plus loan progress, repayment
 * status and coupon count, or a login prompt with those fields cleared. refreshUserState picks
 * between the two and runs when the tab is shown and on resume while visible. Loan state is read
 * from a PrefsCache string before its request, while the coupon count comes only from the network.
 * Each row tap maps to an activity in onClick, and rows that need a login start LoginNavigator
 * first and open their activity after a successful login.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.activity.BankCardActivity;
import com.jalvotra.kuaidai.app.activity.CouponWebActivity;
import com.jalvotra.kuaidai.app.activity.LoanProgressActivity;
import com.jalvotra.kuaidai.app.activity.LoanWebActivity;
import com.jalvotra.kuaidai.app.activity.MoreActivity;
import com.jalvotra.kuaidai.app.activity.PersonInfoActivity;
import com.jalvotra.kuaidai.app.activity.ReactMainActivity;
import com.jalvotra.kuaidai.app.activity.RepaymentActivity;
import com.jalvotra.kuaidai.app.activity.ServiceActivity;
import com.jalvotra.kuaidai.app.activity.SetIpActivity;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseResult;
import com.jalvotra.kuaidai.vo.LoanState;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;

public class MeFragment extends LazyFragment implements View.OnClickListener {

    private String argOne;
    private String argTwo;
    private View loginLayout;
    private View loanProgressLayout;
    private View repaymentLayout;
    private View couponLayout;
    private View inviteLayout;
    private View bankCardLayout;
    private View settingLayout;
    private View onlineServiceLayout;
    private TextView usernameText;
    private TextView creditsText;
    private TextView repaymentInfoText;
    private ScrollView scrollView;
    private TextView couponNumText;
    private View messageCenterLayout;
    private View debugLayout;

    /**
     * Read once in initWidgets from app preferences, defaulting to true; picks the settings row's
     * target activity.
     */
    private boolean reactAllowed;


    public MeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argOne = getArguments().getString("param1");
            argTwo = getArguments().getString("param2");
        }
    }

    private void setupActionBar() {
        getActionBar().setTitleWithColor(getString(R.string.tab_me), R.color.globalTxtWhite);
        getActionBar().setBarBackground(R.drawable.me_actionbar_bg);
        getActionBar().setBackgroundResource(R.color.transparent);
        getActionBar().setLeftItemVisible(false);
        getActionBar().setBarVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint())
            refreshUserState();
    }

    @Override
    protected void initWidgets() {
        // Every view used here is assigned only in createContent, so createContent must have run
        // before initWidgets.
        loanProgressLayout.setOnClickListener(this);
        repaymentLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        messageCenterLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        onlineServiceLayout.setOnClickListener(this);
        debugLayout.setOnClickListener(this);
        reactAllowed = AppFacade.getAppPreferences().getBoolean("isAllowReact", true);
        // The debug row gets a click listener but starts hidden.
        ViewUtils.setGone(debugLayout);
    }

    @Override
    protected void onViewReady(View contentView, Bundle savedInstanceState) {
        super.onViewReady(contentView, savedInstanceState);
        // setupActionBar below ends with setBarVisible(true), so the bar ends up shown with this
        // tab's title and background.
        getActionBar().setBarVisible(false);
        PageViewTracker.beginPage(this);
        setupActionBar();
    }

    @Override
    protected void onUserVisible() {
        // Scrolls back to the top each time the tab is shown.
        scrollView.smoothScrollTo(0, 0);
        refreshUserState();
    }

    private void refreshUserState() {
        // Logged in: the account name fills the login row and both loan state and coupon count are
        // requested. Logged out: the row shows the login prompt text, the three detail texts are
        // cleared and no request is made.
        if (AppFacade.getUserManager().getUserInfoCache().isLoggedIn()) {
            usernameText.setText(AppFacade.getUserManager().getUserInfoCache().getAccount());
            loadLoanState();
            loadCouponCount();
        } else {
            usernameText.setText(getString(R.string.login_btn));
            creditsText.setText(null);
            repaymentInfoText.setText(null);
            couponNumText.setText(null);
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View createContent(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_me, container, false);
        loginLayout = contentView.findViewById(R.id.me_login_layout);
        loanProgressLayout = contentView.findViewById(R.id.me_loan_progress_layout);
        repaymentLayout = contentView.findViewById(R.id.me_loan_repayment_layout);
        couponLayout = contentView.findViewById(R.id.me_coupon_layout);
        inviteLayout = contentView.findViewById(R.id.me_invite_layout);
        bankCardLayout = contentView.findViewById(R.id.me_bank_card_layout);
        settingLayout = contentView.findViewById(R.id.me_setting_layout);
        messageCenterLayout = contentView.findViewById(R.id.me_message_center_layout);
        onlineServiceLayout = contentView.findViewById(R.id.me_online_service_layout);
        repaymentInfoText = (TextView) contentView.findViewById(R.id.repayment_info_tv);
        creditsText = (TextView) contentView.findViewById(R.id.credits_tv);
        usernameText = (TextView) loginLayout.findViewById(R.id.me_username_tv);
        // The scroll view id comes from a different R class than the other views, so the layout
        // must use that id.
        scrollView = (ScrollView) contentView.findViewById(com.fund123.sdk.R.id.scroll_view);
        couponNumText = (TextView) contentView.findViewById(R.id.coupon_num_tv);
        debugLayout = contentView.findViewById(R.id.me_debug_layout);
        return contentView;

    }

    private void loadLoanState() {
        String cachedLoanState = PrefsCache.getCachedString("R_CO", Context.MODE_APPEND, "me_loan_state");
        BaseResult baseResult = ResponseParser.parseBaseResult(cachedLoanState, LoanState.class);
        boolean isCacheResultEmpty = PrefsCache.isResultEmpty(baseResult);
        // lastModTime is the cached result's value, or 0 when the cache holds no usable result,
        // and is sent with the request.
        long lastModTime = isCacheResultEmpty ? 0 : baseResult.lastModTime;
        // Cached progress and repayment texts are shown before the request returns.
        if (!isCacheResultEmpty) {
            if (baseResult.data != null) {
                LoanState loanState = (LoanState) baseResult.data;
                creditsText.setText(loanState.getBorrowProgress());
                repaymentInfoText.setText(loanState.getRepaymentState());
            }
        }

        AppFacade.getRequestHelper().requestLoanState(lastModTime, new RequestCallback<String>() {
            public String parseBytes(byte[] contents) {
                return new String(contents);
            }

            public void onResponse(boolean isCache, boolean ok, String result, String errorMsg) {
                if (ok) {
                    // The response is parsed without an empty-string check; an empty or
                    // unsuccessful result is dropped and the cached texts stay.
                    BaseResult loanStateBaseResult = ResponseParser.parseBaseResult(result, LoanState.class);
                    if (PrefsCache.isResultEmpty(loanStateBaseResult) || !loanStateBaseResult.isSuccess())
                        return;
                    if (loanStateBaseResult.data != null) {
                        creditsText.setText(((LoanState) loanStateBaseResult.data).getBorrowProgress());
                        repaymentInfoText.setText(((LoanState) loanStateBaseResult.data).getRepaymentState());
                        // The cache is rewritten only when the response has data, so a success
                        // with null data keeps the old cached string.
                        PrefsCache.putCachedString("R_CO", Context.MODE_APPEND, "me_loan_state", result);
                    }
                } else {
                    AppFacade.showToast(errorMsg);
                }
            }
        });
    }

    private void loadCouponCount() {
        AppFacade.getRequestHelper().requestCouponCount(new MicroStatusTask() {
            @Override
            public void onComplete(boolean ok, String successResult, String failMessage) {
                // Shows the count only for a successful, non-empty reply other than "0": "3" is
                // formatted through coupon_num, while "0", an empty reply or a failure clears the
                // text.
                if(ok && !StringValidator.isEmpty(successResult) && !"0".equals(successResult)) {
                    couponNumText.setText(getString(R.string.coupon_num, successResult));
                }else{
                    couponNumText.setText(null);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        Intent intent = null;
        boolean isLoginNeed = false;

        // Each row id picks a target intent, and isLoginNeed marks rows that need a logged-in
        // user; an id with no branch leaves intent null and nothing happens.
        int clickViewId = view.getId();
        if (clickViewId == R.id.me_message_center_layout) {
            intent = new Intent(getActivity(), MessageCenterActivity.class);
        } else if (clickViewId == R.id.me_setting_layout) {
            // Target depends on reactAllowed, read in initWidgets.
            if(reactAllowed) {
                intent = new Intent(getActivity(), ReactMainActivity.class);
            }else{
                intent = new Intent(getActivity(), MoreActivity.class);
            }
        } else if (clickViewId == R.id.me_invite_layout) {
            intent = new Intent(getActivity(), LoanWebActivity.class);
            intent.putExtra("kuai_dai_url", AppFacade.getInviteFriendSite());
            isLoginNeed = true;
        } else if (clickViewId == R.id.me_online_service_layout) {
            intent = new Intent(getActivity(), ServiceActivity.class);
        } else if (clickViewId == R.id.me_login_layout) {
            // When logged out, the login row starts login with a plain callback and opens nothing
            // afterwards; once logged in it opens the personal info screen.
            if (!AppFacade.getUserManager().getUserInfoCache().isLoggedIn()) {
                LoginNavigator.startLoginFromFragment(this, new LoginResultCallback(getContext()), "", true, true, true);
                return;
            }
            intent = new Intent(getActivity(), PersonInfoActivity.class);
        } else if (clickViewId == R.id.me_loan_progress_layout) {
            intent = new Intent(getActivity(), LoanProgressActivity.class);
            isLoginNeed = true;
        } else if (clickViewId == R.id.me_loan_repayment_layout) {
            intent = new Intent(getActivity(), RepaymentActivity.class);
            isLoginNeed = true;
        } else if (clickViewId == R.id.me_coupon_layout) {
            intent = new Intent(getActivity(), CouponWebActivity.class);
            isLoginNeed = true;
        } else if (clickViewId == R.id.me_bank_card_layout) {
            intent = new Intent(getActivity(), BankCardActivity.class);
            isLoginNeed = true;
        } else if (clickViewId == R.id.me_debug_layout) {
            intent = new Intent(getActivity(), SetIpActivity.class);
        }

        if (intent != null) {
            // Rows that need a login go through loginThenStart when no user is logged in; every
            // other case starts the activity directly.
            if (isLoginNeed && !AppFacade.getUserManager().getUserInfoCache().isLoggedIn()) {
                loginThenStart(intent);
            } else {
                startActivity(intent);
            }
        }

    }

    private void loginThenStart(final Intent intent) {
        LoginNavigator.startLoginFromFragment(this, new LoginResultCallback(getContext()){
            @Override
            protected void onLoginSuccess() {
                // The saved intent starts before super.onLoginSuccess runs.
                startActivity(intent);
                super.onLoginSuccess();
            }
        }, "", true, true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PageViewTracker.endPage(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}

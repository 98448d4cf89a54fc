/*
 * Hosts two tabs in a RadioGroup and swaps a child fragment into R.id.content for the selected
 * one: FinanceSdk.createDetailFragment for the left tab and FinanceSdk.createHomeFragment for the
 * right. The right tab is shown only to logged-in users; otherwise the left tab stays and a login
 * is requested. Each selection reports a code and key through FinanceSdk.getPositionHolder(). A
 * settings button, visible only on the right tab, opens MoreActivity.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jalvotra.financessdk.app.activity.MoreActivity;

public class MainTabFragment extends BaseFragment2 implements View.OnClickListener {
    private RadioGroup tabGroup;

    void initViews() {
        // Runs from onViewCreated, after BaseFragment2 has stored the root view; before that,
        // findView returns null for every id.
        findView(R.id.ivBack).setOnClickListener(this);
        findView(R.id.rbRightTab).setOnClickListener(this);
        findView(R.id.rbLeftTab).setOnClickListener(this);
        findView(R.id.ivSetting).setOnClickListener(this);


        findView(R.id.ivBack).setVisibility(FinanceSdk.isLogEnabled() ? View.VISIBLE : View.GONE);

        tabGroup = (RadioGroup) findView(R.id.rgTitleTab);
        selectTab(R.id.rbLeftTab);
    }

    private void selectTab(int tabId) {
        tabGroup.check(tabId);

        Fragment frag = getTabFragment(tabId);

        // Each call builds a new tab fragment and replaces the old one. commitAllowingStateLoss
        // lets the swap happen even after state has been saved, but that change may then not
        // survive a restore.
        getChildFragmentManager().beginTransaction().replace(R.id.content, frag).commitAllowingStateLoss();

        findView(R.id.ivSetting).setVisibility(tabId == R.id.rbRightTab ? View.VISIBLE : View.GONE);

        if (tabId == R.id.rbRightTab) {
            FinanceSdk.getPositionHolder().onCode(5630);
            FinanceSdk.getPositionHolder().onMessage("client_my_assets_tab");
        } else {
            FinanceSdk.getPositionHolder().onCode(5330);
            FinanceSdk.getPositionHolder().onMessage("client_finance_market_tab");
        }
    }

    private Fragment getTabFragment(int tabId) {
        return tabId == R.id.rbRightTab ? FinanceSdk.createHomeFragment() : FinanceSdk.createDetailFragment();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rbLeftTab) {
            selectTab(R.id.rbLeftTab);
        } else if (id == R.id.rbRightTab) {
            // A click on the right radio button checks it before this listener runs. When nobody
            // is logged in, the left tab is selected again to undo that check.
            if (!FinanceSdk.getAccountHolder().isLoggedIn()) {
                selectTab(R.id.rbLeftTab);
                FinanceSdk.getReportHolder().requestLogin(getActivity(), new LoginListener() {
                });
            } else {
                selectTab(R.id.rbRightTab);
            }
        } else if (id == R.id.ivBack) {
            getActivity().finish();
        } else if (id == R.id.ivSetting) {
            openSettings();
            FinanceSdk.getPositionHolder().onCode(5340);
            FinanceSdk.getPositionHolder().onMessage("client_more_tab");
        }
    }

    private void openSettings() {
        startActivity(DeviceInfo2.createIntentFor(getActivity(), MoreActivity.class));
    }


    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_finance_activity, container, false);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restored radio state may check the right tab after initViews chose the left one. Forcing
        // the left tab again keeps the checked button and the shown child fragment in step.
        if (tabGroup.getCheckedRadioButtonId() != R.id.rbLeftTab) {
            selectTab(R.id.rbLeftTab);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}

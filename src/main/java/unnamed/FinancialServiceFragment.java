/*
 * Hosts a TreasureChestFragment child page under a transparent action bar and adds that child
 * lazily. setUserVisibleHint starts the load only when the page becomes visible after
 * createContent has inflated the layout. loadChildOnce then runs the child transaction and the
 * action bar setup once per fragment instance. The load depends on a visibility change that
 * arrives after createContent, because onResume does not trigger it. Page view tracking begins
 * when the view is ready and ends in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.daidai.R;

public class FinancialServiceFragment extends ActionBarFragment {

    private TreasureChestFragment serviceFragment;
    /**
     * Set on inflation; until it is true, visibility changes are ignored, so the child is not
     * added before the R.id.content container exists.
     */
    private boolean contentCreated = false;
    /**
     * Guards loadChildOnce so that later visibility changes do not add or reattach the child
     * again.
     */
    private boolean childLoaded = false;

    public void setupActionBar() {
        getActionBar().setTitle(R.string.title_service_window, R.color.globalTxtBlack);
        getActionBar().setBarBackground(R.color.transparent);
        getActionBar().setBackgroundResource(R.color.transparent);
        getActionBar().setTextColor(R.drawable.action_bar_txt_white_indicator);
    }

    @Override
    protected View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentCreated = true;
        return inflater.inflate(R.layout.fragment_financial_service, container, false);
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        PageViewTracker.beginPage(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && contentCreated) {
            loadChildOnce();
        }
    }

    private void loadChildOnce() {
        if (childLoaded) return;

        showChildFragment();
        setupActionBar();
        childLoaded = true;
    }

    /**
     * Picks the transaction from the child's state: on first use it creates the child and adds it
     * to R.id.content; if the child is added but hidden, it shows it; if it is detached or not
     * added, it attaches it. After each branch, hide() is called on the child itself.
     */
    private void showChildFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (serviceFragment == null) {
            serviceFragment = new TreasureChestFragment();
            serviceFragment.hide();
            ft.add(R.id.content, serviceFragment);
        } else if (serviceFragment.isAdded() && !serviceFragment.isDetached()) {
            if (serviceFragment.isHidden()) {
                ft.show(serviceFragment);
                serviceFragment.hide();
            }
        } else {
            ft.attach(serviceFragment);
            serviceFragment.hide();
        }
        // commitAllowingStateLoss lets the transaction run even after the host's state has been
        // saved, and the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PageViewTracker.endPage(this);
    }
}

/*
 * Builds a screen layout with an action bar above a content area and gives access to its title,
 * back label and menu host. setContentLayout and addContentView each inflate the bar layout, look
 * up its child views and apply the styler, then place the content inside. The title and menu
 * methods use the views found there, so one of those two calls has to come first. Each call
 * inflates a fresh bar and replaces rootView and the view fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBarView {

    /**
     * Root of the latest inflation; null until setContentLayout or addContentView runs.
     */
    ViewGroup rootView;
    private ViewGroup titleContainer;

    private ViewGroup actionLayout;

    private ViewGroup contentContainer;
    private TextView backView;
    private TextView titleView;
    private View underline;
    private ViewGroup menuContainer;
    private float centerTitleSize;
    private MenuState tabHelper;
    private MenuManager itemHelper;
    private ActionBarStyler styler;
    private Context context;

    public ActionBarView(Context context) {
        this.context = context;
        tabHelper = new MenuState(this, context);
        itemHelper = new MenuManager(this, context);
        // DefaultActionBarStyler picks its bar style from this context's theme.
        styler = new DefaultActionBarStyler(context);
    }

    public void setContentLayout(int contentLayoutId) {
        inflateActionBar();
        LayoutInflater.from(context).inflate(contentLayoutId, contentContainer, true);
    }

    public void addContentView(View child) {
        inflateActionBar();
        contentContainer.addView(child);
    }

    public View getRootView() {

        return rootView;
    }

    /**
     * The layout is inflated without a parent, so the caller attaches the view returned by
     * getRootView.
     */
    private View inflateActionBar() {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(AppResources2.Layout.libe_action_bar, null);
        final Resources r = context.getResources();
        actionLayout = (ViewGroup) rootView.findViewById(AppResources2.Id.libe_actionLayout);
        // Reset so that setMenu inflates the menu stub of this new layout rather than reusing a
        // host from an earlier one.
        menuContainer = null;
        contentContainer = (ViewGroup) rootView.findViewById(AppResources2.Id.libe_contentLayout);
        backView = (TextView) rootView.findViewById(AppResources2.Id.libe_tvActionBack);
        backView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back label acts only when the context is an Activity; for any other context
                // the click does nothing.
                if (context instanceof Activity) {
                    //call softInput hidden before activity onBackPressed.
                    KeyboardUtils.hideSoftKeyboard((Activity) context);
                    ((Activity) context).onBackPressed();
                }
            }
        });
        titleView = (TextView) rootView.findViewById(AppResources2.Id.libe_tvCenterTitle);
        titleContainer = (ViewGroup) rootView.findViewById(AppResources2.Id.libe_title_container);
        underline = rootView.findViewById(AppResources2.Id.libe_vActionUnderLine);

        applyStyles();
        return rootView;
    }

    private void applyStyles() {
        // The bar style has to come first, because it fills in the style fields that the following
        // three calls read.
        styler.applyActionBarStyle(this, actionLayout);
        styler.applyCenterTitleStyle(titleView);
        styler.applyLeftStyle(backView);
        styler.applyUnderline(underline);
    }

    void setMenu(View menu) {
        // The menu host is a ViewStub inflated on first use; later calls reuse the inflated
        // container.
        if (menuContainer == null) {
            menuContainer = (ViewGroup) (((ViewStub) (actionLayout.findViewById(AppResources2.Id.libe_actionbar_menuhost))).inflate());
        }
        // Only one menu view is shown at a time, so a new one replaces the previous one.
        menuContainer.removeAllViews();
        menuContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        menuContainer.addView(menu, lp);
    }

    public MenuManager getItemHelper() {
        return itemHelper;
    }

    ActionBarStyler getStyler() {
        return styler;
    }

    public void setTitle(CharSequence titlle) {
        titleView.setText(titlle);
    }

    public void setTitleRes(int titleResId) {
        titleView.setText(titleResId);
    }

    public void hideTitleContainer() {
        titleContainer.setVisibility(View.GONE);
    }

    void setCenterTitleSize(int size) {
        // Zero or negative sizes, such as the 0 that applyActionBarStyle passes when unset, keep
        // the previous value.
        if (size > 0) {
            centerTitleSize = size;
        }
    }
}

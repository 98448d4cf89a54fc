/*
 * Base screen for the SDK's activities. It hides the platform action bar and, unless a subclass
 * turns off useBaseLayout, wraps every layout in lr_lay_base. That layout supplies a custom title
 * bar (a back button that carries the title, an optional text menu and an underline) above a
 * content container. Subclasses shape the bar through the overridable hooks and receive menu
 * clicks in onMenuClick, with the id stored on the menu view. findViewById is redirected to the
 * content container, so views in the bar need findActionViewById. One lazily created LoadingDialog
 * is dismissed in onDestroy.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import unnamed.AppResources.Attrs;
import unnamed.AppResources.Colors;
import unnamed.AppResources.Drawables;
import unnamed.AppResources.Ids;
import unnamed.AppResources.Layouts;
import unnamed.LoadingDialog;

public class LrBaseActivity extends FragmentActivity implements View.OnClickListener {
    private View actionLayout;

    private ViewGroup contentLayout;
    private LoadingDialog loadingDialog;
    private TextView backButton;
    private TextView menuButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the subclass's setContentView, so a setTitle call made from
        // initActionBar reaches only the activity title; createBaseView later copies getTitle()
        // onto the back button.
        initActionBar();
    }

    protected void initActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null){
            actionBar.hide();
        }
    }

    /**
     * When a subclass returns false, setContentView uses the plain layout, and actionLayout and
     * the back and menu buttons are never created.
     */
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (useBaseLayout()) {
            final View baseView = createBaseView();
            // contentLayout is assigned inside createBaseView, so the base view must be built
            // before this inflate.
            getLayoutInflater().inflate(layoutResID, contentLayout, true);
            // This calls the View overload, which this class does not override, so it does not
            // come back into this method.
            setContentView(baseView);
        } else {
            super.setContentView(layoutResID);
        }
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public View findViewById(int id) {
        // Before setContentView has run, contentLayout is null and the lookup falls back to the
        // window.
        if (useBaseLayout() && contentLayout != null) {
            return contentLayout.findViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    /**
     * Valid only after setContentView has built the base layout; before that, or with
     * useBaseLayout false, actionLayout is null.
     */
    public View findActionViewById(int id) {
        return actionLayout.findViewById(id);
    }

    private View createBaseView() {
        final View baseView = this.getLayoutInflater().inflate(Layouts.lr_lay_base, null);
        Resources resources = getResources();
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(Attrs.tool_bar_background, typedValue, true);
        // A data value of 0 counts as not set, so a theme colour that is exactly 0 (fully
        // transparent) also gets the default bar colour.
        if (typedValue.data == 0) {
            baseView.findViewById(Ids.actionLayout).setBackgroundColor(getResources().getColor(Colors.actionbarDefaultBg));
        } else {
            baseView.findViewById(Ids.actionLayout).setBackgroundColor(typedValue.data);
        }

        actionLayout = baseView.findViewById(Ids.actionLayout);
        contentLayout = (ViewGroup) baseView.findViewById(Ids.contentLayout);

        // -1 means no root colour. When a subclass supplies one, the bar and the content are made
        // transparent so that one colour shows behind both. Otherwise only the content gets
        // getContentBgColorRes, and that hook may also return -1 to leave the content background
        // alone.
        int rootBg = getRootBgColorRes();
        if (rootBg != -1) {
            baseView.setBackgroundColor(resources.getColor(rootBg));
            actionLayout.setBackgroundColor(resources.getColor(android.R.color.transparent));
            contentLayout.setBackgroundColor(resources.getColor(android.R.color.transparent));
        } else {
            int contentBg = getContentBgColorRes();
            if (contentBg != -1) {
                contentLayout.setBackgroundColor(resources.getColor(contentBg));
            }
        }
        backButton = (TextView) baseView.findViewById(Ids.tvActionBack);
        backButton.setOnClickListener(this);
        if (isBackIconWhite()) {
            backButton.setTextColor(resources.getColor(Colors.lr_white));
            backButton.setCompoundDrawablesWithIntrinsicBounds(Drawables.lr_white_back_indicator, 0, 0, 0);
        } else {
            backButton.setTextColor(resources.getColor(Colors.lr_txt_black));
            backButton.setCompoundDrawablesWithIntrinsicBounds(Drawables.lr_black_back_indicator, 0, 0, 0);
        }
        CharSequence title = getTitle();
        // A missing title, or one equal to the class's full name, is shown as an empty back button
        // label.
        if (title == null || this.getClass().getName().equals(title)) {
            title = "";
        }
        backButton.setText(title);
        menuButton = (TextView) baseView.findViewById(Ids.tvActionMenu);
        String menuText = getMenuText();
        if (TextUtils.isEmpty(menuText)) {
            menuButton.setVisibility(View.GONE);
        } else {
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setText(menuText);
            // The tag carries the menu id to onClick, which casts it back to Integer. The listener
            // is set only in this branch, so a hidden menu never reaches that cast.
            menuButton.setTag(getMenuId());
            menuButton.setOnClickListener(this);
        }
        baseView.findViewById(Ids.vActionUnderLine).setVisibility(isUnderlineVisible() ? View.VISIBLE : View.GONE);
        return baseView;
    }

    protected int getRootBgColorRes() {
        return -1;
    }

    protected int getContentBgColorRes() {
        return Colors.lr_main_bg;
    }

    /**
     * 标题左边的返回箭头是否还使用白色图片
     */
    protected boolean isBackIconWhite() {
        return true;
    }

    /**
     * 标题下面的横线
     */
    protected boolean isUnderlineVisible() {
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {
        // backButton is null until the base layout exists; after that, new titles also go straight
        // onto the back button.
        super.setTitle(title);
        if (backButton != null) {
            backButton.setText(title);
        }
    }

    protected String getMenuText() {
        return "";
    }

    protected int getMenuId() {
        return Ids.menu_normal;
    }

    protected void onMenuClick(int id) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (Ids.tvActionBack == id) {
            onBackPressed();
        } else if (Ids.tvActionMenu == id && (Integer) v.getTag() != -1) {
            onMenuClick((Integer) v.getTag());
        }
    }

    protected void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.setMessage(message);
            }
        }

    }

    protected void showDefaultLoading() {
        showLoading("");
    }

    /**
     * Always clears the field, so a later showLoading creates a new dialog; onDestroy calls this.
     */
    protected void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    protected void hideKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus or the input method is not active.
        if (inputMgr != null && inputMgr.isActive()) {
            View focusView = getCurrentFocus();
            if (focusView != null) {
                inputMgr.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the back press is handled, and this includes taps on the
        // title bar back button, which call this method.
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Reads the boolean extra; it is false when the extra is absent.
     */
    protected boolean isFindPwd() {
        return getIntent().getBooleanExtra("extra-key-isFindPwd", false);
    }
}

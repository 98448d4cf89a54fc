/*
 * Shows the user's bank cards in a list with a divider header and a phone footer. onCreate must
 * run initViews before loadData, because loadData fills the adapter and toggles the list, footer
 * and empty view that initViews sets up. loadData first draws any cached reply, then asks the
 * remote client for cards newer than that reply's lastModTime. A successful reply replaces the
 * list and is stored back under the same cache keys. Failures and empty replies go to
 * showEmptyView, which swaps in the placeholder only when the list holds no cards.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.mode.helper.ResponseParser;
import com.jalvotra.kuaidai.mode.remote.result.BaseListResult;
import com.jalvotra.kuaidai.vo.BankCardInfo;

import unnamed.AppFacade;
import unnamed.BaseListAdapter;
import unnamed.DeviceInfo2;
import unnamed.ViewHolder;
import unnamed.EmptyChecks;
import unnamed.PrefsCache;
import unnamed.RequestCallback;
import unnamed.StringValidator;
import unnamed.ViewAnimator;
import unnamed.ViewUtils;

/**
 * 银行卡列表，没有数据时显示空视图
 */
public class BankCardActivity extends BaseActivity {

    private BaseListAdapter<BankCardInfo> adapter;

    private ListView listView;

    /**
     * Footer with a dialable phone number; it starts hidden and is shown once at least one card is
     * in the list, from the cache or from a reply.
     */
    private View footerView;

    @Override
    public boolean isActionBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        initViews();
        loadData();
        setupActionBar();
    }

    private void setupActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_blue);
        getTitleBar().setTitle(R.string.me_my_bank_card, R.color.globalTxtBlack);
        getTitleBar().setBarBackground(R.color.white);
        getTitleBar().setBackgroundResource(R.color.white);
        getTitleBar().setTextColor(R.drawable.action_bar_txt_blue_indicator);

    }

    /**
     * Placeholder that showEmptyView shows instead of the list; a reply that brings cards hides it
     * again.
     */
    private View emptyView;

    private void initViews() {
        listView = (ListView) findView(R.id.bank_list);
        emptyView = findView(R.id.ll_no_data);
        footerView = LayoutInflater.from(BankCardActivity.this).inflate(
                R.layout.item_bank_cards_footer, listView, false);
        ViewUtils.setGone(footerView);
        // Tapping the footer's number opens the dialer with that number filled in; ACTION_DIAL
        // does not place the call by itself.
        final TextView phoneView = (TextView) footerView.findViewById(com.fund123.sdk.R.id.tv_phone_num);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == com.fund123.sdk.R.id.tv_phone_num) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                            + phoneView.getText().toString()));

                    startActivity(callIntent);
                }
            }
        });
        // Header and footer are added before setAdapter, as older Android versions require, and
        // with isSelectable false so taps on them are not list item clicks.
        listView.addFooterView(footerView, null, false);
        listView.addHeaderView(LayoutInflater.from(BankCardActivity.this).inflate(R.layout.view_divider, listView, false), null, false);

        adapter = new BaseListAdapter<BankCardInfo>(BankCardActivity.this, R.layout.item_bank) {
            @Override
            protected void bindView(ViewHolder holder, BankCardInfo vo) {
                holder.setText(R.id.tv_bank_name, vo.getDebitCardBank());
                // The card number line is filled when a number is present and cleared otherwise.
                if (!StringValidator.isEmpty(vo.getDebitCardNo())) {
                    holder.setText(com.fund123.sdk.R.id.tv_card_num,
                            DeviceInfo2.getFormattedString(R.string.card_num, vo.getDebitCardNo()));
                } else {
                    holder.setText(com.fund123.sdk.R.id.tv_card_num, "");
                }
                holder.setImageResource(R.id.iv_bank_logo, DeviceInfo2.getBankIconId(vo.getDebitCardBankId()));
            }
        };
        listView.setAdapter(adapter);
    }

    public void loadData() {
        // These cache keys must match the ones used to store the reply below, or the cached list
        // and its lastModTime would never be found.
        String cache = PrefsCache.getCachedString("BC_CO", 0, "bank_card_result");
        final BaseListResult result = ResponseParser.parseBaseListResult(cache, BankCardInfo.class);
        boolean isEmpty = PrefsCache.isResultEmpty(result);
        // With nothing cached, 0 is sent as lastModTime; otherwise the time stored in the cached
        // reply goes to getCards.
        long lastModTime = isEmpty ? 0L : result.lastModTime;
        if (!isEmpty && result.data != null) {
            ViewAnimator.fadeInView(listView);
            adapter.addAll(result.data);
            if (result.data.size() > 0) ViewUtils.setVisible(footerView);
        }
        AppFacade.getRemoteClient().getCards(lastModTime, new RequestCallback() {
            @Override
            public void onError(String error, Throwable exception) {
                super.onError(error, exception);
                showEmptyView();
            }

            @Override
            public Object parseResponse(byte[] raw) {
                // new String(raw) decodes the bytes with the platform's default charset.
                return toText(raw);
            }

            public String toText(byte[] raw) {
                return new String(raw);
            }

            @Override
            public void onResult(boolean fromCache, boolean success, Object response, String error) {
                // The cast to String holds because parseResponse here returns text; the typed
                // overload below does the work.
                onResult(fromCache, success, (String) response, error);
            }

            public void onResult(boolean fromCache, boolean success, String response, String error) {
                if (success) {
                    if (!StringValidator.isEmpty(response)) {
                        BaseListResult result = ResponseParser.parseBaseListResult(response, BankCardInfo.class);
                        if (PrefsCache.isResultNull(result) || !result.isSuccess()) {
                            showEmptyView();
                            return;
                        }
                        // The count is taken before clear so the fade-in runs only when nothing
                        // was on screen yet. With two cached cards, size is 2 and the list just
                        // updates; with no cache, size is 0 and the list fades in.
                        int size = adapter.getCount();
                        adapter.clear();
                        adapter.addAll(result.data);
                        if (EmptyChecks.isEmpty(result.data)) showEmptyView();
                        else {
                            if (size <= 0) ViewAnimator.fadeInView(listView);
                            ViewUtils.setVisible(listView);
                            ViewUtils.setGone(emptyView);
                            ViewUtils.setVisible(footerView);
                        }

                        // The raw reply is cached whenever it parsed as a success, even with no
                        // cards, so the next visit starts from it.
                        PrefsCache.putCachedString("BC_CO", 0, "bank_card_result", response);
                    } else {
                        showEmptyView();
                    }

                } else {
                    // On failure the error is toasted, and any cached cards already in the adapter
                    // stay on screen, because showEmptyView does nothing while the list holds
                    // items.
                    AppFacade.showToast(error);
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Every error and empty path ends here. Checking the adapter first keeps cards already shown
     * instead of replacing them with the placeholder; the empty-reply path clears the adapter
     * first, so the placeholder does appear there.
     */
    private void showEmptyView() {
        // If the adapter is empty, set view visible
        if (adapter == null || adapter.getCount() <= 0) {
            ViewAnimator.fadeInView(emptyView);
            ViewUtils.setVisible(emptyView);
            ViewUtils.setGone(listView);
        }
    }

    @Override
    public boolean onMenuItemClick(int id) {
        // The back item closes the screen, and the id is still passed to the base handler, whose
        // return value is returned.
        if (id == R.id.backMenu)
            onBackPressed();
        return super.onMenuItemClick(id);
    }
}

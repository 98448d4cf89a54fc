/*
 * Shows a list of accounts passed in by the caller and returns the one the user taps. onCreate
 * first checks the intent extra holding the list. Only when that check passes does it set the
 * layout and attach an adapter; otherwise it shows a parse-error toast and finishes. Each row is
 * built by an AccountItemHolder, which the adapter stores as the row's tag and rebinds when the
 * row is reused. A tap on a row calls finishWithAccount, which returns RESULT_OK with the chosen
 * account and the caller's login type.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.point.page.PageName;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.util.ArrayList;

import unnamed.AccountListUtil;
import unnamed.CollectionUtils;
import unnamed.AppResources;
import unnamed.LoginRegisterManager;
import unnamed.ThirdPartyType;

@PageName(value = "LrChooseAccountActivity")
public class LrChooseAccountActivity extends LrBaseActivity {

    /**
     * Set only by createBaseView, and the adapter is given this same list object.
     */
    private ArrayList<LrAccountResp> accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When createBaseView has already called finish(), the layout is never set, so
        // initAccountList must stay inside this branch or its view lookup would find nothing.
        if (createBaseView()) {
            // 接受账户列表成功
            setContentView(AppResources.Layouts.lr_act_choose_account);
            initAccountList();
        }
    }

    /**
     * Returns false after a toast and finish() when there is no intent or when
     * CollectionUtils.isNullOrEmpty rejects the account extra; only on true is accounts assigned.
     */
    private boolean createBaseView() {
        Intent intent = getIntent();
        if (null == intent) {
            LoginRegisterManager.showToastById(AppResources.Strings.lr_parse_error);
            finish();
            return false;
        }

        ArrayList<LrAccountResp> extraAccounts = intent.getParcelableArrayListExtra("extra_key_accounts_input");
        if (CollectionUtils.isNullOrEmpty(extraAccounts)) {
            // 账户列表为空
            LoginRegisterManager.showToastById(AppResources.Strings.lr_parse_error);
            finish();
            return false;
        }

        accounts = extraAccounts;

        return true;
    }

    private void initAccountList() {
        // Depends on setContentView having run, since lvAccount belongs to the
        // lr_act_choose_account layout.
        ListView lvAccount = (ListView) findViewById(AppResources.Ids.lvAccount);
        AccountAdapter accountAdapter = new AccountAdapter(accounts);
        lvAccount.setAdapter(accountAdapter);
    }

    /**
     * Returns the chosen account under extra_key_accounts_output and copies the caller's
     * extra_key_login_type through unchanged, using ThirdPartyType.NORMAL's value when the caller
     * set none, so the result carries the login type this screen was started with.
     */
    private void finishWithAccount(LrAccountResp account) {
        Intent intent = new Intent();
        intent.putExtra("extra_key_accounts_output", account);
        intent.putExtra("extra_key_login_type", getIntent().getIntExtra("extra_key_login_type", ThirdPartyType.NORMAL.getValue()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * An inner, non-static class, so getView can call the activity's getLayoutInflater.
     */
    class AccountAdapter extends BaseAdapter {

        private ArrayList<LrAccountResp> accounts;

        public AccountAdapter(ArrayList<LrAccountResp> accounts) {
            super();
            this.accounts = accounts;
        }

        @Override
        public int getCount() {
            return AccountListUtil.size(accounts);
        }

        @Override
        public Object getItem(int position) {
            return CollectionUtils.getOrNull(accounts, position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, and nothing here reorders the list, so ids stay
            // stable while the screen is open.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AccountItemHolder holder;
            // A new row is inflated only when no old one is offered, and a reused row brings its
            // holder back through the tag, so each row's findViewById lookups run once.
            if (null == convertView) {
                holder = new AccountItemHolder();
                convertView = holder.createView(getLayoutInflater());
                convertView.setTag(holder);
            } else {
                holder = (AccountItemHolder) convertView.getTag();
            }
            // If getItem returns null, bindAccount returns early, and a recycled row keeps the
            // text and account from its earlier binding.
            holder.bindAccount((LrAccountResp) getItem(position));
            return convertView;
        }

    }

    /**
     * One holder exists per row view; it owns the row's TextViews and is the click listener on the
     * row root.
     */
    class AccountItemHolder implements View.OnClickListener {

        private View itemView;
        private TextView accountView;
        private TextView phoneView;
        private TextView emailView;
        private TextView lastLoginTimeView;
        private View lineView;
        private LrAccountResp account;

        public View createView(LayoutInflater inflater) {
            // No parent is passed, so the row is not attached here; getView returns it for the
            // ListView to add.
            View root = inflater.inflate(AppResources.Layouts.lr_item_account, null);
            itemView = root;

            itemView.setOnClickListener(this);

            accountView = (TextView) root.findViewById(AppResources.Ids.tvAccount);
            phoneView = (TextView) root.findViewById(AppResources.Ids.tvPhone);
            emailView = (TextView) root.findViewById(AppResources.Ids.tvEmail);
            lastLoginTimeView = (TextView) root.findViewById(AppResources.Ids.tvLastLoginTime);
            lineView = root.findViewById(AppResources.Ids.line);

            return root;
        }

        public void bindAccount(LrAccountResp account) {
            if (null == account) {
                return;
            }
            // The holder keeps the account (the row's tag is the holder), so a click reads whichever
            // account is bound now, even after the row was recycled.
            this.account = account;

            if (TextUtils.isEmpty(account.accountName)) {
                accountView.setVisibility(View.GONE);
            } else {
                accountView.setVisibility(View.VISIBLE);
                accountView.setText(getString(AppResources.Strings.lr_account_prefix, account.accountName));
            }


            if (TextUtils.isEmpty(account.phone)) {
                phoneView.setVisibility(View.GONE);
            } else {
                phoneView.setVisibility(View.VISIBLE);
                phoneView.setText(getString(AppResources.Strings.lr_phone_prefix, account.phone));
            }

            if (TextUtils.isEmpty(account.email)) {
                emailView.setVisibility(View.GONE);
            } else {
                emailView.setVisibility(View.VISIBLE);
                emailView.setText(getString(AppResources.Strings.lr_email_prefix, account.email));
            }

            if (TextUtils.isEmpty(account.lastLoginTime)) {
                lastLoginTimeView.setVisibility(View.GONE);
            } else {
                lastLoginTimeView.setVisibility(View.VISIBLE);
                lastLoginTimeView.setText(getString(AppResources.Strings.lr_last_login_time, account.lastLoginTime));
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            // The listener is attached to the row root in createView, so this passes only when
            // that root carries the chooseAccountLayout id; account is whatever bindAccount stored
            // last.
            if (AppResources.Ids.chooseAccountLayout == id) {
                finishWithAccount(account);
            }
        }

    }

}

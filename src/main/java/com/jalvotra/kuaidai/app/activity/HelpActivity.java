/*
 * Help center screen with four contact entries and a grid of help items. loadItems fills the grid
 * by putting six identical logo and loan_strategy entries into two parallel lists, which
 * HelpAdapter reads by position. Tapping QQ or WeChat copies the matching account string to the
 * clipboard and toasts. Online help opens ServiceActivity, and phone opens the dialer.
 */
package com.jalvotra.kuaidai.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.App;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index-aligned with textList; getView reads both lists at the same position.
     */
    private List<Integer> iconList = new ArrayList<Integer>();
    private List<String> textList = new ArrayList<String>();

    private MyGridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        initActionBar();
        initViews();
        loadItems();
    }

    private void initActionBar() {
        getTitleBar().setLeftItem(R.id.backMenu, 0, R.drawable.action_bar_indicator_left_white);
        getTitleBar().setTitleWithColor(getString(R.string.title_help_center), R.color.text_black);
    }

    private void loadItems() {
        for (int i = 0; i < 6; i++) {
            iconList.add(R.drawable.logo);
            textList.add(getString(R.string.loan_strategy));
        }
        // gridView is assigned in initViews, which onCreate runs before this.
        gridView.setAdapter(new HelpAdapter());
    }

    private void initViews() {
        View qqView = findView(R.id.help_qq);
        View onlineView = findView(R.id.help_online);
        View weixinView = findView(R.id.help_weixin);
        View phoneView = findView(R.id.help_phone);
        gridView = (MyGridView) findView(R.id.help_grid_view);


        qqView.setOnClickListener(this);
        onlineView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        if (v.getId() == R.id.help_weixin || v.getId() == R.id.help_qq) {
            // QQ and WeChat share one path; isQQ picks the help_qq or help_weixin string and the
            // matching toast.
            boolean isQQ = (v.getId() == R.id.help_qq);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("kd_clip_data", isQQ ? getString(R.string.help_qq) : getString(R.string.help_weixin));
            clipboard.setPrimaryClip(clip);
            App.showToast(isQQ ? getString(R.string.clip_qq_tip) : getString(R.string.clip_weixin_tip));
        } else if (v.getId() == R.id.help_online) {
            intent = new Intent(this, ServiceActivity.class);
        } else if (v.getId() == R.id.help_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.help_phone)));
        }

        // intent stays null for the clipboard entries and for any other id, so nothing is started.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onMenuItemClick(int id) {
        if (id == R.id.backMenu) {
            onBackPressed();
        }
        // Returning true without calling super treats every menu id as handled here.
        return true;
    }

    class HelpAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count comes from textList, so iconList needs at least as many entries for
            // getView not to fail.
            return textList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is offered; rows are built straight from the two lists.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // A row is inflated only when no recycled view is passed in. A recycled one carries
            // its ItemHolder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_more_service, parent, false);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.textView.setText(textList.get(position));
            holder.iconView.setImageResource(iconList.get(position));

            return convertView;
        }


        class ItemHolder {
            ViewGroup container;
            TextView textView;
            ImageView iconView;

            public ItemHolder(View view) {
                container = (ViewGroup) view.findViewById(R.id.container);
                textView = (TextView) view.findViewById(R.id.tv_text);
                iconView = (ImageView) view.findViewById(R.id.iv_logo);
            }
        }
    }

}

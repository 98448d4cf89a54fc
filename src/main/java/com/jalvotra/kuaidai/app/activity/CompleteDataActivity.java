/*
 * Sets up the complete-data screen without an action bar. It looks up the apply-state view, tip,
 * list, submit and cancel views from the layout. It also attaches a BaseListAdapter of
 * LoanRequiredInfo rows inflated from item_complete_data_view.
 */
package com.jalvotra.kuaidai.app.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.ui.view.ApplyStateView;
import com.jalvotra.kuaidai.vo.LoanRequiredInfo;

import unnamed.BaseListAdapter;
import unnamed.ViewHolder;

public class CompleteDataActivity extends BaseActivity {

    ApplyStateView applyStateView;

    TextView dataTipView;

    ListView dataListView;

    Button submitButton;

    TextView cancelView;

    BaseListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_data);
        initViews();
    }

    private void initViews() {
        applyStateView = (ApplyStateView) findView(R.id.apply_state_view);
        dataTipView = (TextView) findView(R.id.cpldata_tv);
        dataListView = (ListView) findView(R.id.cpldata_lv);
        submitButton = (Button) findView(R.id.submit_btn);
        cancelView = (TextView) findView(R.id.cancel_tv);

        // The adapter is also kept in a field, so the same instance the list uses can be reached
        // elsewhere in the activity.
        dataListView.setAdapter(adapter = new BaseListAdapter<LoanRequiredInfo>(this, R.layout.item_complete_data_view) {

            @Override
            protected void bindItem(ViewHolder holder, LoanRequiredInfo item) {

            }

        });
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

}

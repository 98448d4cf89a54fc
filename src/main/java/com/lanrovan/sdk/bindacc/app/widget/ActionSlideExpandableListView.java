/*
 * Wraps whatever adapter is set in an inner ActionAdapter that takes each row from the given
 * adapter and then shows or hides the row's action area and attaches click listeners to its toggle
 * and action views. One shared field, expandedPosition, records the open row. A toggle tap changes
 * that field and redraws the list, so every visible row is rebound against it. Call setActionIds
 * to choose which child views count as actions and who hears their taps.
 */
package com.lanrovan.sdk.bindacc.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.ResourceIds;

/**
 * A list whose rows open their action area (the view with id expandable) when their toggle
 * (expandable_toggle_button) is tapped, one row at a time; a tap on an action is handed to the
 * listener with its row and position.
 */
public class ActionSlideExpandableListView extends ListView {

    public interface OnActionListener {
        void onItemAction(View itemView, View action, int position);
    }

    private OnActionListener listener;
    /**
     * Starts empty, so getView attaches no action listeners until setActionIds is called.
     */
    private int[] actionIds = new int[0];
    /**
     * Position of the open row, or -1 when none is open. Because it is a single int, opening one
     * row closes any other.
     */
    private int expandedPosition = -1;
    private ActionAdapter actionAdapter;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces both the listener and the id list. Rows drawn after this call use the new ids,
     * because getView reads actionIds each time it binds a row.
     */
    public void setActionIds(OnActionListener listener, int... actionIds) {
        this.listener = listener;
        this.actionIds = actionIds;
    }

    /**
     * Closes the open row, for rows that changed under it.
     */
    public void refreshActions() {
        // The open position is cleared here because a plain data change from the inner adapter
        // leaves expandedPosition untouched.
        expandedPosition = -1;
        if (actionAdapter != null) {
            actionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list only ever holds the wrapper, so every row passes through ActionAdapter.getView
        // and gets its action bindings.
        actionAdapter = new ActionAdapter(adapter);
        super.setAdapter(actionAdapter);
    }

    private class ActionAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        ActionAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the inner adapter's changes, so the list redraws when the wrapped data
            // changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycling stays with the inner adapter. The visibility and listeners below are set
            // again on each call because a reused row may still hold another position's state.
            final View row = adapter.getView(position, convertView, parent);
            row.findViewById(ResourceIds.Ids.expandable).setVisibility(position == expandedPosition ? VISIBLE : GONE);
            row.findViewById(ResourceIds.Ids.expandable_toggle_button).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the open row closes it (-1). Tapping another row opens that one
                    // instead: with row 2 open, tapping row 5 sets 5.
                    expandedPosition = expandedPosition == position ? -1 : position;
                    notifyDataSetChanged();
                }
            });
            for (int id : actionIds) {
                View action = row.findViewById(id);
                // Ids not found in this row's layout are skipped.
                if (action != null) {
                    action.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so a later setActionIds applies
                            // to rows that were already bound.
                            if (listener != null) {
                                listener.onItemAction(row, v, position);
                            }
                        }
                    });
                }
            }
            return row;
        }
    }
}

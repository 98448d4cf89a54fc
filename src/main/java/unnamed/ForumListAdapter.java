/*
 * List adapter over a caller-owned forum list that shows each forum name in a freshly inflated
 * row. setShowLastItem can blank the last row. setSelectedPosition blanks one row and marks the
 * entry that removeSelectedItem deletes. addItem and removeSelectedItem edit the shared list in
 * place and refresh the view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ForumListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ForumInfo> items;
    private boolean showLastItem = true;
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public ForumListAdapter(Context context, ArrayList<ForumInfo> objects) {
        this.inflater = LayoutInflater.from(context);
        this.items = objects;
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        return getForum(position);
    }

    public ForumInfo getForum(int position) {
        // Null only for a null or empty list; other out-of-range positions throw.
        return (this.items == null || this.items.isEmpty()) ? null : this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(ResourceIds2.Layout.bbs_forum_item, null);
        TextView tv = (TextView) view.findViewById(ResourceIds2.Id.bbs_forum_tv);
        tv.setText(getForum(position).name);
        // True exactly when showLastItem is false and this is the last row.
        if (!(this.showLastItem || position != this.items.size() - 1)) {
            tv.setText("");
        }
        if (this.selectedPosition == position) {
            tv.setText("");
        }
        return view;
    }

    public void addItem(ForumInfo item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void removeSelectedItem() {
        // Requires setSelectedPosition to have stored a valid index; the selection is reset to -1
        // after removal.
        this.items.remove(this.selectedPosition);
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setShowLastItem(boolean showLastItem) {
        // No refresh is triggered; the change shows on the next redraw.
        this.showLastItem = showLastItem;
    }
}

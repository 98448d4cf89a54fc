/*
 * List adapter for editing the order of forums held in a caller-owned list, which addItem,
 * moveItem and removeSelectedItem change in place while setting the changed flag read by
 * isChanged. getView inflates a fresh row on each call and styles it from the item and from
 * adapter flags. Items not marked moved are drawn larger, disabled and without background. The row
 * just moved to, the last row when hidden, and the selected row are blanked as placeholders.
 * moveItem records the target row for one highlighted redraw, which getView consumes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ForumEditAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ForumInfo> items;
    /**
     * Destination index of the last moveItem; only read while moved is true.
     */
    private int targetPosition;
    private boolean skipHighlight = false;
    private boolean moved = false;
    private boolean changed = false;
    private boolean showLastItem = true;
    /**
     * -1 means no selection; removeSelectedItem needs a valid index here.
     */
    public int selectedPosition = -1;

    public ForumEditAdapter(Context context, ArrayList<ForumInfo> objects) {
        this.context = context;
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
        // Null only for a null or empty list; any other out-of-range position throws from
        // ArrayList.get.
        return (this.items == null || this.items.isEmpty()) ? null : this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time, so no styling from a
        // previous item carries over.
        View view = this.inflater.inflate(ResourceIds2.Layout.bbs_forum_item, null);
        TextView tv = (TextView) view.findViewById(ResourceIds2.Id.bbs_forum_tv);
        ForumInfo item = getForum(position);
        tv.setText(item.name);
        if (!item.isMoved) {
            Resources resources = context.getResources();
            // Enlarges the text by 2 dp converted to pixels; with density 3.0 a 42px size becomes
            // 48px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() + (resources.getDisplayMetrics().density * 2.0f));
            tv.setEnabled(false);
            tv.setTextColor(resources.getColor(ResourceIds2.Color.bbs_subscribe_item_text_color_normal));
            tv.setBackgroundDrawable(null);
        }
        // Clearing moved here means the highlight shows for one draw of the target row only; later
        // refreshes draw it normally.
        if (this.moved && position == this.targetPosition && !this.skipHighlight) {
            tv.setText("");
            tv.setSelected(true);
            tv.setEnabled(true);
            this.moved = false;
        }
        // True exactly when showLastItem is false and this is the last index, so the last row
        // becomes an empty selected slot.
        if (!(this.showLastItem || position != this.items.size() - 1)) {
            tv.setText("");
            tv.setSelected(true);
            tv.setEnabled(true);
        }
        if (this.selectedPosition == position) {
            tv.setText("");
        }
        return view;
    }

    public void addItem(ForumInfo item) {
        this.items.add(item);
        this.changed = true;
        notifyDataSetChanged();
    }

    public void moveItem(int from, int to) {
        this.targetPosition = to;
        ForumInfo item = getForum(from);
        // Inserting before removing keeps the from index valid. Moving down, from 1 to 3 in
        // [A,B,C,D]: add at 4 gives [A,B,C,D,B], removing index 1 gives [A,C,D,B]. Moving up, from
        // 3 to 1: add at 1 gives [A,D,B,C,D], and the old copy now sits at from+1=4, leaving
        // [A,D,B,C].
        if (from < to) {
            this.items.add(to + 1, item);
            this.items.remove(from);
        } else {
            this.items.add(to, item);
            this.items.remove(from + 1);
        }
        this.moved = true;
        this.changed = true;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void removeSelectedItem() {
        this.items.remove(this.selectedPosition);
        this.selectedPosition = -1;
        this.changed = true;
        notifyDataSetChanged();
    }

    public boolean isChanged() {
        return this.changed;
    }

    public void setShowLastItem(boolean show) {
        // No refresh is triggered; the change shows on the next redraw.
        this.showLastItem = show;
    }

    /**
     * While true, getView skips the highlight and leaves moved set, so it shows on a later redraw
     * once this is false.
     */
    public void setSkipHighlight(boolean skipHighlight) {
        this.skipHighlight = skipHighlight;
    }
}

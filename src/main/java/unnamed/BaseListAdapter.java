package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter of items of one layout: each row's views are kept in a ViewHolder, and convert
 * binds an item to them. The screens name that hook convert, bindView, bindItem or onBindItem;
 * each hands on to the next, so a screen overrides the one it names.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private final List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected void convert(ViewHolder holder, T item) {
        bindView(holder, item);
    }

    protected void bindView(ViewHolder holder, T item) {
        bindItem(holder, item);
    }

    protected void bindItem(ViewHolder holder, T item) {
        onBindItem(holder, item);
    }

    protected void onBindItem(ViewHolder holder, T item) {
    }

    public void addAll(Collection<? extends T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId, position)
                : (ViewHolder) convertView.getTag();
        convert(holder, getItem(position));
        return holder.getItemView();
    }
}

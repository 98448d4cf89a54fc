/*
 * Builds a horizontal row of text menu items inside an ActionBarView and sends clicks on them to a
 * single listener. The row container is created on first use and handed to the host through
 * setMenu. Each added item is inflated from a layout, styled by the host's styler, and inserted at
 * the front of the row. Items are keyed by id, which blocks duplicates, and clear() empties both
 * the map and the row. Each view carries its MenuItem as its tag, and onClick reads it back.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuManager implements View.OnClickListener {

    private ActionBarView host;
    private Context context;
    private LinearLayout container;
    private ItemClickListener listener;
    //id -> item map
    private SparseArray<MenuItem> items = new SparseArray<>();

    public static interface ItemClickListener {

        public void onItemClick(MenuItem item);
    }

    public MenuManager(ActionBarView host, Context context) {
        this.context = context;
        this.host = host;
    }

    public MenuManager setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public MenuManager addItem(CharSequence title, int id) {
        return this.addItem(title, id, 0);
    }

    public MenuManager addItem(CharSequence title, int id, int iconResId) {
        MenuManager.MenuItem item = new MenuManager.MenuItem();
        item.id = id;
        item.title = title;
        item.iconRes = iconResId;
        return addItem(item);
    }

    /**
     * An id that is already present is logged and ignored, so the first item added with that id
     * wins.
     */
    public MenuManager addItem(MenuItem item) {
        MenuItem titem = items.get(item.id);
        if (titem != null) {
            Log.d("MenuManager", "menu with id:" + item.id + " exists,do nothing");
            return this;
        }
        ensureContainer();
        items.put(item.id, item);
        // Inflated with no parent. bindView supplies the layout params when it adds the view to
        // the row.
        TextView ettv = (TextView) LayoutInflater.from(context).inflate(R.layout.libe_menu, null);
        bindView(ettv, item);
        return this;
    }

    /**
     * Creates the row and registers it with the host only once. Later calls find container
     * non-null and do nothing.
     */
    private void ensureContainer() {
        if (container == null) {
            if (container == null) {
                container = new LinearLayout(context);
                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setGravity(Gravity.CENTER);
            }
            host.setMenu(container);
        }
    }

    /**
     * ensureContainer runs first so that container is non-null even if no item was ever added.
     */
    public void clear() {
        ensureContainer();
        items.clear();
        container.removeAllViews();
    }

    private void bindView(TextView tv, MenuItem menu) {
        tv.setTag(menu);
        tv.setId(menu.id);
        tv.setText(menu.title);
        // An iconRes of 0 means no icon. A positive resource id is drawn to the left of the text
        // at its intrinsic size.
        if (menu.iconRes > 0) {
            Drawable drawable = context.getResources().getDrawable(menu.iconRes);
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        host.getStyler().applyMenuStyle(tv);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setGravity(Gravity.CENTER);
        // Index 0 puts each new item before the existing ones, so items appear in reverse order of
        // adding. For example, adding A and then B shows B, A.
        container.addView(tv, 0, lp);
        tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag was set in bindView. A click that arrives before a listener is set is dropped.
        MenuItem menuItem = (MenuItem) v.getTag();
        if (menuItem != null && listener != null) {
            listener.onItemClick(menuItem);
        }
    }

    /**
     * Plain data holder filled in by addItem. An iconRes of 0 means no icon.
     */
    public static class MenuItem {

        public CharSequence title;
        public int id;
        public int iconRes;
    }

}

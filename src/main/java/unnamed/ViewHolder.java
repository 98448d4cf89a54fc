/*
 * Inflates one list item layout and caches lookups of its child views, so repeated binds skip
 * findViewById. The holder is set as the item view's tag, so it can be fetched back from a
 * recycled view. Its setters return the holder so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

        /**
         * 缓存每个item中的View组件
         */
        private final SparseArray<View> views;

        /**
         * item的坐标序号
         */
        private int position;

        /**
         * 填充完成后的item View
         */
        private View itemView;

        private final Context context;

        public ViewHolder(Context context, ViewGroup parent,
                          int resLayout) {
            // position defaults to -1 when none is given.
            this(context, parent, resLayout, -1);
        }

        public ViewHolder(Context context, ViewGroup parent,
                          int resLayout, int position) {
            super();

            this.context = context;
            this.position = position;
            this.views = new SparseArray<View>();
            // Passing false applies parent's layout params without attaching the view; whoever
            // calls getItemView adds it.
            itemView = LayoutInflater.from(context).inflate(resLayout, parent, false);
            itemView.setTag(this);
        }

        public <T extends View> T findView(int viewId) {
            return findViewCached(viewId);
        }

        public ViewHolder setText(int viewId, String value) {
            // The id must exist in the layout; otherwise the null view throws
            // NullPointerException.
            TextView view = findViewCached(viewId);
            view.setText(value);
            return this;
        }

        public ViewHolder setTextColor(int viewId, int value) {
            TextView view = findViewCached(viewId);
            view.setTextColor(value);
            return this;
        }

        public ViewHolder setOnClickListener(int viewId,
                                           View.OnClickListener listener) {
            View view = findViewCached(viewId);
            view.setOnClickListener(listener);

            return this;
        }

        public ViewHolder setTextColorRes(int viewId, int colorRes) {
            // Converts the color resource to a color value and sets it through setTextColor.
            return setTextColor(viewId, context.getResources().getColor(colorRes));
        }

        public ViewHolder setImageResource(int viewId, int drawableRes) {
            ImageView view = findViewCached(viewId);
            view.setImageResource(drawableRes);
            return this;
        }

        public View getItemView() {
            return this.itemView;
        }

        protected <T extends View> T findViewCached(int viewId) {
            // A missing id caches null, which SparseArray.get cannot tell from absence, so such an
            // id is searched again on each call.
            View view = this.views.get(viewId);
            if (view == null) {
                view = this.itemView.findViewById(viewId);
                this.views.put(viewId, view);
            }

            // Unchecked cast: a view of another type throws ClassCastException where the caller
            // assigns the result.
            return (T) view;
        }
}

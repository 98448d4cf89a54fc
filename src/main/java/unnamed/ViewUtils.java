/*
 * Null-tolerant view helpers: findView returns null for a null activity or view and casts the
 * found view to the caller's type, and the visibility setters skip null views and views already in
 * the requested state.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class ViewUtils {
    /**
     * 取 activity 的view
     */
    public static <T> T findView(Activity act, int id) {
        // The cast is unchecked, so a wrong type only fails where the caller assigns the result.
        return act == null ? null : (T) act.findViewById(id);
    }

    /**
     * 取子view
     */
    public static <T> T findView(View act, int id) {
        return act == null ? null : (T) act.findViewById(id);
    }

    /**
     * 设置是否隐藏
     *
     * @param visibility 参考View中的定义
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setGone(View view) {
        setVisibility(view, View.GONE);
    }

    public static void setVisible(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void setInvisible(View view) {
        setVisibility(view, View.INVISIBLE);
    }
}

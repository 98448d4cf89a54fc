package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Two-step item view producer: createView builds a view from a context, and bindView gets the
 * position and item of type T to show.
 */
public interface ViewFactory<T> {
    View createView(Context context);

    void bindView(Context context, int position, T item);
}

package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A blank row of the given height, filling the list below its last row.
 */
public class EmptyHolder extends RecyclerView.ViewHolder {

    public EmptyHolder(View view, int height) {
        super(view);
        view.getLayoutParams().height = Math.max(height, 0);
    }
}

/*
 * RecyclerView holder that only wraps the item view it is given.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(View view) {
        super(view);
    }
}

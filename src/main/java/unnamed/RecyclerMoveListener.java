/*
 * Callback for reporting that a RecyclerView item moved from one position to another.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface RecyclerMoveListener {
    void onMove(RecyclerView recyclerView, int fromPosition, int toPosition);
}

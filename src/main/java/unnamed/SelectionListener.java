/*
 * Callback told an item's position when it becomes selected and when it stops being selected.
 */
package unnamed;

public interface SelectionListener {
    void onSelected(int position);

    void onDeselected(int position);
}

// Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview), which no registry
// reached here serves; the message list uses its menu classes under these names. The buttons
// that a swipe shows on a row of a SwipeMenuListView.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}

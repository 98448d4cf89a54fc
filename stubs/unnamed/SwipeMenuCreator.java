// Stand-in for the swipe-menu list library (com.baoyz.swipemenulistview), which no registry
// reached here serves; the message list uses its menu classes under these names. Fills the menu
// of a row of a SwipeMenuListView.
package unnamed;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}

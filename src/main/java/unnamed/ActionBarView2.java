/*
 * Declares the calls a screen uses to set up its action bar: visibility of the bar and its parts,
 * title text and color, the left, right and alternate-right items, and bar and item backgrounds.
 * In ActionBarPresenter, the menu id given to an item setter is the value that item's clicks later
 * report.
 */
package unnamed;

public interface ActionBarView2 {

    void setBarVisible(boolean visible);

    void setTitle(int titleRes, int color);

    void setTitleVisible(boolean visible);

    void setRightItem(int menuId, int textRes, int iconRes);

    void setRightItemVisible(boolean visible);

    void setRightItemAlt(int menuId, int textRes, int iconRes);

    void setRightItemAltVisible(boolean visible);

    void setRightItemEnabled(boolean enabled);

    void setRightItemWithIndicator(int menuId, int textRes, boolean withIndicator);

    void setTitleWithColor(String title, int textColor);

    void setLeftItem(int menuId, int textRes, int iconRes);

    void setBarBackground(int id);

    void setLeftItemVisible(boolean visible);

    void setLeftItemEnabled(boolean enabled);

    void setTextColor(int textColor);

    void setBackgroundResource(int resId);

    void setCloseItemVisible(boolean visible);

    void setDividerVisible(boolean visible);

    void setRightItemText(int menuId, String desc, int iconRes);

    void setLoadingVisible(boolean visible);
}

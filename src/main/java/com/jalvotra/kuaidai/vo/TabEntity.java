package com.jalvotra.kuaidai.vo;

/**
 * One tab of the home screen's TabLayout: its title and its icons when selected and not.
 */
public class TabEntity {
    private final String tabTitle;
    private final int tabSelectedIcon;
    private final int tabUnselectedIcon;

    public TabEntity(String tabTitle, int tabSelectedIcon, int tabUnselectedIcon) {
        this.tabTitle = tabTitle;
        this.tabSelectedIcon = tabSelectedIcon;
        this.tabUnselectedIcon = tabUnselectedIcon;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public int getTabSelectedIcon() {
        return tabSelectedIcon;
    }

    public int getTabUnselectedIcon() {
        return tabUnselectedIcon;
    }
}

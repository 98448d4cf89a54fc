/*
 * Mutable description of a native button or title-bar action. type takes one of the TYPE_
 * constants and action one of the ACTION_ constants, with href, content, icon and share data as
 * the payload.
 */
package com.jalvotra.kuaidai.vo;

import com.soltabex.share.ShareData;

/**
 * 原生按钮数据
 */
public class ActionData {

    public static final String ACTION_SHARE = "share";
    public static final String ACTION_SERVICE = "service";
    public static final String ACTION_ABOUT = "about";
    public static final String ACTION_SET = "set";
    public static final String ACTION_LOAD = "load";
    public static final String ACTION_DIAL = "dial";

    public static final String TYPE_LEFT_BTN = "leftBtn";
    public static final String TYPE_TITLE = "titleBar";
    public static final String TYPE_RIGHT_BTN = "rightBtn";

    public String type;
    public String href;
    public String action;
    public String content;
    public boolean hasIcon;
    public String icon;
    public ShareData shareData;

    /**
     * Restores defaults for reuse, with action set to ACTION_LOAD rather than null; shareData is
     * left unchanged.
     */
    public void reset() {
        type = null;
        href = null;
        action = ACTION_LOAD;
        content = null;
        hasIcon = false;
        icon = null;
    }

    @Override
    public String toString() {
        // Only type, href, action and content are printed.
        return "type:" + type +
                "  href:" + href +
                "  action:" + action +
                "  content:" + content;
    }
}

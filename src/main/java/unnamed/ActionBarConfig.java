/*
 * Turns a JSON array of title-bar items into ActionData objects and applies them to the hosting
 * activity's title bar. It remembers the last title, left and right item so other code can read or
 * reset them. parseActions reads the array, and applyActions walks the result and, by each item's
 * type, shows the left item, an icon or text on the right, or the title text. handleCommand ties
 * the two together for the "set" command, taking the JSON from a string resource chosen by the
 * debug flag. Items must be parsed before they are applied, and the activity must already have its
 * title bar.
 */
package unnamed;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.activity.BaseActivity;
import com.jalvotra.kuaidai.vo.ActionData;
import com.soltabex.share.ShareData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action config of ActionBar
 */
public class ActionBarConfig {

    /**
     * Source of the title bar that every apply call changes, and of the string resources
     * handleCommand reads.
     */
    private BaseActivity activity;

    /**
     * These three hold the last item of each type seen by applyActions or given to the setters
     * below; each is null until then.
     */
    private ActionData titleBar;

    private ActionData leftButton;

    private ActionData rightButton;


    public ActionBarConfig(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads each array element into a new ActionData; missing keys come back from optString as
     * empty strings and from optBoolean as false. Any parse error, including input that is not an
     * array or an element that is not an object, makes the whole result null rather than a partial
     * list.
     */
    public List<ActionData> parseActions(String json) {

        List<ActionData> result = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                ActionData ad = new ActionData();
                JSONObject json0 = array.getJSONObject(i);
                ad.type = json0.optString("type");
                ad.action = json0.optString("action");
                ad.hasIcon = json0.optBoolean("hasIcon");
                ad.icon = json0.optString("icon");
                ad.content = json0.optString("text");
                ad.href = json0.optString("href");
                // Share data is filled only for the share action and only when a data object is
                // present; its ct key feeds the content and imgSrc the local image path.
                if(ad.action != null && ad.action.equals("share")) {
                    JSONObject sdo = json0.optJSONObject("data");
                    if(sdo != null) {
                        ad.shareData = new ShareData();
                        ad.shareData.setTitle(sdo.optString("title"));
                        ad.shareData.setContent(sdo.optString("ct"));
                        ad.shareData.setUrl(sdo.optString("url"));
                        ad.shareData.setLocalImagePath(sdo.optString("imgSrc"));
                    }
                }
                result.add(ad);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Items are handled in list order, so a later item of the same type overwrites the stored one
     * and the title bar settings it made; a type matching none of the three cases is skipped.
     */
    public void applyActions(List<ActionData> actions) {
        for (ActionData ad : actions) {
            String type = ad.type;
            // Switching needs a non-null type, which items from parseActions always have because
            // optString never returns null.
            switch (type) {
                case "leftBtn":
                    this.leftButton = ad;
                    String leftBtnAction = ad.content;
                    String leftBtnHref = ad.href;
                    activity.getTitleBar().setLeftItemVisible(true);
                    activity.getTitleBar().setLeftItemEnabled(true);
                    // The left item always gets the same fixed id and drawable; the item's own
                    // text, href and icon do not change it.
                    activity.getTitleBar().setLeftItem(R.id.backMenu, 0,R.drawable.action_bar_indicator_left_blue);
                    LogUtil.error("leftBtnAction:", leftButton.toString());
                    break;

                case "rightBtn":
                    this.rightButton = ad;
                    String rightBtnAction = ad.content;
                    activity.getTitleBar().setRightItemVisible(true);
                    activity.getTitleBar().setRightItemEnabled(true);
                    // Empty text means an icon: dial, load and share each pick a drawable, and an
                    // empty or "null" action hides and disables the item again. Any other action
                    // leaves the item shown with whatever it showed before. Non-empty text is
                    // shown as the label instead.
                    if(rightBtnAction == null || rightBtnAction.equals("")) {
                        if("dial".equals(ad.action)) {
                            activity.getTitleBar().setRightItem(R.id.jumpMenu, 0, R.drawable.icon_mobile);
                        } else if("load".equals(ad.action)) {
                            activity.getTitleBar().setRightItem(R.id.jumpMenu, 0, R.drawable.icon_help);
                        } else if("share".equals(ad.action)) {
                            activity.getTitleBar().setRightItem(R.id.jumpMenu, 0, R.drawable.icon_share);
                        } else if("".equals(ad.action) || "null".equals(ad.action)) {
                            activity.getTitleBar().setRightItemVisible(false);
                            activity.getTitleBar().setRightItemEnabled(false);
                        }
                    } else {
                        activity.getTitleBar().setRightItemText(R.id.jumpMenu, rightBtnAction, 0);
                    }
                    LogUtil.error("rightBtnAction:", rightButton.toString());
                    break;

                case "titleBar":
                    titleBar = ad;
                    String titleBarAction = ad.content;
                    activity.getTitleBar().setTitleVisible(true);
                    LogUtil.error("title:", ad.toString());
                    // The item's text becomes the title, drawn in the fixed black colour resource.
                    if (titleBarAction != null) {
                        activity.getTitleBar().setTitleWithColor(titleBarAction, R.color.globalTxtBlack);
                    }
                    break;
                }
            }
    }



    public ActionData getTitleBarData() {
        return titleBar;
    }

    public ActionData getLeftButtonData() {
        return leftButton;
    }

    public ActionData getRightButtonData() {
        return rightButton;
    }

    /**
     * Resets only the stored left and right items; the title item and the title bar views stay as
     * they are.
     */
    public void resetButtons() {
        if(leftButton != null) {
            leftButton.reset();
        }
        if(rightButton != null) {
            rightButton.reset();
        }
    }

    /**
     * Only "set" is handled; any other command does nothing.
     */
    public void handleCommand(String command) {
        switch(command) {
            case "set":
                // AppFacade.isDebug picks the debug resource over the normal one, and the parsed
                // list goes straight into applyActions.
                applyActions(parseActions(AppFacade.isDebug() ? activity.getString(R.string.main_home_data_debug) : activity.getString(R.string.main_home_data)));
                break;
        }
    }

    /**
     * Gives the left button the action; a page with no left button gets one.
     */
    public void setLeftButtonAction(String action) {
        if (leftButton == null) {
            // A new item has only its action set; its other fields keep ActionData's defaults.
            leftButton = new ActionData();
        }
        leftButton.action = action;
    }

    /**
     * Replaces the stored right item without touching the title bar, unlike the rightBtn case in
     * applyActions.
     */
    public void setRightButtonData(ActionData rightButton) {
        this.rightButton = rightButton;
    }
}

/*
 * Maps action codes to resource-name strings that share a fixed prefix. It also builds the ordered
 * list of hints shown for an action, which always begins with the normal hint.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作指导的页面中，需要以文字提示的方式，提醒用户看摄像头。
 * 此类是从动作类型到需要显示的指导文字的转换类。
 */
public class StepHintHelper {

  private static String LOG_TAG = "FacialActionType";

  /**
   * 从动作类型到需要显示的指导文字的转换类。
   * @param actionType 动作类型
   * @return 需要显示的指导文字的资源名
   */
  public static String getStepHint(int actionType) {
    String tmpStepHint = "oliveapp_step_hint_";

    switch (actionType) {
      case 0:
        tmpStepHint += "normal";
        break;
      case 3:
        tmpStepHint += "eyeclose";
        break;
      case 51:
        tmpStepHint += "headleft";
        break;
      case 52:
        tmpStepHint += "headright";
        break;
      case 53:
        tmpStepHint += "headup";
        break;
      case 54:
        tmpStepHint += "headdown";
        break;
      case 1:
        tmpStepHint += "mouthopen";
        break;
      case 60:
        tmpStepHint += "headshake";
        break;
      // Unknown codes fall back to normal; for example, 99 gives the prefix plus normal.
      default:
        tmpStepHint += "normal";
    }

    return tmpStepHint;
  }

  /**
   * 返回动作对应的指导文字的资源名列表。根据活体检测模块的认定，某个动作是否完成，
   * 有时仅仅依赖当前一针结果，有时则依赖当前一针动作及后续动作。
   * @param actionType 动作类型
   * @return 指导文字资源名的列表
   */
  public static List<String> getHintsForAction(int actionType) {
    List<String> hints = new ArrayList<String>();
    // The normal hint always comes first, so 51 gives [normal, headleft], while 0 and unknown
    // codes return that single entry.
    hints.add(getStepHint(0));

    switch (actionType) {
      case 0:
        break;

      case 51:
        hints.add(getStepHint(51));
        break;

      case 52:
        hints.add(getStepHint(52));
        break;

      case 53:
        hints.add(getStepHint(53));
        break;

      case 54:
        hints.add(getStepHint(54));
        break;

      case 1:
        hints.add(getStepHint(1));
        break;

      case 3:
        hints.add(getStepHint(3));
        break;

      // Code 60 never uses its own headshake hint here; it expands into three step hints, four
      // entries with the leading normal.
      case 60:
        // 摇头: 左转 -> 正脸 -> 右转
        hints.add(getStepHint(51));
        hints.add(getStepHint(0));
        hints.add(getStepHint(52));
        break;

      default:
        break;
    }

    return hints;
  }
}

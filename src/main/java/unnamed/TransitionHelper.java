package unnamed;

import android.app.Activity;

public class TransitionHelper {
    /**
     * -1 marks unset. A pair applies only when both values are set. 0 is passed through, and the
     * platform treats it as no animation.
     */
    private int openEnterAnim = -1;
    private int openExitAnim = -1;
    private int closeEnterAnim = -1;
    private int closeExitAnim = -1;

    /**
     * Instantiates a new Transition helper.
     */
    public TransitionHelper() {

    }

    /**
     * 设置打开动画
     *
     * @param anim1 the anim 1
     * @param anim2 the anim 2
     * @return the transition helper
     */
    public TransitionHelper setOpenAnimation(int anim1, int anim2) {
        // Returns this so the open and close setters can be chained.
        openEnterAnim = anim1;
        openExitAnim = anim2;
        return this;
    }

    /**
     * 设置关闭动画
     *
     * @param anim1 the anim 1
     * @param anim2 the anim 2
     * @return the transition helper
     */
    public TransitionHelper setCloseAnimation(int anim1, int anim2) {
        closeEnterAnim = anim1;
        closeExitAnim = anim2;
        return this;
    }

    /**
     * 应用打开动画,
     * 在startActivity(),startActivityForResult()或finish()调用之后使用才能生效
     *
     * @param activity the activity
     */
    public void applyOpenAnimation(Activity activity) {
        // Does nothing for a null activity or an unset pair.
        if (activity != null && openEnterAnim != -1 && openExitAnim != -1) {
            activity.overridePendingTransition(openEnterAnim, openExitAnim);
        }
    }

    /**
     * 应用关闭动画,在finish()调用后使用
     *
     * @param activity the activity
     */
    public void applyCloseAnimation(Activity activity) {
        if (activity != null && closeEnterAnim != -1 && closeExitAnim != -1) {
            activity.overridePendingTransition(closeEnterAnim, closeExitAnim);
        }
    }
}

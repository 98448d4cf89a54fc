/*
 * Gives optional user feedback: it starts an animation on a view when one is given, loading it
 * from animId if none is passed, and shows a short toast for any non-empty message, using the
 * context from BridgeHelper when none is supplied.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

public class ViewFeedback {

    public static Animation showFeedback(Context context, Animation anim, int animId, View view, String message) {
        Context ctx = context;
        if (ctx == null) {
            ctx = BridgeHelper.getContext();
        }
        if(view != null){
        	if (anim == null) {
                anim = AnimationUtils.loadAnimation(ctx, animId);
            }
            view.startAnimation(anim);
        }

        if (message != null && message.length() != 0) {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
        return anim;
    }

}

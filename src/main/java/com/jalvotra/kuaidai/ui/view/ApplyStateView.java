/*
 * Shows a three-step progress indicator made of three circles, three labels and two connecting
 * lines, all inflated from one layout. The constructor caches those eight child views, applies
 * step 2 and then adds the inflated tree to this LinearLayout. setState relies on that caching
 * having happened first.
 */
package com.jalvotra.kuaidai.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvotra.daidai.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义申请状态的View
 *
 */
public class ApplyStateView extends LinearLayout {

    private View circle1, circle2, circle3;
    private View text1, text2, text3;
    private View line1, line2;

    public ApplyStateView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater != null) {
            // attachToRoot is false, so the tree can be set up before addView attaches it with the
            // width-filling, height-wrapping params built above.
            View view = inflater.inflate(R.layout.view_apply_state, this,
                    false);
            circle1 = view.findViewById(R.id.apply_state_circle1);
            circle2 = view.findViewById(R.id.apply_state_circle2);
            circle3 = view.findViewById(R.id.apply_state_circle3);
            text1 = view.findViewById(R.id.apply_state_txt1);
            text2 = view.findViewById(R.id.apply_state_txt2);
            text3 = view.findViewById(R.id.apply_state_txt3);
            line1 = view.findViewById(R.id.apply_state_line1);
            line2 = view.findViewById(R.id.apply_state_line2);

            // Applied before attachment, so the view first appears at step 2.
            setState(2);

            this.addView(view, lp);
        }
    }

    /**
     * Steps are cumulative. State 1 enables only the first circle and label, 2 the first two, and
     * 3 all three. The first line takes the active color from state 2 on, the second only at 3.
     * Any other value leaves every child unchanged but still invalidates.
     */
    public void setState(@State int state) {
        if (1 == state) {
            circle1.setEnabled(true);
            circle2.setEnabled(false);
            circle3.setEnabled(false);

            text1.setEnabled(true);
            text2.setEnabled(false);
            text3.setEnabled(false);

            line1.setBackgroundColor(getResources().getColor(
                    R.color.apply_state_enable));
            line2.setBackgroundColor(getResources().getColor(
                    R.color.apply_state_enable));
        } else if (2 == state) {
            circle1.setEnabled(true);
            circle2.setEnabled(true);
            circle3.setEnabled(false);

            text1.setEnabled(true);
            text2.setEnabled(true);
            text3.setEnabled(false);

            line1.setBackgroundColor(getResources().getColor(
                    R.color.apply_state_active));
            line2.setBackgroundColor(getResources().getColor(
                    R.color.apply_state_enable));
        } else if (3 == state) {
            circle1.setEnabled(true);
            circle2.setEnabled(true);
            circle3.setEnabled(true);

            text1.setEnabled(true);
            text2.setEnabled(true);
            text3.setEnabled(true);

            line1.setBackgroundColor(getResources().getColor(
                    R.color.apply_state_active));
            line2.setBackgroundColor(getResources().getColor(
                    R.color.apply_state_active));
        }
        this.invalidate();
    }

    /**
     * Source retention, so the annotation is gone at runtime and does not limit which ints callers
     * pass.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }
}

package com.jalvotra.wealthplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.soltabex.share.ShareData;
import com.soltabex.share.activity.ChooseShareActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.R;

/** The wealth plan: amounts from the detail screen, the rating and 30-year gains, and its share. */
@RunWith(RobolectricTestRunner.class)
public class WealthPlanTest {

    @Test
    public void ratesTheAmountsAndSharesThePlan() {
        Intent start = new Intent().putExtra("assets", 200000L).putExtra("income", 20000L).putExtra("outcome", 8000L);
        WealthDetail detail = Robolectric.buildActivity(WealthDetail.class, start.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), WealthDetail.class)).setup().get();
        assertEquals("20000", ((TextView) detail.findViewById(R.id.tv_income_money)).getText().toString());
        detail.findViewById(R.id.crate_plan).performClick();
        Intent planIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WealthPlan.class.getName(), planIntent.getComponent().getClassName());

        WealthPlan plan = Robolectric.buildActivity(WealthPlan.class, planIntent).setup().get();
        // Income 20000, spending 8000: half of 20000/50000 plus half of the 60% kept gives 50.
        assertEquals("50", text(plan, R.id.tv_your_state));
        assertEquals("12000", text(plan, R.id.tv_balance_month));
        // 200000 held and 12000 added monthly for 30 years: at 0.35% and at 4%.
        assertEquals("26万", text(plan, R.id.tv_before_manage_gain));
        assertEquals("447万", text(plan, R.id.tv_after_manage_gain));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        plan.findViewById(R.id.btnAction).performClick();
        Intent share = shadowOf(plan).getNextStartedActivity();
        assertEquals(ChooseShareActivity.class.getName(), share.getComponent().getClassName());
        ShareData data = (ShareData) share.getSerializableExtra("shareData");
        assertTrue(new File(data.getImagePath()).length() > 0);
    }

    private static String text(WealthPlan plan, int id) {
        return ((TextView) plan.findViewById(id)).getText().toString();
    }
}

/*
 * Reads assets, monthly income and monthly outgoings from the launching intent, scores them with
 * WealthRating, projects thirty-year growth with GainCalculator at three rates, and fills the plan
 * layout, hiding sections that do not apply. onCreate must run loadIntentExtras before
 * bindPlanViews, because the binder reads those fields and also sets the unit strings that both
 * money formatters append. The left title-bar button captures the title bar and share area into a
 * JPEG under the external storage save directory. It then hands that path to ChooseShareActivity.
 * Storage checks show a toast for known unmounted states and return false so callers stop.
 */
package com.jalvotra.wealthplan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.soltabex.share.ShareData;
import com.soltabex.share.activity.ChooseShareActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.GainCalculator;
import unnamed.R;
import unnamed.TextViewStyles;
import unnamed.WealthRating;

public class WealthPlan extends BaseActivity {
    /**
     * Filled from intent extras in loadIntentExtras, so they hold their zero defaults until
     * onCreate has run it.
     */
    private long assets;
    private long outcome;
    private long income;

    /**
     * Set at the start of bindPlanViews and appended by formatMoney and formatSignedMoney, so
     * neither formatter may run earlier or it would append "null".
     */
    private String tenThousandUnit;
    private String rmbUnit;

    /**
     * Computed once at construction and shared by getSaveFile and the share path built in
     * shareScreenshot, so both always name the same directory.
     */
    private String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath
            () + "/wealthplan";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_activity_wealth_plan);

        loadIntentExtras();
        bindPlanViews();
    }

    private void loadIntentExtras() {
        Intent intent = getIntent();

        // A missing extra falls back to 1000 for each of the three values, so the screen still
        // renders with a neutral plan.
        assets = intent.getLongExtra("assets", 1000L);
        income = intent.getLongExtra("income", 1000L);
        outcome = intent.getLongExtra("outcome", 1000L);
    }

    private void bindPlanViews() {
        tenThousandUnit = getString(R.string.wp_ten_thousand);
        rmbUnit = getString(R.string.wp_moneye_unit_rmb);

        // Monthly surplus. It may be negative, and several sections below switch on whether it is
        // above zero.
        long balance = income - outcome;
        double incomeRatio = getIncomeRatio();
        // The rating is scaled by 100 and truncated, so 0.737 becomes 73; showWealthState clamps
        // it to 0..100 afterwards.
        int score = (int) (WealthRating.computeScore(income, incomeRatio) * 100.0);
        WealthRating.IncomeTier incomeStep = WealthRating.incomeTierOf(income);
        // The income tier selects which average is used, and the assets average is derived from
        // that income average, so both comparisons depend on the tier.
        long incomeAverage = WealthRating.moneybagsMonthlyAverage(income, incomeStep);
        long assetsAverage = WealthRating.moneybagsAssetsAverage(incomeAverage);

        WealthRating.Identity wealthState = WealthRating.identityOf(score);
        WealthRating.Level balanceLevel = WealthRating.compareLevel(balance, incomeAverage);
        WealthRating.Level assetsLevel = WealthRating.compareLevel(assets, assetsAverage);

        // A negative surplus is clamped to zero so the projections never withdraw money each
        // month; only the starting assets then grow.
        long monthlyPlan = balance < 0L ? 0L : balance;
        // Three projections share the same assets, monthly amount and 360 monthly periods (thirty
        // years) and differ only in rate: 4%, 8% and 0.35%.
        double FundGainPlan = GainCalculator.totalGain(0.04D, assets, monthlyPlan, 360); //基金方案30年收益
        double otherGainPlan = GainCalculator.totalGain(0.08D, assets, monthlyPlan, 360);
        double depositGainPlan = GainCalculator.totalGain(0.0035D, assets, monthlyPlan, 360);

        showWealthState(score, wealthState);
        showBalanceAndAssets(balance, incomeAverage, balanceLevel, assets,
                assetsAverage, assetsLevel);
        showThirtyYearGain(depositGainPlan, FundGainPlan, balance, balanceLevel,
                incomeAverage);
        showPlanTab(assets, FundGainPlan, balance);
        showOtherPlan(otherGainPlan, FundGainPlan, balance, wealthState);

        setupBuyFundButton();
    }

    private double getIncomeRatio() {
        double incomeRatio;
        // Guards the division: with no outgoings the ratio is the income itself, so income 8000
        // and outcome 0 give 8000.0.
        if (outcome == 0L) {
            incomeRatio = income;
        } else {
            // Casting before dividing keeps the fraction: 8000 / 3000 gives about 2.667 rather
            // than the 2 that long division would give.
            incomeRatio = (double)income / outcome;
        }
        return incomeRatio;
    }

    private void showWealthState(int score, WealthRating.Identity state) {
        ImageView ivState = (ImageView) findViewById(R.id.iv_state);
        TextView tvYourState = (TextView) findViewById(R.id.tv_your_state);
        RatingBar rbState = (RatingBar) findViewById(R.id.rb_state);

        // Ten whole, non-editable stars, so a score maps to one star per ten points.
        rbState.setMax(10);
        rbState.setNumStars(10);
        rbState.setIsIndicator(true);
        rbState.setStepSize(1.0F);

        // Clamping keeps stars within 0..10; for example 87 gives 8 stars through integer
        // division, and 130 becomes 100 and 10 stars.
        if (score > 100) score = 100;
        else if (score < 0) score = 0;

        int stars = score / 10;

        tvYourState.setText("" + score);
        rbState.setRating(stars);

        // Only BondedLabor and Landowners have their own images; every other identity, Tyrant
        // included, falls to the high image.
        switch(state){
            case BondedLabor:
                ivState.setImageResource(R.drawable.wp_identity_low);
                break;
            case Landowners:
                ivState.setImageResource(R.drawable.wp_identity_mid);
                break;
            default:
                ivState.setImageResource(R.drawable.wp_identity_high);
                break;
        }
    }

    private void showBalanceAndAssets(long balance, long incomeAverage,
                                      WealthRating.Level balanceLevel, long assets,
                                      long assetsAverage, WealthRating.Level assetsLevel){
        TextView tvBalanceMonth = (TextView) findViewById
                (R.id.tv_balance_month);
        TextView tvMoneybagsMonthAverage = (TextView) findViewById
                (R.id.tv_moneybags_month_average);
        TextView tvAllAssets = (TextView) findViewById(R.id
                .tv_all_assets);
        TextView tvMoneybagsAssetsAverage = (TextView) findViewById
                (R.id.tv_moneybags_assets_average);
        ImageView ivBalanceLow = (ImageView) findViewById
                (R.id.iv_balance_low);
        ImageView ivAssetsLow = (ImageView) findViewById(R.id
                .iv_assets_low);

        // A negative surplus shows a text message instead of a number and hides the unit label; a
        // zero surplus still prints "0".
        if (balance < 0L) {
            tvBalanceMonth.setText(R.string.wp_make_ends_meet);
            findViewById(R.id.tv_balance_unit).setVisibility(View
                    .GONE);
        } else {
            tvBalanceMonth.setText(formatSignedMoney(balance,
                    false));
            findViewById(R.id.tv_balance_unit).setVisibility(View
                    .VISIBLE);
        }
        tvMoneybagsMonthAverage.setText(getString(R.string
                .wp_moneybags_average_assets, formatSignedMoney
                (incomeAverage, true)));
        tvAllAssets.setText(formatSignedMoney(assets, false));
        tvMoneybagsAssetsAverage
                .setText(getString(R.string.wp_moneybags_average_assets,
                        formatSignedMoney(assetsAverage, true)));

        // The warning marks appear only for Level.Low; any other level hides them, so a stale
        // state is never left visible.
        if(balanceLevel == WealthRating.Level.Low){
            ivBalanceLow.setVisibility(View.VISIBLE);
        }else{
            ivBalanceLow.setVisibility(View.GONE);
        }

        if(assetsLevel == WealthRating.Level.Low){
            ivAssetsLow.setVisibility(View.VISIBLE);
        }else{
            ivAssetsLow.setVisibility(View.GONE);
        }
    }

    private void showThirtyYearGain(double depositGainPlan, double FundGainPlan,
                                    long balance, WealthRating.Level balanceLevel,
                                    long averageIncome){
        // The thirty-year section needs a positive surplus, and in that case the fund and deposit
        // figures were computed with the full balance as the monthly amount.
        View howGainAt30Year = findViewById(R.id
                .ll_how_gain_30year);
        if (balance <= 0L) {
            howGainAt30Year.setVisibility(View.GONE);
        } else {
            howGainAt30Year.setVisibility(View.VISIBLE);
            TextView tvHowGainAt30year = (TextView) findViewById
                    (R.id.tv_how_gain_at_30year);
            TextView tvMonthlyDeposit1 = (TextView) findViewById
                    (R.id.tv_monthly_deposit_1);
            TextView tvMonthlyCast1 = (TextView) findViewById(R.id
                    .tv_monthly_cast_1);
            TextView tvBeforeManageGain = (TextView) findViewById
                    (R.id.tv_before_manage_gain);
            TextView tvAfterManageGain = (TextView) findViewById
                    (R.id.tv_after_manage_gain);
            TextView tvManageGainConclusion = (TextView)
                    findViewById(R.id.tv_manage_gain_coclusion);

            TextViewStyles.apply(tvHowGainAt30year, tvBeforeManageGain,
                    tvAfterManageGain);

            // formatSignedMoney shortens amounts of 100000 or more to ten-thousand units; smaller
            // amounts get the currency unit because withUnit is true.
            String month = formatSignedMoney(balance, true);
            tvMonthlyDeposit1.setText(getString(R.string
                    .wp_monthly_2_bank, month));
            tvMonthlyCast1.setText(getString(R.string
                    .wp_monthly_2_cast, month));
            tvBeforeManageGain.setText(formatMoney(depositGainPlan));
            tvAfterManageGain.setText(formatMoney(FundGainPlan));

            // The conclusion line is shown only when the surplus is low against the income
            // average. It quotes that average and the fund projection.
            if(balanceLevel != WealthRating.Level.Low){
                tvManageGainConclusion.setVisibility(View.GONE);
            }else{
                tvManageGainConclusion.setText(getString(R.string
                        .wp_cast_conclusion, formatSignedMoney
                        (averageIncome, true), formatMoney
                        (FundGainPlan)));
                tvManageGainConclusion.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPlanTab(long assets, double FundGainPlan,
                             long balance){
        LinearLayout yourPlan = (LinearLayout) findViewById(R
                .id.ll_your_plan_tab);
        // The tab is hidden only when both assets and surplus are not positive; otherwise each of
        // its two rows is shown or hidden separately below.
        if (assets <= 0L && balance <= 0L) {
            yourPlan.setVisibility(View.GONE);
        } else {
            yourPlan.setVisibility(View.VISIBLE);

            TextView tvBelongYouPlan = (TextView) findViewById(R
                    .id.tv_belong_you_plan);
            TextView tvMyPlanCash = (TextView) findViewById(R.id
                    .tv_my_plan_cash);
            TextView tvMyPlanDeposit = (TextView) findViewById(R
                    .id.tv_my_plan_deposit);
            TextView tvDoPlan30YearGain = (TextView)
                    findViewById(R.id.tv_do_plan_30year_gain);
            TextView tvWhatIsFund = (TextView) findViewById(R.id
                    .tv_what_is_fund);

            // This intent exists only for the resolve check; the click handler builds its own copy
            // with flags and the URL extra.
            Intent webView = new Intent(getPackageName()
                    + ".action.WEBVIEW");
            webView.addCategory(Intent.CATEGORY_DEFAULT);
            // MATCH_DEFAULT_ONLY matches the CATEGORY_DEFAULT added above. If nothing handles the
            // action, the link is hidden, so the click handler below never runs without a target.
            if (getPackageManager().resolveActivity(webView, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                tvWhatIsFund.setVisibility(View.GONE);
            }

            TextViewStyles.apply(tvBelongYouPlan,
                    (TextView) findViewById(R.id.iv_cash_title_1),
                    (TextView) findViewById(R.id.iv_fund_title_1),
                    (TextView) findViewById(R.id.iv_cash_title_2),
                    (TextView) findViewById(R.id.iv_fund_title_2));

            TextViewStyles.applyLink(tvWhatIsFund);

            View cash1 = findViewById(R.id.rl_cash_1);
            // The lump-sum row needs positive assets, and the monthly row below needs a positive
            // surplus, so at least one row stays visible here.
            if (assets <= 0L) {
                cash1.setVisibility(View.GONE);
            } else {
                cash1.setVisibility(View.VISIBLE);
                tvMyPlanDeposit.setText(getString(R.string.wp_deposit,
                        formatSignedMoney(assets, true)));
            }

            View cash2 = findViewById(R.id.rl_cash_2);
            if (balance <= 0L) {
                cash2.setVisibility(View.GONE);
            } else {
                cash2.setVisibility(View.VISIBLE);
                tvMyPlanCash.setText(getString(R.string.wp_monthly_cast,
                        formatSignedMoney(balance, true)));
            }

            tvDoPlan30YearGain.setText(getString(R.string
                    .wp_fund_gain_present, formatMoney(FundGainPlan)));
            // The listener is set even when the link was hidden above, but a GONE view receives no
            // clicks.
            tvWhatIsFund.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getPackageName() +
                            ".action.WEBVIEW");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // FLAG_ACTIVITY_NO_USER_ACTION keeps this screen's onUserLeaveHint from being
                    // called for a launch that the app starts itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    intent.putExtra("form_url", "https://www.fund-site.example" +
                            "/fund/increment_plan.html");
                    startActivity(intent);
                }
            });
        }
    }


    private void showOtherPlan(double otherPlanGain, double
            FundGainPlan,long balance, WealthRating.Identity
            wealthState){
        LinearLayout llPlanOther = (LinearLayout) findViewById(R
                .id.ll_other_plan);
        // The comparison section is reserved for the Tyrant identity with a positive surplus. Both
        // rows quote the same monthly amount, so only the projected gains differ.
        if (wealthState != WealthRating.Identity.Tyrant || balance <= 0L) {
            llPlanOther.setVisibility(View.GONE);
        } else {
            llPlanOther.setVisibility(View.VISIBLE);
            TextView tvTryOther = (TextView) findViewById(R.id.tv_try_other);
            TextView tvMonthlyMFund = (TextView) findViewById(R.id
                    .tv_monthly_m_fund);
            TextView tvMonthlyMOther = (TextView) findViewById(R.id
                    .tv_monthly_m_other);
            TextView tvFundGain2 = (TextView) findViewById(R.id
                    .tv_fund_gain_2);
            TextView tvOtherGain2 = (TextView) findViewById(R.id
                    .tv_other_gain_2);
            TextViewStyles.apply(tvTryOther, tvFundGain2, tvOtherGain2);
            String month = formatSignedMoney(balance, true);
            tvMonthlyMFund.setText(getString(R.string
                    .wp_monthly_cast, month));
            tvMonthlyMOther.setText(getString(R.string
                    .wp_monthly_cast, month));
            tvFundGain2.setText(formatMoney(FundGainPlan));
            tvOtherGain2.setText(formatMoney(otherPlanGain));
        }
    }

    private void setupBuyFundButton() {
        // When the inherited platform field equals 20, the buy button is hidden and never receives
        // a listener.
        if(platform == 20){
            findViewById(R.id.b_go_buy_fund).setVisibility(View.GONE);
        }else {
            findViewById(R.id.b_go_buy_fund).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // startActivity throws when no activity matches the action; the catch swallows
                    // that, so the click then does nothing.
                    try {
                        Intent intent = new Intent("com.jalvotra.fund.FundActivity.start");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);

                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * The cast truncates toward zero, so 12345.9 is formatted as 12345.
     */
    private String formatMoney(double money) {
        return formatMoney((long)money);
    }

    private String formatMoney(long money) {
        String str;
        // Amounts above 10000 round half up to ten-thousand units: 125000 gives 12 with remainder
        // 5000, so 13. Exactly 10000 and every negative value stay in plain currency units.
        if (money > 10000L) {
            long remainder = money % 10000L;
            long temp = money / 10000L;
            if (remainder >= 5000L)
                temp++;
            str = temp + tenThousandUnit;
        } else {
            str = money + rmbUnit;
        }
        return str;
    }

    @Override
    protected void bindActionView(View leftButton) {
        // The base class may pass null when there is no left button, in which case nothing is
        // bound.
        if(leftButton!=null){
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareScreenshot();
                }
            });
        }
    }


    //以人民币为省略单位格式化
    private String formatSignedMoney(long amount, boolean withUnit) {
        // Works on the magnitude and prefixes "-" afterwards, so rounding treats negative and
        // positive amounts symmetrically.
        boolean nonNegative = amount >= 0L;
        long absAmount = Math.abs(amount);
        boolean large = false;
        // Large means at least 100000 in magnitude, so 99999 is printed in full while 100000
        // becomes ten-thousand units.
        if (absAmount / 100000L != 0L) {
            large = true;
        }
        String sign;
        if(nonNegative){
            sign = "";
        }else{
            sign = "-";
        }

        String result;
        if (large) {
            long tenThousands = absAmount / 10000L;
            // Rounding looks only at the thousands digit of the remainder: 154999 has remainder
            // 4999 and digit 4, giving 15; 155000 has digit 5, giving 16.
            if (absAmount % 10000L / 1000L >= 5L)
                tenThousands++;
            result = sign + tenThousands + this.tenThousandUnit;
        } else if (withUnit){
            result = sign + absAmount + rmbUnit;
        } else {
            result = sign + absAmount;
        }

        return result;
    }

    /**
     * Requires a laid-out screen; a view of zero width or height makes createBitmap throw, and the
     * outer catch only prints the trace.
     */
    private void shareScreenshot(){
        try{
            if (checkStorageState()) {

                View img_face = findViewById(R.id.include_title_bar);
                View main_share = findViewById(R.id.ll_share_area);
                // The output is as wide as the title bar and tall enough for both views; the share
                // area is drawn into its own bitmap and pasted directly below the title bar.
                Bitmap bitmap_part1 = Bitmap.createBitmap(img_face.getWidth(), img_face.getHeight() + main_share.getHeight(), Bitmap.Config.RGB_565);
                Bitmap bitmap_part2 =  Bitmap.createBitmap(main_share.getWidth(),main_share.getHeight(), Bitmap.Config.RGB_565);

                Canvas canvas_main_share = new Canvas(bitmap_part2);
                main_share.draw(canvas_main_share);
                Canvas canvas = new Canvas(bitmap_part1);
                img_face.draw(canvas);
                canvas.drawBitmap(bitmap_part2, 0, img_face.getHeight(), new Paint());

                // The file name here must match the "tmp.jpg" used for the share path below. Each
                // share overwrites the previous image.
                boolean saved = saveBitmap(bitmap_part1, this, "tmp.jpg");

                // Both bitmaps are recycled after compression has read the pixels, whether or not
                // the save succeeded.
                if(bitmap_part1 != null && !bitmap_part1.isRecycled()){
                    bitmap_part1.recycle();
                    bitmap_part1 = null;
                }
                if(bitmap_part2 != null && !bitmap_part2.isRecycled()){
                    bitmap_part2.recycle();
                    bitmap_part2 = null;
                }

                // Sharing goes ahead only when the JPEG was fully written and closed.
                if (!saved) {
                    return;
                }

                ShareData shareData = new ShareData();

                shareData.setUrl(getString(R.string.wp_shareUrl));
                shareData.setContent(getString(R.string.wp_share_plan_text));
                shareData.setLocalImagePath(saveDir+"/tmp.jpg");
                shareData.setTitle(getString(R.string.wp_share_plan_text));

                Intent intent = new Intent(this, ChooseShareActivity.class);
                intent.putExtra("shareData", shareData);
                startActivity(intent);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Null arguments throw instead of returning false. The result is true only when JPEG
     * compression at quality 60 succeeded and the stream then closed without error.
     */
    private boolean saveBitmap(Bitmap bitmap, Context context, String fileName) {
        if (bitmap == null || context == null) {
            throw new RuntimeException("Helper.saveBitmap met null point");
        }

        FileOutputStream fos = null;
        boolean isOk = false;
        try {
            // A storage problem or a null file leaves isOk false; exceptions other than
            // FileNotFoundException reach the caller's catch.
            if (checkStorageState()) {
                File file = getSaveFile(fileName);
                if (file != null) {
                    fos = new FileOutputStream(file);
                    isOk = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                }
            }
        } catch (FileNotFoundException e) {
            isOk = false;
        } finally {
            // Closing in finally releases the stream on every path, and a close failure downgrades
            // an otherwise successful write to false.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    isOk = false;
                }
            }
        }

        return isOk;
    }

    private boolean ensureSaveDir() {
        return ensureDir(saveDir);
    }

    private boolean isStorageMounted() {
        String state = Environment.getExternalStorageState();
        // A read-only mount does not count as mounted.
        return (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED));
    }



    /**
     * Only the mounted state returns true. The eight other states listed map by index to alert
     * strings, so both arrays must keep the same order and length.
     */
    private boolean checkStorageState() {
        String storageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(storageState)) {
            return true;
        }

        final String[] storage_states = { Environment.MEDIA_SHARED,
                Environment.MEDIA_UNMOUNTED, Environment.MEDIA_UNMOUNTABLE,
                Environment.MEDIA_BAD_REMOVAL, Environment.MEDIA_REMOVED,
                Environment.MEDIA_NOFS, Environment.MEDIA_CHECKING,
                Environment.MEDIA_MOUNTED_READ_ONLY };

        final int[] storage_tips = { R.string.Alert_MEDIA_SHARED,
                R.string.Alert_MEDIA_UNMOUNTED,
                R.string.Alert_MEDIA_UNMOUNTABLE,
                R.string.Alert_MEDIA_BAD_REMOVAL,
                R.string.Alert_MEDIA_REMOVED, R.string.Alert_MEDIA_NOFS,
                R.string.Alert_MEDIA_CHECKING,
                R.string.Alert_MEDIA_MOUNTED_READ_ONLY };

        // A matching state shows its alert on the UI thread, so this method may also be called
        // from a background thread. Any unlisted state returns false without a message.
        for (int i = 0; i < storage_states.length; i++) {
            if (storage_states[i].equalsIgnoreCase(storageState)) {
                final int msgRes = storage_tips[i];
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(WealthPlan.this, msgRes, Toast.LENGTH_SHORT)
                                .show();
                    }
                });
                return false;
            }
        }

        return false;
    }

    /**
     * Returns true whenever storage is mounted; the mkdirs result is not consulted, so a directory
     * that could not be created surfaces later when the file is created.
     */
    private boolean ensureDir(String dir) {
        if (!isStorageMounted()) {
            return false;
        }

        File fdir = new File(dir);
        if (!fdir.exists()) {
            fdir.mkdirs();
        }

        return true;
    }



    /**
     * An existing file is returned for overwriting. Otherwise a new one is created, and an
     * IOException yields null, which makes saveBitmap report false.
     */
    private File getSaveFile(String fileName) {
        if (!ensureSaveDir()) {
            return null;
        }

        File file = new File(saveDir, fileName);
        if (file.exists()) {
            return file;
        }

        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
        }

        return null;
    }

}

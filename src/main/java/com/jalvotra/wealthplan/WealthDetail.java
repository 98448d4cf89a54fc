/*
 * Screen where the user adjusts total assets, income and outgoings on three seek bars before
 * asking for a plan. Starting amounts arrive as intent extras, are shown as text and mapped to bar
 * positions through WealthScale; moving a bar maps its position back and rewrites the text. The
 * text views hold the amounts that count: onClick reads them back and passes them, with the
 * platform, to WealthPlan.
 */
package com.jalvotra.wealthplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.ResourceIds3;
import unnamed.WealthScale;

public class WealthDetail extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Selects which text view and which WealthScale curve a step uses; Income and Outcome share
	 * the flow curve.
	 */
	enum WealthItem {
		TotalWealth, Income, Outcome
	}

	private SeekBar assetsSeekBar;
	private SeekBar incomeSeekBar;
	private SeekBar outcomeSeekBar;
	private TextView assetsText;
	private TextView incomeText;
	private TextView outcomeText;
	private TextView planText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds3.LayoutIds.wp_activity_wealth_detail);
		bindViews();
	}

	private void bindViews() {
		assetsText = (TextView) findViewById(ResourceIds3.ViewIds.tv_assets_money);
		assetsSeekBar = (SeekBar) findViewById(ResourceIds3.ViewIds.sb_assets);
		incomeText = (TextView) findViewById(ResourceIds3.ViewIds.tv_income_money);
		incomeSeekBar = (SeekBar) findViewById(ResourceIds3.ViewIds.sb_income);
		outcomeText = (TextView) findViewById(ResourceIds3.ViewIds.tv_outcome_money);
		outcomeSeekBar = (SeekBar) findViewById(ResourceIds3.ViewIds.sb_outcome);
		planText = (TextView) findViewById(ResourceIds3.ViewIds.crate_plan);
		initSeekBars();
	}

	private void initSeekBars() {
		// Missing extras read as 0, and negative amounts are raised to 0.
		long assets = clampNonNegative(getIntent().getLongExtra("assets", 0));
		long income = clampNonNegative(getIntent().getLongExtra("income", 0));
		long outcome = clampNonNegative(getIntent().getLongExtra("outcome", 0));
		setValueText(WealthItem.TotalWealth, assets);
		setValueText(WealthItem.Income, income);
		setValueText(WealthItem.Outcome, outcome);
		// Listeners are detached while progress is set, because setProgress fires
		// onProgressChanged and would replace the exact starting amounts with values rounded
		// through the bar.
		assetsSeekBar.setOnSeekBarChangeListener(null);
		incomeSeekBar.setOnSeekBarChangeListener(null);
		outcomeSeekBar.setOnSeekBarChangeListener(null);
		// These maxima must match maxProgress, which both conversions use.
		assetsSeekBar.setMax(1000);
		incomeSeekBar.setMax(1000);
		outcomeSeekBar.setMax(1000);
		assetsSeekBar.setProgress(toProgress(WealthItem.TotalWealth, assets));
		incomeSeekBar.setProgress(toProgress(WealthItem.Income, income));
		outcomeSeekBar.setProgress(toProgress(WealthItem.Outcome, outcome));
		assetsSeekBar.setOnSeekBarChangeListener(this);
		incomeSeekBar.setOnSeekBarChangeListener(this);
		outcomeSeekBar.setOnSeekBarChangeListener(this);
		planText.setOnClickListener(this);
	}

	private long clampNonNegative(long num) {
		return num < 0 ? 0 : num;
	}

	private TextView getTextView(WealthItem wi) {
		switch (wi) {
		case TotalWealth:
			return assetsText;
		case Income:
			return incomeText;
		case Outcome:
		default:
			return outcomeText;
		}
	}

	private long readValue(WealthItem wi) {
		TextView tv = getTextView(wi);
		CharSequence text = tv.getText();
		if (text != null) {
			// The text is always written by setValueText as a decimal number; any other content
			// would make Long.valueOf throw NumberFormatException.
			Long val = Long.valueOf(text.toString());
			if (val != null) {
				return val.longValue();
			}
		}
		// Reached only when the view returns no text object.
		return Long.MIN_VALUE;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar == assetsSeekBar) {
			long assets = fromProgress(WealthItem.TotalWealth, progress);
			setValueText(WealthItem.TotalWealth, assets);
		} else if (seekBar == incomeSeekBar) {
			long income = fromProgress(WealthItem.Income, progress);
			setValueText(WealthItem.Income, income);
		} else {
			long outcome = fromProgress(WealthItem.Outcome, progress);
			setValueText(WealthItem.Outcome, outcome);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private void setValueText(WealthItem wi, long value) {
		TextView tv = getTextView(wi);
		tv.setText("" + value);

	}

	@Override
	protected void bindActionView(View actionView) {
		if (actionView != null) {
			// INVISIBLE rather than GONE keeps the button's space so the title bar layout does not
			// shift.
			actionView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (this.planText == v) {
			long assets = readValue(WealthItem.TotalWealth);
			long income = readValue(WealthItem.Income);
			long outcome = readValue(WealthItem.Outcome);
			Intent intent = new Intent(this, WealthPlan.class);
			// This flag stops the system from calling onUserLeaveHint on this screen when the plan
			// screen opens.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			intent.putExtra("assets", assets);
			intent.putExtra("income", income);
			intent.putExtra("outcome", outcome);
			intent.putExtra("platform",platform);
			startActivity(intent);
		}
	}

	private static final int maxProgress = 1000;

	// Maps an amount onto the seek bar range through the scale curve.
	private int toProgress(WealthItem wi, long wealth) {
		double p1 = 0;

		switch (wi) {
		case TotalWealth:
			p1 = WealthScale.assetsToRatio(wealth);
			break;
		case Income:
			p1 = WealthScale.flowToRatio(wealth);
			break;
		case Outcome:
		default:
			p1 = WealthScale.flowToRatio(wealth);
			break;
		}
		// Example: a ratio of 0.4567 gives 0.4567 × 1000 + 0.5 = 457.2, truncated to 457; ratios
		// outside 0 to 1 end up clamped to 0 or 1000.
		int p2 = (int) (p1 * maxProgress + 0.5);
		if (p2 < 0) {
			p2 = 0;
		} else if (p2 > maxProgress) {
			p2 = maxProgress;
		}
		return p2;
	}

	private long fromProgress(WealthItem wi, int p) {
		if (p < 0) {
			p = 0;
		} else if (p > maxProgress) {
			p = maxProgress;
		}
		// Progress 457 becomes the ratio 0.457 before the inverse curve turns it back into an
		// amount, so a round trip through the bar can differ from the starting amount.
		double p1 = (double) p / maxProgress;
		long w = 0;
		switch (wi) {
		case TotalWealth:
			w = WealthScale.ratioToAssets(p1);
			break;
		case Income:
			w = WealthScale.ratioToFlow(p1);
			break;
		case Outcome:
		default:
			w = WealthScale.ratioToFlow(p1);
			break;
		}
		return w;
	}
}

/*
 * A TextView that turns HTML links in its text into clickable mentions. applyAtSpans keeps the
 * inner text of the first <div> pair, strips the first <img/> tag, parses the rest as HTML and
 * swaps each link for an AtSpan that passes its URL to the listener as a name. spanClicked is set
 * by a span tap and read by the view's own onClick, so onTextClick is skipped once and the flag is
 * reset.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ResourceIds2;

public class AtTextView extends TextView implements View.OnClickListener {

	private AtClickListener atListener;

	private boolean spanClicked = false;

	public AtTextView(Context context) {
		super(context);
		initView();
	}

	public AtTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public AtTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();
	}

	private void initView() {

		// LinkMovementMethod sends taps to the clickable spans, and the transparent highlight
		// hides the pressed-span background.
		setMovementMethod(LinkMovementMethod.getInstance());

		setOnClickListener(this);
		
		setHighlightColor(getResources().getColor(android.R.color.transparent));
	}

	/**
	 * remove div tags and the first img tag, then turn links into clickable spans
	 */
	public void applyAtSpans() {

		String content = getText().toString();

		// Keeps only the first div's inner text; "a<div>b</div>c" becomes "b".
		Matcher imgMatcher = Pattern.compile("<div>(.*?)</div>").matcher(content);
		if (imgMatcher.find()) {
			content = imgMatcher.group(1);
		}

		// Only the first <img .../> is found, but replace removes every identical copy of its
		// text.
		imgMatcher = Pattern.compile("<img.*?/>").matcher(content);

		if (imgMatcher.find()) {
			content = content.replace(imgMatcher.group(), "");
		}

		content = content.replace("<div>", "").replace("</div>", "");

		Spannable spans = (Spannable) Html.fromHtml(content);

		URLSpan[] urlSpans = spans.getSpans(0, spans.length(), URLSpan.class);

		SpannableStringBuilder atSpan = new SpannableStringBuilder(spans);

		// Clears every parsed span; link positions are read from spans, which still holds them.
		atSpan.clearSpans();

		for (URLSpan atInfo : urlSpans) {
			atSpan.setSpan(new AtSpan(atInfo.getURL()),
			        spans.getSpanStart(atInfo), spans.getSpanEnd(atInfo),
			        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		setText(atSpan);
	}

	/**
	 * Draws its text in the mention colour without underline.
	 */
	class AtSpan extends ClickableSpan {

		private String userName;

		AtSpan(String simpleName) {
			userName = simpleName;
		}

		@Override
		public void onClick(View widget) {
			
			atListener.onAtNameClick(userName);

			spanClicked = true;
		}
		
		@Override
        public void updateDrawState(TextPaint ds) {
           super.updateDrawState(ds);
           ds.setColor(getResources().getColor(ResourceIds2.Color.bbs_atBlue));
           ds.setUnderlineText(false);
        }

	}

	public void setAtListener(AtClickListener atListener) {
		this.atListener = atListener;
	}

	public interface AtClickListener {
		void onAtNameClick(String name);

		void onTextClick();
	}

	@Override
	public void onClick(View v) {

		if (!spanClicked) {
			atListener.onTextClick();
		}

		spanClicked = false;
	}

}

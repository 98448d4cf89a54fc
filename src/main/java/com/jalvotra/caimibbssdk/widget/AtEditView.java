/*
 * An EditText that handles @mentions. Typing a single @ notifies a listener, insertAt writes a
 * name followed by a space, and highlightAllAts colours every @-token that ends in whitespace.
 * Backspace on a mention takes two presses: the key listener first highlights it and records its
 * bounds in currentRange with cursorAtMention set, and the next press deletes it whole. The text
 * watcher, click listener and key listener share these flags and the recorded names and positions.
 * Most steps rebuild the text with setText, which fires the watcher again.
 */
package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ResourceIds2;

public class AtEditView extends EditText {

	private AtListener atListener;
	private Pattern atTokenPattern = Pattern.compile("@([\\u4e00-\\u9fa5|a-z|A-Z|0-9|\\[|\\]|_|*].*?)(\\s)");

	private Pattern atNamePattern = Pattern.compile("@([\\u4e00-\\u9fa5|a-z|A-Z|0-9\\[|\\]|_|*]+)");

	/**
	 * Names written by insertAt, each stored with its leading @.
	 */
	private ArrayList<CharSequence> atNames = new ArrayList<CharSequence>();

	/**
	 * Set just before a setText that the watcher should skip once; the next change clears it.
	 */
	private boolean ignoreTextChange = false;

	/**
	 * Index of the space written after each inserted name; the two-step backspace removes the
	 * deleted mention's entry.
	 */
	private ArrayList<Integer> atPositions = new ArrayList<Integer>();

	/**
	 * True while a first backspace has highlighted a mention; the next backspace deletes it, and
	 * typing or a tap clears it.
	 */
	private boolean cursorAtMention = false;
	
	/**
	 * Picked mention: start is the @ and end is just past the name, so deleting start..end+1 also
	 * takes the following space.
	 */
	private AtRange currentRange;
	
	static class AtRange {
		int start;
		int end;

		private AtRange() {
		}
	}

	public AtEditView(Context context) {
		super(context);

		initListeners();
	}

	public AtEditView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initListeners();
	}

	public AtEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initListeners();
	}

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Typing while a mention is highlighted closes it with a space and recolours, then
			// shifts the cursor by the growth; e.g. a cursor at 8 with one space added ends at 9.
			if (cursorAtMention) {

				int cursor = start + count;
				int lengthBefore = getText().length();

				cursorAtMention = false;

				finishAtEdit();

				highlightAllAts();

				setSelection(Math.min(cursor + getText().length() - lengthBefore, getText().length()));
				
				currentRange = null;
			}

			// Skips the callback fired by highlightAllAts after a typed space, since its setText
			// calls back here.
			if (ignoreTextChange) {
				ignoreTextChange = false;
			} else if (start + 1 <= s.length()) {

				// Only a single typed @ calls the listener; pasted text with count above 1 does
				// not.
				if (s.subSequence(start, start + 1).toString().equals("@") && count == 1) {
					if (atListener != null) {
						atListener.onAtTyped();
					}
				} else if (s.subSequence(start, start + 1).toString().equals(" ")) {
					// A typed space can complete a mention, so every mention is recoloured.
					ignoreTextChange = true;

					highlightAllAts();

					// setText resets the cursor, so it is put back just after the change.
					setSelection(Math.min(start + count, getText().length()));
				}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Makes sure a space follows currentRange.end, recolours and forgets the range; with no range
	 * it does nothing.
	 */
	private void finishAtEdit() {
		
		if (currentRange != null) {
			
			StringBuilder text = new StringBuilder(getText());

			if (!TextUtils.equals(text.subSequence(currentRange.end, currentRange.end + 1), " ")) {
				text.insert(currentRange.end, " ");
			}

			setText(text);
			
			highlightAllAts();
			
			currentRange = null;
		}
	}

	private OnKeyListener keyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			if (keyCode == KeyEvent.KEYCODE_DEL
					&& event.getAction() == KeyEvent.ACTION_DOWN) {

				// a first backspace marks the mention, a second one removes it whole
				if (currentRange != null && cursorAtMention) {
					cursorAtMention = false;

					StringBuilder text = new StringBuilder(getText());
					// Removes the @, the name and the space after it.
					text.delete(currentRange.start, currentRange.end + 1);
					atPositions.remove(Integer.valueOf(currentRange.end));

					setText(text);

					highlightAllAts();

					setSelection(currentRange.start);

					currentRange = null;

					return true;
				}

				// Looks for a name ending one character before the cursor (cursor after its space)
				// or right at the cursor.
				Matcher nameMatcher = atNamePattern.matcher(getText().toString());

				while (nameMatcher.find()) {

					// In "@bob x" the name ends at 4, so a cursor at 5 picks the mention and this
					// backspace is consumed instead of deleting the space.
					if (getSelectionStart() == nameMatcher.end() + 1) {

						highlightMention(nameMatcher, nameMatcher.end());

						cursorAtMention = true;
						
						currentRange = new AtRange();
						
						currentRange.start = nameMatcher.start();
						currentRange.end = nameMatcher.end();

						return true;
					} else if (getSelectionStart() == nameMatcher.end()
							&& tryMatchKnownName(nameMatcher)) {
						// The cursor ends a run that extends a recorded name; only the recorded
						// part is picked.
						return true;
					}
				}

			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
					|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN
					|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT
					|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

				// Arrow keys leave the cursor at the end of any mention it sits inside.
				int selectionStart = getSelectionStart();
				boolean moved = false;

				Matcher nameMatcher = atNamePattern.matcher(getText().toString());

				while (nameMatcher.find()) {

					if (isCursorInside(selectionStart, nameMatcher.start(), nameMatcher.end())) {

						setSelection(nameMatcher.end());
						moved = true;

					}

				}

				// Consumes the event only when the cursor was moved out of a mention, so the
				// default cursor movement runs otherwise.
				return moved;
			}

			return false;
		}
	};

	// Marks the part of the match that equals an inserted name when more text follows it.
	private boolean tryMatchKnownName(Matcher nameMatcher) {

		int size = atNames.size();

		for (int i = 0; i < size; i++) {

			// With "@bob" recorded and the match "@bobby" at s, the range is s to s+4 and only
			// that part gets the background.
			if (nameMatcher.group().startsWith(atNames.get(i).toString())
					&& !nameMatcher.group().equals(atNames.get(i).toString())) {

				currentRange = new AtRange();
				
				currentRange.start = nameMatcher.start();
				currentRange.end = currentRange.start + atNames.get(i).length();

				highlightMention(nameMatcher, currentRange.end);

				return true;
			}
		}

		return false;
	}

	/**
	 * Rebuilds the text with a background from the match start to end, then colours every complete
	 * mention, cutting short the one that end falls inside; the cursor goes to the smaller of end
	 * and the match end.
	 */
	private void highlightMention(Matcher nameMatcher, int end) {

		SpannableString mention = new SpannableString(getText().toString());

		mention.setSpan(new BackgroundColorSpan(getResources().getColor(ResourceIds2.Color.bbs_green)),
				nameMatcher.start(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mention.setSpan(
				new ForegroundColorSpan(getResources().getColor(ResourceIds2.Color.bbs_atBlue)),
				nameMatcher.start(),
				Math.min(end, nameMatcher.end()),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		Matcher tokenMatcher = atTokenPattern.matcher(getText().toString());

		while (tokenMatcher.find()) {

			int highlightEnd = tokenMatcher.end();

			if (end > tokenMatcher.start() && end < tokenMatcher.end()) {
				highlightEnd = end;
			}

			mention.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds2.Color.bbs_atBlue)),
					tokenMatcher.start(), highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		setText(mention);

		setSelection(Math.min(end, nameMatcher.end()));
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// A tap inside a complete mention moves the cursor to its end; a pending range is
			// closed and the cursor sent to the text end.
			if (!cursorAtMention) {

				int selectionStart = getSelectionStart();

				Matcher nameMatcher = atTokenPattern.matcher(getText()
						.toString());

				while (nameMatcher.find()) {

					if (isCursorInside(selectionStart, nameMatcher.start(),
							nameMatcher.end())) {
						setSelection(nameMatcher.end());
						break;
					}
				}

				if (currentRange != null) {
					finishAtEdit();
					setSelection(getText().length());
				}
			} else {
				// A tap while a mention is highlighted drops the highlight by recolouring.
				highlightAllAts();

				setSelection(getText().length());
				cursorAtMention = false;
			}
		}
	};

	/**
	 * Every constructor calls this to clear the background and attach the three handlers.
	 */
	private void initListeners() {

		setBackgroundResource(0);

		addTextChangedListener(textWatcher);

		setOnKeyListener(keyListener);

		setOnClickListener(clickListener);
	}

	public void insertAt(CharSequence name, boolean record) {
		int selectionStart = getSelectionStart();

		int insertPosition = selectionStart + name.length() + (record ? 2 : 1);

		CharSequence before = getText().subSequence(0, getSelectionStart());
		CharSequence after = getText().subSequence(getSelectionStart(),
		        getText().length());

		StringBuilder text = new StringBuilder(before);

		if (record) {

			// A cursor sitting on a recorded trailing space gets an extra space before the new @.
			if (atPositions.contains(getSelectionStart())) {
				text.append(" ");
				insertPosition += 1;
			}

		} else {
			// Without @, a cursor right after a recorded space gets a space inserted before the
			// last character preceding the cursor.
			if (atPositions.contains(getSelectionStart() - 1)) {
				text.insert(text.length() - 1, " ");
				insertPosition += 1;
			}

		}

		if (record) {
			text.append("@");
		}
		text.append(name);
		text.append(" ");

		if (!TextUtils.isEmpty(after)) {
			text.append(after);
		}

		setText(text.toString());

		highlightAllAts();

		atPositions.add(insertPosition - 1);

		setSelection(insertPosition);

		atNames.add("@" + name);
	}

	/**
	 * Rebuilds the text from its plain characters, which drops any other spans such as the
	 * backspace background.
	 */
	public void highlightAllAts() {

		Matcher matcher = atTokenPattern.matcher(getText().toString());

		SpannableString spannable = new SpannableString(getText().toString());

		while (matcher.find()) {

			spannable.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds2.Color.bbs_atBlue)),
			        matcher.start(), matcher.end(),
			        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}

		setText(spannable);
	}

	private boolean isCursorInside(int selectionStart, int start, int end) {

		// For a match 3..8 this holds for 4 to 6: right after the @ counts, just before the
		// trailing space does not.
		return selectionStart > start && selectionStart < end - 1;
	}

	public void setmAtListener(AtListener atListener) {
		this.atListener = atListener;
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {

		// Only a range selection starting inside a mention is widened to the whole token, trailing
		// space included.
		if (selStart < selEnd) {

			Matcher nameMatcher = atTokenPattern.matcher(getText().toString());

			while (nameMatcher.find()) {

				if (isCursorInside(selStart, nameMatcher.start(),
				        nameMatcher.end())) {

					Selection.setSelection(getText(), nameMatcher.start(),
					        nameMatcher.end());

					break;

				}

			}

		}

		super.onSelectionChanged(selStart, selEnd);
	}

	public interface AtListener {
		void onAtTyped();
	}

}

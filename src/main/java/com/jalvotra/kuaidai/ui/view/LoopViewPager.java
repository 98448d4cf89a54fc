/*
 * ViewPager for a LoopPagerAdapter. It starts at the item equal to the data size, so pages exist
 * on both sides. An internal LoopPageListener, registered with super, converts pager positions
 * with adapter.getRealPosition before forwarding to a single user listener. The
 * addOnPageChangeListener override stores that one listener and replaces any earlier one. Taps are
 * detected in onTouchEvent and reported with the real position.
 */
package com.jalvotra.kuaidai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import unnamed.BasePagerAdapter;
import unnamed.LoopPagerAdapter;
import unnamed.OnLoopItemClickListener;
import unnamed.Styleables;

public class LoopViewPager extends ViewPager {

	private boolean canLoop;// 是否可以循环
	private OnLoopItemClickListener itemClickListener;
	private float downX = 0;
	private float touchSlop;

	/**
	 * 简单的构造函数
	 */
	public LoopViewPager(Context context) {
		this(context, null);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		// Keeps three pages on each side of the current one alive.
		setOffscreenPageLimit(3);
		// Calls super directly because the override below only stores the user listener.
		super.addOnPageChangeListener(loopPageListener);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleables.Styleable.LoopViewPager);
		canLoop = a.getBoolean(0, true);
		a.recycle();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 设置是否循环
	 */
	public void setCanLoop(boolean isLoop) {
		this.canLoop = isLoop;
		if (!canLoop) {
			// When looping is turned off, first jumps without animation to the real position so
			// the current page survives the adapter change.
			setCurrentItem(getCurrentPosition(), false);
		}
		if (adapter != null) {
			adapter.setLoopEnabled(isLoop);
			adapter.notifyDataSetChanged();
		}
	}

	private LoopPagerAdapter adapter;

	/**
	 * The adapter must be a LoopPagerAdapter, or the cast throws ClassCastException. Setting it
	 * jumps to raw item dataSize; with 3 items that is item 3.
	 */
	public void setLoopAdapter(BasePagerAdapter adapter, boolean canLoop) {
		this.adapter = (LoopPagerAdapter) adapter;
		this.adapter.setLoopEnabled(canLoop);
		super.setAdapter(this.adapter);
		setCurrentItem(this.adapter.getDataSize(), false);
	}

	private OnPageChangeListener userPageListener;
	private OnPageChangeListener loopPageListener = new LoopPageListener();

	@Override
	public void addOnPageChangeListener(OnPageChangeListener listener) {
		this.userPageListener = listener;
	}

	class LoopPageListener implements OnPageChangeListener {

		/**
		 * Starts at -1 so the first selection is always forwarded; repeated selections of the same
		 * real position are dropped.
		 */
		private int lastPosition = -1;

		@Override
		public void onPageScrollStateChanged(int state) {
			if (userPageListener != null) {
				userPageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (userPageListener != null) {
				// At raw position dataSize - 1 the offsets are zeroed. Past halfway it reports
				// page 0; for example, with 3 items, position 2 at offset 0.6 reports (0, 0, 0).
				if (position != adapter.getDataSize() - 1) {
					userPageListener.onPageScrolled(position, positionOffset,
							positionOffsetPixels);
				} else {
					if (positionOffset > .5) {
						userPageListener.onPageScrolled(0, 0, 0);
					} else {
						userPageListener.onPageScrolled(position, 0, 0);
					}
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			int realPosition = adapter.getRealPosition(position);
			if (lastPosition != realPosition) {
				lastPosition = realPosition;
				if (userPageListener != null) {
					userPageListener.onPageSelected(realPosition);
				}
			}
		}
	}

	public int getCurrentPosition() {
		int result;
		// Reports 0 until an adapter is set.
		if (adapter == null) {
			result = 0;
		} else {
			result = adapter.getRealPosition(super.getCurrentItem());
		}
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Tracks touches only while a click listener is set.
		if (itemClickListener != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				break;
			case MotionEvent.ACTION_UP:
				float x1 = ev.getX();
				float disX = Math.abs(downX - x1);
				// A tap is an UP whose horizontal distance from DOWN is under the touch slop;
				// vertical movement is not checked.
				if (disX < touchSlop) {
					itemClickListener.onItemClick(getCurrentPosition());
				}
				downX = 0;
				break;
			default:
				break;
			}
		}
		// Always passes the event on, so swiping still works.
		return super.onTouchEvent(ev);
	}

	public void setOnLoopItemClickListener(OnLoopItemClickListener listener) {
		this.itemClickListener = listener;
	}
}

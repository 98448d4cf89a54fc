/*
 * Hosts a LoopViewPager plus a row of indicator dots, and can advance the pager on a timer.
 * setData builds or refreshes the LoopPagerAdapter from a FactoryProvider and item list.
 * setPageIndicator then builds one dot per item and keeps the highlighted dot in step with the
 * page. Auto-scrolling is a self-reposting AutoScrollTask gated by the running flag. Touches pause
 * it and restart it on release. The interval, autoLoop and running fields are shared by the timer,
 * the touch handling and the public setters.
 */
package com.jalvotra.kuaidai.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvotra.daidai.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.DurationScroller;
import unnamed.FactoryProvider;
import unnamed.LoopPagerAdapter;
import unnamed.OnLoopItemClickListener;
import unnamed.Styleables;

public class Banner<T> extends LinearLayout {

	private LoopViewPager viewPager;
	private LoopPagerAdapter adapter;
	private LinearLayout indicatorLayout;

	private long interval;
	private boolean canLoop;
	private boolean autoLoop;
	/**
	 * True between startAutoLoop and stopAutoLoop; a task that runs while this is false does
	 * nothing and does not repost.
	 */
	private boolean running;

	private List<T> items;
	private Runnable autoScrollTask;
	private FactoryProvider renderer;
	private ArrayList<ImageView> dotViews = new ArrayList<ImageView>();

	/**
	 * Reads the banner through a weak reference and does nothing once that reference is cleared.
	 */
	class AutoScrollTask implements Runnable {

		private final WeakReference<Banner> bannerRef;

		AutoScrollTask(Banner banner) {
			bannerRef = new WeakReference<Banner>(banner);
		}

		@Override
		public void run() {
			Banner banner = bannerRef.get();
			if (banner != null) {
				if (banner.viewPager != null && banner.running) {
					// Moves one raw item forward each tick; with a looping adapter the pager keeps
					// advancing instead of stopping at the last item.
					int item = banner.viewPager.getCurrentItem() + 1;
					banner.viewPager.setCurrentItem(item);
					// Reposts itself, so one start produces a tick every interval until running
					// turns false or the callback is removed.
					banner.postDelayed(banner.autoScrollTask, banner.interval);
				}
			}
		}
	}

	public Banner(Context context) {
		this(context, null);
	}

	public Banner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
		initView(context);
		// Created after the view is built. The constructor never posts it, so scrolling starts
		// only through startAutoLoop, setCanAutoLoop(true), setInterval or a touch release.
		autoScrollTask = new AutoScrollTask(this);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.view_banner, this, true);
		viewPager = (LoopViewPager) layout.findViewById(R.id.lvp_loop);
		indicatorLayout = (LinearLayout) layout.findViewById(R.id.indicator);
		replaceScroller();

	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				Styleables.Styleable.Banner);
		// Index 0 is canLoop and index 1 is autoLoop, both defaulting to true.
		canLoop = a.getBoolean(0, true);
		autoLoop = a.getBoolean(1, true);
		// Fixed at 5000 ms regardless of attributes; only setInterval or startAutoLoop change it.
		interval = 5000;
		a.recycle();
	}

	// 替换掉ViewPager的Scroller
	private void replaceScroller() {
		try {
			Field mScroller;
			// Swaps ViewPager's private mScroller for a DurationScroller through reflection. If
			// any step throws, the trace is printed and the pager keeps its own scroller.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			DurationScroller scroller = new DurationScroller(viewPager.getContext());
			mScroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// The raw action is compared without masking, so multi-touch pointer actions match no
		// case.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A finger down pauses the timer, and UP, CANCEL or OUTSIDE restarts it with a full
			// interval. Both only happen while autoLoop is set. The event always continues to
			// super.
			if (autoLoop) {
				stopAutoLoop();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
			if (autoLoop) {
				startAutoLoop(interval);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private int[] indicatorResIds;

	/**
	 * 开始自动滚动
	 * 
	 * @param interval
	 *            滚动时间间隔
	 */
	public void startAutoLoop(long interval) {
		// Stopping first removes the pending task, so a restart does not leave two chains of ticks
		// posting.
		if (running) {
			stopAutoLoop();
		}
		this.autoLoop = true;
		this.interval = interval;
		this.running = true;
		this.postDelayed(autoScrollTask, this.interval);
	}

	/**
	 * 停止自动滚动
	 */
	public void stopAutoLoop() {
		running = false;
		this.removeCallbacks(autoScrollTask);
	}

	/**
	 * Expects at least two ids: index 0 is the normal dot and index 1 the highlighted one. It
	 * builds dots only when items is already set, so call setData first. Otherwise the row is left
	 * empty and no page listener is installed.
	 */
	public void setPageIndicator(int[] indicatorResIds) {
		indicatorLayout.removeAllViews();
		dotViews.clear();
		this.indicatorResIds = indicatorResIds;
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				ImageView imageView = new ImageView(getContext());

				imageView.setPadding(5, 0, 5, 0);

				// Only the first dot starts highlighted.
				if (dotViews.isEmpty()) {
					imageView.setImageResource(indicatorResIds[1]);
				} else {
					imageView.setImageResource(indicatorResIds[0]);
				}

				dotViews.add(imageView);
				indicatorLayout.addView(imageView);
			}

			ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					for (int j = 0; j < dotViews.size(); j++) {
						dotViews.get(j).setImageResource(indicatorResIds[1]);
						// The listener set below gets raw pager positions, so the modulo maps them
						// to a dot. For example, with 3 items position 7 highlights dot 1. Every
						// dot is first set to highlighted, and all but the matching one are then
						// switched back.
						if (j != position % adapter.getDataSize()) {
							dotViews.get(j).setImageResource(indicatorResIds[0]);
						}
					}
				}

				@Override
				public void onPageScrolled(int position,
						float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}

			};
			viewPager.setOnPageChangeListener(listener);

		}
	}

	/**
	 * 设置是否自动滚动
	 * 
	 * @param autoLoop
	 *            true-自动滚动，false-手动滚动
	 */
	public void setCanAutoLoop(boolean autoLoop) {
		// Starts or stops the timer right away, as well as storing the flag.
		this.autoLoop = autoLoop;
		if (this.autoLoop) {
			startAutoLoop(interval);
		} else {
			stopAutoLoop();
		}
	}

	/**
	 * 设置滚动时间间隔
	 * 
	 * @param interval
	 *            滚动时间间隔
	 */
	public void setInterval(long interval) {
		// When autoLoop is on, this restarts the timer so the new interval takes effect from now.
		this.interval = interval;
		if (autoLoop) {
			startAutoLoop(this.interval);
		}
	}

	/**
	 * 设置数据渲染器，设置数据集
	 */
	public void setData(FactoryProvider renderer, List<T> items) {
		this.items = items;
		// Only reuses the adapter when the same renderer instance is passed again. Otherwise a new
		// adapter is made, and setLoopAdapter jumps the pager back to its starting item.
		if (this.renderer != null && this.renderer == renderer) {
			adapter.setData(this.items);
		} else {
			this.renderer = renderer;
			adapter = new LoopPagerAdapter<>(renderer, this.items);
			viewPager.setLoopAdapter(adapter, canLoop);
		}
		// Runs on both paths so the pager picks up the new list.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置是否循环
	 */
	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
		viewPager.setCanLoop(canLoop);
	}

	public void setOnLoopItemClickListener(OnLoopItemClickListener listener) {
		if (listener == null) {
			viewPager.setOnLoopItemClickListener(null);
		} else {
			viewPager.setOnLoopItemClickListener(listener);
		}
	}

}

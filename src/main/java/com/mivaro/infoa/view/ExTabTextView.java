/*
 * Draws a row of text tabs directly on the canvas, with the selected label in a highlight color
 * and a gradient bar under it. Labels are added as plain strings. Their bounds are computed lazily
 * on the first onDraw after any change to the list, because addItem and clearItems reset the
 * initialized flag. A tap is matched to a tab by its bounds and passed to setCurrentItem, which
 * updates the selection, redraws, scrolls an enclosing HorizontalScrollView and notifies the
 * listener. Every access to the tab list is synchronized on the list itself.
 */
package com.mivaro.infoa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.pp.sports.utils.DensityUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ExTabTextView extends View {

	private TextPaint textPaint;
	private int horizontalPadding = DensityUtils.dip2px(14.0F);
	private ArrayList<TabItem> items = new ArrayList<>();
	/**
	 * When false, the stored tab bounds are stale and the next onDraw rebuilds them; until that
	 * first draw, bounds stay null.
	 */
	private boolean initialized = false;
	/**
	 * Layout and scrolling measure against this physical screen width, not the view's own width.
	 */
	private int screenWidth = 0;
	private int indicatorWidth = DensityUtils.dip2px(10.0F);
	private int indicatorHeight = DensityUtils.dip2px(2.0F);
	private int textSize = DensityUtils.dip2px(16.0F);
	private ItemClickListener itemClickListener;

	public ExTabTextView(Context context) {
		super(context);
		initPaint();
	}

	public ExTabTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	public ExTabTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {
		textPaint = new TextPaint();
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		screenWidth = getScreenWidth(getContext());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas c) {
		synchronized (items) {
			// layout
			if (!initialized) {
				initialized = true;

				// judge if layout stretched
				int perWidth = items.isEmpty() ? screenWidth : screenWidth / items.size();
				// Tabs share the screen equally only if every label plus padding fits its share.
				// For example, 1080 px split over 4 tabs gives 270 each, so one label measuring
				// 200 with 2×42 padding (284) forces natural widths for all tabs.
				boolean isStretched = true;
				for (TabItem item : items) {
					int width = (int) (textPaint.measureText(item.text) + (this.horizontalPadding * 2));
					if (width > perWidth) {
						isStretched = false;
						break;
					}
				}

				// set bounds
				if (isStretched) {
					for (int i = 0; i < items.size(); i++) {
						items.get(i).bounds = new Rect(perWidth * i, 0, perWidth * (i + 1), getHeight());
					}
				} else {
					// Natural widths are packed left to right, and each rect starts at the
					// previous tab's right edge. That is why the bounds of tab i-1 must be set
					// earlier in this same loop.
					for (int i = 0; i < items.size(); i++) {
						TabItem item = items.get(i);
						int width = (int) (textPaint.measureText(item.text) + (this.horizontalPadding * 2));
						if (i > 0) {
							TabItem lastItem = items.get(i - 1);
							item.bounds = new Rect(lastItem.bounds.right
									, 0, lastItem.bounds.right + width, getHeight());
						} else {
							item.bounds = new Rect(0, 0, width, getHeight());
						}
					}
				}
			}

			// draw items
			for (int i = 0; i < items.size(); i++) {
				TabItem item = items.get(i);

				// draw text
				float top = textPaint.getFontMetrics().top;
				float bottom = textPaint.getFontMetrics().bottom;
				// Used as the y baseline, which vertically centers the text. Font top is negative,
				// so with top -40, bottom 10 and centerY 60 the baseline is 60 + 20 - 5 = 75.
				int baseX = (int) (item.bounds.centerY() - top / 2 - bottom / 2);
				if (item.selected) {
					textPaint.setColor(Color.parseColor("#FD4440"));
				} else {
					textPaint.setColor(Color.parseColor("#202020"));
				}
				c.drawText(item.text, item.bounds.centerX(), baseX, textPaint);

				// draw indicator
				if (item.selected) {
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.FILL);
					paint.setAntiAlias(true);
					RectF rect = new RectF();
					// Centers the indicator in the tab. A 270 px tab with a 30 px bar gives a left
					// edge 120 px in from the tab.
					rect.left = item.bounds.left + (item.bounds.width() - indicatorWidth) / 2;
					rect.right = rect.left + indicatorWidth;
					rect.bottom = item.bounds.bottom;
					rect.top = rect.bottom - indicatorHeight;
					int[] colors = {0x99FD7259, 0xFFEE3B2F};
					float[] pos = { 0f, 1f };
					// The gradient runs horizontally across the bar only, from the first, partly
					// transparent color to the opaque second color.
					Shader shader = new LinearGradient(rect.left, rect.top, rect.right, rect.top
							, colors, pos, Shader.TileMode.MIRROR);
					paint.setShader(shader);
					// A radius of half the height gives the bar fully rounded ends.
					c.drawRoundRect(rect, indicatorHeight / 2, indicatorHeight / 2, paint);
				}
			}
		}
	}

	/**
	 * Sums the natural widths of all labels with padding, but never returns less than the screen
	 * width. A stretched layout therefore always reports exactly the screen width.
	 */
	public int getTotalWidth() {
		int w = 0;
		synchronized (items) {
			for (int i = 0; i < items.size(); i++) {
				int width = (int) textPaint.measureText(items.get(i).text);
				w += width + horizontalPadding * 2;
			}
		}
		return w < screenWidth ? screenWidth : w;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void clearItems() {
		synchronized (items) {
			items.clear();
			this.initialized = false;
		}
	}

	public void addItem(String text) {
		synchronized (items) {
			TabItem item = new TabItem();
			item.text = text;
			items.add(item);
			this.initialized = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Lets the parent scroll view keep intercepting, so horizontal drags still scroll the
		// strip.
		getParent().requestDisallowInterceptTouchEvent(false);

		MotionEventCompat.getActionMasked(ev);
		// Only the release selects a tab; the first tab whose bounds contain the point wins. The
		// method returns true so that it keeps receiving the gesture.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// select
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				synchronized (items) {
					for (int i = 0; i < items.size(); i++) {
						if (items.get(i).bounds.contains(x, y)) {
							setCurrentItem(i);
							break;
						}
					}
				}
				break;
		}

		return true;
	}

	public void setCurrentItem(int index) {
		synchronized (items) {
			// An index out of range is ignored with no redraw, scroll or callback.
			if (index >= 0 && index < items.size()) {
				for (TabItem item : items) {
					item.selected = false;
				}
				items.get(index).selected = true;
				invalidate();
				// Scrolling happens before the listener runs, and the listener is called while the
				// list lock is still held.
				scrollToItem(index);
				// callback
				if (itemClickListener != null) {
					itemClickListener.onItemClick(index, items.get(index).text);
				}
			}
		}
	}

	/**
	 * Same selection, redraw and scroll as setCurrentItem, but skips the listener callback.
	 */
	public void setFocusOnly(int pos) {
		synchronized (items) {
			if (pos >= 0 && pos < items.size()) {
				for (TabItem item : items) {
					item.selected = false;
				}
				items.get(pos).selected = true;
				invalidate();
				scrollToItem(pos);
			}
		}
	}

	private void scrollToItem(int index) {
		// Scrolling applies only when this view's grandparent is a HorizontalScrollView, as with
		// one container layout inside it.
		if (getParent() == null || getParent().getParent() == null
				|| !(getParent().getParent() instanceof HorizontalScrollView)) {
			return;
		}
		// scroll to item
		HorizontalScrollView scrollParent = (HorizontalScrollView)getParent().getParent();
		int offset = getScrollOffset(scrollParent.getScrollX(), index);
		scrollParent.scrollBy(offset, 0);
	}

	/**
	 * Returns the horizontal scroll needed to reveal the tab, or 0 if it is visible or not yet
	 * laid out. The index must be valid.
	 */
	public int getScrollOffset(int parentScrollX, int index) {
		synchronized (items) {
			TabItem item = items.get(index);
			if (item.bounds == null) {
				return 0;
			}
			int scrollOffset = 0;
			// For example, with scrollX 200, screen 1080 and a tab right edge of 1400, the offset
			// is 120 px to the right. A tab left of the view gives a negative offset that brings
			// its left edge to the scroll start.
			if (item.bounds.right - parentScrollX > screenWidth) {
				scrollOffset = item.bounds.right - parentScrollX - screenWidth;
			} else if (item.bounds.left - parentScrollX < getLeft()) {
				scrollOffset = item.bounds.left - parentScrollX;
			}
			return scrollOffset;
		}
	}

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// On API 14 to 16 the raw width is read through reflection; if that call fails,
		// widthPixels is kept.
		if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {// includes virtualbar
			try {
				Method mGetRawW = Display.class.getMethod("getRawWidth");
				screenWidth = (Integer) mGetRawW.invoke(display);
			} catch (Exception e) {
			}
		}
		// From API 17 the real size is read, which is the full display width including system
		// bars.
		if (Build.VERSION.SDK_INT >= 17) {
			//新版本
			try {
				Point size = new Point();
				Method mGetRealSize = Display.class.getMethod("getRealSize", Point.class);
				mGetRealSize.invoke(display, size);
				screenWidth = size.x;
			} catch (Exception e) {
			}
		}
		return screenWidth;
	}

	/**
	 * A single tab: its label, whether it is selected, and the pixel rect it occupies, which stays
	 * null until onDraw lays it out.
	 */
	class TabItem {
		String text;
		boolean selected;
		Rect bounds;
	}

	public interface ItemClickListener {
		void onItemClick(int index, String itemText);
	}
}

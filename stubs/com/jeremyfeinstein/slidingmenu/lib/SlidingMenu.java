/*
 * Stand-in for the SlidingMenu library (not served by any registry), written from this app's
 * calls: a ViewGroup with three panes (content, menu behind it, secondary menu), one shown at a
 * time. No sliding, touch or shadow drawing; those settings are only kept.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int LEFT_RIGHT = 2;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private final FrameLayout mMenu;
	private final FrameLayout mSecondaryMenu;
	private final FrameLayout mContent;

	private int mMode = LEFT;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private int mShadowWidth;
	private int mShadowDrawable;
	private int mSecondaryShadowDrawable;
	private int mBehindOffset;
	private float mFadeDegree;

	public SlidingMenu(Context context) {
		super(context);
		mMenu = addPane();
		mSecondaryMenu = addPane();
		mContent = addPane();
		showContent();
	}

	private FrameLayout addPane() {
		FrameLayout pane = new FrameLayout(getContext());
		addView(pane, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return pane;
	}

	private static void setPaneView(FrameLayout pane, View view) {
		pane.removeAllViews();
		pane.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		setPaneView(mContent, view);
	}

	public void setMenu(View view) {
		setPaneView(mMenu, view);
	}

	public void setSecondaryMenu(int layoutResId) {
		setPaneView(mSecondaryMenu, LayoutInflater.from(getContext()).inflate(layoutResId, mSecondaryMenu, false));
	}

	/**
	 * Returns the wrapping pane, not the view passed to setMenu, which is what the library's
	 * getMenu returns.
	 */
	public View getMenu() {
		return mMenu;
	}

	/**
	 * Sets GONE on every other pane at once, so their views stop being visible, whereas the
	 * library keeps the menus drawn behind the sliding content.
	 */
	private void show(View pane) {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).setVisibility(getChildAt(i) == pane ? VISIBLE : GONE);
	}

	public void showMenu() {
		show(mMenu);
	}

	public void showSecondaryMenu() {
		show(mSecondaryMenu);
	}

	public void showContent() {
		show(mContent);
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = resId;
	}

	public void setSecondaryShadowDrawable(int resId) {
		mSecondaryShadowDrawable = resId;
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelOffset(resId);
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}
}

/*
 * Stand-in for the old ad SDK (an ad service, not rebuilt): a banner view that layouts can hold.
 * It never has an ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {

	private AdListener mListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	/**
	 * Fails at once, inside this call, unlike the SDK's later network callback.
	 */
	public void loadAd(AdRequest request) {
		AdRequest.answer(this, mListener);
	}

	public void destroy() {
		mListener = null;
	}
}

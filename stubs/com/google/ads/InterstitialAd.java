/*
 * Stand-in for the old ad SDK (an ad service, not rebuilt): a full-screen ad that never arrives,
 * so show() shows nothing.
 */
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

	private AdListener mListener;

	/**
	 * Ignores both arguments, which the SDK uses for its requests.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.answer(this, mListener);
	}

	public void show() {
	}

	public void stopLoading() {
	}
}

/*
 * Stand-in for the old ad SDK (an ad service, not rebuilt): a request for an ad.
 */
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}

	public AdRequest() {
	}

	/**
	 * There is never an ad to give: the listener hears of a failed request with no fill.
	 */
	static void answer(Ad ad, AdListener listener) {
		if (listener != null) listener.onFailedToReceiveAd(ad, ErrorCode.NO_FILL);
	}
}

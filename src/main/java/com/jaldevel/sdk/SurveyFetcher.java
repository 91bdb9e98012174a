/*
 * Base of the fetch-reply handlers. fetchId is static, so all fetchers share one value: the one
 * the latest SurveyFetchHandler was built with.
 */
package com.jaldevel.sdk;

import android.app.Activity;

abstract class SurveyFetcher {
	static int fetchId;
	JaldevelListener listener;
	Activity activity;
	int requestCount;

	/**
	 * Takes the server's reply to the fetch with this fetch ID; called on the UI thread.
	 */
	abstract void handleResponse(String response, int fetchId);
}

/*
 * Tells the host app that a fetch started, completed with its ID, or failed with a message.
 */
package com.jaldevel.sdk;

/**
 * Callbacks of a survey fetch, called on the UI thread.
 */
public interface JaldevelListener {
	void jaldevelSurveyFetchStarted();

	void jaldevelSurveyFetchCompleted(int fetchId);

	void jaldevelSurveyFetchFailed(String message);
}

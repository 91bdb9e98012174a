/*
 * Builds the survey overlay when run. Doing so adds views, so it belongs on the UI thread. An
 * uncached or incomplete survey is only printed and shows nothing.
 */
package com.jaldevel.sdk;

import org.json.JSONException;

final class ShowSurveyRunnable implements Runnable {
	private final SurveyManager manager;
	private final String surveyID;

	ShowSurveyRunnable(SurveyManager manager, String surveyID) {
		this.manager = manager;
		this.surveyID = surveyID;
	}

	@Override
	public void run() {
		try {
			new JaldevelActivity(manager, surveyID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

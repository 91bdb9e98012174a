/*
 * Fetches one survey on a background thread and hands the reply to the SurveyFetcher that started
 * it, on the UI thread. The query carries the survey ID and then each listed preference that is
 * set, in list order. It reads them from SurveyManager's shared preferences, so a SurveyManager
 * must be built first.
 */
package com.jaldevel.sdk;

import android.app.Activity;
import android.net.Uri;

import java.util.Map;

final class FetchSurveyTask extends SurveyTask {
	/**
	 * Preferences that go with every fetch request, each under its own key.
	 */
	private static final String[] PARAMS = {"publisher_key", "app_id", "applicationUserEmail", "age_by_app", "gender_by_app",
			"cadre_by_app", "survey_test_code", "end_user_name", "end_user_email", "show_back_fill", "user_counter"};
	private final SurveyFetcher fetcher;
	private final String surveyID;

	FetchSurveyTask(SurveyFetcher fetcher, Activity activity, JaldevelListener listener, int fetchId, int requestCount, String surveyID) {
		this.fetcher = fetcher;
		this.surveyID = surveyID;
	}

	@Override
	protected String doInBackground(Object... params) {
		StringBuilder path = new StringBuilder("fetch?surveyId=").append(Uri.encode(surveyID));
		Map<String, ?> preferences = SurveyManager.sharedPreferences.getAll();
		for (String key : PARAMS) {
			if (preferences.get(key) != null) {
				// String.valueOf lets int preferences through too, so a user_counter of 2 is sent
				// as &user_counter=2.
				path.append('&').append(key).append('=').append(Uri.encode(String.valueOf(preferences.get(key))));
			}
		}
		return call(path.toString(), null);
	}

	@Override
	protected void onPostExecute(String response) {
		fetcher.handleResponse(response, fetchId);
	}
}

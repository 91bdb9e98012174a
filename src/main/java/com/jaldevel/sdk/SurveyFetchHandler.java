/*
 * Handles a fetch reply on the UI thread. A failure reply or an unparsable one goes to the
 * listener's failure callback with a message. A success caches the survey JSON under the requested
 * ID, records whether it has a click URL, and then reports completion with the fetch ID.
 */
package com.jaldevel.sdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

final class SurveyFetchHandler extends SurveyFetcher {
	private final SurveyManager manager;
	private final String surveyID;

	/**
	 * Argument order differs from FetchSurveyTask's constructor: requestCount comes before fetchId
	 * here.
	 */
	SurveyFetchHandler(SurveyManager manager, Activity activity, JaldevelListener listener, int requestCount, int fetchId, String surveyID) {
		this.manager = manager;
		this.activity = activity;
		this.listener = listener;
		this.requestCount = requestCount;
		SurveyFetcher.fetchId = fetchId;
		this.surveyID = surveyID;
	}

	@Override
	void handleResponse(String response, int fetchId) {
		try {
			JSONObject reply = new JSONObject(response);
			if (!SurveyStorage.isSuccessResponse(response)) {
				listener.jaldevelSurveyFetchFailed("JALDEVEL :: Survey fetch failed with error code :: " + reply.optString("errorCode"));
				return;
			}
			JSONObject survey = reply.getJSONObject("survey");
			manager.hasClickAction = survey.has("clickUrl");
			// Committed before the callback, so a listener that calls showSurvey right away finds
			// the survey cached. It is keyed by the requested ID, not by the reply's surveyId.
			SurveyManager.sharedPreferences.edit()
					.putString(SurveyManager.surveyKey(surveyID), survey.toString())
					.putString("lastFetchedSurveyId", survey.getString("surveyId"))
					.commit();
			listener.jaldevelSurveyFetchCompleted(fetchId);
		} catch (JSONException e) {
			listener.jaldevelSurveyFetchFailed("JALDEVEL :: Survey fetch failed :: " + e.getMessage());
		}
	}
}

/*
 * Opens the preferences in which each fetched survey is cached under survey_<ID>. It keeps them,
 * with the listener, in static fields that the tasks and the overlay read. A SurveyManager must
 * therefore be built before any of them runs. Each new one replaces the listener and retries a
 * pending upload.
 */
package com.jaldevel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

abstract class SurveyManager {
	/**
	 * Base URL of the survey server.
	 */
	static String serverUrl = "http://localhost:8080/";
	static SharedPreferences sharedPreferences;
	/**
	 * Static, so the latest SurveyManager's listener receives every callback.
	 */
	static JaldevelListener listener;
	static int fetchId;

	Activity activity;
	int fetchCount;
	SurveyFetcher surveyFetcher;
	// Whether the last fetched survey has a click URL.
	boolean hasClickAction;

	SurveyManager(Activity activity, JaldevelListener listener) {
		this.activity = activity;
		SurveyManager.listener = listener;
		sharedPreferences = activity.getSharedPreferences("com.survey.one.library.shared.preference", Context.MODE_PRIVATE);
		// Sends the response that an earlier run could not.
		UploadResponseTask.sendPending(activity);
	}

	/**
	 * ID S1 is cached under survey_S1.
	 */
	static String surveyKey(String surveyID) {
		return "survey_" + surveyID;
	}

	boolean isSurveyReady(String surveyID) {
		return sharedPreferences.contains(surveyKey(surveyID));
	}

	// Drops this ID's survey; every other stays. clearCache passes "false" as the flag.
	void clear(String surveyID, String flag) {
		// commit writes before returning, so isSurveyReady is false right after.
		sharedPreferences.edit().remove(surveyKey(surveyID)).commit();
	}

	/**
	 * Sets the listener on the shown survey's logo. Posted, so it runs after a ShowSurveyRunnable
	 * that was posted before it.
	 */
	void setOnClickListener(final View.OnClickListener clickListener) {
		activity.runOnUiThread(() -> activity.findViewById(R.id.logo).setOnClickListener(clickListener));
	}
}

/*
 * Finds the last displayed survey through the stored last_displayed_survey_id, reads its cached
 * JSON and starts a VIEW intent on its clickUrl.
 */
package com.jaldevel.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the shown survey's click URL when its logo is tapped.
 */
final class SurveyClickListener implements View.OnClickListener {
	private final SurveyManager manager;

	SurveyClickListener(SurveyManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(View view) {
		String surveyID = SurveyManager.sharedPreferences.getString("last_displayed_survey_id", "");
		try {
			// If that survey is no longer cached or has no clickUrl, JSONException is printed and
			// no activity starts.
			JSONObject survey = new JSONObject(SurveyManager.sharedPreferences.getString(SurveyManager.surveyKey(surveyID), ""));
			manager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(survey.getString("clickUrl"))));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

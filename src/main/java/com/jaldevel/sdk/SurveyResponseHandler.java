/*
 * Clears the stored pending survey once the server reports success; on failure or unparsable JSON
 * it stays stored.
 */
package com.jaldevel.sdk;

import android.content.SharedPreferences;

final class SurveyResponseHandler extends ResponseCallback {
	
	private SurveyStorage storage;
	
	SurveyResponseHandler(SurveyStorage storage){
		this.storage = storage;
	}

	@Override
	public final void handleResponse(String response){
		if(SurveyStorage.isSuccessResponse(response)){
			SharedPreferences.Editor editor = storage.prefs.edit();
			// An empty string matches SurveyStorage's read default, so it reads back as no pending
			// survey.
			editor.putString("pending_survey_string", "");
			editor.commit();
		}
	}
}

package com.jaldevel.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

final class SurveyStorage {
	/**
	 * Pending survey string, read from the shared preferences.
	 */
	String pendingSurvey = "";
	/**
	 * SharedPreferences object that helps with storing the pending survey.
	 */
	SharedPreferences prefs;
	/**
	 * Current context.
	 */
	Context context;

	/**
	 * Constructor
	 * 
	 * @param context Jaldevel instance context
	 */
	public SurveyStorage(Context context) {
		// The file name and the "pending_survey_string" key must match those SurveyResponseHandler
		// uses to clear the pending survey.
		prefs = context.getSharedPreferences("com.survey.one.library.shared.preference", Context.MODE_PRIVATE);
		//get the pending survey
		pendingSurvey = prefs.getString("pending_survey_string", "");
		// pendingSurvey is read once here; later writes to the preference do not update it.
		this.context = context;
	}
	
	/**
	 * Function which tests if the response code is 0(successful)..
	 * 
	 * @param response
	 * @return True if response code is 0, else false.
	 */
	static boolean isSuccessResponse(String response){
		try {
			JSONObject jsonObj = new JSONObject(response);
			
			// A missing responseId or unparsable text throws JSONException and counts as failure.
			if(jsonObj.getString("responseId").equals("0")){
				return true;
			}
			else{
				// the message is built but not printed
				new StringBuilder("JALDEVEL :: Survey fetch failed with error code :: ").append(jsonObj.getString("errorCode"));
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}
}

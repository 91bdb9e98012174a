/*
 * Acts as the entry point of the survey SDK. The constructor saves the publisher token and app id
 * in a private shared-preferences file and builds a SurveyLauncher, which every other method then
 * goes through. A fetch skips surveys that are already ready and rejects requests that come within
 * 20 seconds of the last accepted one. It also resets a daily user counter when the date changes,
 * then runs a FetchSurveyTask on the AsyncTask thread pool. showSurvey records which survey was
 * displayed and posts the display work to the UI thread, while setParam maps public keys onto
 * internal preference keys.
 */
package com.jaldevel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Main class that will be used to control the interaction with the SDK.
 */
public class Jaldevel
{
	private Activity activity;
	private SurveyPreferences preferenceStore;
	private SharedPreferences preferences;
	private SurveyManager surveyManager;

	public Jaldevel(Activity activity, String publisherToken, String appId, JaldevelListener listener)
	{
		this.activity = activity;
		this.preferenceStore = new SurveyPreferences();
		//Create a shared preferences instance
		preferences = activity.getApplicationContext().getSharedPreferences("com.survey.one.library.shared.preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Add publisher key to shared preference.
		editor.putString("publisher_key",publisherToken);
		editor.commit();
		// setAppId writes through preferences, so this call must stay after preferences is
		// assigned above, or it would throw a NullPointerException.
		setAppId(appId);
		// Created last; the fetch, show, clear and readiness methods all depend on this manager.
		this.surveyManager = new SurveyLauncher(this, activity, listener);
	}

	/**
	 * Sets the app ID.
	 * @param appID
	 */
	public void setAppId(String appID){
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("app_id",appID);
		editor.commit();
	}


	/**
	 * Fetches a survey with a fetch ID.
	 * @param fetchID
	 */
	public void fetchSurveyWithID(int fetchID, String surveyID){
		// When the survey is already ready, the method returns without fetching and without
		// calling any listener method.
		boolean ready = surveyManager.isSurveyReady(surveyID);

		if(!ready) {
			Calendar calendar = Calendar.getInstance();
			// The day-month-year string is compared later, ignoring case, against the stored
			// upload date to detect a new day.
			String today = new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
			// Requests less than 20 seconds after the previous one are rejected
			if (calendar.getTimeInMillis()
					> Long.parseLong(SurveyManager.sharedPreferences.getString("last_fetch_request_timestamp", "0")) + 20000L) {
				SharedPreferences.Editor editor = SurveyManager.sharedPreferences.edit();
				// The timestamp is saved before the fetch starts, so an accepted request counts
				// toward the 20-second window even if the fetch later fails. For example, if the
				// stored value is 1000000, a request at 1015000 is rejected because it is not
				// greater than 1020000, while one at 1020001 passes; the default "0" lets the
				// first request through.
				editor.putString("last_fetch_request_timestamp", "" + calendar.getTimeInMillis());
				editor.commit();
				if (!surveyManager.isSurveyReady(surveyID)) {
					// fetchId is static, so the latest call's id applies to every SurveyManager
					// user.
					surveyManager.fetchCount++;
					SurveyManager.fetchId = fetchID;
					// Reset the daily user counter when the date changes
					if (!today.equalsIgnoreCase(SurveyManager.sharedPreferences.getString("last_survey_upload_timestamp", "NOT_SET"))) {
						SharedPreferences.Editor counterEditor = SurveyManager.sharedPreferences.edit();
						counterEditor.putInt("user_counter", 0);
						counterEditor.commit();
					}
					surveyManager.surveyFetcher = new SurveyFetchHandler(surveyManager, surveyManager.activity, SurveyManager.listener, surveyManager.fetchCount, SurveyManager.fetchId, surveyID);
					SurveyFetcher fetcher = surveyManager.surveyFetcher;
					// The start callback fires before the task is queued.
					fetcher.listener.jaldevelSurveyFetchStarted();
					SurveyTask task = new FetchSurveyTask(fetcher, fetcher.activity, fetcher.listener, SurveyFetcher.fetchId, fetcher.requestCount, surveyID);
					task.fetchId = SurveyFetcher.fetchId;
					// The thread-pool executor lets this task run alongside other AsyncTasks
					// instead of waiting in the default serial queue.
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
				}
			} else {
				SurveyManager.listener.jaldevelSurveyFetchFailed("JALDEVEL :: Request cancelled. Flood detected. Please wait for 20 seconds before making a new request");
			}
		}
	}

	/**
	 * Fetches a survey.
	 */
	public void fetchSurvey(String surveyID){

		// Plain fetches always use fetch id 0.
		fetchSurveyWithID(0, surveyID);

	}

	public static void setFont(Typeface typeface){
		FontManager.setTypeface(typeface);
	}

	// Has no effect.
	public static void setMsgLevel(int level) {
	}

	public void clearCache(String surveyID) {
		surveyManager.clear(surveyID, "false");
	}

	public void showSurvey(String surveyID) {
		if(isSurveyReady(surveyID)) {
			if (surveyManager.isSurveyReady(surveyID)) {
				SharedPreferences.Editor editor = SurveyManager.sharedPreferences.edit();
				// This stores the last fetched survey id, defaulting to "0000", and not the
				// surveyID argument.
				editor.putString("last_displayed_survey_id", SurveyManager.sharedPreferences.getString("lastFetchedSurveyId", "0000"));
				editor.commit();
				// The display work is posted to the UI thread, so showSurvey can be called from a
				// background thread.
				surveyManager.activity.runOnUiThread(new ShowSurveyRunnable(surveyManager, surveyID));
				if (surveyManager.hasClickAction) {
					surveyManager.setOnClickListener(new SurveyClickListener(surveyManager));
				}
			}
		}
	}

	public boolean isSurveyReady(String surveyID) {
		return surveyManager.isSurveyReady(surveyID);
	}

	/**
	 * Sets the User Email ID.
	 * @param email
	 */
	public void setApplicationUserEmailID(String email){
		// Stored under "applicationUserEmail", a separate key from "end_user_email", which
		// setParam("userEmail") writes.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("applicationUserEmail",email);
		editor.commit();
	}

	public void setParam(String key, String value) {

		// This opens the same preferences file that the constructor uses and stores it in
		// preferenceStore before writing.
		preferenceStore.preferences = this.activity.getSharedPreferences("com.survey.one.library.shared.preference", Context.MODE_PRIVATE);

		// Keys are matched ignoring case, an unknown key writes nothing and reports nothing, and a
		// null key throws.
		if(key.equalsIgnoreCase("age")) {
			SharedPreferences.Editor editor = preferenceStore.preferences.edit();
			editor.putString("age_by_app", value);
			editor.commit();
		}else if(key.equalsIgnoreCase("gender")){
			SharedPreferences.Editor editor = preferenceStore.preferences.edit();
			editor.putString("gender_by_app", value);
			editor.commit();
		}else if(key.equalsIgnoreCase("backfill")){
			SharedPreferences.Editor editor = preferenceStore.preferences.edit();
			editor.putString("show_back_fill", value);
			editor.commit();
		}else if(key.equalsIgnoreCase("cadre")){
			SharedPreferences.Editor editor = preferenceStore.preferences.edit();
			editor.putString("cadre_by_app", value);
			editor.commit();
		}else if(key.equalsIgnoreCase("testToken")){
			SharedPreferences.Editor editor = preferenceStore.preferences.edit();
			editor.putString("survey_test_code", value);
			editor.commit();
		}else if(key.equalsIgnoreCase("userName")){
			SharedPreferences.Editor editor = preferenceStore.preferences.edit();
			editor.putString("end_user_name", value);
			editor.commit();
		}else if(key.equalsIgnoreCase("userEmail")){
			SharedPreferences.Editor editor = preferenceStore.preferences.edit();
			editor.putString("end_user_email", value);
			editor.commit();
		}else if(key.equalsIgnoreCase("confirmationOnIncentiveSurveys")){
			SharedPreferences.Editor editor = preferenceStore.preferences.edit();
			editor.putString("incentiveConfirmationDisplay", value);
			editor.commit();
		}
	}
}

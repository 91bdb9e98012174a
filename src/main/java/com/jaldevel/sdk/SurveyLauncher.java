package com.jaldevel.sdk;

import android.app.Activity;

final class SurveyLauncher extends SurveyManager {	
	
	/**
	 * Constructor
	 * 
	 * @param jaldevel Jaldevel instance, not used.
	 * @param context Activity the survey runs in.
	 * @param listener Listener for survey events.
	 */
	SurveyLauncher(final Jaldevel jaldevel, final Activity context, final JaldevelListener listener) {
		// The jaldevel argument is ignored; only the activity and listener reach SurveyManager.
		super(context, listener);
	}
}

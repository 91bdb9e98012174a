/*
 * A holder whose one field, a SharedPreferences, callers set and read directly.
 */
package com.jaldevel.sdk;

import android.content.SharedPreferences;

final class SurveyPreferences {
	SharedPreferences preferences;
}

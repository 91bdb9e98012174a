/*
 * Records each SDK callback in heard, which ExampleRun polls and prints, and starts showing from
 * the completion callback.
 */
package com.jaldevel.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.jaldevel.sdk.Jaldevel;
import com.jaldevel.sdk.JaldevelListener;

import java.util.ArrayList;
import java.util.List;

/** An app's Activity that uses the SDK: fetches survey S1 and shows it once it is fetched. */
public class ExampleActivity extends Activity implements JaldevelListener {
	final List<String> heard = new ArrayList<>();
	private Jaldevel jaldevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		jaldevel = new Jaldevel(this, "example-publisher", "example-app", this);
		jaldevel.setParam("age", "30");
		jaldevel.fetchSurvey("S1");
	}

	public void jaldevelSurveyFetchStarted() {
		heard.add("jaldevelSurveyFetchStarted()");
	}

	public void jaldevelSurveyFetchCompleted(int fetchId) {
		heard.add("jaldevelSurveyFetchCompleted(" + fetchId + ")");
		// Completion comes only after SurveyFetchHandler has committed the survey, so showSurvey
		// finds it cached.
		jaldevel.showSurvey("S1");
	}

	public void jaldevelSurveyFetchFailed(String message) {
		heard.add("jaldevelSurveyFetchFailed(" + message + ")");
	}
}

/*
 * Starts ExampleActivity under Robolectric, waits for its fetch callbacks, then prints what the
 * listener heard and the first page's visible texts. No server is started here, so the fetch goes
 * to SurveyManager.serverUrl, where a SurveyServer must already be listening.
 */
package com.jaldevel.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jaldevel.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs ExampleActivity against the survey server stand-in: mvn -q test -Dtest=ExampleRun */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
	@Test
	public void run() throws InterruptedException {
		ExampleActivity activity = Robolectric.setupActivity(ExampleActivity.class);
		// Up to 100 rounds of 50 ms, about 5 s, until two callbacks arrive: start, then completion
		// or failure. Each idle delivers whatever the background fetch posted to the main looper.
		for (int i = 0; i < 100 && activity.heard.size() < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("The listener heard: " + activity.heard);
		View page = ((ViewFlipper) activity.findViewById(R.id.vf)).getCurrentView();
		for (int id : new int[] {R.id.question_text, R.id.option_one, R.id.option_two, R.id.option_three, R.id.option_four}) {
			TextView view = page.findViewById(id);
			// Only visible views are printed, so hidden option slots are skipped.
			if (view.getVisibility() == View.VISIBLE) {
				System.out.println(view.getText());
			}
		}
	}
}

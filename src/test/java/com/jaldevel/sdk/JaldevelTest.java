/*
 * Drives the SDK end to end against a SurveyServer on a free local port, with AsyncTasks run
 * inline. Each fetch or upload therefore reaches the server at once, and its result is delivered
 * when the main looper is idled. The tests cover the fetch query and cache, fetch failures,
 * answering and upload, retry of a kept response, the logo and cross buttons, the reward page and
 * the font.
 */
package com.jaldevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.SurveyServer;

@RunWith(RobolectricTestRunner.class)
public class JaldevelTest {
	/**
	 * Callback names in call order with the fetch ID or message; last() reads the newest.
	 */
	private final List<String> heard = new ArrayList<>();
	private final JaldevelListener listener = new JaldevelListener() {
		public void jaldevelSurveyFetchStarted() { heard.add("started"); }
		public void jaldevelSurveyFetchCompleted(int fetchId) { heard.add("completed " + fetchId); }
		public void jaldevelSurveyFetchFailed(String message) { heard.add("failed " + message); }
	};
	private SurveyServer server;
	private Activity activity;
	private Jaldevel jaldevel;

	@Before
	public void setUp() throws IOException {
		// Tasks run at once on the calling thread; their results still come through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		startServer();
		activity = Robolectric.setupActivity(Activity.class);
		jaldevel = new Jaldevel(activity, "pub", "app", listener);
	}

	@After
	public void tearDown() {
		// The typeface is static and would carry into the next test otherwise.
		server.http.stop(0);
		Jaldevel.setFont(null);
	}

	private void startServer() throws IOException {
		server = new SurveyServer(0);
		// Port 0 lets the system pick a free port; serverUrl is static, so every task in the test
		// then calls this server.
		SurveyManager.serverUrl = "http://localhost:" + server.http.getAddress().getPort() + "/";
	}

	/** Fetches past the flood guard, which fetchErrors tests. */
	private void fetch(String surveyID) {
		// With no stored timestamp the next fetch isn't held back; idle then delivers the reply to
		// the listener.
		SurveyManager.sharedPreferences.edit().remove("last_fetch_request_timestamp").commit();
		jaldevel.fetchSurvey(surveyID);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String last() {
		return heard.get(heard.size() - 1);
	}

	private void show(String surveyID) {
		fetch(surveyID);
		jaldevel.showSurvey(surveyID);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View page() {
		return ((ViewFlipper) activity.findViewById(R.id.vf)).getCurrentView();
	}

	private String text(int id) {
		return ((TextView) page().findViewById(id)).getText().toString();
	}

	/** Taps a view and lets every animation end. */
	private void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private String pending() {
		return SurveyManager.sharedPreferences.getString("pending_survey_string", "");
	}

	@Test
	public void fetchSendsSettingsAndCachesSurvey() {
		jaldevel.setAppId("app2");
		jaldevel.setApplicationUserEmailID("user@example.com");
		// Age is expected in the request under the sent key age_by_app, while unknownKey is not
		// among the keys FetchSurveyTask sends.
		jaldevel.setParam("Age", "30");
		jaldevel.setParam("unknownKey", "notSent");
		jaldevel.fetchSurveyWithID(7, "S1");
		shadowOf(Looper.getMainLooper()).idle();
		// The ID given to fetchSurveyWithID comes back in the completion callback.
		assertEquals(List.of("started", "completed 7"), heard);
		assertTrue(jaldevel.isSurveyReady("S1"));
		// The server logs each request in order; entry 0 is this fetch.
		String request = server.log.get(0);
		assertTrue(request, request.contains("app_id=app2") && request.contains("applicationUserEmail=user@example.com")
				&& request.contains("age_by_app=30"));
		assertFalse(request.contains("notSent"));
		jaldevel.clearCache("S1");
		assertFalse(jaldevel.isSurveyReady("S1"));
	}

	@Test
	public void fetchErrors() {
		fetch("NOPE");
		// The server has no survey NOPE, and its error code ends up in the failure message.
		assertEquals("failed JALDEVEL :: Survey fetch failed with error code :: UNKNOWN_SURVEY", last());
		// Called right after a fetch without clearing the timestamp, so it is refused before any
		// request: the log still holds one entry.
		jaldevel.fetchSurvey("S1");
		assertTrue(last().contains("Flood detected"));
		assertEquals(1, server.log.size());
		server.http.stop(0);
		// With the server stopped, call's caught exception becomes the failure message and nothing
		// is cached.
		fetch("S1");
		assertTrue(last(), last().contains("ConnectException"));
		assertFalse(jaldevel.isSurveyReady("S1"));
	}

	@Test
	public void answeredSurveyIsSentAndClosed() {
		show("S1");
		assertEquals("How often do you play?", text(R.id.question_text));
		assertEquals("Rarely", text(R.id.option_three));
		// S1's first question has three options, so the fourth slot is hidden.
		assertEquals(View.GONE, page().findViewById(R.id.option_four).getVisibility());
		tap(page().findViewById(R.id.option_one));
		assertEquals("Which do you like best?", text(R.id.question_text));
		tap(page().findViewById(R.id.option_four));
		assertEquals("Would you recommend us?", text(R.id.question_text));
		tap(page().findViewById(R.id.option_one));
		// After the last answer and the slide-out, the overlay is gone and the cache entry is
		// dropped.
		assertNull(activity.findViewById(R.id.vf));
		assertFalse(jaldevel.isSurveyReady("S1"));
		// Entry 1 is the upload that followed the fetch; the answers are the tapped texts in
		// order.
		assertEquals("response {\"surveyId\":\"S1\",\"publisher_key\":\"pub\",\"app_id\":\"app\",\"answers\":[\"Daily\",\"Cards\",\"Yes\"]}",
				server.log.get(1));
		// A successful upload leaves nothing pending, and the counter rose once.
		assertEquals("", pending());
		assertEquals(1, SurveyManager.sharedPreferences.getInt("user_counter", 0));
	}

	@Test
	public void responseKeptWhileServerIsDownAndSentAtNextStart() throws IOException {
		show("S2");
		// Stopped before the answers, so the upload fails and the response stays pending.
		server.http.stop(0);
		tap(page().findViewById(R.id.option_two));
		tap(page().findViewById(R.id.option_one));
		assertTrue(pending().contains("\"answers\":[\"No\",\"Under 18\"]"));
		startServer();
		// A new SDK object retries the pending upload when built; the new server's first logged
		// request is that response.
		new Jaldevel(activity, "pub", "app", listener);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.log.get(0).contains("\"surveyId\":\"S2\""));
		assertEquals("", pending());
	}

	@Test
	public void logoOpensClickUrlAndCrossClosesWithoutSending() {
		show("S1");
		activity.findViewById(R.id.logo).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/s1", intent.getDataString());
		tap(activity.findViewById(R.id.crossButton));
		assertNull(activity.findViewById(R.id.vf));
		// The cross sends nothing, since the fetch is the only logged request, yet the survey is
		// still dropped from the cache.
		assertEquals(1, server.log.size());
		assertFalse(jaldevel.isSurveyReady("S1"));
		show("S2");
		assertFalse(activity.findViewById(R.id.logo).hasOnClickListeners());
	}

	@Test
	public void incentiveConfirmationOnlyWithSetting() {
		// Set before answering; after the three answers the reward page shows S1's incentive text,
		// and its option_one closes the overlay.
		jaldevel.setParam("confirmationOnIncentiveSurveys", "true");
		show("S1");
		for (int i = 0; i < 3; i++) {
			tap(page().findViewById(R.id.option_one));
		}
		assertEquals("50 coins", text(R.id.question_text));
		tap(page().findViewById(R.id.option_one));
		assertNull(activity.findViewById(R.id.vf));
	}

	@Test
	public void fontAndUnfetchedSurvey() {
		// Not fetched yet, so no overlay is added.
		jaldevel.showSurvey("S2");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.findViewById(R.id.vf));
		// Set before show, so the pages are built with it.
		Jaldevel.setFont(Typeface.MONOSPACE);
		show("S2");
		assertSame(Typeface.MONOSPACE, ((TextView) page().findViewById(R.id.question_text)).getTypeface());
	}
}

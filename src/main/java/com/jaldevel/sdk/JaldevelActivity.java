/*
 * Parses the cached survey JSON into a ViewFlipper of question pages, each with up to four option
 * slots, and attaches it full-screen over the host. A tap records the option's text and flips to
 * the next page. After the last page, the answers are stored as the pending response and an upload
 * is started. The overlay then shows a reward confirmation or slides out, and finish drops the
 * survey from the cache.
 */
package com.jaldevel.sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The survey overlay: one page a question, shown over the host activity's content.
 */
final class JaldevelActivity {
	/**
	 * Option slots in page order; option i of a question goes into slot i, so only a question's
	 * first four options can appear.
	 */
	private static final int[] OPTIONS = {R.id.option_one, R.id.option_two, R.id.option_three, R.id.option_four};
	final Activity hostActivity;
	final View contentView;
	private final SurveyManager manager;
	private final String surveyID;
	private final JSONObject survey;
	private final ViewFlipper flipper;
	/**
	 * Collects the tapped texts in answer order; it goes whole into the response as its answers
	 * array.
	 */
	private final JSONArray answers = new JSONArray();

	JaldevelActivity(SurveyManager manager, String surveyID) throws JSONException {
		this.manager = manager;
		this.surveyID = surveyID;
		hostActivity = manager.activity;
		// An uncached survey makes this parse throw JSONException before any view is built, so
		// nothing is shown.
		survey = new JSONObject(SurveyManager.sharedPreferences.getString(SurveyManager.surveyKey(surveyID), ""));
		contentView = LayoutInflater.from(hostActivity).inflate(R.layout.main, null);
		flipper = contentView.findViewById(R.id.vf);
		JSONArray questions = survey.getJSONArray("questions");
		for (int i = 0; i < questions.length(); i++) {
			View page = addPage(R.layout.template_port_1, questions.getJSONObject(i).getString("question"));
			JSONArray options = questions.getJSONObject(i).getJSONArray("options");
			for (int o = 0; o < OPTIONS.length; o++) {
				TextView option = page.findViewById(OPTIONS[o]);
				if (o < options.length()) {
					setText(option, options.getString(o));
					// The answer is the tapped view's own text, so the stored answer is the option
					// string, such as Daily, not its index.
					option.setOnClickListener(view -> answer(((TextView) view).getText().toString()));
				} else {
					// Slots past this question's options are hidden: with three options,
					// option_four is GONE.
					option.setVisibility(View.GONE);
				}
			}
		}
		flipper.setInAnimation(hostActivity, R.anim.in_from_right);
		flipper.setOutAnimation(hostActivity, R.anim.out_to_left);
		contentView.findViewById(R.id.crossButton).setOnClickListener(view -> close());
		// Attaching comes last, so a JSONException anywhere above, such as a question without
		// options, leaves the host's screen untouched.
		hostActivity.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private View addPage(int layout, String question) {
		// Inflated against the flipper for its layout params but attached by addView, so pages
		// keep question order.
		View page = LayoutInflater.from(hostActivity).inflate(layout, flipper, false);
		setText(page.findViewById(R.id.question_text), question);
		flipper.addView(page);
		return page;
	}

	private static void setText(TextView view, String text) {
		view.setText(text);
		if (FontManager.typeface != null) {
			view.setTypeface(FontManager.typeface);
		}
	}

	// After the last answer: sends the response, then the confirm-reward page or closes.
	private void answer(String option) {
		// Stored before the page check, so the last tap's option is already in answers when the
		// response is built.
		answers.put(option);
		// With three pages, taps on pages 0 and 1 advance, and the tap on page 2 (count - 1) falls
		// through to the send.
		if (flipper.getDisplayedChild() < flipper.getChildCount() - 1) {
			flipper.showNext();
			return;
		}
		SharedPreferences preferences = SurveyManager.sharedPreferences;
		try {
			JSONObject response = new JSONObject().put("surveyId", survey.getString("surveyId"))
					.put("publisher_key", preferences.getString("publisher_key", ""))
					.put("app_id", preferences.getString("app_id", ""))
					.put("answers", answers);
			// commit writes at once, so the pending response and the raised counter are stored
			// before sendPending below looks for a pending response.
			preferences.edit().putString("pending_survey_string", response.toString())
					.putInt("user_counter", preferences.getInt("user_counter", 0) + 1)
					.putString("last_survey_upload_timestamp", new SimpleDateFormat("dd-MMM-yyyy").format(new Date()))
					.commit();
		} catch (JSONException e) {
			// A survey without surveyId stores nothing here, yet sendPending is still called
			// below.
			e.printStackTrace();
		}
		UploadResponseTask.sendPending(hostActivity);
		// The reward page needs both the stored setting equal to "true" and an incentive in the
		// survey; otherwise the overlay closes at once.
		if ("true".equals(preferences.getString("incentiveConfirmationDisplay", "")) && survey.has("incentive")) {
			// The incentive text goes into the page's question_text, and only option_one gets a
			// listener; tapping it closes without adding an answer.
			addPage(R.layout.template_port_confirm_reward, survey.optString("incentive")).findViewById(R.id.option_one).setOnClickListener(view -> close());
			flipper.showNext();
		} else {
			close();
		}
	}

	private void close() {
		Animation animation = AnimationUtils.loadAnimation(hostActivity, R.anim.out_to_left);
		// The view stays attached while it slides out; the tests see it removed and the survey
		// uncached once animations end.
		animation.setAnimationListener(new DismissAnimationListener(this));
		contentView.startAnimation(animation);
	}

	/**
	 * Ends the overlay once its view is removed; the shown survey must be fetched again.
	 */
	void finish() {
		// After this, isSurveyReady is false for this ID, and a showSurvey of it builds nothing
		// until the next fetch.
		manager.clear(surveyID, "false");
	}
}

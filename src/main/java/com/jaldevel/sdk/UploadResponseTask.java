/*
 * sendPending is the entry point: it reads the stored response through a new SurveyStorage. If one
 * is pending, the task POSTs it to the response path in the background and gives the reply to a
 * SurveyResponseHandler on the UI thread.
 */
package com.jaldevel.sdk;

import android.content.Context;

/**
 * Sends the pending survey response to the server and hands its reply to the callback.
 */
final class UploadResponseTask extends SurveyTask {
	private final SurveyStorage storage;
	private final ResponseCallback callback;

	UploadResponseTask(SurveyStorage storage, ResponseCallback callback) {
		this.storage = storage;
		this.callback = callback;
	}

	/**
	 * Starts the upload when a response is pending.
	 */
	static void sendPending(Context context) {
		SurveyStorage storage = new SurveyStorage(context);
		if (!storage.pendingSurvey.isEmpty()) {
			// THREAD_POOL_EXECUTOR runs this upload alongside other AsyncTasks instead of queuing
			// it behind them on the serial default.
			new UploadResponseTask(storage, new SurveyResponseHandler(storage)).executeOnExecutor(THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	protected String doInBackground(Object... params) {
		return call("response", storage.pendingSurvey);
	}

	@Override
	protected void onPostExecute(String response) {
		callback.handleResponse(response);
	}
}

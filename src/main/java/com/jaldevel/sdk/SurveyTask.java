/*
 * Base of the SDK's background server calls. call blocks, so it belongs in doInBackground. It
 * turns every failure into a JSON reply with responseId 1 and the exception as errorCode, so
 * callers parse a single format.
 */
package com.jaldevel.sdk;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

abstract class SurveyTask extends AsyncTask<Object, Void, String> {
	int fetchId;

	/**
	 * Calls the survey server: a GET of serverUrl + path, or a POST of the body when there is one.
	 *
	 * @return the server's reply, or a failure reply with the error's message when it cannot be
	 * reached.
	 */
	static String call(String path, String body) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(SurveyManager.serverUrl + path).openConnection();
			if (body != null) {
				// With doOutput set and a body written, HttpURLConnection sends a POST; with no
				// body the request stays a GET.
				connection.setDoOutput(true);
				connection.getOutputStream().write(body.getBytes("UTF-8"));
			}
			// \A matches only at the start of input, so the scanner's one token is the whole body;
			// an empty body gives an empty string.
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} catch (Exception e) {
			// Any exception counts, including the IOException that getInputStream throws on an
			// error status. quote escapes the text, so a refused connection gives an errorCode
			// holding java.net.ConnectException.
			return "{\"responseId\":\"1\",\"errorCode\":" + JSONObject.quote(String.valueOf(e)) + "}";
		}
	}
}

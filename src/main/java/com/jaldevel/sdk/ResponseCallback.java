/*
 * UploadResponseTask's onPostExecute passes each upload reply here, on the UI thread.
 */
package com.jaldevel.sdk;

abstract class ResponseCallback {
	/**
	 * @param response the server's reply to an upload.
	 */
	public abstract void handleResponse(String response);
}

package com.soldazo.journals.controller.version;

import android.content.Context;
import android.os.AsyncTask;

import com.soldazo.journals.controller.JULog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the store's version code, a plain number in the body, off the UI thread and answers
 * NewVersionController.onGetVersionResponse on it. Success needs status 200 and a number.
 */
public class GetAppStoreVersionRequest extends AsyncTask<String, Void, Boolean> {

	private int _status;
	private int _version;

	/** The request needs nothing from the caller's context. */
	public GetAppStoreVersionRequest(Context context) {
	}

	@Override
	protected Boolean doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			try {
				_status = connection.getResponseCode();
				if (_status != HttpURLConnection.HTTP_OK) {
					return false;
				}

				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				_version = Integer.parseInt(reader.readLine().trim());
				return true;
			} finally {
				connection.disconnect();
			}
		} catch (IOException | RuntimeException e) {
			JULog.d("GetAppStoreVersionRequest", "Version request failed: " + e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		NewVersionController.getInstance().onGetVersionResponse(success, _status, _version);
	}
}

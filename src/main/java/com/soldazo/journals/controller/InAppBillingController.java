package com.soldazo.journals.controller;

import android.app.Activity;

import com.android.vending.billing.IabHelper;
import com.soldazo.journals.model.AppProperties;

/** Owns the in-app billing helper, made with BillingPublicKey. */
public class InAppBillingController {

	private Activity _activity;
	private IabHelper _helper;

	// Singleton pattern
	private static InAppBillingController _instance;

	public static InAppBillingController getInstance() {
		if (_instance == null) {
			_instance = new InAppBillingController();
		}

		return _instance;
	}

	private InAppBillingController() {}

	public void init(Activity activity) {
		_activity = activity;
		_helper = new IabHelper(AppProperties.getInstace().getBillingPublicKey());
	}

	public IabHelper get_helper() {
		return _helper;
	}

	/** Nothing is bought while the game is in the background. */
	public void onPause() {
	}

	public void onResume() {
	}

	/**
	 * After a settings restart the old activity is destroyed once the new one has its helper, so
	 * the helper is disposed only when the activity given to init is going away.
	 */
	public void onDestroy() {
		if (_activity.isDestroyed()) {
			_helper.dispose();
		}
	}
}

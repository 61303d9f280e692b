package com.soldazo.journals.controller;

import com.soldazo.journals.controller.version.NewVersionController;
import com.soldazo.journals.model.AppProperties;
import com.soldazo.journals.model.UserValues;
import com.soldazo.journals.util.CompatibilityUtil;
import com.soldazo.journals.view.JUWebView;

import org.xwalk.core.JavascriptInterface;

/**
 * The object the page reaches as AndroidInterface. Each page call hands on to the app, and the
 * app's answers and lifecycle reach the page through JUWebView.evalJS.
 */
public class JSInterface {

	private JUWebView _webView;

	// Singleton pattern
	private static JSInterface _instance;

	public static JSInterface getInstance() {
		if (_instance == null) {
			_instance = new JSInterface();
		}

		return _instance;
	}

	private JSInterface() {}

	/** Each new JUWebView takes the place of the last one. */
	public void init(JUWebView webView) {
		_webView = webView;
	}

	// Java to page
	public void cbIsNewVersion(boolean isNewVersion) {
		_webView.evalJS("cbIsNewVersion(" + isNewVersion + ")");
	}

	public void onPause() {
		_webView.evalJS("cbOnPause()");
	}

	public void onResume() {
		_webView.evalJS("cbOnResume()");
	}

	/**
	 * After a settings restart the old activity is destroyed once the new one holds this object,
	 * so only a page whose activity is going away is told.
	 */
	public void onDestroy() {
		if (_webView.isDestroyed()) {
			_webView.evalJS("cbOnDestroy()");
		}
	}

	// Page to Java
	@JavascriptInterface
	public void showSplash() {
		_webView.showSplash();
	}

	@JavascriptInterface
	public void hideSplash() {
		_webView.hideSplash();
	}

	/** progress from 0 to 1, time in seconds */
	@JavascriptInterface
	public void setSplashProgressWithTime(float progress, float time) {
		_webView.setSplashProgressWithTime(progress, time);
	}

	@JavascriptInterface
	public void appendDebug(String txt) {
		_webView.appendDebug(txt);
	}

	@JavascriptInterface
	public void refreshWebView(boolean ignoreCache) {
		_webView.refreshWebView(ignoreCache);
	}

	/** Answers through cbIsNewVersion. */
	@JavascriptInterface
	public void checkNewVersion() {
		NewVersionController.getInstance().checkNewVersion(_webView);
	}

	@JavascriptInterface
	public void showNewVersionPopup() {
		_webView.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NewVersionController.getInstance().showNewVersionPopup(_webView);
			}
		});
	}

	@JavascriptInterface
	public String getAppId() {
		return UserValues.getInstace().getAppId();
	}

	@JavascriptInterface
	public void setAppId(String id) {
		UserValues.getInstace().setAppId(id);
	}

	@JavascriptInterface
	public String getFirstLaunchFlag() {
		return UserValues.getInstace().getFirstLaunchFlag();
	}

	@JavascriptInterface
	public void setFirstLaunchFlag(String value) {
		UserValues.getInstace().setFirstLaunchFlag(value);
	}

	@JavascriptInterface
	public boolean getBool(String name) {
		return UserValues.getInstace().getBool(name);
	}

	@JavascriptInterface
	public void setBool(String name, boolean value) {
		UserValues.getInstace().setBool(name, value);
	}

	@JavascriptInterface
	public String getScreenLayout() {
		return CompatibilityUtil.getScreenLayout(_webView);
	}

	@JavascriptInterface
	public String getDeviceModel() {
		return CompatibilityUtil.getDeviceModel();
	}

	@JavascriptInterface
	public String getAndroidID() {
		return AppProperties.getInstace().getAndroidID();
	}

	@JavascriptInterface
	public String getURLNode() {
		return AppProperties.getInstace().getURLNode();
	}
}

/*
 * Singleton that runs the app-update check. checkNewVersion starts a GetAppStoreVersionRequest
 * against the URL from AppProperties, and onGetVersionResponse compares the returned code with the
 * local one and reports the result to the page through JSInterface. The popup methods show a
 * single update prompt whose button opens the store page.
 */
package com.soldazo.journals.controller.version;

import android.content.Context;
import android.content.res.Resources;

import com.soldazo.journals.controller.AppStoreController;
import com.soldazo.journals.controller.JSInterface;
import com.soldazo.journals.model.AppProperties;
import com.soldazo.journals.view.popup.NewVersionPopup;
import com.soldazo.lostdetective.R;

public class NewVersionController {
	
	/**
	 * Non-null while a popup is open; showNewVersionPopup skips creation in that case, so repeated
	 * calls never stack prompts.
	 */
	private NewVersionPopup _updatePopup;
	
	// Singleton pattern
	private static NewVersionController _instance;

	public static NewVersionController getInstance() {
		if (_instance == null) {
			_instance = new NewVersionController();
		}
		
		return _instance;
	}
	
	/** Private constructor */
	private NewVersionController() {
		
	}
	
	// Public methods
	public void checkNewVersion(Context context) {
		String url = AppProperties.getInstace().getAppVersionUrl();
		
		GetAppStoreVersionRequest request = new GetAppStoreVersionRequest(context);
		request.execute(url);
	}
	
	/**
	 * With the local code of 8, a reported 9 gives true and a reported 8 gives false; any
	 * unsuccessful request gives false whatever version holds.
	 */
	public void onGetVersionResponse(boolean success, int status, int version) {
		boolean isNewVersion = false;
		if (success) {
			int thisVersion = AppProperties.getInstace().getAppVersionCode();
			
			if (version > thisVersion) {
				isNewVersion = true;
			}
		}
		
		JSInterface.getInstance().cbIsNewVersion(isNewVersion);
	}
	
	public void showNewVersionPopup(Context context) {
		if (_updatePopup == null) {
			Resources res = context.getResources();
			
			String title = "";
			String message = res.getString(R.string.newVersionText);
			String buttonText = res.getString(R.string.newVersionDownloadText);
			
			_updatePopup = new NewVersionPopup(context, title, message, buttonText);
			_updatePopup.show();
		}
	}
	
	
	public void onClickUpdate(Context context) {
		AppStoreController.getInstance().openAppPage(context);
		
		// Requires a popup opened by showNewVersionPopup; clearing the field afterwards lets the
		// next call show a new one.
		_updatePopup.close();
		_updatePopup = null;
	}

}

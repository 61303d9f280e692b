package com.soldazo.journals.view.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.soldazo.journals.controller.version.NewVersionController;

/**
 * Update popup. It can't be cancelled, so its button, through NewVersionController.onClickUpdate,
 * is the only way to close it.
 */
public class NewVersionPopup {

	private AlertDialog _dialog;

	public NewVersionPopup(final Context context, String title, String message, String buttonText) {
		_dialog = new AlertDialog.Builder(context)
			.setTitle(title)
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					NewVersionController.getInstance().onClickUpdate(context);
				}
			})
			.create();
	}

	public void show() {
		_dialog.show();
	}

	public void close() {
		_dialog.dismiss();
	}
}

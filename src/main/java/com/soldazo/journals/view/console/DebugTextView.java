/*
 * Plain TextView that ConsoleLogView appends lines to; its two-argument constructor lets a layout
 * inflate it.
 */
package com.soldazo.journals.view.console;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The debug console's text. */
public class DebugTextView extends TextView {

	public DebugTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

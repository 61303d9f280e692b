package com.soldazo.journals.view.console;

import android.view.View;
import android.widget.ScrollView;

/** Debug console: lines of text in a scroll view that keeps the last line in sight. */
public class ConsoleLogView {

	private ScrollView _scroll;
	private DebugTextView _text;

	public ConsoleLogView(ScrollView scroll, DebugTextView text) {
		_scroll = scroll;
		_text = text;
	}

	public void show() {
		_scroll.setVisibility(View.VISIBLE);
	}

	public void append(String txt) {
		_text.append(txt + "\n");
		_scroll.post(new Runnable() {
			@Override
			public void run() {
				_scroll.fullScroll(View.FOCUS_DOWN);
			}
		});
	}

	public void toggleVisibility() {
		_scroll.setVisibility(_scroll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/** Drops the text, so the console holds nothing once its activity is gone. */
	public void dispose() {
		_text.setText("");
	}
}

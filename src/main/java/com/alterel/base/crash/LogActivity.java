/*
 * Lists the files in the crash reporter's log directory and lets the user open one in a text view.
 * onCreate builds the file array first, shows or hides the empty-state view based on its length,
 * then wires click and long-click listeners and an adapter, each given this activity.
 */
package com.alterel.base.crash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;

public class LogActivity extends Activity {

	ListView listView = null;
	EditText logText = null;

	File[] logFiles = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.main);

		CrashReporter.getInstance();
		File logDir = new File(CrashReporter.getLogPath());

		// A missing directory becomes an empty array, so the length check below has an array to
		// read.
		if (logDir.exists())
			logFiles = logDir.listFiles();
		else
			logFiles = new File[0];

		if (logFiles.length <= 0)
			findViewById(ViewIds.nodata).setVisibility(View.VISIBLE);
		else
			findViewById(ViewIds.nodata).setVisibility(View.GONE);

		listView = (ListView) findViewById(ViewIds.loglist);
		logText = (EditText) findViewById(ViewIds.log_text);

		listView.setOnItemClickListener(new LogItemClickListener(this));
		listView.setOnItemLongClickListener(new LogItemLongClickListener(this));
		listView.setAdapter(new LogListAdapter(this));
	}

	@Override
	public void onBackPressed() {
		// Back first hides an open log text, and it only leaves the activity when the text is
		// already hidden.
		if (logText.getVisibility() == View.VISIBLE)
			logText.setVisibility(View.GONE);
		else {
			super.onBackPressed();
			finish();
		}
	}
}

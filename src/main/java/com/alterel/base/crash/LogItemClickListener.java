package com.alterel.base.crash;

import android.view.View;
import android.widget.AdapterView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Shows the picked log file's text over the list.
 */
final class LogItemClickListener implements AdapterView.OnItemClickListener {
    final LogActivity activity;

    LogItemClickListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = activity.logFiles[position];
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            sb.append(e);
        }
        activity.logText.setText(sb);
        activity.logText.setVisibility(View.VISIBLE);
    }
}

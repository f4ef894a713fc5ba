package com.alterel.base.crash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per log file, showing its name.
 */
final class LogListAdapter extends BaseAdapter {
    final LogActivity activity;

    LogListAdapter(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.logFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.logFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(activity)
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        view.setText(activity.logFiles[position].getName());
        return view;
    }
}

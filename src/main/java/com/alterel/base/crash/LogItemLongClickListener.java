package com.alterel.base.crash;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A long press deletes the log file and takes it off the list.
 */
final class LogItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LogActivity activity;

    LogItemLongClickListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        File file = activity.logFiles[position];
        if (file.delete()) {
            List<File> files = new ArrayList<File>(Arrays.asList(activity.logFiles));
            files.remove(position);
            activity.logFiles = files.toArray(new File[0]);
            ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
            if (activity.logFiles.length == 0) {
                activity.findViewById(ViewIds.nodata).setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}

package com.cmcm.allapps.dao;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.provider.SafeContentResolver;
import com.alterel.util.PathUtil;
import com.cmcm.iswipe.provider.DatebaseProvider;

import java.io.File;

/**
 * Shared base for DAOs. Their data goes through the content provider at commonUri.
 */
public abstract class BaseDao implements TableSchema {
    private String dbPath;
    private SafeContentResolver database;
    private Context context;

    public BaseDao(Context context) {
        this.dbPath = null;
        this.database = null;
        this.context = context.getApplicationContext();
        // From API 17, with a relative name, the files directory path has every "files" replaced
        // by "databases". For example, /data/data/p/files becomes
        // /data/data/p/databases/alterel_process_list.db. Otherwise the path is the bare name.
        this.dbPath = context != null && !TextUtils.isEmpty("alterel_process_list.db") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !"alterel_process_list.db".startsWith(File.separator) && context.getFilesDir() != null?PathUtil.ensureTrailingSeparator(context.getFilesDir().getAbsolutePath().replace("files", "databases")) + "alterel_process_list.db":"alterel_process_list.db";
    }

    public final synchronized SafeContentResolver getDatabase() {
        if (this.database == null) {
            this.database = new SafeContentResolver(context, Uri.parse(DatebaseProvider.commonUri));
        }

        return this.database;
    }

}

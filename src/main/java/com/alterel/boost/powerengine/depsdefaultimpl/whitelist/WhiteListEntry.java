/*
 * Row model for the whitelist table, plus the column list, create-table SQL and ContentValues
 * builder that the DAO uses in its queries, in onCreate and for inserts.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.whitelist;

import android.content.ContentValues;

/**
 * 描述白名单条目的元数据。
 * 
 * 
 */
public final class WhiteListEntry {
    /** 所有字段。 */
    public static final String[] COLUMNS = { "id", "title", "process_name",
            "checked" };

    /** 没有标记。 */
    public static final int UNCATEGORIZED = 0;

    /** 生成建表语句。 */
    public static String buildCreateTableSql(String tableName) {
        StringBuffer sql = new StringBuffer();
        // Example: for task_white_list this produces CREATE TABLE IF NOT EXISTS task_white_list(id
        // INTEGER PRIMARY KEY,title TEXT,process_name TEXT,checked INTEGER).
        sql.append("CREATE TABLE IF NOT EXISTS " + tableName).append(
                "(id INTEGER PRIMARY KEY,title TEXT,process_name TEXT,checked INTEGER)");
        return sql.toString();
    }

    public WhiteListEntry() {
    }

    /**
     * The mark comes first in the argument order; id is left at 0.
     */
    public WhiteListEntry(int mark, String processName, String title) {
        this.checked = mark;
        this.processName = processName;
        this.title = title;
    }

    /** 主键。 */
    protected int id;

    /** 进程的包名。 */
    protected String processName;

    /** 进程的标题。 */
    protected String title;

    /** 标记。 */
    protected int checked;

    public static ContentValues toContentValues(String name, String title,
            int mark) {
        // id is left out so SQLite assigns the integer primary key on insert.
        ContentValues result = new ContentValues();
        result.put("title", title);
        result.put("process_name", name);
        result.put("checked", mark);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        // Example: id 3, mark 256, process x and title y give TaskWhiteListMetaData [_id=3,
        // mark=256, pkgname=x, title=y].
        result.append("TaskWhiteListMetaData [_id=").append(id);
        result.append(", mark=").append(checked);
        result.append(", pkgname=").append(processName);
        result.append(", title=").append(title);
        result.append("]");
        return result.toString();
    }
}

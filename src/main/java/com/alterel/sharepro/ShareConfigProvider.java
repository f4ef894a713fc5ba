/*
 * Exposes one SharedPreferences file, and for three-key requests a cloud config lookup, across
 * processes through a ContentProvider. Its insert call serves as a read and its update call as a
 * write. The static get* methods send a key and a default through ShareUriInserter. insert looks
 * the value up and returns the request URI with the value added as a final segment, which the
 * getter then cuts back out. The set* methods send the value through ShareUriUpdater to update,
 * which stores it. Request URIs come from ShareSpHelper.context, so ShareSpHelper.getInstance must
 * have run in the calling process first.
 */
package com.alterel.sharepro;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import com.alterel.swipe.EditorHelper;

/**
 * 定制Provider，提供一套内容访问接口，插入进程隔离配置；
 */
public class ShareConfigProvider extends ContentProvider {
    /**
     * ContentValues column for the type code that both directions share: 1 boolean, 2 int, 3 long,
     * 4 string, 5 float.
     */
    static final String valueTypeKey = "value_type";
    /**
     * Column for the value to store, or for the default to read with.
     */
    static final String valueKey     = "value";
    /**
     * Column names for up to three request keys; a caller's i-th key goes into keys[i], so a
     * request can carry at most three keys.
     */
    static final String[] keys = new String[] { "key_1", "key_2", "key_3" };

    /**
     * Set once, under lock, by whichever of ShareUriInserter or ShareUriUpdater runs first in this
     * process, so the client lookup guarded by it happens at most once.
     */
    static boolean initialized = false;
    static final Object lock = new Object();
    /**
     * Acquired only on the SDK levels checked in ShareUriInserter and ShareUriUpdater; stays null
     * on other levels.
     */
    static ContentProviderClient client = null;

    @Override
    public boolean onCreate() {
        // Nothing to prepare here; the preferences are opened through ShareSpHelper on the first
        // insert or update.
        return true;
    }


    static String buildBaseUri(final Context clContext) {
        if (clContext == null) return "";
        return "content://" + clContext.getPackageName() + ".mutiproconfig/";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Reads go through insert instead, so no cursor is returned.
        return null;
    }

    /**
     * Writes go through update and report nothing back to the caller; a single key targets the
     * preferences file.
     */
    public static void setBoolean(boolean bValue, String... mKeys) {
        ShareUriUpdater<Boolean> uriUpdate = new ShareUriUpdater<>();
        uriUpdate.update(bValue, mKeys);
    }

    public static void setLong(long lValue, String... mKeys) {
        ShareUriUpdater<Long> uriUpdate = new ShareUriUpdater<>();
        uriUpdate.update(lValue, mKeys);
    }

    public static void setInt(int lValue, String... mKeys) {
        ShareUriUpdater<Integer> uriUpdate = new ShareUriUpdater<>();
        uriUpdate.update(lValue, mKeys);
    }

    public static void setString(String lValue, String... mKeys) {
        ShareUriUpdater<String> uriUpdate = new ShareUriUpdater<>();
        uriUpdate.update(lValue, mKeys);
    }

    /**
     * The provider answers inside the returned URI: the value is the text after the last '/'. For
     * example, ".../type_sp/42" yields 42. If insert returns null, defaultValue comes back.
     */
    public static long getLong(long defaultValue, String... mKeys) {
        // baseUri only sets a minimum length for the answer; a URI no longer than the base plus
        // '/' keeps defaultValue.
        String baseUri = ShareConfigProvider.buildBaseUri(ShareSpHelper.context);
        long ret = defaultValue;
        ShareUriInserter<Long> uriInsert = new ShareUriInserter<>();
        Uri uri = uriInsert.insert(defaultValue, mKeys);

        if (uri != null &&
                !TextUtils.isEmpty(uri.toString()) &&
                uri.toString().length() > (new StringBuilder()).append(baseUri.toString()).append("/").length()) {
            int ipos = uri.toString().lastIndexOf('/');
            if (ipos != -1) {
                ret = Long.valueOf(uri.toString().substring(ipos + 1));
            }
        }

        return ret;
    }

    /**
     * The default sent is always false. Boolean.valueOf gives true only for "true" in any letter
     * case, so ".../type_sp/true" gives true and any other tail, including an empty one, gives
     * false.
     */
    public static boolean getBoolean(String... mKeys) {
        String baseUri =ShareConfigProvider.buildBaseUri(ShareSpHelper.context);
        boolean ret = false;
        ShareUriInserter<Boolean> uriInsert = new ShareUriInserter<>();
        Uri uri = uriInsert.insert(false, mKeys);

        if (uri != null) {
            int ipos = uri.toString().lastIndexOf('/');
            if (ipos != -1) {
                ret =  Boolean.valueOf(uri.toString().substring(ipos + 1));
            }
        }

        return ret;
    }

    /**
     * Parses the answer like getLong but without the length check; for example, ".../type_sp/-7"
     * gives -7.
     */
    public static int getInt(int defaultValue, String... mKeys) {

        String baseUri =ShareConfigProvider.buildBaseUri(ShareSpHelper.context);
        int ret = defaultValue;
        ShareUriInserter<Integer> uriInsert = new ShareUriInserter<>();
        Uri uri = uriInsert.insert(defaultValue, mKeys);

        if (uri != null) {
            int ipos = uri.toString().lastIndexOf('/');
            if (ipos != -1) {
                ret = Integer.valueOf(uri.toString().substring(ipos + 1));
            }
        }

        return ret;
    }

    /**
     * All text after the request's path segment is returned, including any '/'. A null default
     * skips the provider and returns null.
     */
    public static String getString(String defaultValue, String... mKeys) {
        String baseUri =ShareConfigProvider.buildBaseUri(ShareSpHelper.context);
        String ret = defaultValue;
        ShareUriInserter<String> uriInsert = new ShareUriInserter<>();
        Uri uri = uriInsert.insert(defaultValue, mKeys);

        if (uri != null) {
            int ipos = uri.toString().indexOf('/', baseUri.length());
            if (ipos != -1) {
                ret = String.valueOf(uri.toString().substring(ipos + 1));
            }
        }

        return ret;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Reads: the URI's one segment names the source, the type code picks the typed getter, and the
     * value column is that getter's default. The answer is not a new row but the request URI plus
     * '/' plus the value as text.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int nType = values.getAsInteger(valueTypeKey);
        String res = "";
        List<String> pathSegments = uri.getPathSegments();
        // 调试信息，未输出
        String str = "\ninsert    nType  = " + nType + "    array(0) :  " + (pathSegments != null ? pathSegments.get(0) : null);

        // Only a single path segment is accepted; a base-only URI from a two-key request, or a
        // deeper path, reaches the exception below.
        if (null != pathSegments && pathSegments.size() == 1) {
            // One-key requests, where keys[0] is the preference name; an unknown type code leaves
            // res empty, so the answer ends with '/'.
            if (pathSegments.get(0).equals("type_sp")) {
                if (nType == 1) {
                    res = res + com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.getBoolean(values.getAsString(keys[0]), values.getAsBoolean(valueKey));
                } else if (nType == 4) {
                    res = res + com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.getString(values.getAsString(keys[0]), values.getAsString(valueKey));
                } else if (nType == 2) {
                    res = res + com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.getInt(values.getAsString(keys[0]), values.getAsInteger(valueKey));
                } else if (nType == 3) {
                    res = res + com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.getLong(values.getAsString(keys[0]), values.getAsLong(valueKey));
                } else if (nType == 5) {
                    // Float exists only on this path; none of this class's getters sends code 5,
                    // though ShareUriInserter can.
                    res = res + com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.getFloat(values.getAsString(keys[0]), values.getAsFloat(valueKey));
                }
            } else if (pathSegments.get(0).equals("type_power_cloud")) {
                if (nType == 1) {
                    res = res + com.drarivik.cloudconfig.deepcloudconfig.CloudConfigQuery.queryValue(values.getAsInteger(keys[0]), values.getAsString(keys[1]), values.getAsString(keys[2]), values.getAsBoolean(valueKey));
                } else if (nType == 4) {
                    res = res + com.drarivik.cloudconfig.deepcloudconfig.CloudConfigQuery.queryValue(values.getAsInteger(keys[0]), values.getAsString(keys[1]), values.getAsString(keys[2]), values.getAsString(valueKey));
                } else if (nType == 2) {
                    res = res + com.drarivik.cloudconfig.deepcloudconfig.CloudConfigQuery.queryValue(values.getAsInteger(keys[0]), values.getAsString(keys[1]), values.getAsString(keys[2]), values.getAsInteger(valueKey));
                } else if (nType == 3) {
                    res = res + com.drarivik.cloudconfig.deepcloudconfig.CloudConfigQuery.queryValue(values.getAsInteger(keys[0]), values.getAsString(keys[1]), values.getAsString(keys[2]), values.getAsLong(valueKey));
                }
            }
        } else {
            throw new RuntimeException("uri error");
        }


        // String concatenation turns each result into its Java text form, for example the long 42
        // into "42" and the boolean true into "true", which the static getters parse back.
        return Uri.parse(uri.toString() + "/" + res);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Writes: the URI and type-code layout match insert, and the value column is stored under
     * keys[0] through EditorHelper.save.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int nType = values.getAsInteger(valueTypeKey);
        List<String> pathSegments = uri.getPathSegments();
        // 调试信息，未输出
        String str = "\n update    nType  = " + nType + "    array(0) :  " + (pathSegments != null ? pathSegments.get(0) : null) + " \n ";


        // Same single-segment rule as insert.
        if (null != pathSegments && pathSegments.size() == 1) {
            if (pathSegments.get(0).equals("type_sp")) {
                if (nType == 1) {
                    EditorHelper.save(com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.edit().putBoolean(values.getAsString(keys[0]), values.getAsBoolean(valueKey)));
                } else if (nType == 4) {
                    EditorHelper.save(com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.edit().putString(values.getAsString(keys[0]), values.getAsString(valueKey)));
                } else if (nType == 2) {
                    EditorHelper.save(com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.edit().putInt(values.getAsString(keys[0]), values.getAsInteger(valueKey)));
                } else if (nType == 3) {
                    EditorHelper.save(com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.edit().putLong(values.getAsString(keys[0]), values.getAsLong(valueKey)));
                } else if (nType == 5) {
                    EditorHelper.save(com.alterel.sharepro.ShareSpHelper.getInstance(getContext()).preferences.edit().putFloat(values.getAsString(keys[0]), values.getAsFloat(valueKey)));
                }
            } else if ((pathSegments.get(0).equals("type_power_cloud"))) {

            }
        } else {
            throw new RuntimeException("uri error");
        }
        // Returns 1 for every accepted URI, whatever the type code.
        return 1;
    }
}

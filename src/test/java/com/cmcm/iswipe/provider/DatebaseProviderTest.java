package com.cmcm.iswipe.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.alterel.provider.SafeContentResolver;
import com.cmcm.allapps.dao.LabelNameDao;
import com.cmcm.iswipe.bean.LabelNameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatebaseProviderTest {

    private static LabelNameModel label(String pkg, String name, long time) {
        LabelNameModel model = new LabelNameModel();
        model.name = pkg;
        model.description = name;
        model.createTime = time;
        return model;
    }

    private static Cursor labels(SafeContentResolver db, String pkg) {
        return db.queryChecked("labelname_cache", new String[] {"labelname", "updatetime"},
                "pkgname=?", new String[] {pkg});
    }

    @Test
    public void labelRowsAreInsertedQueriedUpdatedAndDeleted() {
        LabelNameDao dao = new LabelNameDao(RuntimeEnvironment.getApplication());
        SafeContentResolver db = dao.getDatabase();
        assertTrue(dao.saveLabel(label("com.example.mail", "Mail", 1000L)));
        // An existing label is kept.
        assertFalse(dao.saveLabel(label("com.example.mail", "Post", 2000L)));
        Cursor cursor = labels(db, "com.example.mail");
        assertTrue(cursor.moveToFirst());
        assertEquals("Mail", cursor.getString(0));
        cursor.close();

        assertTrue(dao.updateLabelTime("com.example.mail", 1000L));
        assertFalse(dao.updateLabelTime("com.example.none", 1000L));
        cursor = labels(db, "com.example.mail");
        assertTrue(cursor.moveToFirst());
        assertEquals(-1000L, cursor.getLong(1));
        cursor.close();

        // Marked 1000 ms after the epoch, the row is older than 30 days.
        assertTrue(dao.hasExpiredLabels(System.currentTimeMillis()));
        assertEquals(0, labels(db, "com.example.mail").getCount());
        assertTrue(dao.saveLabel(label("com.example.maps", "Maps", 3000L)));
        assertTrue(dao.hasLabel("com.example.maps"));
        assertFalse(dao.hasLabel("com.example.maps"));
    }

    @Test
    public void categoryRowsLiveInTheDiskCacheDatabase() {
        SafeContentResolver db = new SafeContentResolver(RuntimeEnvironment.getApplication(),
                Uri.parse(DatebaseProvider.diskCacheUri));
        ContentValues values = new ContentValues();
        values.put("pkg_name", "com.example.game");
        values.put("category", "c1");
        values.put("position", 3);
        assertEquals(1L, db.insert("app_category", values));
        values.put("position", 5);
        assertEquals(1, db.update("app_category", values, "pkg_name=?", new String[] {"com.example.game"}));
        Cursor cursor = db.queryChecked("app_category", new String[] {"category", "position"}, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("c1", cursor.getString(0));
        assertEquals(5, cursor.getInt(1));
        cursor.close();
        assertEquals(1, db.delete("app_category", "pkg_name=?", new String[] {"com.example.game"}));
        // The label table belongs to the common database, not to this one.
        assertNull(db.queryChecked("labelname_cache", null, null, null));
        // A path naming no database finds nothing.
        SafeContentResolver unknown = new SafeContentResolver(RuntimeEnvironment.getApplication(),
                Uri.parse("content://com.cmcm.provider.database_cn/other"));
        assertNull(unknown.queryChecked("app_category", null, null, null));
        assertEquals(-1L, unknown.insert("app_category", values));
    }
}

package com.alterel.boost.powerengine.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanFixture.MemoryShadow.class)
public class ProcessScannerTest {

    @Test
    public void scanGroupsRunningProcessesByPackageWithMemoryAndMarksWhiteListAndLauncher() throws Exception {
        ScanFixture device = new ScanFixture();
        int music = device.install("com.example.music", false);
        int notes = device.install("com.example.notes", false);
        int home = device.install("com.example.home", false);
        device.setLauncher("com.example.home");
        device.run(2000000101, "com.example.music", "com.example.music", music, RunningAppProcessInfo.IMPORTANCE_CACHED, 10000);
        device.run(2000000102, "com.example.music:player", "com.example.music", music, RunningAppProcessInfo.IMPORTANCE_CACHED, 5000);
        device.run(2000000103, "com.example.notes", "com.example.notes", notes, RunningAppProcessInfo.IMPORTANCE_CACHED, 3000);
        device.run(2000000104, "com.example.home", "com.example.home", home, RunningAppProcessInfo.IMPORTANCE_CACHED, 4000);
        device.run(2000000105, "self", device.app.getPackageName(), device.app.getApplicationInfo().uid,
                RunningAppProcessInfo.IMPORTANCE_CACHED, 1000);
        device.whiteList("com.example.notes", 256);

        ProcessListResult result = device.scan(device.config());

        assertNotNull(result);
        assertEquals(3, result.getProcessList().size());
        ProcessModel musicModel = ScanFixture.model(result, "com.example.music");
        assertEquals(Arrays.asList(2000000101, 2000000102), musicModel.pids);
        assertEquals(15000L * 1024, musicModel.memorySize);
        assertTrue(musicModel.checked);
        ProcessModel notesModel = ScanFixture.model(result, "com.example.notes");
        assertFalse(notesModel.checked);
        assertTrue(notesModel.isUserOperated());
        assertTrue(ScanFixture.model(result, "com.example.home").hidden);
        assertNull(ScanFixture.model(result, device.app.getPackageName()));
    }

    @Test
    public void processStateFollowsLocalRules() throws Exception {
        ScanFixture device = new ScanFixture();
        int game = device.install("com.example.game", false);
        int chat = device.install("com.example.chat", false);
        int clock = device.install("com.example.clock", false);
        int radio = device.install("com.example.radio", false);
        int home = device.install("com.example.home", false);
        device.setLauncher("com.example.home");
        device.run(2000000201, "com.example.game", "com.example.game", game, RunningAppProcessInfo.IMPORTANCE_CACHED, 100);
        device.run(2000000202, "com.example.chat", "com.example.chat", chat, RunningAppProcessInfo.IMPORTANCE_FOREGROUND, 100);
        device.run(2000000203, "com.example.clock", "com.example.clock", clock, RunningAppProcessInfo.IMPORTANCE_CACHED, 100);
        // 130: perceptible; without a foreground service it stays offered for cleaning.
        device.run(2000000204, "com.example.radio", "com.example.radio", radio, 130, 100);
        // The launcher's provider process, with no oom_adj to read (0, below the default 9).
        device.run(2000000205, "com.example.home:provider", "com.example.home", home, RunningAppProcessInfo.IMPORTANCE_CACHED, 100);

        ProcessListResult result = device.scan(device.config());

        ProcessModel gameModel = ScanFixture.model(result, "com.example.game");
        assertTrue(gameModel.checked);
        assertEquals(0, gameModel.cleanState);
        ProcessModel chatModel = ScanFixture.model(result, "com.example.chat");
        assertFalse(chatModel.checked);
        assertEquals(11, chatModel.checkReason);
        ProcessModel clockModel = ScanFixture.model(result, "com.example.clock");
        assertFalse(clockModel.checked);
        assertEquals(3, clockModel.adviceLevel);
        assertEquals(4, clockModel.cleanState);
        assertTrue(ScanFixture.model(result, "com.example.radio").checked);
        ProcessModel homeModel = ScanFixture.model(result, "com.example.home");
        assertTrue(homeModel.hidden);
        assertEquals(2, homeModel.cleanState);
    }

    @Test
    public void whiteListOfVersion117DatabaseWithoutHiddenProcessTableStillKeepsAppAfterUpgrade() throws Exception {
        ScanFixture device = new ScanFixture();
        // The database an older version left: only its TaskWhiteList table, with one kept app.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(device.app.getDatabasePath("power_engine.db"), null);
        old.execSQL("CREATE TABLE TaskWhiteList (id integer primary key autoincrement, title text, process_name text, checked int)");
        old.execSQL("INSERT INTO TaskWhiteList (title, process_name, checked) VALUES (?, ?, ?)",
                new Object[] {"Notes", "com.example.notes", 11002});
        old.setVersion(117);
        old.close();
        int notes = device.install("com.example.notes", false);
        device.run(2000000301, "com.example.notes", "com.example.notes", notes, RunningAppProcessInfo.IMPORTANCE_CACHED, 3000);

        ProcessListResult result = device.scan(device.config());

        ProcessModel notesModel = ScanFixture.model(result, "com.example.notes");
        assertFalse(notesModel.checked);
        assertTrue(notesModel.isUserOperated());
    }
}

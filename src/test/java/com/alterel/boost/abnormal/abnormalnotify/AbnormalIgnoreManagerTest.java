package com.alterel.boost.abnormal.abnormalnotify;

import static org.junit.Assert.assertEquals;

import android.os.Process;

import com.alterel.base.ipc.IpcServiceManager;
import com.alterel.base.ipc.LocalSocketShadows;
import com.alterel.base.ipc.SocketBinderClient;
import com.alterel.base.ipc.SocketNames;
import com.alterel.base.util.process.ServiceProcess;
import com.alterel.sharepro.ShareConfigProvider;
import com.alterel.sharepro.ShareSpHelper;
import com.alterel.synipc.IAutostartService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocalSocketShadows.ShadowLocalSocketImpl.class, LocalSocketShadows.ShadowLocalSocket.class})
public class AbnormalIgnoreManagerTest {

    @Test
    public void ignoreListAddsQueriesAndExpiresEntriesForOtherProcesses() throws Exception {
        // The service process kept an entry four days ago, and another one just now.
        ShareSpHelper.getInstance(RuntimeEnvironment.getApplication());
        long fourDaysAgo = System.currentTimeMillis() - 4 * 86400000L;
        ShareConfigProvider.setString("com.example.old*" + fourDaysAgo + "|com.example.kept*" + System.currentTimeMillis() + "|",
                "abnormal_notify_freqstart_ignore_list");
        ServiceProcess.mServicePid = Process.myPid();
        IpcServiceManager.getInstance(RuntimeEnvironment.getApplication());
        // Another process asks through the autostart service's proxy over the socket.
        IAutostartService remote = new IAutostartService.Stub.Proxy(new SocketBinderClient(SocketNames.socketName));

        assertEquals(1, remote.handleAbnormalIgnore((byte) 3, (byte) 1, "com.example.kept"));
        assertEquals(2, remote.handleAbnormalIgnore((byte) 3, (byte) 1, "com.example.old"));
        assertEquals(1, remote.handleAbnormalIgnore((byte) 1, (byte) 1, "com.example.game"));
        assertEquals(1, remote.handleAbnormalIgnore((byte) 3, (byte) 1, "com.example.game"));
        assertEquals(2, remote.handleAbnormalIgnore((byte) 3, (byte) 2, "com.example.game"));
        assertEquals(1, remote.handleAbnormalIgnore((byte) 2, (byte) 1, "com.example.game"));
        assertEquals(2, remote.handleAbnormalIgnore((byte) 3, (byte) 1, "com.example.game"));
        assertEquals(3, remote.handleAbnormalIgnore((byte) 9, (byte) 1, "com.example.game"));
    }
}

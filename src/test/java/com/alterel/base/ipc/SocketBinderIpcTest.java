package com.alterel.base.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Parcel;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.alterel.base.util.process.ServiceProcess;
import com.alterel.synipc.IProcessCpuManager;
import com.alterel.watcher.AbnormalCpuApp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LocalSocketShadows.ShadowLocalSocketImpl.class, LocalSocketShadows.ShadowLocalSocket.class})
public class SocketBinderIpcTest {

    @Test
    public void clientCallIsServedByTheServiceProcess() throws Exception {
        // The service process serves its implementations on the socket.
        ServiceProcess.mServicePid = Process.myPid();
        IpcServiceManager manager = IpcServiceManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(manager.getService(IpcServices.processCpuManagerName) instanceof IProcessCpuManager.Stub);

        // Another process reaches it through a proxy over the socket client.
        IProcessCpuManager remote = new IProcessCpuManager.Stub.Proxy(new SocketBinderClient(SocketNames.socketName));
        assertTrue(remote.isCpuMonitorEnabled());
        float usage = remote.getCpuUsage();
        assertTrue(usage >= 0f && usage <= 1f);
        // Arguments reach the server: an unknown package is not abnormal.
        assertEquals(false, remote.isAppAbnormal("no.such.package"));
    }

    @Test
    public void requestForAnotherInterfaceIsRefused() {
        SocketBinderServer server = new SocketBinderServer("ALTEREL_IPC_test_refuse");
        server.addService(new com.alterel.watcher.ProcessCPUWatcher(RuntimeEnvironment.getApplication()));
        try {
            server.start();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeInterfaceToken("com.alterel.synipc.IAutostartService");
            new SocketBinderClient("ALTEREL_IPC_test_refuse").transact(1, data, reply, 0);
            try {
                reply.readException();
                throw new AssertionError("expected the server's refusal");
            } catch (IllegalStateException expected) {
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            server.stop();
        }
    }

    @Test
    public void requestFromAnotherAppIsNotServed() throws Exception {
        SocketBinderServer server = new SocketBinderServer("ALTEREL_IPC_test_peer");
        server.addService(new com.alterel.watcher.ProcessCPUWatcher(RuntimeEnvironment.getApplication()));
        server.start();
        // Another app, which runs under a uid of its own, connects to the socket ...
        int appUid = Process.myUid();
        ShadowProcess.setUid(appUid + 1);
        LocalSocket other = new LocalSocket();
        other.connect(new LocalSocketAddress("ALTEREL_IPC_test_peer"));
        ShadowProcess.setUid(appUid);
        try {
            // ... and sends the frame that the app's own client sends for isCpuMonitorEnabled.
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(IProcessCpuManager.DESCRIPTOR);
            Parcel container = Parcel.obtain();
            container.writeInt(1);
            container.writeByteArray(data.marshall());
            byte[] body = container.marshall();
            DataOutputStream out = new DataOutputStream(other.getOutputStream());
            out.write("KINGSOFT".getBytes("US-ASCII"));
            out.writeInt(1);
            out.writeInt(body.length);
            out.write(body);
            // The server closes the connection unanswered: the end of the stream, or a reset as
            // the request's body is left unread.
            int answer;
            try {
                answer = other.getInputStream().read();
            } catch (java.io.IOException reset) {
                answer = -1;
            }
            assertEquals(-1, answer);
        } finally {
            other.close();
            server.stop();
        }
    }

    @Test
    public void longListOfAbnormalAppsArrivingInTwoPartsComesBackWhole() throws Exception {
        // The service's reply to getAbnormalCpuApps, with many apps in it.
        List<AbnormalCpuApp> apps = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            apps.add(new AbnormalCpuApp("com.example.app" + i, 1000 + i, 0.5f));
        }
        Parcel answer = Parcel.obtain();
        answer.writeNoException();
        answer.writeTypedList(apps);
        byte[] body = answer.marshall();
        // A peer that answers in the server's frame, sending the second half after a pause.
        LocalServerSocket peer = new LocalServerSocket("ALTEREL_IPC_test_split");
        Thread serving = new Thread(() -> {
            try (LocalSocket socket = peer.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                in.readFully(new byte[12]);
                in.readFully(new byte[in.readInt()]);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.write("KINGSOFT".getBytes("US-ASCII"));
                out.writeInt(1);
                out.writeInt(body.length);
                out.write(body, 0, body.length / 2);
                Thread.sleep(300);
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        serving.start();
        try {
            List<AbnormalCpuApp> received = new IProcessCpuManager.Stub.Proxy(
                    new SocketBinderClient("ALTEREL_IPC_test_split")).getAbnormalCpuApps();
            assertEquals(100, received.size());
            assertEquals("com.example.app99", received.get(99).packageName);
        } finally {
            serving.join();
            peer.close();
        }
    }
}

package com.alterel.base.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.alterel.base.util.process.ServiceProcess;
import com.alterel.synipc.IProcessCpuManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}

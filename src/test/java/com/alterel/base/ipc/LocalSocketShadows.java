package com.alterel.base.ipc;

import android.net.Credentials;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host (Robolectric) has no Android local sockets; these shadows carry them on the JVM's
 * Unix-domain sockets, one socket file per name in the temp directory. As the kernel does, an
 * accepted socket reports the credentials its peer had when it connected: this process's pid and
 * its uid at that time (Process.myUid()).
 */
public final class LocalSocketShadows {

    @Implements(className = "android.net.LocalSocketImpl", isInAndroidSdk = false)
    public static class ShadowLocalSocketImpl {
        /** Per name, the credentials of the connections not yet accepted, in the order made. */
        private static final Map<String, ArrayDeque<Credentials>> waiting = new HashMap<>();
        private SocketChannel channel;
        private ServerSocketChannel server;
        private String name;
        private Credentials peer;
        private final Map<Integer, Object> options = new HashMap<>();

        private static UnixDomainSocketAddress addressOf(LocalSocketAddress address) {
            return UnixDomainSocketAddress.of(new File(System.getProperty("java.io.tmpdir"),
                    "lsock-" + address.getName()).toPath());
        }

        @Implementation
        protected void create(int type) {
        }

        @Implementation
        protected void connect(LocalSocketAddress address, int timeout) throws IOException {
            synchronized (waiting) {
                channel = SocketChannel.open(addressOf(address));
                waiting.computeIfAbsent(address.getName(), k -> new ArrayDeque<>())
                        .add(new Credentials(Process.myPid(), Process.myUid(), Process.myUid()));
            }
        }

        @Implementation
        protected void bind(LocalSocketAddress address) throws IOException {
            UnixDomainSocketAddress path = addressOf(address);
            path.getPath().toFile().delete();
            server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
            name = address.getName();
            synchronized (waiting) {
                server.bind(path);
                waiting.remove(name);
            }
        }

        @Implementation
        protected void listen(int backlog) {
        }

        @Implementation
        protected void accept(@ClassName("android.net.LocalSocketImpl") Object accepted) throws IOException {
            ShadowLocalSocketImpl shadow = Shadow.extract(accepted);
            shadow.channel = server.accept();
            synchronized (waiting) {
                shadow.peer = waiting.get(name).poll();
            }
        }

        @Implementation
        protected Credentials getPeerCredentials() {
            return peer;
        }

        @Implementation
        protected InputStream getInputStream() {
            return Channels.newInputStream(channel);
        }

        @Implementation
        protected OutputStream getOutputStream() {
            return Channels.newOutputStream(channel);
        }

        @Implementation
        protected Object getOption(int id) {
            return options.get(id);
        }

        @Implementation
        protected void setOption(int id, Object value) {
            options.put(id, value);
        }

        @Implementation
        protected void close() throws IOException {
            if (channel != null) {
                channel.close();
            }
            if (server != null) {
                server.close();
            }
        }
    }

    @Implements(LocalSocket.class)
    public static class ShadowLocalSocket {
        @RealObject
        private LocalSocket real;

        @Implementation
        protected void checkConnected() {
            ReflectionHelpers.setField(real, "isConnected", true);
            ReflectionHelpers.setField(real, "isBound", true);
            ReflectionHelpers.setField(real, "implCreated", true);
        }
    }
}

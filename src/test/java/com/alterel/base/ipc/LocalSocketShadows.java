package com.alterel.base.ipc;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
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
 * Unix-domain sockets, one socket file per name in the temp directory.
 */
public final class LocalSocketShadows {

    @Implements(className = "android.net.LocalSocketImpl", isInAndroidSdk = false)
    public static class ShadowLocalSocketImpl {
        private SocketChannel channel;
        private ServerSocketChannel server;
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
            channel = SocketChannel.open(addressOf(address));
        }

        @Implementation
        protected void bind(LocalSocketAddress address) throws IOException {
            UnixDomainSocketAddress path = addressOf(address);
            path.getPath().toFile().delete();
            server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
            server.bind(path);
        }

        @Implementation
        protected void listen(int backlog) {
        }

        @Implementation
        protected void accept(@ClassName("android.net.LocalSocketImpl") Object accepted) throws IOException {
            ShadowLocalSocketImpl shadow = Shadow.extract(accepted);
            shadow.channel = server.accept();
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

package com.alterel.base.ipc;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.Binder;
import android.os.Parcel;
import android.os.Process;

import com.alterel.util.ByteConverter;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Server half of SocketBinderClient: listens on a local socket and runs each request on the
 * hosted binder whose interface the request names. Frames are those of the client: the
 * "KINGSOFT" handshake, protocol version 1 and the payload length, each int 4 bytes big-endian.
 */
public class SocketBinderServer {
	private static final byte[] CONNECTSHAKE = {0x4b, 0x49, 0x4e, 0x47, 0x53, 0x4f, 0x46, 0x54};

	private final String address;
	private final List<BinderWrapper> binders = new ArrayList<BinderWrapper>();
	private LocalServerSocket serverSocket = null;

	public SocketBinderServer(String address) {
		this.address = address;
	}

	public synchronized void addService(BinderWrapper binder) {
		binders.add(binder);
	}

	/**
	 * Opens the socket and answers connections, one at a time, on a thread of its own.
	 */
	public synchronized void start() throws IOException {
		if (serverSocket != null) {
			return;
		}
		serverSocket = new LocalServerSocket(address);
		final LocalServerSocket socket = serverSocket;
		Thread thread = new Thread("SocketBinderServer") {
			@Override
			public void run() {
				while (true) {
					LocalSocket client;
					try {
						client = socket.accept();
					} catch (IOException e) {
						return;
					}
					serve(client);
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized void stop() {
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			serverSocket = null;
		}
	}

	/**
	 * A frame with a wrong handshake or version, or from another app (a peer of another uid), is
	 * dropped without an answer.
	 */
	final void serve(LocalSocket client) {
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			byte[] shake = new byte[CONNECTSHAKE.length];
			in.readFully(shake);
			int version = in.readInt();
			int length = in.readInt();
			if (!java.util.Arrays.equals(shake, CONNECTSHAKE) || version <= 0 || length <= 0) {
				return;
			}
			if (client.getPeerCredentials().getUid() != Process.myUid()) {
				return;
			}
			byte[] request = readRequest(in, length);
			byte[] answer = dispatch(request);
			OutputStream out = client.getOutputStream();
			out.write(CONNECTSHAKE);
			out.write(ByteConverter.intToBytes(1, ByteOrder.BIG_ENDIAN));
			out.write(ByteConverter.intToBytes(answer.length, ByteOrder.BIG_ENDIAN));
			out.write(answer);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static byte[] readRequest(DataInputStream in, int length) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int read = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (read < 0) {
				throw new EOFException();
			}
			buffer.write(chunk, 0, read);
			remaining -= read;
		}
		return buffer.toByteArray();
	}

	/**
	 * The request is the client's container: the transaction code, then the marshalled data.
	 */
	private byte[] dispatch(byte[] request) {
		Parcel container = Parcel.obtain();
		try {
			container.unmarshall(request, 0, request.length);
			container.setDataPosition(0);
			int code = container.readInt();
			byte[] data = container.createByteArray();
			List<BinderWrapper> hosted;
			synchronized (this) {
				hosted = new ArrayList<BinderWrapper>(binders);
			}
			for (BinderWrapper binder : hosted) {
				byte[] answer = binder.call(code, data);
				if (answer != null) {
					return answer;
				}
			}
			Parcel reply = Parcel.obtain();
			try {
				reply.writeException(new IllegalStateException("no service for this interface"));
				return reply.marshall();
			} finally {
				reply.recycle();
			}
		} finally {
			container.recycle();
		}
	}

	/**
	 * A binder that SocketBinderServer can host.
	 */
	public static abstract class BinderWrapper extends Binder {
		/**
		 * Runs one transaction from the marshalled data and returns the marshalled reply, or null
		 * when the data's interface token names another interface.
		 */
		final byte[] call(int code, byte[] request) {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.unmarshall(request, 0, request.length);
				data.setDataPosition(0);
				try {
					data.enforceInterface(getInterfaceDescriptor());
				} catch (SecurityException e) {
					return null;
				}
				data.setDataPosition(0);
				try {
					transact(code, data, reply, 0);
				} catch (Exception e) {
					reply.setDataPosition(0);
					reply.writeException(e);
				}
				return reply.marshall();
			} finally {
				data.recycle();
				reply.recycle();
			}
		}
	}
}

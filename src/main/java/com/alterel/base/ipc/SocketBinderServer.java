package com.alterel.base.ipc;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Same transact wrapping as the client, but it always connects to SocketNames.socketName and has
 * no handshake.
 */
public class SocketBinderServer implements IBinder {
	@Override
	public String getInterfaceDescriptor() {
		return null;
	}

	@Override
	public boolean pingBinder() {
		return false;
	}

	@Override
	public boolean isBinderAlive() {
		return false;
	}

	@Override
	public IInterface queryLocalInterface(String descriptor) {
		return null;
	}

	@Override
	public void dump(FileDescriptor fd, String[] args) {
	}

	@Override
	public void dumpAsync(FileDescriptor fd, String[] args) {
	}

	@Override
	public boolean transact(int code, Parcel data, Parcel reply, int flags) {
		Parcel container = Parcel.obtain();

		data.setDataPosition(0);
		container.writeInt(code);
		container.writeByteArray(data.marshall());
		container.setDataPosition(0);
		byte[] sendData = container.marshall();
		byte[] from = new byte[sendData.length];
		System.arraycopy(sendData, 0, from, 0, sendData.length);

		byte[] retData = exchange(from);

		if (retData != null) {
			reply.setDataPosition(0);
			reply.unmarshall(retData, 0, retData.length);
			reply.setDataPosition(0);
		}

		container.recycle();

		// Always returns true, whether or not a reply arrived.
		return true;
	}

	@Override
	public void linkToDeath(DeathRecipient recipient, int flags) {
	}

	@Override
	public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
		return false;
	}

	/**
	 * Each length is a single byte. OutputStream.write(int) keeps only the low 8 bits, so a length
	 * of 300 goes out as 44. A read of -1 means end of stream and yields null. An IOException also
	 * leaves null.
	 */
	private static byte[] exchange(byte[] inData) {
		byte[] retData= null;

		LocalSocket client1 = new LocalSocket();
		InputStream ins = null;
		OutputStream out = null;
		try {
			client1.connect(new LocalSocketAddress(SocketNames.socketName));
			if (client1.isConnected()) {
				out = client1.getOutputStream();
				out.write(inData.length);
				out.write(inData);
				out.flush();
				ins = client1.getInputStream();
				int inLen = ins.read();
				if (-1 != inLen) {
					retData = new byte[inLen];
					ins.read(retData);
				}
			}
			if (ins != null) {
				ins.close();
			}
			if (out != null) {
				out.close();
			}
			client1.close();
		} catch (IOException sms) {
		}
		return retData;
	}

}

/*
 * Acts as an IBinder that carries each transaction over a local socket instead of the kernel
 * driver. transact packs the code and data into one parcel and hands its bytes to exchange.
 * exchange opens a fresh connection per call, writes a framed request and reads back a framed
 * reply, which transact unmarshalls into reply. A frame is an 8-byte handshake, then a version int
 * and a body length int, both 4 bytes big-endian, then the body. The remaining IBinder methods do
 * nothing and return null or false.
 */
package com.alterel.base.ipc;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.os.ShellCallback;
import android.util.Log;

import com.alterel.util.ByteConverter;

import java.io.DataInputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;

public class SocketBinderClient implements IBinder {

	private static int TIMEOUT_MS = 5*1000;
	
	/**
	 * A LocalSocketAddress built from this name alone uses the abstract namespace.
	 */
	private String address = null;

	public SocketBinderClient(String address) {
		this.address = address;
	}
	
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
	public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
			ShellCallback callback, ResultReceiver resultReceiver) {
	}

	@Override
	public boolean transact(int code, Parcel data, Parcel reply, int flags) {
		
		Parcel container = Parcel.obtain();
		
		data.setDataPosition(0);
		container.writeInt(code);
		// The data is nested as a byte array after the code, matching the server's readInt then
		// createByteArray.
		container.writeByteArray(data.marshall());
		container.setDataPosition(0);
		byte[] sendData = container.marshall();
		byte[] from = new byte[sendData.length];
		System.arraycopy(sendData, 0, from, 0, sendData.length);
		
		// Null when the connection fails or the reply frame is rejected.
		byte[] retData = exchange(from);
		
		// On null the reply parcel is left exactly as the caller passed it.
		if (retData != null){
			reply.setDataPosition(0);
			reply.unmarshall(retData, 0, retData.length);
			reply.setDataPosition(0);
		}
		
		container.recycle();
		
		// False is returned whatever the exchange produced.
		return false;
	}

	@Override
	public void linkToDeath(DeathRecipient recipient, int flags) {
	}

	@Override
	public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
		return false;
	}

	private byte[] exchange(byte[] inData) {
		byte[] retData = null;

		LocalSocket client1 = new LocalSocket();
		InputStream ins = null;
		OutputStream out = null;
		boolean isConn = false;
		// handshake magic sent before and expected at the start of every message
		byte[] CONNECTSHAKE = {0x4b, 0x49, 0x4e, 0x47, 0x53, 0x4f, 0x46, 0x54};
		try {
			// Each transaction opens and closes its own connection; a connect failure returns null
			// at once.
			client1.connect(new LocalSocketAddress(address));
			isConn = client1.isConnected();
		} catch (Exception ex1) {
			ex1.printStackTrace();
			try {
				client1.close();
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
			return retData;
		}

		if (!isConn) {
			return retData;
		}
		
		try {
			// Failures here are ignored and the socket's default sizes stay.
			client1.setReceiveBufferSize(32768);
			client1.setSendBufferSize(32768);
		} catch(Exception ex) {
			// default buffer sizes are kept if these fail
		}
		
		try {
			out = client1.getOutputStream();
			if (null != out) {
				// The length counts only inData, not the handshake or the version.
				byte[] indataLenRaw = ByteConverter.intToBytes(inData.length, ByteOrder.BIG_ENDIAN);
				byte[] protocalVersion = ByteConverter.intToBytes(1, ByteOrder.BIG_ENDIAN);
				out.write(CONNECTSHAKE);
				out.write(protocalVersion);
				out.write(indataLenRaw);
				out.write(inData);
				out.flush();
			}
			ins = client1.getInputStream();
			if (null != ins) {
				DataInputStream din = new DataInputStream(ins);
				byte[] shakeHeader = new byte[CONNECTSHAKE.length];
				din.readFully(shakeHeader);
				// All eight bytes must match; otherwise nothing more is read and null is returned.
				boolean shakeHeaderRight = (shakeHeader[0] == CONNECTSHAKE[0]
						&& shakeHeader[1] == CONNECTSHAKE[1]
						&& shakeHeader[2] == CONNECTSHAKE[2]
						&& shakeHeader[3] == CONNECTSHAKE[3]
						&& shakeHeader[4] == CONNECTSHAKE[4]
						&& shakeHeader[5] == CONNECTSHAKE[5]
						&& shakeHeader[6] == CONNECTSHAKE[6]
						&& shakeHeader[7] == CONNECTSHAKE[7]);
				if (shakeHeaderRight) {
					byte[] verRaw = new byte[4];
					din.readFully(verRaw);
					int protocalVer = ByteConverter.bytesToInt(verRaw, ByteOrder.BIG_ENDIAN);

					byte[] inLenRaw = new byte[4];
					din.readFully(inLenRaw);
					// A reply body longer than the send buffer size the socket reports is not
					// read. For example, with 32768 in effect, a 40000-byte reply returns null.
					int inLen = ByteConverter.bytesToInt(inLenRaw, ByteOrder.BIG_ENDIAN);
					
					// 协议头校验
					if (inLen <= client1.getSendBufferSize()) {

						// A version of zero or below is only logged; any positive version,
						// including values above 1, is accepted.
						if (protocalVer <= 0) {
							Log.d("SocketBinder", "PROTOCAL_VER ERROR");
						} else if (inLen > 0) {
							byte[] body = new byte[inLen];
							din.readFully(body);
							retData = body;
						}
					}
				}
			}
			// Streams are closed on success only; the finally block always closes the socket.
			if (ins != null) {
				ins.close();
			}
			if (out != null) {
				out.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				client1.close();
			} catch (Exception sms) {
				sms.printStackTrace();
			}
		}
		return retData;
	}

}

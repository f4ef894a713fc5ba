/*
 * Identifies a news scenario by four bytes held in a big-endian ByteBuffer; fromBytes always sets
 * byte 0 to zero. The same value is printed as a 0x%08x hex string, which names the table in the
 * content URIs and is what gets parceled. A ctype string travels alongside and falls back to the
 * SDK's supported ctype when unset.
 */
package com.cmcm.onews.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.storage.ONewsProvider;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class ONewsScenario implements Parcelable {
    String ctype;

    public final String getCType() {
        return ctype != null ? ctype : NewsSdk.INSTAMCE.getSupportedCType();
    }
    
    /**
     * Index 0 is the most significant byte of getHexString, and getByte1 to getByte3 read indexes
     * 1 to 3 directly.
     */
    ByteBuffer buffer = ByteBuffer.allocate(4);

    public final String getHexString() {
        // Reads from position 0: fromBytes uses absolute puts, so the position stays at 0, and
        // parseHex flips it back to 0. For example, fromBytes(1,1,5) yields 0x00050101.
        return String.format("0x%08x", buffer.asReadOnlyBuffer().getInt());
    }

    public final byte getByte3() {
        return buffer.get(3);
    }

    public final byte getByte2() {
        return buffer.get(2);
    }

    public final byte getByte1() {
        return buffer.get(1);
    }

    @Override
    public String toString() {
        return String.format("[Scenario %s | %s]", getHexString(), "ONLINE");
    }

    public ONewsScenario() {
    }

    public static List<ONewsScenario> getAllScenarios() {
        List<ONewsScenario> ls = new ArrayList<ONewsScenario>();
        // The bound is inclusive, giving 33 scenarios with byte1 running from 0x00 to 0x20; the
        // last is 0x00200101.
        for (int i = 0; i <= 0x20; i++) {
            ls.add(fromBytes((byte) 0x1, (byte) 0x1, (byte) i));
        }
        return ls;
    }

    public static ONewsScenario fromBytes(byte byte3, byte byte2, byte byte1) {
        ONewsScenario os = new ONewsScenario();
        os.buffer.put(0, (byte) 0);
        os.buffer.put(1, byte1);
        os.buffer.put(2, byte2);
        os.buffer.put(3, byte3);
        return os;
    }

    public static ONewsScenario fromType(byte byte1) {
        return fromBytes((byte) 0x1, (byte) 0x1, byte1);
    }

    public static ONewsScenario fromString(String hex) {
        ONewsScenario os = new ONewsScenario();
        os.parseHex(hex);
        return os;
    }

    private void parseHex(String hex) {
        // Integer.decode accepts text starting with 0x or #, or plain decimal, and throws
        // NumberFormatException on bad input or on values above Integer.MAX_VALUE.
        Integer value = Integer.decode(hex);
        buffer.putInt(value);
        ((Buffer) buffer).flip();
    }

    public static ONewsScenario createDefault() {
        // Byte -1 is stored as 0xff, which gives 0x00ff0003.
        return fromBytes((byte) 0x3, (byte) 0, (byte) -1);
    }

    public static ONewsScenario createVariant(byte byte1) {
        return fromBytes((byte) 0x5, (byte) 0x5, byte1);
    }

    public final ONewsScenario nextScenario() {
        return fromBytes((byte) 0x4, (byte) 0x4, getByte1());
    }

    public final Uri getContentUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.path("news/scenario");
        builder.authority(ONewsProvider.authority);
        builder.appendQueryParameter("table", getHexString());
        return builder.build();
    }

    public final Uri getAlbumUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.authority(ONewsProvider.authority);
        builder.path("news/album");
        builder.appendQueryParameter("table", getHexString());
        return builder.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the hex first and then ctype; the Parcel constructor used by ScenarioCreator
        // reads them back in that order.
        dest.writeString(getHexString());
        dest.writeString(ctype);
    }

    public static final Parcelable.Creator<ONewsScenario> CREATOR = new ScenarioCreator();

    ONewsScenario(Parcel in) {
        String hex = in.readString();
        parseHex(hex);
        ctype = in.readString();
    }
}

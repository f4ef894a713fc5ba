package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.cmtalker.model.CmObject;

/**
 * Stand-in for the cloud-rules SDK (not to be had): what the app reports of a package. p its key
 * (MD5 of its name), pn its name, v its version, c its installer, o its install type, u seconds since
 * it was last opened, s its state bits.
 */
public final class CmPackageStatus extends CmObject {
    public void setP(String p) {
        put("p", p);
    }

    public void setPn(String pn) {
        put("pn", pn);
    }

    public void setV(int v) {
        put("v", v);
    }

    public void setC(String c) {
        put("c", c);
    }

    public void setO(byte o) {
        put("o", (int) o);
    }

    public void setU(long u) {
        put("u", u);
    }

    public void setS(long s) {
        put("s", s);
    }

    public long getS() {
        return getInnerJSONObject().optLong("s");
    }
}

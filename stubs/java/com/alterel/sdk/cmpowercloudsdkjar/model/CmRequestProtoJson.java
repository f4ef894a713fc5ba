package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.cmtalker.model.CmObjectList;
import com.alterel.sdk.cmtalker.model.CmObject;

/**
 * Stand-in for the cloud-rules SDK (not to be had): a query: the package statuses (ps), the device
 * model (m) and its Android API level (a).
 */
public final class CmRequestProtoJson extends CmObject {
    public void setPs(CmObjectList<CmPackageStatus> ps) {
        put("ps", ps.toJSONArray());
    }

    public void setM(String m) {
        put("m", m);
    }

    public void setA(int a) {
        put("a", a);
    }
}

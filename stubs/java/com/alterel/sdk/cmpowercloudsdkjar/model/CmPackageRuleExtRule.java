package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.model.CmObject;

/**
 * Stand-in for the cloud-rules SDK (not to be had): one condition: o what is looked at (a file, an
 * account type, ...), s its value, t the attribute compared (exist, size, lasttime), c the operator
 * and e the expected number.
 */
public final class CmPackageRuleExtRule extends CmObject {
    public String getO() throws BaseException {
        return getString("o");
    }

    public String getS() throws BaseException {
        return getString("s");
    }

    public String getT() throws BaseException {
        return getString("t");
    }

    public String getC() throws BaseException {
        return getString("c");
    }

    public String getE() throws BaseException {
        return getString("e");
    }
}

package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.model.CmObject;
import com.alterel.sdk.cmtalker.model.CmObjectList;

/**
 * Stand-in for the cloud-rules SDK (not to be had): the rule the cloud gives a package. m the
 * package key (MD5 of its name), p what to do (1 keep, 2 or 3 clean with strategy 1 or 2, 4 decide
 * by the filters), t the app type, e the alternative groups of conditions.
 */
public final class CmPackageRule extends CmObject {
    public String getM() throws BaseException {
        return getString("m");
    }

    public int getP() throws BaseException {
        return (int) getLong("p");
    }

    public int getT() throws BaseException {
        return (int) getLong("t");
    }

    public CmObjectList<CmPackageRuleExt> getE() throws BaseException {
        return getList("e", CmPackageRuleExt.class);
    }
}

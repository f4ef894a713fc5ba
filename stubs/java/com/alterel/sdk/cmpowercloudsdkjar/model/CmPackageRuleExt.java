package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.model.CmObject;
import com.alterel.sdk.cmtalker.model.CmObjectList;

/**
 * Stand-in for the cloud-rules SDK (not to be had): one group of conditions (r) that must all hold.
 */
public final class CmPackageRuleExt extends CmObject {
    public CmObjectList<CmPackageRuleExtRule> getR() throws BaseException {
        return getList("r", CmPackageRuleExtRule.class);
    }
}

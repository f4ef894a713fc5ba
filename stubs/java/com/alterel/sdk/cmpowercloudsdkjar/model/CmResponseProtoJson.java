package com.alterel.sdk.cmpowercloudsdkjar.model;

import com.alterel.sdk.cmtalker.exception.BaseException;
import com.alterel.sdk.cmtalker.model.CmObject;
import com.alterel.sdk.cmtalker.model.CmObjectList;

/**
 * Stand-in for the cloud-rules SDK (not to be had): the answer to a query, the rules (s) the cloud
 * holds for the packages asked about.
 */
public final class CmResponseProtoJson extends CmObject {
    /**
     * null when the answer holds no rule list.
     */
    public CmObjectList<CmPackageRule> getS() {
        try {
            return getList("s", CmPackageRule.class);
        } catch (BaseException e) {
            return null;
        }
    }
}

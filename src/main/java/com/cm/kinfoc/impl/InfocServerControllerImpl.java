package com.cm.kinfoc.impl;

import com.cm.kinfoc.base.InfocServerControllerBase;
import com.cmcm.iswipe.provider.ProviderConfig;

public final class InfocServerControllerImpl extends InfocServerControllerBase {

    @Override
    public String getReportUrl() {
        return ProviderConfig.getReportServer() + "/rpt";
    }
}

/*
 * Base type for every load request, carrying a scenario, a priority of 1 by default and
 * asyncWrite, which picks inline or background storage writes.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.loader.vendor.VendorTask;
import com.cmcm.onews.model.ONewsScenario;

/**
 * 数据请求基类, 所有数据请求均继承自该类
 */
public abstract class LoadRequest extends VendorTask {

    public int priority = 1;// default

    boolean asyncWrite = false;// default : 同步写入

    public LoadRequest(ONewsScenario scenario) {
        super(scenario);
    }
}

/*
 * Connects the engine's EngineEnvironment callbacks to ProcessHelper. Each callback passes the
 * stored Context and the engine's type code through unchanged, reaching the persisted scan and
 * clean times and the cached package list.
 */
package com.alterel.function.boost.adapter;

import android.content.Context;

import com.alterel.boost.powerengine.deps.EngineEnvironment;
import com.alterel.function.boost.process.ProcessHelper;

import java.util.List;

/**
 * 省电引擎 接口适配器
 */

public final class PowerEngineAdapter implements EngineEnvironment {

    private Context context;

    /**
     * 构造函数
     */
    public PowerEngineAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final boolean isActive(int type) {
        // True only while the last scan of this type is under 80 seconds old and no clean has been
        // stamped after it.
        return ProcessHelper.isRecentlyScanned(type, context);
    }

    @Override
    public final boolean isAllowed(int type) {
        return ProcessHelper.isCleanProtected(type, context);
    }

    @Override
    public final void stop(int type) {
        // Stopping stamps the current time as the type's last scan time, which isActive then
        // reads.
        ProcessHelper.recordScanTime(type, context);
    }

    @Override
    public final List<String> getPackages(int type) {
        return ProcessHelper.getLastCleanPackages(type);
    }

    @Override
    public final long getTimeMillis() {
        // Returns the current wall-clock time in milliseconds.
        return System.currentTimeMillis();
    }
}

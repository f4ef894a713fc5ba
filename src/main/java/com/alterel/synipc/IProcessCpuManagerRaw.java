package com.alterel.synipc;

import android.os.IInterface;

import com.alterel.watcher.AbnormalCpuApp;

import java.util.List;

/**
 * These methods take no parameters. The stub consumes the caller's arguments before calling them.
 */
public interface IProcessCpuManagerRaw extends IInterface {
	boolean isCpuMonitorEnabled();

	float getCpuUsage();

	List<AbnormalCpuApp> getAbnormalCpuApps();

	boolean isAppAbnormal();

	float getAppCpuUsage();
}

/*
 * Serializable result of a process cleanup: a result code, the number of killed processes and the
 * released memory, each with a plain getter and setter.
 */
package com.cmcm.iswipe.clean;

import java.io.Serializable;

/**
 * 清理结果实体对像
 */
public class ProcessCleanModel implements Serializable {

	private static final long serialVersionUID = -2089291366515665201L;

	public enum CLEAN_RESULT {
		UNKNOW, FAIL, TIMELIMIT, ZERO_PROCESS, SUCCESS
	}

	private int mKillProcessesCount;

	private float mReleaseMemory;

	/**
	 * Starts as UNKNOW until a caller sets it, so a model that was never filled in reports neither
	 * success nor failure.
	 */
	private CLEAN_RESULT mResultCode = CLEAN_RESULT.UNKNOW;

	public CLEAN_RESULT getResultCode() {
		return mResultCode;
	}

	public void setResultCode(CLEAN_RESULT resultCode) {
		this.mResultCode = resultCode;
	}

	public int getKillProcessesCount() {
		return mKillProcessesCount;
	}

	public void setKillProcessesCount(int killProcessesCount) {
		this.mKillProcessesCount = killProcessesCount;
	}

	public float getReleaseMemory() {
		return mReleaseMemory;
	}

	public void setReleaseMemory(float releaseMemory) {
		this.mReleaseMemory = releaseMemory;
	}
	
}

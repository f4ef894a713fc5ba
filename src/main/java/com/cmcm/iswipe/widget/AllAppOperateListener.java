/*
 * Callback that receives the package name of an app after an operation on it.
 */
package com.cmcm.iswipe.widget;

public interface AllAppOperateListener {
	public abstract void onOperate(String packageName);
}

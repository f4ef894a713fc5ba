/*
 * Reports that data of an int type changed, with whether loading succeeded.
 */
package com.telbenex.business.sdk.data_manage;

public interface DataChangeListener {
    void onDataChanged(int type, boolean successed);
}

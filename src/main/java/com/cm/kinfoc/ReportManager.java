/*
 * Holds one lazily created manager whose constructor initialises ReportCore and builds a
 * dispatcher with a ReportCallback as its result callback. Messages dispatched through callback
 * therefore reach ReportCallback.onResult.
 */
package com.cm.kinfoc;

import com.cm.kinfoc.base.Dispatcher;
import com.cm.kinfoc.base.DispatcherBuilder;

public class ReportManager {

    private static ReportManager instance = null;

    Dispatcher<ReportMessage> callback = null;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    private ReportManager() {
        // ReportCore is initialised before the dispatcher exists, so it is set up before any
        // message can be handled.
        ReportCore.init();

        CallbackHelper helper = new CallbackHelper(this, (byte) 0);
        DispatcherBuilder builder = new DispatcherBuilder<>().withDefaults();
        builder.resultCallback = new ReportCallback(this, helper);
        this.callback = builder.build();
    }

}

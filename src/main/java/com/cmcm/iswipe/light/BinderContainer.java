package com.cmcm.iswipe.light;

import android.os.IBinder;

import com.cmcm.iswipe.clean.DefendServiceManager;

/**
 * The binder PermanentService hands to clients that bind to it: it gives out the sync service
 * under the name DefendServiceManager serves it by, and null for any other name.
 */
final class BinderContainer extends BinderObtainer.Stub {

    @Override
    public IBinder getBinder(String name) {
        if ("DefendService".equals(name)) {
            return DefendServiceManager.getInstance().createIpcService().asBinder();
        }
        return null;
    }
}

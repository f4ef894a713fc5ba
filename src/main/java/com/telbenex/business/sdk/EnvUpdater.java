/*
 * Keeps the environment it was created for; getUpdate creates one per call.
 */
package com.telbenex.business.sdk;

final class EnvUpdater implements SdkUpdate {

    final BusinessSdkEnv env;

    EnvUpdater(BusinessSdkEnv e) {
        env = e;
    }

}

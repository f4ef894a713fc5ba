package com.telbenex.business.sdk;

/**
 * An update handle of the SDK environment (BusinessSdkEnv.getUpdate).
 */
public interface SdkUpdate {
}

/*
 * Default configuration; its authority is null, so no content URI is built from it.
 */
package com.alterel.cleancloud;

public class CloudConfig {

    public String getDbName() {
        return "";
    }

    public String getAuthority() {
        return null;
    }

}

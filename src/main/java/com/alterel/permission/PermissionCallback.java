/*
 * Receives the outcome of one permission step as a single granted-or-denied flag.
 */
package com.alterel.permission;

public interface PermissionCallback {
    
    void onResult(boolean is_granted);
}

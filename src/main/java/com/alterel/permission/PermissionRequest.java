/*
 * Plain request holder; callers here set type 3 and the request code.
 */
package com.alterel.permission;

public final class PermissionRequest {
    public int    requestCode;
    public byte   type;
    public String title;
}

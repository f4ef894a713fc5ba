/*
 * Contract for starting a permission flow, given the request and the callback that receives its
 * result.
 */
package com.alterel.permission.grant;

import com.alterel.permission.PermissionCallback;
import com.alterel.permission.PermissionRequest;

public interface PermissionStrategy {
	void requestPermission(PermissionRequest req, PermissionCallback cb);
}

/*
 * Package-private concrete subclass of the empty NotifyHelperBase; it adds no behaviour.
 */
package com.drarivik.notificationlib.notificationhelper;

/**
 * 默认的notification
 */
final class NotifyDefaultHelper extends NotifyHelperBase {

	public NotifyDefaultHelper() {
	}
}

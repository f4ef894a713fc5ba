/*
 * Declares an empty final class; it holds no fields or methods.
 */
package com.alterel.boost.abnormal.abnormalnotify;

public final class AbnormalNotifyCpuConfig {
}

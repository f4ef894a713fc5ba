/*
 * Holds the single AbnormalIgnoreManager, built when this class is first initialized.
 */
package com.alterel.boost.abnormal.abnormalnotify;

final class ManagerHolder {
    static final AbnormalIgnoreManager manager = new AbnormalIgnoreManager((byte) 0);
}

/*
 * Empty package-private class with no fields or methods.
 */
package com.alterel.cleancloud.core.base;

final class DbLock {
}

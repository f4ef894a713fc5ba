/*
 * Declares an empty final class with no fields or methods.
 */
package com.telbenex.business.sdk.config;

public final class Placeholder {
}

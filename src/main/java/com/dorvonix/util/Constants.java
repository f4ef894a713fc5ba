/*
 * A final class that declares no members.
 */
package com.dorvonix.util;

public final class Constants {
}

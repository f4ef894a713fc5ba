/*
 * Declares an empty final class with no fields or methods.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.launcher;

public final class LauncherHolder
{
}

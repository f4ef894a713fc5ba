/*
 * Declares a single method that supplies a Range configuration.
 */
package com.alterel.boost.powerengine.deps;

public interface Provider
{
    Range getConfig();
}

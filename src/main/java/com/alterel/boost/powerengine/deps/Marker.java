/*
 * Declares an empty interface; implementing it adds no methods or behavior.
 */
package com.alterel.boost.powerengine.deps;

public interface Marker
{
}

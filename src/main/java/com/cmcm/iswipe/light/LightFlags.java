/*
 * Holds one process-wide mutable boolean switch that starts as false.
 */
package com.cmcm.iswipe.light;

public final class LightFlags
{

    public static boolean enabled = false;

}

/*
 * An empty marker type; PermanentService keeps a field of it set to null.
 */
package com.cmcm.iswipe.light;

public interface LightMarker
{
}

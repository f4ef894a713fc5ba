/*
 * Holder of three x,y coordinate pairs for a mesh; the byte constructor argument is ignored.
 */
package com.cmcm.swiper.theme.flip;

final class CurlCoords {

    /** x1,y1;x2,y2;x3,y3 */
    public double x1, y1, x2, y2, x3, y3;

    final CurlMesh owner;

    private CurlCoords(CurlMesh owner) {
        this.owner = owner;
    }

    CurlCoords(CurlMesh owner, byte marker) {
        this(owner);
    }
}

/*
 * Mutable vertex record holding a position, three auxiliary values, a direction vector, a scale
 * and an index, with helpers to translate it, rotate it and copy another vertex into it. A new
 * instance sits at the origin with scale 1, and its direction and index start at zero.
 */
package com.cmcm.swiper.theme.flip;

/**
 * Defines the position for a vertex.
 */
final class CurlPosition {
    /**
     * x,y,aux1,aux2,aux3
     */
    public double x;
    /**
     * x,y,aux1,aux2,aux3
     */
    public double y;
    /**
     * x,y,aux1,aux2,aux3
     */
    public double aux1;
    /**
     * x,y,aux1,aux2,aux3
     */
    public double aux2;
    /**
     * x,y,aux1,aux2,aux3
     */
    public double aux3;
    /**
     * dir_x,dir_y
     */
    public double dirX;
    /**
     * dir_x,dir_y
     */
    public double dirY;

    /**
     * scale
     */
    public float scale;
    /**
     * index
     */
    public int index;

    final CurlMesh owner;

    public CurlPosition(CurlMesh owner) {
        this.owner = owner;
        aux1 = 0.0f;
        aux2 = 0.0f;
        aux3 = 0.0f;
        y = 0.0f;
        x = 0.0f;
        scale = 1.0f;
    }

    /**
     * Rotates the position and the direction by the same angle in radians, using x' = x cos + y
     * sin and y' = -x sin + y cos. Example: (1, 0) rotated by pi/2 gives x' = 0 and y' = -1.
     */
    public void rotate(double angle) {
        double ca = Math.cos(angle);
        double sa = Math.sin(angle);
        double newX = this.x * ca + this.y * sa;
        double newY = this.x * -sa + this.y * ca;
        this.x = newX;
        this.y = newY;

        double newDirX = this.dirX * ca + this.dirY * sa;
        double newDirY = this.dirX * -sa + this.dirY * ca;
        this.dirX = newDirX;
        this.dirY = newDirY;
    }

    /**
     * Copys all properties from given position to this position.
     *
     * @param position the position to copy from.
     */
    public void copyFrom(CurlPosition position) {
        this.x = position.x;
        this.y = position.y;
        this.aux1 = position.aux1;
        this.aux2 = position.aux2;
        this.aux3 = position.aux3;
        this.dirX = position.dirX;
        this.dirY = position.dirY;
        this.index = position.index;
        this.scale = position.scale;
    }

    /**
     * Moves only the position; the direction vector is left unchanged.
     */
    public void translate(double dx, double dy) {
        this.x += dx;
        this.y += dy;
    }

}

/*
 * Holds the state of one snowflake owned by a SnowView: type, position, speed, size, sway and
 * rotation values, most of them public for the view to read and update. The constructor randomizes
 * the sway period and direction. randomizeSize records a fall distance and derives the size from
 * the owning view's scroll range and type-specific SnowView constants.
 */
package com.cmcm.swiper.theme.fan.christmas;

import android.graphics.RectF;

///Single snow flake element.
public final class Snowflake {
    final SnowView view;
    public SnowView.SNOW_TYPE type;
    public float fallDistance;
    float offsetX;
    float offsetY;
    public float speed;
    public int frame;
    public float posX;
    public float posY;
    public float size;
    public int swayPeriod;
    public int direction;
    public float angle;
    public RectF bounds;
    public float rotation;

    public Snowflake(SnowView owner) {
        this.view = owner;
        this.frame = 0;
        this.swayPeriod = 0;
        this.direction = 1;
        this.size = 0.0f;
        this.angle = 0.0f;
        this.bounds = new RectF();
        this.rotation = 0.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        // (int)(35 * random) is 0 to 34, so the sway period lies between 15 and 49 inclusive.
        this.swayPeriod = ((int) (35.0d * Math.random())) + 15;
        // Direction is 1 or -1 with equal odds.
        this.direction = Math.random() > 0.5d ? 1 : -1;
    }

    @Override
    public final String toString() {
        // Reports the owning view's coordinates, not this flake's posX and posY.
        return "getX\t" + view.getX() + "\tgetY()\t" + view.getY();
    }

    ///Sets the fall distance and picks a random size for the flake type.
    public final void randomizeSize(float range) {
        this.fallDistance = range;
        // type must be set first, since switching on a null enum throws NullPointerException; each
        // case scales scrollRange by a uniform fraction between two SnowView constants, e.g.
        // scrollRange 1000 with bounds 0.02 and 0.04 gives a size in [20, 40).
        switch (type) {
            case BIG:
                this.size = (float) (view.scrollRange * (SnowView.middleFallSpeed + (Math.random() * (SnowView.bigFallSpeed - SnowView.middleFallSpeed))));
                break;
            case MIDDLE:
                this.size = (float) (view.scrollRange * (SnowView.smallFallSpeed + (Math.random() * (SnowView.smallFallSpeedMax - SnowView.smallFallSpeed))));
                break;
            case SMALL:
                this.size = (float) (view.scrollRange * (SnowView.superSmallFallSpeed + (Math.random() * (SnowView.smallFallSpeedMin - SnowView.superSmallFallSpeed))));
                break;
            case SUPER_SMALL:
                this.size = (float) (view.scrollRange * (SnowView.superSmallFallSpeedFloor + (Math.random() * (SnowView.superSmallFallSpeedMin - SnowView.superSmallFallSpeedFloor))));
                break;
            default:
                break;
        }
    }
}

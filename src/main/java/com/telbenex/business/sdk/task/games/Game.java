package com.telbenex.business.sdk.task.games;

public final class Game {

    /** The id. */
    public String id;

    /** The game name. */
    public String name;

    /** The image url. */
    public String imageUrl;

    /** The game url. */
    public String gameUrl;
}

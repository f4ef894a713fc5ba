package com.telbenex.business.sdk.task.games;

import java.util.List;

public interface GamesCallback {

    /** handle games content.
     */
    void onLoaded(List<Game> games, boolean fromCache);

    /** handle error.
     */
    void onError(int errorCode);
}

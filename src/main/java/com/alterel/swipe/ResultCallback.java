/*
 * Callback that receives a list of names and a time value.
 */
package com.alterel.swipe;

import java.util.ArrayList;

public interface ResultCallback {
    public void onNames(ArrayList<String> names);
    public void onTime(long time);
}

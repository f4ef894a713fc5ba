/*
 * Pairs an image URL with a local path and a loaded flag, posted by EventPoster.postSetImage;
 * toString prints the URL and path but not the flag.
 */
package com.cmcm.onews.b;

public final class EventWebViewSetImage extends BaseEvent {
    public String url;

    public String path;
    
    public boolean loaded;

    public EventWebViewSetImage(String url, String path, boolean loaded) {
    	this.loaded = loaded;
        this.url = url;
        this.path = path;
    }

    public final String toString() {
        return String.format("EventWebViewSetImage %s %s -> %s", super.toString(), url, path);
    }
}

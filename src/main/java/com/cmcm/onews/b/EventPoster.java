/*
 * Offers one static method per event type that builds the event and hands it to the shared
 * EventManager, so callers never touch the manager directly. Most methods post at once.
 * postDisplayONews and postDisplayAd post after a short or a long delay, and postSetWebViewHeight
 * posts only on older platform versions. All delivery then happens on the manager's background
 * thread.
 */
package com.cmcm.onews.b;

import android.os.Build;

import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;

import java.util.List;

public final class EventPoster {
        
    
    /**
     * Delays are in milliseconds: 200 for showing news and 500 for showing an ad, so a news item
     * and an ad posted together reach listeners in that order.
     */
    private static long shortDelay = 200;
    private static long longDelay = 500;
    
    
    public static void postNewsBody(ONewsScenario scenario, List<ONews> newsList) {
        EventManager.getInstance().post(new EventNewsBody(scenario, newsList));
    }

    public static void postScroll(int scroll) {
        EventManager.getInstance().post(new EventWebViewScroll(scroll));
    }

    public static void postOpenBrowser(String url) {
        EventManager.getInstance().post(new EventOpenBrowser(url));
    }
    public static void postSetImage(String url, String path, boolean loaded) {
        EventManager.getInstance().post(new EventWebViewSetImage(url, path, loaded));
    }

    public static void postFontStyle(int fontStyle) {
        EventManager.getInstance().post(new EventWebViewSetFontStyle(fontStyle));
    }

    public static void postSetRelated(ONews news, byte type) {
        EventManager.getInstance().post(new EventWebViewSetRelated(news, type));
    }

    public static void postStartRelatedNews(String url) {
        EventManager.getInstance().post(new EventWebViewStartRelatedNews(url));
    }
    /**
     * Posts an EventClearCache, not an EventClearOffline.
     */
    public static void postClearOffline() {
        EventManager.getInstance().post(new EventClearCache());
    }
    
    public static void postNewsRead(boolean read) {
        EventManager.getInstance().post(new EventMarkNewsRead(read));
    }
    public static void postDisplayONews(ONews news) {
        EventManager.getInstance().postDelayed(new EventDisplayONews(news), shortDelay);
    }

    public static void postDisplayAd() {
        EventManager.getInstance().postDelayed(new EventDisplayAd(), longDelay);
    }
    
    public static void postSetWebViewHeight (int height){
        // Sends the height only on API level 18 or lower; newer versions post nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            EventManager.getInstance().post(new EventSetWebViewHeight(height));
        }
    }
    
    
    

}

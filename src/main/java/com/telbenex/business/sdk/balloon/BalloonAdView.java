/*
 * A flipper that takes the next ad from the BalloonConfig singleton, builds a fresh
 * BalloonAdLayout for it, appends that layout and flips forward; it returns false when config has
 * no ad.
 */
package com.telbenex.business.sdk.balloon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.telbenex.business.sdk.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class BalloonAdView extends ViewFlipper {
   /**
    * Keyed by AdInfo equality, so an ad that comes back again replaces its mapped view, while the
    * earlier child stays in the flipper.
    */
   private Map<AdInfo, View> viewMap = new HashMap<AdInfo, View>();
   public BalloonAdView(Context context) {
       super(context);
   }

   public BalloonAdView(Context context, AttributeSet attributeSet) {
       super(context, attributeSet);
   }

   public boolean addNextAd() {
       boolean isAdded = false;
       AdInfo adData = BalloonConfig.getInstance().getNextAd();
       if (adData != null) {
           BalloonAdLayout layout = new BalloonAdLayout(getContext());
           View v = layout.bind(adData);
           if (v != null) {
               viewMap.put(adData, v);
               addView(v);
               // The new view is appended last and showNext moves one step forward, so it becomes
               // visible when the displayed child was the previous last one.
               showNext();
               isAdded = true;
           }
       }
       return isAdded;
   }
}

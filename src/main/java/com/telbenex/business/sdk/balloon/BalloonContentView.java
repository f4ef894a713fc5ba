/*
 * Base layout for balloon content. init adds a search bar first, pairs each of 12 palette colors
 * with a darker pressed color and a text color, and then shuffles the palette for this instance.
 * Subclasses take background colors by offset with getColor and build pressed-state backgrounds
 * with createColorDrawable. They open links with openUrl, which first offers the URL to the SDK's
 * event provider and otherwise starts SearchWebViewActivity.
 */
package com.telbenex.business.sdk.balloon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.telbenex.business.sdk.IBalloonEventProvider;
import com.telbenex.business.sdk.R$layout;
import com.telbenex.business.sdk.SdkEnvironment;
import com.telbenex.business.sdk.search.webview.SearchWebViewActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class BalloonContentView extends LinearLayout {
  public BalloonContentView(Context context) {
      super(context);
      init();
  }
  public BalloonContentView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      init();
  }
  public BalloonContentView(Context context, AttributeSet attributeSet, int defStyle) {
      super(context, attributeSet, defStyle);
      init();
  }
    
    protected BalloonSearchBar searchBar;
    /**
     * Maps each palette color to its text color; the keys are the exact palette strings, so
     * lookups must use the same spelling and case.
     */
    protected Map<String, String> textColors;
    /**
     * Index-aligned with colors: darkColors[i] is the pressed shade of the unshuffled colors[i],
     * and the two arrays must stay the same length.
     */
    private String[] darkColors = { "#CC4850", "#CC9C0D", "#665CB0", 
            "#3BA865", "#4171C8", "#C3C3C3", "#CC5700", "#0DABA0",
            "#314090", "#24A1CC", "#F55F92", "#85A63A" };
    protected ViewFlipper[] flippers;
    protected HashMap<String, String> colorMap;
    /**
     * Each instance has its own array, which is reordered in place by shuffleColors.
     */
    protected String[] colors = { "#FF5B64", "#FFC411", "#8074DD", 
            "#4AD37F", "#528EFA", "#F4F4F4", "#FF6D01", "#11D6C8", 
            "#3E50B4", "#2DCAFF", "#FF6398", "#A7D049" };
    protected void shuffleColors() {
        // Seeded with the current time, so two views created in the same millisecond get the same
        // order.
        Random random = new Random(System.currentTimeMillis());
        for (int i=0; i<colors.length; i++) {
            // random color
            int randOffset = Math.abs(random.nextInt() % colors.length);
            String tmp = colors[i];
            colors[i] = colors[randOffset];
            colors[randOffset] = tmp;
        }
    }
    /**
     * background color at the given offset
     */
    protected String getColor(int offset) {
        // offset must lie between 0 and colors.length - 1, or the array access throws.
        return colors[offset];
    }
    
    private void init() {
        setOrientation(VERTICAL);
        // get original color mapping dark color
        colorMap = new HashMap<String, String>();
        // Built before shuffleColors runs, so each pair reflects the original order; shuffling
        // only moves the keys around in colors, and the map still matches.
        for (int i = 0; i < darkColors.length; i++) {
            colorMap.put(colors[i], darkColors[i]);
        }
        // add search bar
        searchBar = (BalloonSearchBar) LayoutInflater.from(getContext()).inflate(
                R$layout.balloon_search_bar, null);
        addView(searchBar);
        // text color correspond to background color
        textColors = new HashMap<String, String>();
        // text colors
        for (String color : colors) {
            // Only the light gray background gets dark text; every other palette color gets white.
            if (color.equalsIgnoreCase("#F4F4F4")) {
                textColors.put(color, "#333333");
            } else {
                textColors.put(color, "#FFFFFF");
            }
        }
        shuffleColors();
    }

    /**
     * open url with SDK event
     */
    protected void openUrl(String url, IBalloonEventProvider.EventType eventType) {
        boolean hasEvent = true;
        IBalloonEventProvider eventProvider = SdkEnvironment.getInstance().getBalloonEventProvider();
        if (null != eventProvider) {
            // The provider returns true when it has handled the event itself. With no provider
            // registered, the URL is always opened here.
            hasEvent = !eventProvider.onEvent(url, eventType);
        }
        if (hasEvent) {
            Context context = getContext();
            Intent intent = new Intent(context, SearchWebViewActivity.class);
            intent.setData(Uri.parse(url));
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
    protected Drawable createColorDrawable(String colorStr) {
        StateListDrawable drawable = new StateListDrawable();
        ColorDrawable drawableDark = new ColorDrawable(Color.parseColor(getDarkColor(colorStr)));
        // The pressed state is added first because StateListDrawable uses the first matching
        // entry, and the empty state set added after it matches every state.
        drawable.addState(new int[] { android.R.attr.state_pressed }, drawableDark);
        ColorDrawable enableDrawable = new ColorDrawable(Color.parseColor(colorStr));
        drawable.addState(new int[] {}, enableDrawable);
        return drawable;
    }
    protected String getDarkColor(String colorStr) {
        // A color missing from the map is returned unchanged, so its pressed state looks the same
        // as its normal state.
        if (colorMap.containsKey(colorStr)) {
            return colorMap.get(colorStr);
        }
        return colorStr;
    }

}

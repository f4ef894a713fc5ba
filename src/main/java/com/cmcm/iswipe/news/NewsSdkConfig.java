/*
 * Implements SearchBuilder by forwarding each setter to the NewsSdk.INSTAMCE singleton and
 * returning this for chaining, and hands out one cached NewsDataSource per SearchFlags value.
 * build calls the subclass's configure hook and returns the same object, so configure runs after
 * whatever setters were called earlier in the chain. useDefaultScenario is fixed at construction
 * and passed to every data source created.
 */
package com.cmcm.iswipe.news;

import android.content.Context;

import com.cmcm.onews.sdk.NewsSdk;
import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SearchBuilder;
import com.telbenex.business.sdk.SearchFlags;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper for ONewsSdk functions for easy configuration
 */
public abstract class NewsSdkConfig implements SearchBuilder {

    /**
     * One NewsDataSource, and so one pair of busy flags, per key; reuse depends on the equals and
     * hashCode of SearchFlags.
     */
    private Map<SearchFlags, NewsListener> adapters = new HashMap<SearchFlags, NewsListener>();
    private boolean useDefaultScenario;

    public NewsSdkConfig(boolean useDefault) {
        useDefaultScenario = useDefault;
    }

    /**
     * Called from build(); subclasses put their NewsSdk setup here.
     */
    protected abstract void configure();

    @Override
    public final NewsListener getNewsListener(SearchFlags flags) {
        // The first request for a flags value creates and stores the adapter; later requests
        // return that same instance.
        if(adapters.containsKey(flags)) {
            return adapters.get(flags);
        } else {
            // The flag bytes are unboxed only when useDefaultScenario is false, so null bytes are
            // accepted in default mode.
            NewsDataSource adapter = new NewsDataSource(useDefaultScenario, flags.ctype, flags.action, flags.display);
            adapters.put(flags, adapter);
            return adapter;
        }
    }

    @Override
    public final SearchBuilder build() {
        // Runs the subclass setup each time build is called, then returns this.
        configure();
        return this;
    }

    @Override
    public final SearchBuilder setContext(Context ctx) {
        NewsSdk.INSTAMCE.useOverseas(ctx);
        return this;
    }

    @Override
    public final SearchBuilder setAppId(String productId) {
        NewsSdk.INSTAMCE.setProductId(productId);
        return this;
    }

    @Override
    public final SearchBuilder setDefaults() {
        NewsSdk.INSTAMCE.setSupportedAction(3);
        return this;
    }

    @Override
    public final SearchBuilder setPrimaryCode(String ctype) {
        NewsSdk.INSTAMCE.setSupportedCType(ctype);
        return this;
    }

    @Override
    public final SearchBuilder setSecondaryCode(String display) {
        NewsSdk.INSTAMCE.setSupportedDisplay(display);
        return this;
    }


    @Override
    public final SearchBuilder setChannel(int channelId) {
        NewsSdk.INSTAMCE.setChannelId(channelId);
        return this;
    }

    @Override
    public final SearchBuilder setSourceId(String language) {
        NewsSdk.INSTAMCE.setONewsLanguage(language);
        return this;
    }
}

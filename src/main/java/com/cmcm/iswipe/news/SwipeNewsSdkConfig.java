/*
 * Concrete config whose configure step points NewsSdk at the application's attached base context
 * and installs a ScenarioInfocCallback that writes lastScenario back into this object;
 * lastScenario holds -1 until the first report.
 */
package com.cmcm.iswipe.news;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.onews.sdk.NewsSdk;

/**
 * Swipe news sdk config
 */
public final class SwipeNewsSdkConfig extends NewsSdkConfig {

    private NewsSdkOptions options;

    int lastScenario = -1;


    public SwipeNewsSdkConfig(boolean useDefaultScenario, NewsSdkOptions options) {
        super(useDefaultScenario);
        this.options = options;
    }

    @Override
    protected final void configure() {
        NewsSdk.INSTAMCE.useOverseas(SwipeApplication.getAttachedBaseContext());
        NewsSdk.INSTAMCE.setInfocCallBack(new ScenarioInfocCallback(this));
    }

}

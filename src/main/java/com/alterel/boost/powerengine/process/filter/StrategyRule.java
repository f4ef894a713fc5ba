package com.alterel.boost.powerengine.process.filter;

/**
 * Which packages the filter task takes (scan*) and how it shows those the white list says nothing
 * about (hide and check, by system or user app).
 */
public final class StrategyRule {
    public boolean scanPreInstalled;
    public boolean scanUserInstalled;
    public boolean scanDisabled;
    public boolean scanHidden;
    public boolean scanStopped;

    public boolean hideUserApp;
    public boolean checkUserApp;
    public boolean hideSystemApp;
    public boolean checkSystemApp;
}

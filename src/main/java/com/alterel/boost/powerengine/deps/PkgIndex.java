package com.alterel.boost.powerengine.deps;

/**
 * The marks the user's white list gives each package (0 for none); StrategyLookup reads them.
 */
public interface PkgIndex {
    void reload();

    /**
     * Set while a scan reads marks.
     */
    void setEnabled(boolean enabled);

    int getMark(String pkgName);
}

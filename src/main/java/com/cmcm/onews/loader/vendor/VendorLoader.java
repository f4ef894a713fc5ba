/*
 * Contract for anything that accepts a variable number of vendor tasks to load.
 */
package com.cmcm.onews.loader.vendor;

public interface VendorLoader {
    void load(VendorTask...tasks);
}

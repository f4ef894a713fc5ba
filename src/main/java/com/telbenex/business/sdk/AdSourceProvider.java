/*
 * Supplies the SearchSession that a caller reports to.
 */
package com.telbenex.business.sdk;

public interface AdSourceProvider {
    SearchSession getManager();
}

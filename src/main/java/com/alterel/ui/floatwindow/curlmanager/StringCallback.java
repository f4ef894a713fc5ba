/*
 * Single-method callback that receives one string result.
 */
package com.alterel.ui.floatwindow.curlmanager;

public interface StringCallback {
    public void accept(String s);
}

/*
 * Callback that receives a list of float items in one call.
 */
package com.alterel.ui.floatwindow.curlmanager;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

import java.util.ArrayList;

public interface ToolListCallback {
 public void accept(ArrayList<BaseFloatItem> tools); 
}

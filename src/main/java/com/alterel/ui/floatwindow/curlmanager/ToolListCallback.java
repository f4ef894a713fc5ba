package com.alterel.ui.floatwindow.curlmanager;

import com.alterel.ui.floatwindow.item.FloatItem2;

import java.util.ArrayList;

/**
 * Callback that receives a list of tool items.
 */
public interface ToolListCallback {
 public void accept(ArrayList<FloatItem2> tools); 
}

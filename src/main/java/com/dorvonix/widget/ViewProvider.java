/*
 * Hands out HolderInfo per view type and parent size, and takes them back.
 */
package com.dorvonix.widget;

interface ViewProvider {

  HolderInfo obtainView(int viewType, int parentWidth, int parentHeight);

  void recycleView(HolderInfo holderInfo);
}

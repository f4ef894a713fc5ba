/*
 * Empty HolderData subclass; SwipeApplication stores an instance in CoreHolder.data.
 */
package com.cmcm.iswipe;

import com.cmcm.onews.a.HolderData;

public final class NewsAdProvider extends HolderData {
}

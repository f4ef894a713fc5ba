/*
 * Picks at most one valid sticky news item from a mixed list of ONews and NewsItemSource entries,
 * clears the sticky flag on all the others, and moves the chosen item to the front. pickStickyNews
 * is meant to run first and change the items themselves, then its result goes to moveToTop.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.NewsItemSource;
import com.cmcm.onews.model.ONews;

import java.util.List;

public final class StickyNewsUtil {

    /**
     * Valid only when stick() is 1 and the current epoch second is not past stickttl. For example,
     * with stickttl 1000, second 1000 is still valid and second 1001 is not.
     */
    public static boolean isStickyValid(ONews o) {
        if (o.stick() == 1) {
            long sec = System.currentTimeMillis() / 1000;
            if(sec > o.stickttl()){
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 返回列表中第一条有效的置顶新闻, 其余置顶新闻均标识为普通新闻
     */
    public static ONews pickStickyNews(List result){
        ONews key = null;
        // The whole list is walked, with no early exit, so that every other sticky item is
        // changed. The first valid item is kept, and later valid items and expired ones get
        // stick(0). Entries that are neither kind, or sources whose news is null, are skipped, and
        // an empty list returns null.
        for(int i = 0; i < result.size(); i++){
            Object object = result.get(i);
            ONews now = null;
            if (object instanceof ONews) {
                now = (ONews) object;
            } else if ( object instanceof NewsItemSource) {
                now = ((NewsItemSource) object).getNews();
            }
            if(now != null ) {
                if(isStickyValid(now)){
                    if( key == null ){
                        key = now;
                    }else{
                        now.stick(0);
                    }
                }else{
                    now.stick(0);
                }
            }
        }
        return key;
    }

    public static void moveToTop(List cache, ONews sticky) {
        if (sticky != null) {
            try {
                // Only the first entry whose contentid matches is moved. An ONews entry is
                // replaced by sticky itself and a source entry by a new NewsWrapper, so the front
                // keeps the element's kind. With no match the list is unchanged.
                for (int i = 0; i < cache.size(); i++) {
                    Object object = cache.get(i);
                    ONews now = null;
                    if (object instanceof ONews) {
                        now = (ONews) object;
                        if (now != null) {
                            if (now.contentid().equals(sticky.contentid())) {
                                cache.remove(i);
                                cache.add(0, sticky);
                                break;
                            }
                        }
                    } else if (object instanceof NewsItemSource) {
                        NewsItemSource itemSource = (NewsItemSource) object;
                        now = itemSource.getNews();
                        if (now != null && now.contentid().equals(sticky.contentid())) {
                            cache.remove(i);
                            cache.add(0, new NewsWrapper(sticky));
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the loop, such as a null contentid or a list that cannot be
                // modified, is printed and swallowed, and the list may be left part-way changed.
                e.printStackTrace();
            }
        }
    }
}

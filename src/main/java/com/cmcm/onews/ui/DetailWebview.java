/*
 * A WebView that turns scrolling and vertical swipes into PageEventListener callbacks and holds
 * the ONews item it shows. onScrollChanged counts consecutive scroll steps in one direction and
 * fires onSecondary when the offset falls more than 10 pixels, or onPrimary when it rises more
 * than 120, from where the run began. A touch that lifts more than 100 pixels below where it went
 * down also fires onSecondary. Each touch is also fed to a GestureDetector whose listener is built
 * with this view, and the article accessors read the ONews set through setONews.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.cmcm.onews.model.ONews;

/**
 * Webview的子类，主要是为了重写onScrollChanged，已获得滑动方向
 */
public class DetailWebview extends WebView {
    
    private String tag = "DetailWebview";
    /**
     * Count consecutive scroll callbacks in one direction; lastScrollY holds the offset at the
     * first callback of the current run.
     */
    private int downScrollCount = 0;
    private int upScrollCount = 0;
    private int lastScrollY = 0;
    /**
     * Must be set before any scroll is reported, as onScrollChanged calls it without checking;
     * onTouchEvent checks it first.
     */
    private PageEventListener touchListener;
    private float touchDownY = 0;

    private Context context;
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener;
    private ONews news;
    public Long timestamp ;
    public boolean pageReady;//webview ready flag

    float screenWidth = 0;
    
    final  int stateNone=0;
    final  int stateDown=1;
    final  int stateUp=-1;
    int    state=stateNone;
    
 
    private int flagR=0;
    private int flagS=0;
    
    public boolean needReSetTitle=true;
    
    public void setNeedReSetTitle(boolean need) {
		needReSetTitle=need;
	}
    
    public DetailWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gestureListener = new DetailWebviewGestureListener(this);
        gestureDetector = new GestureDetector(getContext(),gestureListener);

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // 不让webview 左右滑动有条水平滑动条
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }
    
    public void setOnDetailWebviewTouchListener(PageEventListener listener) {
        touchListener = listener;
    }
   
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The offset fell, so the content moved back toward its top. The first step only records
        // the start, and later steps measure from it, e.g. start 500 and now 485 gives delta 15 >
        // 10, so onSecondary fires and the run restarts; below the threshold the start is kept, so
        // small steps add up.
        if (t < oldt) {
            upScrollCount++;
            downScrollCount = 0;
            if (upScrollCount < 2) {
                lastScrollY = t;
            } else {// 获得目前应该移动的距离
                int delta = lastScrollY - t;
                if (delta > 10) {
                	touchListener.onSecondary();
                	upScrollCount = 0;
                }
            }
        } else {
            // An unchanged offset, t equal to oldt, also counts as a downward step.
            upScrollCount = 0;
            downScrollCount++;
            if (downScrollCount < 2) {
                lastScrollY = t;
            } else {// 获得目前应该移动的距离
                // A downward run needs more than 120 px from its start, e.g. start 0 and now 130
                // fires onPrimary; a change of direction resets the other counter, so only
                // uninterrupted steps count.
                int delta = t - lastScrollY;
                if (delta > 120) {
                	touchListener.onPrimary();
                	downScrollCount = 0;
                }
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	
    	if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Stored on ACTION_DOWN and compared on ACTION_UP of the same gesture.
            touchDownY = ev.getY();
        }
    	
    	
    	int downMin = 100;
    	
    	
    	ev.getAction();
    	
    	if(ev.getAction() == MotionEvent.ACTION_UP){    		
    		
    		// E.g. down at 300 and up at 420 is 120 > 100, so onSecondary fires; the event still
    		// goes on to the gesture detector and the WebView.
    		if(ev.getY() - touchDownY > downMin ) {
    			
    			if(touchListener!=null)
    			touchListener.onSecondary();    			
    		}
    		
    	}
    	
    	// Every event reaches the gesture detector before WebView's own handling, and the
    	// WebView's result is what is returned.
    	gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public String getArticle() {
        // news must have been set with setONews before this and the other accessors are called.
        return news.body();
    }
    
    public String getShareUrl(){
        return news.url();
    }
    
    public String getOrignalNewsUrl() {
    	return news.originalurl();
    }

    public void setONews(ONews news) {
        this.news = news;
    }

    public ONews getONews(){
    	return news;
    }
    
    public void setPageReady(boolean pageReady) {
    	this.pageReady=pageReady;
    }
     
    public final boolean hasBody(){
    	// True only for a body that is neither null nor empty; a body of only whitespace counts as
    	// present.
    	return (news.body()!=null && !"".equals(news.body()));
    }

}

/*
 * Lays out up to nine item views along two concentric arcs anchored at the bottom-right corner, or
 * bottom-left when isLeft is set, and supports drag-to-reorder in edit mode. reloadItems fetches
 * the page for the current type from the SwiperHost, sorts it and creates one CustomFanItemView
 * per item; onMeasure and onLayout then place each view through computeChildBounds. Touches pass
 * through onInterceptTouchEvent, which stores downEvent, and into handleEditTouch, which swaps
 * item controllers between views and animates them. Entering edit mode snapshots the serialized
 * order into savedState; leaving it or calling resetItems writes the order back only when it
 * changed. Calling release clears renderService, so layout and reload must not run after it.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.MemoryTool;
import com.alterel.ui.floatwindow.item.SearchTipsItem;
import com.cmcm.swiper.SwiperHost;

import java.util.ArrayList;
import java.util.Collections;

public class CustomBottomFanItemView extends ViewGroup {
    private int iconSize = 0; // 图标大小
    /**
     * Set in onMeasure to size * 348 / 360; onTouchEvent hands ACTION_DOWN events beyond this
     * distance from the anchor corner to the default handling.
     */
    public float innerRadius = 0;

    /**
     * Measured width, which is also used as the height; both the layout and the hit test measure
     * positions back from this edge.
     */
    private float size;

    public int type = -1;

    private Paint strokePaint;

    private boolean isLeft = false;
    public boolean editMode = false;

    private FanItemComparator comparator = new FanItemComparator(this);
    
    /**
     * Platform scaled touch slop; in edit mode a move must exceed it on either axis before a drag
     * starts.
     */
    private float touchSlop = 0;
    public SwiperHost renderService;
    
    /**
     * Serialized item order captured on entering edit mode; persistState compares against it to
     * skip writes when nothing moved.
     */
    private String  savedState;
    /* for animations */
    boolean animating = false;

    /**
     * True once a drag in edit mode has passed the slop; it stays true until ACTION_UP or
     * ACTION_CANCEL.
     */
    boolean dragging = false;

    public FanItemViewCallback itemListener;
  
    /**
     * Set by openEmptySlot and cleared by resetItems and by leaving edit mode.
     */
    public boolean removing = false;

	/**
	 * Obtained once from getItemBackGround in the constructor, passed to every item view, and
	 * recycled in release.
	 */
	public Bitmap backgroundBitmap;

    /**
     * Slides a view back to zero translation over 300 ms; returns null for a null view or below
     * Ice Cream Sandwich.
     */
    static ViewPropertyAnimator animateBack(View view) {
        return resetTranslation(view, 300L);
    }

    /**
     * Runs removeItem with no item and no view; unless the fan already holds maxFavouriteCount
     * children, this animates the children as if one more item existed, opening a gap.
     */
    static void openEmptySlot(CustomBottomFanItemView fanView) {
        fanView.removing = true;
        fanView.removeItem(null, null);
    }

	public CustomBottomFanItemView(Context context) {
        this(context,null);
    }
    public CustomBottomFanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The group itself draws nothing; only its children render, on a hardware layer.
        setWillNotDraw(true);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        setBackgroundDrawable(null);

        // Read from the application context so the value matches the platform slop for this
        // display.
        touchSlop = ViewConfiguration.get(getContext().getApplicationContext()).getScaledTouchSlop();
        backgroundBitmap = getItemBackGround();
   
    }
    
    
    /**
     * Replaces all children with a fresh build for the current type, so setType should come first;
     * otherwise getItemsOfPage receives -1.
     */
    public void setSwiperServiceListener (SwiperHost renderService) {
        this.renderService = renderService;
        removeAllViews();
        reloadItems();
    }
    
    /**
     * Types 0, 1 and 2 each get their own stroke colour; any other value keeps the previous one.
     * Type 1 is handled as the tools page and type 2 as favourites elsewhere in this class.
     */
    public void setType(int type) {
        this.type = type;
        switch (type) {
            case 0:
                    strokePaint.setColor(0x33ff0000);
                break;
            case 1:
                    strokePaint.setColor(0x3300ff00);
                break;
            case 2:
                    strokePaint.setColor(0x330000ff);
                break;
        }
        invalidate();
    }
    public int getType() {
        return type;
    }
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
    }

    /**
     * Called from the constructor; this implementation returns null, so items receive no
     * background bitmap unless a subclass supplies one.
     */
    protected Bitmap getItemBackGround() {
    	return null;
	}
	/**
	 * Refreshes only the children whose controller is a MemoryTool.
	 */
	public final void refreshBoostItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child!=null && child instanceof CustomFanItemView &&
                ((CustomFanItemView)child).getItemController() instanceof MemoryTool) {
                ((CustomFanItemView)child).refresh();
            }
        }
    }
    
    /**
     * Returns the first child backed by a SearchTipsItem, or null when there is none.
     */
    public CustomFanItemView getSearchRect () {
        CustomFanItemView  rect = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child!=null && child instanceof CustomFanItemView &&
                ((CustomFanItemView)child).getItemController() instanceof SearchTipsItem) {
                rect = ((CustomFanItemView)child);
                break;
            }
        }
        
        return rect;
    }

    /**
     * Returns the first child backed by a MemoryTool, or null.
     */
    public CustomFanItemView getBoostRect () {
        CustomFanItemView  rect = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child!=null && child instanceof CustomFanItemView &&
                ((CustomFanItemView)child).getItemController() instanceof MemoryTool) {
                    rect = ((CustomFanItemView)child);
                break;
            }
        }
        
        return rect;
    }
    /**
     * Keys are collected in child order, which matches slot order after sortItems or a swap.
     */
    public ArrayList<String> getFanItems() {
        ArrayList<String> ordering = new ArrayList<String>();
        for (int i=0; i<getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CustomFanItemView) {
                String id = ((CustomFanItemView)child).getItemController().getKey();
                ordering.add(id);
            }
        }
        return ordering;
    }
    
    /**
     * Private copy of the latest ACTION_DOWN; it serves as the drag origin and is recycled before
     * each replacement.
     */
    MotionEvent downEvent;
    View touchedView;
    // 记录x，y处的子view
    private void updateTouchedView(float x, float y) {
        touchedView = findChildAt(x, y);
    }
    /**
     * Duration 0 snaps the view back immediately; swapItems relies on this before reassigning
     * controllers.
     */
    private static ViewPropertyAnimator resetTranslation(View view, long duration) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            return null;
        ViewPropertyAnimator animate = view.animate().translationX(0).translationY(0).setDuration(duration);
        animate.start();
        return animate;
    }

    /**
     * Tests layout bounds only, ignoring translation, so a dragged view is found at its slot
     * rather than under the finger. Float coordinates are truncated to int.
     */
    private View findChildAt(float x, float y) {
        Rect r = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            r.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (r.contains((int)x, (int)y))
                return child;
        }
        return null;
    }

    /**
     * Each child's position depends on its index and the total count, so adding or removing a
     * child moves the others.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            Rect bounds = computeChildBounds(view.getMeasuredWidth(), count, i);
            view.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }

    }

    /**
     * size is the child's width and i its slot index; the result is a square of that width centred
     * on the computed arc point.
     */
    private Rect computeChildBounds(int size , int count , int i ) {
        Rect childRect = new Rect();

        float radius;
        // The radius pair depends on the value returned by getThemeId(); the inner and outer
        // arcs are picked by i.
        switch (renderService.getThemeId()) {
            case 20303001:
                radius = (i <= 3) ? 180 * getMeasuredWidth() / 336f : 270 * getMeasuredWidth() / 336f;
                break;
            case 20404001:
                radius = (i <= 3) ? 170f * getMeasuredWidth() / 336 :  260f * getMeasuredWidth() / 336;
                break;
            default:
                radius = (i <= 3) ? 180 * getMeasuredWidth() / 336f :  260 * getMeasuredWidth() / 336f;
                break;
        }

        // Inset from the anchor corner, scaled from a 336-wide design like the radii.
        float offset = 16f * getMeasuredWidth() / 336;
        // items after the fourth are placed on the outer arc
        if(i >3 ){
        	count -= 4;		
        }else if (count > 4){
        	count = 4;
        }
        // angle between two neighbouring items, in degrees
        double angleStep = 100f / (count * 2);
        // Example: with 9 children, slot 2 uses count 4, step 12.5, angle 12.5 + 2 * 25 - 5 = 57.5
        // degrees; slot 5 uses count 5, step 10, angle 10 + 1 * 20 - 5 = 25 degrees.
        double angle = angleStep + (i > 3 ? i - 4 : i) * angleStep * 2 - 5;
        // The sine gives the distance in from the side edge and the cosine the distance up from
        // the bottom edge, both measured from the anchor corner.
        double aL = Math.sin(angle * Math.PI / 180) * radius + offset;
        double aT = Math.cos(angle * Math.PI / 180) * radius + offset;

        // 是否在左侧，默认不在左侧。
        if(isLeft){

        	// Left fan: x is measured from the left edge while y is still flipped from the bottom.
        	childRect.left = (int) (aL - size / 2f);
        	childRect.top = (int) (this.size - aT - size / 2f);
        	childRect.right = (int) (aL + size / 2f);
        	childRect.bottom = (int) (this.size - aT + size / 2f);

        }else {

        	// Right fan: both coordinates are mirrored from the far edge, putting the arc centre
        	// at the bottom-right corner.
        	childRect.left = (int) (this.size - aL - size / 2f);
        	childRect.top = (int) (this.size - aT - size / 2f);
        	childRect.right = (int) (this.size - aL + size / 2f);
        	childRect.bottom = (int) (this.size - aT + size / 2f);
        }

        return childRect;
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: a width of 360 gives iconSize (int)(0.4 * 360 / 30 * 15) = 72 and innerRadius
		// 348.
		float width = MeasureSpec.getSize(widthMeasureSpec);
		final int count = getChildCount();
		// 设置图标显示大小
		iconSize = ((int) (0.4f * width / 30 * 15 ));

		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			// Passing an exact childDimension makes each child measure at exactly iconSize in both
			// directions.
			view.measure(getChildMeasureSpec(widthMeasureSpec, 0, iconSize), getChildMeasureSpec(widthMeasureSpec, 0, iconSize));
		}
		size = width;
		innerRadius = size  * 348 / 360 ;
		// The view is always square, with height forced to the width.
		setMeasuredDimension((int) width, (int) width);
	}

	/**
	 * Only adds views; callers clear the existing children first, as rebuild and resetItems do.
	 */
	public void reloadItems() {
        ArrayList<BaseFloatItem> items = renderService.getItemsOfPage(type);
        if(items == null)
        	return;
        // 确保图标未满时有一个加号显示。
        if (type == 2 || type == 1) {
        	ensureEmptyItem(items);
        }
        // Only an empty list reaches here, since null returned above and types 1 and 2 have just
        // had an add item appended.
        if (items ==null || items.isEmpty()) return;
        sortItems(items);
        
        // 每一页最多显示9个图标
        for (int i = 0, j=0; i < items.size() && j < 9; i++, j++) {
            // The per-item size comes from getScreenWidth(); a value of 360 gives (int) 68.8 = 68.
            int size = (int) (0.95555556f * renderService.getScreenWidth() * 0.4f /2 ) ;// 图标大小
            // Each view receives this item, the shared long-click and item listeners and the
            // common background bitmap.
            CustomFanItemView view = new CustomFanItemView(getContext(), items.get(i),size, backgroundBitmap);
            view.setOnLongClickListener(longClickListener);
            view.setOnItemClickListener(itemClickListener); 
            addView(view);
        }
        
        // 防止一屏只显示一个图标+号的情况。
        if (items.size() == 1 && items.get(0) instanceof AddAppItem) {
            // A page holding only the add item leaves edit mode, which also persists and dismisses
            // popups.
            setEditMode(false);
        }
    }

    /**
     * Appends an AddAppItem when the list is empty, or when no add item is present and there are
     * fewer than maxFavouriteCount items. Example: three apps and no add item produce four
     * entries.
     */
    public final void ensureEmptyItem(ArrayList<BaseFloatItem> items) {
        if (items == null || items.isEmpty()) {
        	addEmptyItem(items);
        	return;
		}

        BaseFloatItem emptyItem = null;
        for (BaseFloatItem f : items) {
            if (f instanceof AddAppItem) {
                emptyItem = f;
                break;
            }
        }
        if (emptyItem == null && items.size() < SwipeAppManager.maxFavouriteCount) {
            addEmptyItem(items);
        }
    }
    /**
     * Colour index 9 is fixed for the add item; swapItems later exchanges colour indexes between
     * items.
     */
    private void addEmptyItem(ArrayList<BaseFloatItem> items){
        BaseFloatItem emptyItem;
    	emptyItem = new AddAppItem(false,type);
        emptyItem.setColorIndex(9);
        items.add(emptyItem);
    }
    
    /**
     * Sorts in place, so the host's own page list is reordered.
     */
    public final void sortItems(ArrayList<BaseFloatItem> items) {
        Collections.sort(items, comparator);
    }

    /**
     * Rebinds existing views to the sorted items without recreating them; it never adds views, so
     * items beyond the current child count stay hidden.
     */
    public final void updateItems() {
        ArrayList<BaseFloatItem> items = renderService.getItemsOfPage(type);
        if (items == null || items.isEmpty()) return;
        sortItems(items);
        // 删除item后，删除多余的view
        if(getChildCount() > items.size() ){
        	// Removes the surplus from the end; the loop count is fixed before removal starts.
        	int count = getChildCount()-items.size();
        	for(int i = 0 ; i < count ; i++){
        		this.removeViewAt(getChildCount() - 1);
        	}
        }
        for (int i=0; i<items.size(); i++) {
            BaseFloatItem info = items.get(i);
            // getChildAt returns null past the last child, and those items are skipped.
            View v = getChildAt(i);
            if (v != null)
                ((CustomFanItemView) v).setItemController(info);
        }
    }

    public final void rebuild() {
        removeAllViews();
        reloadItems();
    }
    /**
     * With a view, that view is hidden and skipped while the rest close ranks; with no view, the
     * rest spread to leave a gap unless the fan is full.
     */
    public final void removeItem(BaseFloatItem item, View v) {
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        } else {
            if (getChildCount() == SwipeAppManager.maxFavouriteCount) return;
        }
        // The item is removed from the host's page list, the same list reloadItems reads.
        if (renderService != null && renderService.getItemsOfPage(type) != null && item != null)
            renderService.getItemsOfPage(type).remove(item);
        int count = getChildCount();
        ObjectAnimator lastAnimator = null;
        int j = 0;
        // whether the fan already shows an add item
        boolean hasEmptyItem = false;
        // The cast assumes every child is a CustomFanItemView.
        for (int ij=0; ij<getChildCount(); ij++) {
        	if(((CustomFanItemView) getChildAt(ij)).getItemController() instanceof AddAppItem){
        		hasEmptyItem = true;
        		break;
        	}
        }
        
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == v) continue;
            // j counts only the remaining views, so each one moves into the next free slot. The
            // count passed is count-1 when an add item exists, count+1 when opening a gap without
            // one, otherwise count.
            Rect bounds = computeChildBounds(child.getMeasuredWidth(), hasEmptyItem ? count-1 : v == null ? count+1:count, j);
            ++j;
            child.clearAnimation();
            // Animates from the current layout position toward the new slot; the layout itself
            // does not change here.
            lastAnimator = ObjectAnimator.ofFloat(child, "translationX", 0, bounds.left - child.getLeft()).setDuration(200);
            ObjectAnimator.ofFloat(child, "translationY", 0, bounds.top - child.getTop()).setDuration(200).start();
            // Set before each start so onInterceptTouchEvent swallows touches for the duration.
            animating = true;
            lastAnimator.start();
        }
        // The listener goes on the last animator, and all of them share the 200 ms duration.
        if (lastAnimator != null) {
            lastAnimator.addListener(new RemoveViewsAnimatorListener(this));
        }
    }

    private View getEmptyView() {
        for (int i=0; i<getChildCount(); i++) {
            if (((CustomFanItemView)getChildAt(i)).getItemController() instanceof AddAppItem)
                return getChildAt(i);
        }
        return null;
    }

    /**
     * Leaves edit mode without calling setEditMode, so itemListener gets no callback; it unpins
     * every item and then rebuilds all views.
     */
    public final void resetItems() {
        editMode = false;
        removing = false;
        int count = getChildCount();
        ArrayList<BaseFloatItem> items = new ArrayList<BaseFloatItem>();
        for (int i=0; i<count; i++) {
            View v = getChildAt(i);
            if (v != null && v instanceof CustomFanItemView) {
                items.add(((CustomFanItemView)v).getItemController());
                ((CustomFanItemView)v).getItemController().setPinned(editMode);
                ((CustomFanItemView)v).refresh();
            }
        }
        
        if (type == 1) {
            ToolsManager.getInstance(getContext()).dismissBadges();
        }
        touchedView = null;
        // Must run before removeAllViews and reloadItems so the order that was edited is saved
        // before the views are rebuilt from the host.
        persistState();
        removeAllViews();
        reloadItems();
		
    }
    
    /**
     * Pins or unpins every item and refreshes its view in both directions before the mode-specific
     * steps.
     */
    public void setEditMode(boolean edit){
    	editMode = edit;

        if (itemListener != null)
        	itemListener.onLayoutReset();
        
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            View v = getChildAt(i);
            if (v!=null && v instanceof CustomFanItemView) {
                ((CustomFanItemView)v).getItemController().setPinned(editMode);
                ((CustomFanItemView)v).refresh();
            }
        }
        
        // Entering edit mode from a long press: the snapshot is taken before any drag, and the
        // view under the original down point becomes the drag source.
        if (editMode && downEvent!=null) {
        	// save current state
        	if (type == 2) {
        		savedState = SwipeAppManager.getInstance().encodeItems(renderService.getItemsOfPage(type), false);
        	} else if (type == 1) {
        		savedState = ToolsManager.getInstance(getContext().getApplicationContext()).serializeTools();
        	}
        	
            updateTouchedView(downEvent.getX(), downEvent.getY());
        } 
        // Leaving edit mode notifies the listener, saves any order change and closes the swipe
        // window and the tools popup if shown.
        if (!editMode) {
            touchedView = null;
            // 编辑模式结束时，调用完成置位
            if (itemListener != null) {
                itemListener.onLayoutDone();
            }
            persistState();
            removing = false;
            if (SwipeHelper.getInstance().swipeApi.isShowing()) {
                SwipeHelper.getInstance().swipeApi.dismiss();
            }
            if (ToolsManager.getInstance(getContext().getApplicationContext()).popupShowing) {
                ToolsManager.getInstance(getContext().getApplicationContext()).dismissPopup();
            }
		}
    }

    /**
     * persists the order of the items shown in the fan if it changed
     */
    private void persistState() {
        // Types other than 1 and 2 save nothing.
        switch (type) {
            case 1:
                String curState = ToolsManager.getInstance(getContext().getApplicationContext()).serializeTools();
                // If savedState is null because edit mode was never entered, any non-null current
                // state differs and is saved.
                if (curState != null && !curState.equals(savedState)){
                    ToolsManager.getInstance(getContext().getApplicationContext()).saveEditedTools(curState);
                }
                break;
            case 2:
                curState = SwipeAppManager.getInstance().encodeItems(renderService.getItemsOfPage(type), false);
                if (curState != null && !curState.equals(savedState)) {
                    SwipeAppManager.getInstance().saveFavouriteOrder(curState);
                }
                break;
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// Swallows every event while removeItem's animation runs, so children receive nothing and
    	// no drag target survives.
    	if (animating){
    		touchedView = null;
    		return true;
		}
    	// A copy is kept because the platform reuses the event object after dispatch.
    	if (ev.getAction() == MotionEvent.ACTION_DOWN){
            if (downEvent != null) {
                downEvent.recycle();
            }
            downEvent = MotionEvent.obtain(ev);
           
        }
        
    	// Edit touches are also processed here because children may consume the events before
    	// onTouchEvent would see them.
    	if (editMode){
    		handleEditTouch(ev);
    	}
    	
        // The result of handleEditTouch is dropped; interception follows the default.
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Keeps touchedView pointing at the view that currently displays the dragged item; each swap
     * moves controllers between views, not the views themselves.
     */
    private boolean handleEditTouch(MotionEvent ev) {
        if (editMode){
        	boolean addAppTouched = false;
        	if (animating){
        		touchedView = null;
        		return true;
			}
        	
        	// Records which slot the finger started on.
        	if (ev.getAction() == MotionEvent.ACTION_DOWN){
               updateTouchedView(ev.getX(), ev.getY());
            }
        	
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    View v = findChildAt(ev.getX(), ev.getY());
                    if (v != null) {
	                    BaseFloatItem fi = ((CustomFanItemView)v).getItemController();
	                    if (fi != null && fi instanceof AddAppItem) {
	                    	addAppTouched = true;
	                    }
                    }
				}
            	
            	if (!addAppTouched){
	                double dX = Math.abs(ev.getX() - downEvent.getX());
	                double dY = Math.abs(ev.getY() - downEvent.getY());
	                boolean tooCloseToLastDown = Math.abs(dX) < touchSlop && Math.abs(dY) < touchSlop;
	                // Once dragging has started the slot test no longer applies, so small moves
	                // still track the finger.
	                if (!tooCloseToLastDown || dragging) {
	                    if (touchedView != null && !(((CustomFanItemView)touchedView).getItemController() instanceof AddAppItem)){
	                        View targetView = findChildAt(ev.getX(), ev.getY());
	                        
	                        // The add item can be neither dragged nor used as a swap target.
	                        if(targetView != null && ((CustomFanItemView)targetView).getItemController() instanceof AddAppItem){
	                			targetView = null;
	                		}
	                        // touchedView is reassigned to the target, which now holds the dragged
	                        // item, and temp, now holding the displaced item, is offset to the
	                        // target position so it glides back to its own slot in 300 ms.
	                        if (targetView != null && targetView != touchedView) {
	                            swapItems(touchedView, targetView);
	                            View temp = touchedView;
	                            touchedView = targetView;
	                            temp.setTranslationX(-(temp.getLeft()-touchedView.getLeft()));
	                            temp.setTranslationY(-(temp.getTop()-touchedView.getTop()));
	                            temp.animate().translationX(0).translationY(0).setDuration(300).start();
	                        }
	                        // 首次拖动下出现拖动框
	                        if (!dragging) {
	                        	// Called once per drag with the dragged item and its size.
	                        	itemListener.onItemLayout(((CustomFanItemView)touchedView).getItemController(),
	                        			touchedView.getWidth(), touchedView.getHeight());
	                        }
	                        
	                        dragging = true;
	                        
	                        // Centres the dragged view under the finger with no animation.
	                        if (touchedView != null) {
								touchedView.animate()
										.translationX(
												ev.getX() - touchedView.getLeft()
														- touchedView.getWidth()
														/ 2f)
										.translationY(
												ev.getY() - touchedView.getTop()
														- touchedView.getHeight()
														/ 2f).setDuration(0).start();
	                        	// Converts to the parent's coordinates by adding this view's left
	                        	// and top.
	                        	if(null != itemListener)
	                        		itemListener.moveTo(ev.getX() + getLeft() - touchedView.getWidth()/2f, ev.getY() + getTop() - touchedView.getHeight()/2f);
	                        }
	                    }
	                }
            	}
            }
            // A final swap with the item under the finger; then, after 10 ms, LayoutItemsRunnable
            // runs. A release without dragging just reports onLayoutDone.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            	if (dragging) {
	            	if (touchedView != null) {
	            		View v = findChildAt(ev.getX(), ev.getY());
	            		if(v != null && ((CustomFanItemView)v).getItemController() instanceof AddAppItem){
	            			v = null;
	            		}
	        			swapItems(touchedView, v);
	        		}
					postDelayed(new LayoutItemsRunnable(this),10);
            	} else{
            		itemListener.onLayoutDone();
        		}

                dragging = false;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Hit testing is radial: a down event farther than innerRadius from the anchor corner is left
     * to the default handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// 当移动到越界的情况下
		boolean res;
    	float x, y;
    	// x and y are distances from the anchor corner. Example: width 360, innerRadius 348, a
    	// touch at (0, 0) on a right fan gives x 360 and y 360, distance about 509, so the touch
    	// is passed on.
    	if (isLeft) {
    		x = ev.getX();
    	}else {
    		x = this.getWidth() - ev.getX();
    	}
    	y = this.getHeight() - ev.getY();
    	
    	if ((float) Math.sqrt(x * x + y * y) > innerRadius
    		&& ev.getAction() == MotionEvent.ACTION_DOWN) {
    			return super.onTouchEvent(ev);
    	} else if (editMode) {
    		handleEditTouch(ev);
    		res = true;
		}else {
			res = super.onTouchEvent(ev);
		}
    	return res;
    }
    /**
     * Created once per view and shared by every child that reloadItems creates.
     */
    public FanItemActionListener itemClickListener = new FanItemListenerAdapter(this);
    public OnLongClickListener longClickListener = new ItemLongClickListener(this);

    /**
     * Returns without change when vUp is null or both views already hold the same item.
     */
    private static void swapItems(View vDown, View vUp) {
        if (vUp != null) {
            if (((CustomFanItemView) vDown).getItemController() == ((CustomFanItemView) vUp)
                    .getItemController()) return;
        } else {
            return;
        }

        BaseFloatItem itemInfoDown = ((CustomFanItemView) vDown).getItemController();
        BaseFloatItem itemInfoUp = ((CustomFanItemView) vUp).getItemController();
        // Colour indexes stay with the slot rather than the item, because they are exchanged
        // together with the controllers.
        int color = itemInfoDown.getColorIndex();
        itemInfoDown.setColorIndex(itemInfoUp.getColorIndex());
        itemInfoUp.setColorIndex(color);

        // Clears any drag translation so both views show their new items at their own slots.
        resetTranslation(vDown, 0);
        resetTranslation(vUp, 0);
        ((CustomFanItemView) vDown).setItemController(itemInfoUp);
        ((CustomFanItemView) vUp).setItemController(itemInfoDown);

    }
    /**
     * Detaches drawable callbacks from item images and recycles the shared background bitmap;
     * afterward the item views must not be drawn with it.
     */
    public final void release() {
        this.renderService = null;
        destroyDrawingCache();
        clearAnimation();
        for (int i = 0 ; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v !=null && v instanceof CustomFanItemView) {
            	CustomFanItemView itemView = (CustomFanItemView) v ;
                if (itemView.imageView != null && itemView.imageView.getDrawable()!=null) {
                	itemView.imageView.getDrawable().setCallback(null);
                } 
            }
        }
        if (backgroundBitmap!=null && !backgroundBitmap.isRecycled())
        	backgroundBitmap.recycle();
    }
    
    /**
     * Despite its name, this sets the drag and layout callback used during editing.
     */
    public void setOnItemClickListener(FanItemViewCallback itemListener) {
        this.itemListener = itemListener;
    }
    
    /**
     * Like setEditMode, but it always snapshots the favourites list whatever the type, saves
     * nothing on exit and leaves the tools popup open.
     */
    public void setEditModeForGuide(boolean editMode){
    	this.editMode = editMode;

        if (itemListener != null)
        	itemListener.onLayoutReset();
        
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            View v = getChildAt(i);
            if (v!=null && v instanceof CustomFanItemView) {
                ((CustomFanItemView)v).getItemController().setPinned(editMode);
                ((CustomFanItemView)v).refresh();
            }
        }
        
        if (editMode && downEvent!=null) {
        	savedState = SwipeAppManager.getInstance().encodeItems(renderService.getItemsOfPage(type), false);
            updateTouchedView(downEvent.getX(), downEvent.getY());
        } 
        if (!editMode) {
            touchedView = null;
            // 编辑模式结束时，调用完成置位
            if (itemListener != null) {
                itemListener.onLayoutDone();
            }
            removing = false;
            if (SwipeHelper.getInstance().swipeApi.isShowing()) {
            	SwipeHelper.getInstance().swipeApi.dismiss();
            }
		}
    }
}

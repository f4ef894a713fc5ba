/*
 * Lays out ten item slots in rows of 4, 3, 2 and 1 (3, 2 and 1 in compact mode), anchored to the
 * bottom-right corner or to the bottom-left when mirrored. Each child is placed by its item's
 * color index, not by its child order. updateItems and showApps rebind every slot from a list
 * matched by color index and fill gaps with add-app placeholders. In edit mode, touches feed a
 * gesture detector built on this page and moveDraggedView drags the held view. On ACTION_UP the
 * dragged and target items trade places, and touchedView, focusedView and dragTarget hold that
 * drag state.
 */
package com.cmcm.swiper.theme.flip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;


import com.alterel.module.ModuleRegistry;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.swiper.DrawableIds;

import java.util.ArrayList;

public class FloatPage extends ViewGroup {
    private float measuredWidth = 0;
    /**
     * Side of one square slot in pixels, set in onMeasure to a quarter of the width in compact
     * mode and a fifth otherwise.
     */
    private float itemSize = 0;
    private boolean mirrored = false;
    public FlipMarker visibleListener;
    /**
     * Type last given to updateItems or set by showApps; -1 means none, so the next updateItems
     * call with any other type rebinds.
     */
    int currentType = -1;
    /**
     * Gap kept from the anchored corner, recomputed in onMeasure as width / 36.
     */
    private float itemMargin = 50;
    boolean editing = false;
    /**
     * View being dragged; moveDraggedView and the ACTION_UP swap read it, and every ACTION_UP
     * clears it.
     */
    View touchedView = null;
    View focusedView = null;
    View dragTarget = null;

    private MotionEvent lastEvent;

    static void resetPositionAnimated(View view) {
        resetPosition(view, 400L);
    }

    // moves the dragged view and slides the view under the finger into the dragged view's place
    void moveDraggedView(MotionEvent event, float distanceX, float distanceY) {
        dragTarget = findChildAt(event);
        if (dragTarget != null && dragTarget != focusedView) {
            if (focusedView != null) {
                resetPosition(focusedView, 400L);
            }
            focusedView = dragTarget;
            if (focusedView == null || touchedView == null) {
                return;
            }
            ModuleRegistry.getInstance().getModule();
            // The target is translated by the offset between the two layout positions, so it ends
            // over the dragged view's own slot.
            focusedView.animate().translationX(touchedView.getLeft() - focusedView.getLeft())
                    .translationY(touchedView.getTop() - focusedView.getTop()).setDuration(400L).start();
        }
        // Duration 0 applies the move at once; because the distances are subtracted, positive
        // values move the view left and up.
        touchedView.animate().translationXBy(-distanceX).translationYBy(-distanceY).setDuration(0L).start();
    }

    public FloatPage(Context context) {
        this(context, null);
    }

    public int getCurrentType() {
        return currentType;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    public void setOnViewVisibleListener(FlipMarker listener) {
        visibleListener = listener;
    }

	public final void enterEditMode() {
		editing = true;
		setBackgroundColor(Color.TRANSPARENT);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			FloatPageItemView child = (FloatPageItemView) getChildAt(i);
			BaseFloatItem item = child.getFloatPageItem();
			child.bindItem(item);
		}
	}

    /**
     * Items come back in child order with placeholders included, not in on-screen order.
     */
    public ArrayList<BaseFloatItem> getCurrentApps() {
    	int childCount = getChildCount();
    	ArrayList<BaseFloatItem> result = new ArrayList<BaseFloatItem>();
        for (int i=0; i<childCount; i++) {
        	FloatPageItemView view = (FloatPageItemView) getChildAt(i);
        	result.add(view.getFloatPageItem());
        }
        return result;
    }

    /**
     * Tests layout bounds, which ignore drag translations; returns the first match or null, and
     * Rect.contains excludes the right and bottom edges.
     */
    final View findChildAt(MotionEvent ev) {
        View result = null;
        Rect bounds = new Rect();

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (bounds.contains((int)ev.getX(), (int)ev.getY())) {
                result = child;
                break;
            }
        }
        return result;
    }

    private GestureDetectorCompat gestureDetector;

	public FloatPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetectorCompat(context, new FloatPageGestureListener(this));
        removeAllViews();
        // Ten slots are always created, though compact mode lays out only color indices 0 to 5.
        // Each slot starts as a placeholder.
        int count = 10;
        for (int i = 0; i < count; ++i) {
            FloatPageItemView view = new FloatPageItemView(getContext());
            addView(view);
            view.bindItem(createItem(i));
        }
	}

    private BaseFloatItem createItem(int index) {
        // The placeholder's color index is the slot index, so it fills that slot's cell;
        // currentType is still -1 while the constructor runs.
        AddAppItem item = new AddAppItem(true, currentType);
        item.setColorIndex(index);
        return item;
    }

	public void setBackgroundByType(int type) {
		switch(type) {
		case 0:
	    	  setBackgroundResource(DrawableIds.fl_view_background);
	    	  break;
	      case 1:
	    	  setBackgroundResource(DrawableIds.fl_curl_tools_bg);
	    	  break;
	      case 2:
	    	  setBackgroundResource(DrawableIds.fl_curl_apps_bg);
	    	  break;
	    	  default:
	    		  break;	
		}
	}
	public final void updateItems(ArrayList<BaseFloatItem> newItemList, int type, boolean force) {
        if (currentType == type && !force) return;
        currentType = type;
        setBackgroundByType(currentType);
        for (int i = 0; i < getChildCount(); ++i) {
            FloatPageItemView itemView = (FloatPageItemView) getChildAt(i);
            // Child i shows the first item whose color index is i. Items with other indices are
            // not shown, and a missing index gets a placeholder.
            BaseFloatItem newItemData = findItemByType(i, newItemList);

            if (newItemData != null) {
				itemView.bindItem(newItemData);
            }
			else {
            	itemView.bindItem(createItem(i));
            }
        }
        requestLayout();
	}

    public final void showApps(ArrayList<BaseFloatItem> appList) {
        // Always rebinds, with no type check, and clears the background instead of using the type
        // 2 background.
        currentType = 2;
        setBackgroundDrawable(null);
        for (int i = 0; i < getChildCount(); ++i) {
            FloatPageItemView itemView = (FloatPageItemView) getChildAt(i);
            BaseFloatItem newItemData = findItemByType(i, appList);
            if (newItemData != null) {
                // Pinning makes the item view show the remove icon, unless the item is an add-app
                // placeholder.
                newItemData.setPinned(true);
                itemView.bindItem(newItemData);
            } else {
                itemView.bindItem(createItem(i));
            }

        }
        requestLayout();
    }

    /**
     * Matches on color index despite the parameter name; returns null on an empty list or no
     * match.
     */
    private static BaseFloatItem findItemByType(int type, ArrayList<BaseFloatItem> newItemList) {
    	BaseFloatItem item = null;
    	for (BaseFloatItem floatItem : newItemList) {
			if (type == floatItem.getColorIndex()) {
				item = floatItem;
				break;
			}
		}
        return item;
    }

    private static void resetPosition(View view, long animationDuration) {
        // Null views are ignored, and below Ice Cream Sandwich the view is left where it is.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view.animate().translationX(0).translationY(0).setDuration(animationDuration).start();
        }
    }

    private boolean touchable = true;

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not touchable, the page takes every event from its children and onTouchEvent
        // consumes it.
        if (!touchable) return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastEvent = event;
        }
        if (!editing) {
            return super.onTouchEvent(event);
        }


        boolean consumed = false;
        if (gestureDetector != null) {
            boolean atAdd = false;
            // A press that starts on an add-app placeholder is kept from the gesture detector;
            // later events of the same gesture still reach it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            View view = findChildAt(event);
	            if (view != null) {
	            	FloatPageItemView pageItemView = (FloatPageItemView) view;

					BaseFloatItem item = pageItemView.getFloatPageItem();
					if (item != null && item instanceof AddAppItem) {
						atAdd = true;
					}
	            }
            }
            if (!atAdd)
            	consumed = gestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchedView != null) {
                View child = findChildAt(event);
                // Items trade color indices and then views. If touchedView held A with index 3 and
                // the target held B with index 7, A becomes 7 and B becomes 3, touchedView shows B
                // and the target shows A, so each view keeps its cell.
                if (child != null && touchedView != child) { // swap
					BaseFloatItem item1 = ((FloatPageItemView) touchedView)
							.getFloatPageItem();
					BaseFloatItem item2 = ((FloatPageItemView) child)
							.getFloatPageItem();
					int oldColor = item1.getColorIndex();

					item1.setColorIndex(item2.getColorIndex());
					item2.setColorIndex(oldColor);

                    resetPosition(touchedView, 0);
                    resetPosition(child, 0);
					((FloatPageItemView) touchedView).bindItem(item2);
					((FloatPageItemView) child).bindItem(item1);
					ModuleRegistry.getInstance().getModule();
                }
            }
            touchedView = null;
            focusedView = null;
            dragTarget = null;
            postDelayed(new ChildrenRefreshTask(this), 10);
        }
		return consumed ? true : super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a width of 720 px the margin is 20 px, and slots are 180 px in compact mode or 144
        // px otherwise.
        final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredWidth = maxWidth;
        {
        	itemMargin = measuredWidth / 36.0F;
        }
        if (SwipeAppManager.getInstance().compactMode) {
    		itemSize = measuredWidth/4;
        } else {
        	itemSize = measuredWidth/5;
        }

        int childCount = this.getChildCount();
        
		for (int i = 0; i < childCount; i++) 
		{
			View child = this.getChildAt(i);

			// Both child specs come from the width spec, so each child is asked to be an itemSize
			// square.
			int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, (int)itemSize);
			int childHeightSpec = getChildMeasureSpec(widthMeasureSpec, 0, (int)itemSize);
			child.measure(childWidthSpec, childHeightSpec);
		}
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	boolean compactMode = SwipeAppManager.getInstance().compactMode;
        // Compact mode shows six slots across three columns, otherwise ten across four; children
        // whose color index falls outside that range are not laid out.
        int count = compactMode ? 6 : 10;
    	int maxCol = compactMode ? 3 : 4, row, col;

        for (int i=0; i<this.getChildCount(); i++) 
        {
        	FloatPageItemView view = (FloatPageItemView) getChildAt(i);
        	int index = view.getFloatPageItem().getColorIndex();
        	if (index < 0 || index >= count)
        		continue;

        	// map the item index to its cell number
        	int cellNumber = 0;
        	// Maps a color index to a cell. Cells run along the bottom row from the corner and
        	// then up row by row, so in the ten-slot layout index 3 is the corner cell and index 0
        	// is the single top cell.
        	if (compactMode) {//6 items in a page
	        	switch(index) {
		        	case 0: 
		        		cellNumber = 5;
		        		break;
		        	case 1:
		        		cellNumber = 3;
		        		break;
		        	case 2:
		        		cellNumber = 0;
		        		break;  
		        	case 3:
		        		cellNumber = 4;
		        		break;
		        	case 4: 
		        		cellNumber = 1;	
		        		break;
		        	case 5:
		        		cellNumber = 2;
		        		break;
	        	}
        	} else {
        		switch(index) {
        	        case 0: 
        	        	cellNumber = 9;
        	        	break;
        	        case 1:
        	        	cellNumber = 7;
        	        	break;
        	        case 2:
        	        	cellNumber = 4;
        	        	break;  
        	        case 3:
        	        	cellNumber = 0;
        	        	break;
        	        case 4: 
        	        	cellNumber = 8;	
        	        	break;
        	        case 5:
        	        	cellNumber = 5;
        	        	break;
        	        case 6: 
        	        	cellNumber = 1;
        	        	break;
        	        case 7:
        	        	cellNumber = 6;
        	        	break;
        	        case 8: 
        	        	cellNumber = 2;
        	        	break;
        	        case 9:
        	        	cellNumber = 3;
        	        	break;
            	}
        	}
        	
        	// calculate the row,column onscreen position
			row = maxCol;
			// Subtracting shrinking row lengths turns a cell into a row and a position: with
			// maxCol 4, cell 8 drops to 4 and then to 1, ending in row 2 at position 1.
			while (row > 0 && cellNumber / row > 0) {
				cellNumber -= row;
				row--;
			}
			row = maxCol - row;
			col = maxCol;
			while (col > 0 && cellNumber / col > 0) {
				cellNumber -= col;
				col--;
			}

			// Row 0 is the bottom row and position 0 the slot nearest the corner. With 144 px
			// slots and a 20 px margin, unmirrored row 2 position 1 spans r - 308 to r - 164
			// across and b - 452 to b - 308 down.
			if (mirrored) {
				view.layout((int) (l + cellNumber * itemSize + itemMargin),
						(int) (b - (row + 1) * itemSize - itemMargin),
						(int) (l + (cellNumber + 1) * itemSize + itemMargin),
						(int) (b - row * itemSize - itemMargin));
			}
			else {
				view.layout((int) (r - (cellNumber + 1) * itemSize - itemMargin),
						(int) (b - (row + 1) * itemSize - itemMargin),
						(int) (r - cellNumber * itemSize - itemMargin),
						(int) (b - row * itemSize - itemMargin));
			}
        }
    }

	public final void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
		// Resetting currentType makes the next updateItems call rebind for any type other than -1;
		// no relayout is requested here.
		currentType = -1;
	}

}

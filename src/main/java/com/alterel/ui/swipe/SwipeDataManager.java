/*
 * Acts as the SwiperHost that supplies the swipe panel with pages of items. At construction,
 * reload builds three CurlPage groups: installed non-system apps that the package filter allows,
 * the tools from ToolsManager, and the first nine of those apps. Lookups find a page by its fixed
 * index or by its current slot, and setLastTypeAndShiftPages reassigns slots to rotate the pages.
 * Most of the other host methods return fixed values or do nothing.
 */
package com.alterel.ui.swipe;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.WindowManager;

import com.alterel.e.installed.InstalledPackages;
import com.alterel.swipe.SwipeApi;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.curlmanager.SwipeAppManager;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.AppItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.cmcm.swiper.CurlPage;
import com.cmcm.swiper.ServiceHolder;
import com.cmcm.swiper.SwiperHost;
import com.cmcm.swiper.PackageFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.alterel.boost.acc.util.DisplayUtils;

public final class SwipeDataManager implements SwiperHost {
	
    private Context context;
    private SwipeFanGuide callback;
    /**
     * One CurlPage per setPageItems call; reload adds three, and nothing in this class removes
     * any.
     */
    private ArrayList<CurlPage> groups = new ArrayList<CurlPage>();
    /**
     * Every app item reload builds, at most SwipeAppManager.maxFavouriteCount of them.
     */
    private ArrayList<BaseFloatItem> items = new ArrayList<BaseFloatItem>();
    /**
     * The first nine entries of items, used as page index 2.
     */
    private ArrayList<BaseFloatItem> visibleItems = new ArrayList<BaseFloatItem>();
    /**
     * Chooses between two orderings of page offsets; reload sets it to false.
     */
    private boolean reversed;
    /**
     * The last mode given to setLastType or setLastTypeAndShiftPages.
     */
    private int mode;
    
    public SwipeDataManager(SwipeFanGuide callback, Context context) {
        this.context = context;
        this.callback = callback;
        // reload runs before the constructor returns, so page lookups work as soon as an instance
        // exists.
        reload();
    }
    
	private void reload() {
        // On a new instance groups is still empty, so this lookup returns null and the icon
        // clearing is skipped.
        if (getItemsOfPage(1) != null) {
            for (final BaseFloatItem item : getItemsOfPage(1)) {
                item.clearIcon();
            }
        }
        
		// The filter is initialised here because isPackageAllowed is consulted below.
		PackageFilter.getInstance(context).init();
		
		
		// The state constants are static on BaseFloatItem, so these assignments affect every item in
		// the process. With reversed false: OFF=0, ON=1, AUTO=2.
		SwipeHelper.getInstance();
		reversed = false;
		if (reversed) {
			BaseFloatItem.STATE_AUTO = 0;
			BaseFloatItem.STATE_ON = 1;
			BaseFloatItem.STATE_OFF = 2;
		} else {
			BaseFloatItem.STATE_OFF = 0;
			BaseFloatItem.STATE_ON = 1;
			BaseFloatItem.STATE_AUTO = 2;
		}
		
        ArrayList<BaseFloatItem> itemList = items;
        PackageManager packageManager = context.getPackageManager();
        try {
            // An exception from the provider or from label loading ends the scan, keeping whatever
            // items were already added.
            List<PackageInfo> packages = InstalledPackages.getInstance().provider.getAllPackages();
            
            // Drop system apps and updated system apps
            for (int i=0; i<packages.size(); ) {
                ApplicationInfo appInfo = packages.get(i).applicationInfo;
                if (appInfo != null
                        && (((appInfo.flags & android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                                || ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0))) {
                    // Index i is not advanced after a removal because the next package shifts into
                    // slot i; the provider's list must therefore be mutable.
                    packages.remove(i);
                    continue;
                }
                i++;
            }
            
            if (packages != null) {
                    Iterator<PackageInfo> iterator = packages.iterator();
                    while (iterator.hasNext()) {
                        PackageInfo packageInfo = iterator.next();
                        String packageName = packageInfo.packageName;
                        final boolean isAllowed = PackageFilter.getInstance(context).isPackageAllowed(packageName);
                        if (isAllowed && packageInfo.applicationInfo != null) {
                            String key = packageInfo.packageName;
                            int size = itemList.size();
                            String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                            AppItem item = new AppItem();
                            item.setKey(key);
                            // The color index is the item's position in the list, 0 for the first
                            // app, and updateItems later matches it against slot numbers.
                            item.setColorIndex(size);
                            item.setTitle(label);
                            item.setType(0);
                            // App icons are loaded while the items are built; the tool icons are
                            // requested only after the pages exist.
                            item.preloadIcon();
                            itemList.add(item);
                            // Stops once the list holds maxFavouriteCount items, so later allowed
                            // apps are not added.
                            if (itemList.size() >= SwipeAppManager.maxFavouriteCount) {
                                break;
                            }
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        final ArrayList<BaseFloatItem> allItems = items;
        final ArrayList<BaseFloatItem> visible = visibleItems;
        // Example: with 12 apps visibleItems receives indices 0 to 8, and with 5 apps it receives
        // all 5.
        if (allItems.size() > 9) {
            for (int i=0; i<9; i++) {
                visible.add(allItems.get(i));
            }
        } else {
            visible.addAll(allItems);
        }
        
		// The theme is set on ToolsManager before its tools list is used for page 1.
		ToolsManager.getInstance(context.getApplicationContext()).setThemeId(getThemeId());
		
		// Page index 0 holds every app with the STATE_OFF style, index 1 the tools with STATE_ON,
		// and index 2 the first nine apps with STATE_AUTO, using the static values assigned above.
		setPageItems(0, BaseFloatItem.STATE_OFF, items);
        setPageItems(1, BaseFloatItem.STATE_ON, ToolsManager.getInstance(context.getApplicationContext()).tools);
        setPageItems(2, BaseFloatItem.STATE_AUTO, visibleItems);
		
		// Requests each tool item's icon drawable once now and discards the result.
		for (BaseFloatItem item : getItemsOfPage(1)) {
			item.getIconDrawable();
		}
	}

    @Override
    public void removeApp(String packageName) {
    }
	
	@Override
	public int getWindowFlags() {
		return 0;
	}
	
	@Override
	public void saveLastType(int type) {
	}

	@Override
	public int getScreenWidth() {
		return DisplayUtils.getScreenWidth(context);
	}

	@Override
	public WindowManager.LayoutParams getLayoutParams() {
		return null;
	}

	@Override
	public boolean isPanelVisible() {
		return false;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void hideCornerViews() {
	}

	@Override
	public void hideLayersTemporarily() {
	}

	@Override
	public void recycle() {
	}

	@Override
	public boolean isAnimating() {
		return false;
	}

	@Override
	public WindowManager getWindowManager() {
		return null;
	}

	@Override
	public void setShown(boolean shown) {
	}

	@Override
	public void setLocked(boolean enabled) {
	}

	@Override
	public AutoStartManageTipWindow getTipWindow() {
		return null;
	}

	/**
	 * This is the last mode passed to setLastTypeAndShiftPages or setLastType, and 0 before either is
	 * called.
	 */
	@Override
	public int getLastType() {
		return mode;
	}

	/**
	 * Fixed mapping from page index to offset: with reversed false, 0 gives 1, 1 gives 2 and 2
	 * gives 0; with reversed true, 0 gives 2, 1 gives 0 and 2 gives 1. Any other index returns 0.
	 */
	@Override
	public int getPageOffset(int pageIndex) {
		if (reversed) {
			switch (pageIndex) {
			case 0:
				return 2;
			case 1:
				return 0;
			case 2:
				return 1;
			}
		} else {
			switch (pageIndex) {
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 0;
			}
		}
		return 0;
	}

	@Override
	public void setTipVisibility(int status) {
	}

	@Override
	public void showAppPicker(int slot) {
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public void showApp(String packageName) {
	}

	/**
	 * Linear search by slot that returns the first match or null; slots change when
	 * setLastTypeAndShiftPages runs.
	 */
	@Override
	public CurlPage getPage(int slot) {
		for (CurlPage page : groups) {
			if (page.slot == slot) return page;
		}
		return null;
	}
	/**
	 * Search by the page's fixed index, which never changes after creation; returns null if no
	 * page has it.
	 */
	@Override
	public CurlPage getPageInfo(int index) {
		for (CurlPage page : groups) {
			if (page.index == index) return page;
		}
		return null;
	}
	/**
	 * Like getPage, but returns the matched page's item list.
	 */
	@Override
	public ArrayList<BaseFloatItem> getPageItems(int slot) {
		for (CurlPage page : groups) {
			if (page.slot == slot) return page.pages;
		}
		return null;
	}
	/**
	 * Like getPageInfo, but returns the matched page's item list; reload uses it for the tool page
	 * at index 1.
	 */
	@Override
	public ArrayList<BaseFloatItem> getItemsOfPage(int index) {
		for (CurlPage page : groups) {
			if (page.index == index) return page.pages;
		}
		return null;
	}

	@Override
	public void setPageItems(int index, int style, ArrayList<BaseFloatItem> items) {
		groups.add(CurlPage.create(items, index, style));
	}

    @Override
    public boolean isPortrait() {
        return true;
    }

    @Override
    public boolean isNotificationEnabled() {
        return false;
    }

    @Override
    public ServiceHolder getHolder() {
        return null;
    }

    @Override
    public int getLastTypeIndex() {
        return 0;
    }

    @Override
    public void setLastTypeAndShiftPages(int mode) {
        // Resets each slot from its index through BaseFloatItem.mapPosition before rotating, so
        // repeated calls do not accumulate shifts. Pages with indices 0 to groups.size()-1 must
        // exist, or getPageInfo returns null.
        for (int i=0; i<groups.size(); i++) {
            getPageInfo(i).slot = BaseFloatItem.mapPosition(i);
        }
        this.mode = mode;
        // Example: if mapPosition(mode) is 2, every slot moves back two with wrap-around, so slot
        // 0 becomes 1, slot 1 becomes 2 and slot 2 becomes 0.
        if (BaseFloatItem.mapPosition(this.mode) != 0) {
            // Rotate every page's slot backwards, wrapping around the three slots
            for (int i=0; i<BaseFloatItem.mapPosition(this.mode); i++) {
                for (CurlPage page : groups) {
                    int slot = page.slot - 1;
                    // The wrap to 2 relies on slots lying in 0 to 2.
                    if (slot < 0) slot = 2;
                    page.slot = slot;
                }
            }
        }
    }

    @Override
    public void setLastType(int mode) {
        // Only records the mode; unlike setLastTypeAndShiftPages, it leaves the page slots where
        // they are.
        this.mode = mode;
    }

    @Override
    public void handleNumber(String number, boolean fromExplosion) {
    }

    @Override
    public int getThemeId() {
        return 20303001;
    }
    
    @Override
    public Vibrator getVibrator() {
        return null;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public SwipeApi getSettings() {
        return SwipeHelper.getInstance().swipeApi;
    }

    @Override
    public void updateItems(List<BaseFloatItem> items, int width) {
        // For each slot from 0 to maxToolCount-1 with no item whose color index equals it, appends
        // an AddAppItem placeholder for that slot. Example: with three slots and items at color
        // indices 0 and 2, only AddAppItem(1, width) is added. The list must accept additions.
        for (int i=0;i<ToolsManager.maxToolCount;i++) {
            BaseFloatItem item = null;
            Iterator<BaseFloatItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                // item stays non-null only on a match, so a null after the loop means no item
                // occupies slot i.
                if (i == item.getColorIndex()) break;
                item = null;
            }
            if (item == null) {
                items.add(new AddAppItem(i, width));
            }
        }
    }
    
}

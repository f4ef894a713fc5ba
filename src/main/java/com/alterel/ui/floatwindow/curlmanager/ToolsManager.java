/*
 * Keeps the tool panel's state in one shared instance. allTools holds one item per feature id from
 * ToolFeatures, and tools holds the items currently shown, each placed by its color index, which
 * serves as a slot rank. loadTools builds tools either from the default order or from the saved
 * "key,rank;key,rank" preference string, and fillTools then puts an AddAppItem placeholder into a
 * free slot according to the theme. applySelectedTools rebuilds tools from a picker selection
 * through applyEditedTools and stores the serializeTools output with saveEditedTools. Ranks are
 * set on the shared allTools items themselves, so every lookup by name also moves that item.
 */
package com.alterel.ui.floatwindow.curlmanager;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.alterel.curlfloat.util.ui.AvatarBitmapUtil;
import com.alterel.curlfloat.util.ui.CmPopupWindow;
import com.alterel.curlfloat.util.ui.ToolItem;
import com.alterel.curlfloat.util.ui.ToolsAddView;
import com.alterel.swipe.FlowPreferences;
import com.alterel.swipe.SwipeHelper;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.AirplaneModeItem;
import com.alterel.ui.floatwindow.item.AlarmItem;
import com.alterel.ui.floatwindow.item.AutoRotateItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.BrightnessItem;
import com.alterel.ui.floatwindow.item.CalculatorItem;
import com.alterel.ui.floatwindow.item.CalendarItem;
import com.alterel.ui.floatwindow.item.CameraItem;
import com.alterel.ui.floatwindow.item.BluetoothItem;
import com.alterel.ui.floatwindow.item.CaptureItem;
import com.alterel.ui.floatwindow.item.HibernateItem;
import com.alterel.ui.floatwindow.item.LedLightTool;
import com.alterel.ui.floatwindow.item.MemoryInfo;
import com.alterel.ui.floatwindow.item.MemoryTool;
import com.alterel.ui.floatwindow.item.MobileDataItem;
import com.alterel.ui.floatwindow.item.QrCodeItem;
import com.alterel.ui.floatwindow.item.ScreenTimeoutItem;
import com.alterel.ui.floatwindow.item.SearchTipsItem;
import com.alterel.ui.floatwindow.item.SoundItem;
import com.alterel.ui.floatwindow.item.SwipeSettingItem;
import com.alterel.ui.floatwindow.item.SystemSettingsItem;
import com.alterel.ui.floatwindow.item.WifiItem;
import com.cmcm.swiper.SwiperView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ToolsManager {

    /**
     * Created by the first getInstance call; later calls ignore their context argument.
     */
    private static ToolsManager instance;
    public Context context;
    public ArrayList<BaseFloatItem> tools;
    public ArrayList<BaseFloatItem> allTools;
    /**
     * Static, so a theme change made through setThemeId also bounds the static firstFreeRank scan;
     * it stays 10 until a theme sets it.
     */
    public static int maxToolCount = 10;
    /**
     * Becomes true when the saved tool string differs from ":default", or after saveEditedTools;
     * it chooses the branch in loadTools.
     */
    private boolean useEditedTools = false;
    public CmPopupWindow popup;
    public boolean popupShowing = false;
    int currentThemeId = 0;
    boolean showTips = false;
    private boolean flag = false;
    /**
     * Holds at most one entry, under "memory_size", for the rendered memory icon.
     */
    private HashMap<String, MemoryInfo> memoryCache = new HashMap<String, MemoryInfo>(1);

    public static synchronized ToolsManager getInstance(Context context) {
        if (instance == null) {
            instance = new ToolsManager(context);
        }
        return instance;
    }

    private ToolsManager(Context context) {
        this.tools = new ArrayList<BaseFloatItem>();
        this.allTools = new ArrayList<BaseFloatItem>();
        this.context = context;
        // Must run before createTools, which builds one item per id in this list.
        this.featureIds = ToolFeatures.getFeatureIds(this.context);
        this.createTools();
        String editedTools = FlowPreferences.getInstance(context).getSwipeToolsEditedApps();
        showTips=FlowPreferences.getInstance(context).getBoolean("SWIPE_TOOLS_SHOW_TIPS", false);
        SwipeHelper.getInstance();
        flag = false;
        // The exact string ":default" means the tools keep their default order; any other stored
        // string makes loadTools parse it as saved ranks.
        if (!":default".equals(editedTools)){
            useEditedTools = true;
        } else {
            useEditedTools = false;
        }

    }

    private List<Integer> featureIds;

    /**
     * Rebuilds the tool list from the picked entries (id holds the rank); entries
     * with rank -1 are newly added and take the given rank or the first free one.
     */
    private void applyEditedTools(int firstRank, ArrayList<ToolItem> edited) {
        // The first pass keeps the entries that already have a rank (id not -1), each item taking
        // that rank, so the new entries below can see which slots are taken.
        ArrayList<BaseFloatItem> result = new ArrayList<BaseFloatItem>();
        for (ToolItem tool : edited) {
            if (tool.id != -1) {
                result.add(findToolByName(tool.key, tool.id));
            }
        }
        boolean first = true;
        for (ToolItem tool : edited) {
            if (tool.id == -1) {
                // Reported once for each newly added entry, before that entry is placed.
                SwipeHelper.getInstance().swipeApi.reportPackage(1, 2, tool.key);
                if (first) {
                    first = false;
                    // Only the first new entry may take firstRank, and only if no kept item holds
                    // that rank and it is not -10. For example, kept ranks 0, 1, 3 with firstRank
                    // 3 fall through to firstFreeRank, which gives 2.
                    if (findToolByRank(result, firstRank) == null && firstRank != -10) {
                        result.add(findToolByName(tool.key, firstRank));
                    } else {
                        result.add(findToolByName(tool.key, firstFreeRank(result)));
                    }
                } else {
                    result.add(findToolByName(tool.key, firstFreeRank(result)));
                }
            }
        }
        // Replaces the contents of the existing list rather than the list object, so code holding
        // the public tools reference sees the new items; fillTools then adds the placeholder.
        tools.clear();
        tools.addAll(result);
        fillTools(currentThemeId);
    }

    /**
     * Applies the picker's selection and saves it, so loadTools reads it back.
     */
    static void applySelectedTools(ToolsManager manager, int firstRank, ArrayList<ToolItem> selected) {
        // Order matters: serializeTools reads the tools list that applyEditedTools has just
        // rebuilt.
        manager.applyEditedTools(firstRank, selected);
        manager.saveEditedTools(manager.serializeTools());
    }

    /**
     * Shows the tool picker over the panel; index is the rank a newly picked tool takes first
     * (-10 for none).
     */
    public void showPopup(int index, SwiperView swiperView) {
        ToolsAddView view = new ToolsAddView(context);
        // The callback receives the index and the swiper view. The dismiss listener clears popup
        // and popupShowing when the window closes, which keeps both fields consistent with the
        // window.
        view.setOnToolsOpCallback(new ToolsCallback(this, index, swiperView));
        popup = new CmPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setOnDismissListener(new ToolsPopupDismissListener(this, swiperView));
        popup.showAtLocation(swiperView.getView(), Gravity.CENTER, 0, 0);
        popupShowing = true;
    }

    private void createTools() {
        // Builds one item per feature id, in featureIds order, so index i in allTools matches the
        // i-th id. AirplaneModeItem comes from its own getInstance instead of a new object.
        for (int id : featureIds) {
            BaseFloatItem item = null;
            switch (id) {
            case 1:
                item = new BrightnessItem();
                break;
            case 2:
                item = new WifiItem();
                break;
            case 3:
                item = new MobileDataItem(context);
                break;
            case 4:
                item = new SoundItem();
                break;
            case 5:
                item = new CameraItem();
                break;
            case 6:
                item = new CalculatorItem();
                break;
            case 7:
                item = new CalendarItem();
                break;
            case 9:
                item = new MemoryTool();
                break;
            case 10:
                item = new AlarmItem();
                break;
            case 12:
                item = new LedLightTool();
                break;
            case 13:
                item = new SystemSettingsItem();
                break;
            case 14:
                item = AirplaneModeItem.getInstance(context);
                break;
            case 25:
                item = new AutoRotateItem();
                break;
            case 27:
                item = new BluetoothItem();
                break;
            case 42:
                item = new SearchTipsItem();
                break;
            case 43:
                item = new HibernateItem();
                break;
            case 44:
                item = new SwipeSettingItem();
                break;
            case 52:
                item = new ScreenTimeoutItem();
                break;
            case 53:
                item = new CaptureItem();
                break;
            case 54:
                item = new QrCodeItem();
                break;
            default:
                break;
            }
            item.setType(1);
            allTools.add(item);
        }
    }

    public void setThemeId(int themeId) {
        currentThemeId = themeId;
        // Only these four theme ids change maxToolCount, to 10 or 9 slots; any other id keeps the
        // previous count but is still stored and passed to loadTools.
        switch (themeId) {
        case 10101001:
        case 10204001:
            maxToolCount = 10;
            break;
        case 20303001:
        case 20404001:
            maxToolCount = 9;
            break;
        }
        loadTools(themeId);
    }

    public void loadTools(int themeId) {
        currentThemeId = themeId;
        // Cleared first so both branches build the list from scratch; items in allTools keep
        // whatever rank they had until it is reassigned.
        tools.clear();
        if (!useEditedTools) {
            // Default layout: the first maxToolCount - 1 features take ranks from 0 upward, and
            // the placeholder takes the last slot. With 10 slots, ranks 0 to 8 are tools and rank
            // 9 is the AddAppItem; when allTools is shorter, there are fewer tools.
            for (int i = 0; i < (maxToolCount - 1); i++) {
                if (i < allTools.size()) {// 防止超过总长度
                    allTools.get(i).setColorIndex(i);
                    tools.add(allTools.get(i));
                }
            }
            BaseFloatItem moreTool = createPlaceholder(maxToolCount - 1);
            tools.add(moreTool);
        } else {
            String orderedTools = FlowPreferences.getInstance(context).getSwipeToolsEditedApps();
            // Each non-empty token must be "key,integer"; a missing comma or a non-numeric rank
            // throws from the array index or from parseInt.
            String[] arr = orderedTools.split(";");
            for (String tool : arr) {
                // Empty tokens, such as the one after a trailing separator, are skipped, and
                // nothing more is added once maxToolCount items are in the list.
                if (tools.size() < maxToolCount && !TextUtils.isEmpty(tool)) {
                    String[] attr = tool.split(",");
                    String name = attr[0];
                    int rank = Integer.parseInt(attr[1]);
                    BaseFloatItem t = findToolByName(name, rank);
                    // Keys with no matching item in allTools, such as a feature this device does
                    // not offer, are dropped.
                    if (t != null) {
                        t.setColorIndex(rank);
                        tools.add(t);
                    }
                }
            }

            // if all tools removed, reset to default
            if (tools.isEmpty()) {
                // Leaves a single placeholder at rank 0; fillTools then finds the AddAppItem and
                // adds nothing more.
                BaseFloatItem item = createPlaceholder(0);
                tools.add(item);
            }

            fillTools(themeId);

        }
    }

    final void fillTools(int themeId) {
        // 已加入“更多”按钮，则直接返回
        boolean added = false;
        // Returns without change when a placeholder is already present, so calling this twice
        // never adds a second one.
        for (int i = 0; i < tools.size(); i++) {
            BaseFloatItem bi = tools.get(i);
            if (bi instanceof AddAppItem) {
                added = true;
                break;
            }
        }

        // Sorting first lets lastToolRank read the highest rank; no placeholder is added once
        // every slot is full.
        if (!added && tools.size() < maxToolCount) {
            Collections.sort(tools, new ToolRankComparator());

            // Theme ids other than the four below add no placeholder.
            switch (themeId) {
            case 10101001:
            case 10204001:
                // When the last slot is taken, the placeholder goes into the highest free slot.
                // With 10 slots and ranks 0, 1, 9, slot 9 is taken and slot 8 is free, so the
                // placeholder gets rank 8.
                if (lastToolRank() + 1 == maxToolCount) {
                    for (int i = maxToolCount - 1; i >= 0; i--) {
                        BaseFloatItem t = null;
                        for (BaseFloatItem bi : tools) {
                            if (bi.getColorIndex() == i) {
                                t = bi;
                                break;
                            }
                        }
                        if (t == null) {
                            BaseFloatItem moreTool = createPlaceholder(i);
                            tools.add(moreTool);
                            break;
                        }
                    }
                } else {
                    // Otherwise the last slot, maxToolCount - 1, is free and receives the
                    // placeholder.
                    BaseFloatItem moreTool = createPlaceholder(maxToolCount - 1);
                    tools.add(moreTool);
                }
                break;
            case 20303001:
            case 20404001:
                // These themes put the placeholder right after the highest rank; for example,
                // ranks 0 to 3 give it rank 4.
                BaseFloatItem moreTool = createPlaceholder(lastToolRank() + 1);
                tools.add(moreTool);
                break;
            }
        }
    }

    /**
     * Relies on tools already being sorted by rank, as fillTools does before calling it; an empty
     * list yields 0.
     */
    private int lastToolRank() {
        return tools.isEmpty() ? 0 : tools.get(tools.size() - 1).getColorIndex();
    }

    private static BaseFloatItem createPlaceholder(int rank) {
        return new AddAppItem(rank, 1);
    }

    public String serializeTools() {
        // Sorts tools in place, so the order of the shown list also becomes rank order.
        Collections.sort(tools, new ToolRankComparator());

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tools.size(); i++) {
            BaseFloatItem tool = tools.get(i);
            // Placeholders are left out. An item with an empty key writes nothing but can still
            // add a separator. A separator follows every entry except the last one in the list, so
            // [A at 0, B at 1, placeholder at 9] gives "A,0;B,1;", whose empty tail loadTools
            // skips.
            if (!(tool instanceof AddAppItem)) {
                int rank = tool.getColorIndex();
                if (!TextUtils.isEmpty(tool.getKey())) {
                    sb.append(tool.getKey() + "," + rank);
                }
                if (i != tools.size() - 1) {
                    sb.append(";");
                }
            }
        }

        return sb.toString();
    }

    public void saveEditedTools(String result) {
        // A null result leaves both the flag and the stored string unchanged; otherwise the next
        // loadTools takes the edited branch.
        if (result != null) {
            useEditedTools = true;
            FlowPreferences.getInstance(context).putString("SWIPE_TOOLS_EDITED_APPS",
                    result);
        }
    }

    public void dismissBadges() {
        // Clears the pinned mark on every known item, whether or not it is shown.
        for (BaseFloatItem bi : allTools) {
            bi.setPinned(false);
        }
    }

    private static int firstFreeRank(ArrayList<BaseFloatItem> tools) {
        int result = 0;
        // Returns the lowest rank below maxToolCount that no item holds, and 0 when every slot is
        // held; for example, ranks 0, 1, 3 give 2.
        for (int i = 0; i < maxToolCount; i++) {
            BaseFloatItem t = findToolByRank(tools, i);
            if (t == null) {
                result = i;
                break;
            }
        }
        return result;
    }

    private static BaseFloatItem findToolByRank(ArrayList<BaseFloatItem> tools, int rank) {
        // Linear scan that returns the first item with that rank, or null.
        BaseFloatItem ret = null;
        for (BaseFloatItem tool : tools) {
            if (tool.getColorIndex() == rank) {
                ret = tool;
                break;
            }
        }
        return ret;
    }

    private BaseFloatItem findToolByName(String name, int rank) {
        BaseFloatItem ret = null;
        for (BaseFloatItem tool : allTools) {
            // The key match ignores case. Setting the rank here changes the shared item in
            // allTools, so a later call with another rank moves the same object; the method
            // returns null when no key matches.
            if (name.equalsIgnoreCase(tool.getKey())) {
                tool.setColorIndex(rank);
                ret = tool;
                break;
            }
        }
        return ret;
    }

    /**
     * Dismisses the popup if one is showing.
     */
    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
        // Cleared even when no popup exists; the popup field is left set here, and
        // ToolsPopupDismissListener sets it to null when the window reports dismissal.
        popupShowing = false;
    }

    // Caches the memory icon info
    public void setMemoryInfo(MemoryInfo memInfo)
    {
    	// An info with an empty bitmap is ignored, so a failed render never replaces the cached
    	// icon; otherwise the single cached entry is replaced.
    	if ((memoryCache == null) || AvatarBitmapUtil.isBitmapEmpty(memInfo.bitmap)){
        	return;
        }else{
        	MemoryInfo mi = getMemoryInfo();
        	if (mi != null){
        		AvatarBitmapUtil.isBitmapEmpty(mi.bitmap);
        	}
        	memoryCache.clear();
        	memoryCache.put("memory_size", memInfo);
        }
    }

    public MemoryInfo getMemoryInfo(){
    	MemoryInfo m = null;
    	// Returns null until an info has been cached.
    	if (memoryCache != null && memoryCache.size() > 0){
    		if (memoryCache.containsKey("memory_size")){
        		m = memoryCache.get("memory_size");
        		return m;
        	}
    	}

    	return m;
    }
}

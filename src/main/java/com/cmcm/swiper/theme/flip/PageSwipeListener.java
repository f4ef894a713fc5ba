/*
 * Receives curl-view callbacks for the flip theme and turns them into FlipTheme state changes and
 * handler posts. A drag start queues the end of any running page jump and saves the current page.
 * onPageChanged marks a flip as in progress and may post AddPageRunnable to build the next page's
 * bitmap. onPageRequested clears that mark and queues the page-switch runnables in a fixed order.
 * hitTest maps a touch to an item on the shared floatPage, runs it and reports it. onLongPressed
 * enters edit mode, and onAnimationEnd shows page 0 or defers it to PendingPageRunnable.
 */
package com.cmcm.swiper.theme.flip;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alterel.module.ModuleRegistry;
import com.alterel.ui.floatwindow.curlmanager.ToolsManager;
import com.alterel.ui.capture.ScreenCaptureImageActivity;
import com.alterel.ui.floatwindow.item.AddAppItem;
import com.alterel.ui.floatwindow.item.AllAppsItem;
import com.alterel.ui.floatwindow.item.AppItem;
import com.alterel.ui.floatwindow.item.CaptureItem;
import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.floatwindow.item.MemoryTool;
import com.alterel.ui.floatwindow.item.QrCodeItem;

public final class PageSwipeListener implements CurlViewCallback {
	final FlipTheme flipTheme;

	public PageSwipeListener(FlipTheme flipTheme) {
		this.flipTheme = flipTheme;
	}

	@Override
	public final void onDragStart() {
		// 如果滑动开始时已经有页面正在跳转，终止其滚动
		flipTheme.handler.post(new StopCurrentPageRunnable(this));
		// Both host calls receive the page index that was current when the drag began.
		flipTheme.host.saveLastType(flipTheme.pageIndex);
		flipTheme.host.setLastTypeAndShiftPages(flipTheme.pageIndex);
		flipTheme.setTouchable(true);
	}

	@Override
	public final void onPageChanged(boolean fromSwipe, int page, int pageType) {
		flipTheme.hideAngleGuide();
		// This stays true until clearFlipRequested in onPageRequested resets it.
		// PendingPageRunnable shows refreshed content only while the flag is false.
		flipTheme.flipRequested = true;

		// The title is shown for a non-swipe change onto page type 0, or during any fake
		// animation.
		if (flipTheme.titleFlag != null && ((!fromSwipe && pageType == 0) || flipTheme.curlView.fakeAnim)) {
			flipTheme.handler.post(new ShowTitleRunnable(this));
		}
		
		// The pending reset is cancelled for a non-swipe change to page 0 or a swipe to page 1.
		// Other changes leave it queued.
		if ((fromSwipe == false && page == 0) || (page == 1 && fromSwipe == true)) {
			flipTheme.handler.removeCallbacks(flipTheme.resetRunnable);
		}

		if (flipTheme.favoriteTip != null && flipTheme.favoriteTip.isShowing) {
			flipTheme.favoriteTip.hide();
		}

		FlipTheme.updatePageState(flipTheme, page, 2);

		// Build the next page's content if it has not been built yet
		if (!flipTheme.curlView.fakeAnim && page < 2 && flipTheme.host.getPage(page + 1).bitmap == null) {
			flipTheme.handler.post(new AddPageRunnable(this, page));
		}
	}

	@Override
	public final void onPageRequested(boolean fromSwipe, final int i,
			int pageType) {
		// statCount counts only changes of the requested page. For example, requests 1, 1, 2 add
		// 2.
		if (flipTheme.tempPageIndex != i) {
			flipTheme.tempPageIndex = i;
			flipTheme.statCount += 1;
		}
		FlipTheme.clearFlipRequested(flipTheme);

		// During a fake animation everything below is skipped, but the flip flag has already been
		// cleared.
		if (!flipTheme.curlView.fakeAnim) {
			if (flipTheme.needsReport && fromSwipe) {
				FlipTheme.markReportStep(flipTheme);
				FlipTheme.markExtraStat(flipTheme);
				FlipTheme.reportModuleEvent();
			}
			// setPage receives the page's type from host.getPage(i).index, not the position i.
			flipTheme.setPage(flipTheme.host.getPage(i).index);

			if (flipTheme.titleFlag != null && !flipTheme.curlView.fakeAnim) {
				flipTheme.handler.post(new UpdateSwitchRunnable(this, i, fromSwipe, pageType));
			}

			if (fromSwipe) {
				if (pageType == 0) {
					flipTheme.handler.post(new FinishPageRunnable(this));
				}

				flipTheme.handler.postDelayed(new MarkMessagesReadRunnable(this, i, pageType), 100);
			}
			
			// Handler tasks posted without delay run in posting order: preload, switch, hint, then
			// title. The 150 ms PendingPageRunnable runs after all of them.
			flipTheme.handler.post(new PreloadNextPageRunnable(this, fromSwipe, i));

			flipTheme.handler.post(new SwitchPageRunnable(this, i, fromSwipe));

			flipTheme.handler.post(new ShowHintRunnable(this, fromSwipe, i));

			flipTheme.handler.postDelayed(new PendingPageRunnable(this), 150);

			flipTheme.handler.post(new LoadTitleRunnable(this));
		}
	}

	@Override
	public final boolean hitTest(MotionEvent motionEvent) {
		// Returns true only when the touch lands on an item, which consumes the touch. A miss
		// records the report source and returns false.
		boolean bInterceptInput = false;
		View v = flipTheme.floatPage.findChildAt(motionEvent);
		if (v != null) {
			FlipTheme.markReportStep(flipTheme);

			FloatPageItemView fpi = (FloatPageItemView) v;
			final BaseFloatItem floatItem = fpi.getFloatPageItem();
			// 保存上一次点击位置
			flipTheme.cleanTag = floatItem.getColorIndex() + 1;
			
			// cleanTag and pendingCount both store colorIndex plus one, so the first item
			// (colorIndex 0) is saved as 1.
			flipTheme.pendingCount = floatItem.getColorIndex() + 1;
			
			flipTheme.pendingText =  floatItem.getKey();

			if (floatItem != null && floatItem instanceof AddAppItem) {
				// reportStep is 2 for an add item and 4 for any other tapped item. onLongPressed
				// uses 3.
				flipTheme.reportStep = 2;
			} else {
				flipTheme.reportStep = 4;
			}

			FlipTheme.reportCurrentApps(flipTheme);
			FlipTheme.reportCurrentAppList(flipTheme);

			flipTheme.host
					.showApp(floatItem.getKey());

			// Outside edit mode every item executes. In edit mode, app items do not execute.
			if (!flipTheme.editMode || !(floatItem instanceof AppItem)) {
				floatItem.execute();
			}

			// 内存清理Item
			if (!flipTheme.editMode
					&& floatItem instanceof MemoryTool) {
				ImageView image = fpi.getImageView();
				MemoryTool memTool = (MemoryTool) floatItem;
				int type = memTool.getThemeColorKey();
				ImageView image1 = null;
				// image1 stays null when floatPage has no children. In that case the clean gets a
				// null second rect only on the other branch.
				if (flipTheme.floatPage.getChildCount() > 0) {
					FloatPageItemView item1 = (FloatPageItemView) flipTheme.floatPage.getChildAt(0);
					image1 = item1.getImageView();
				}

				// On page type 0, when the first current app is an AppItem, the clean animation
				// also receives the first child's icon rect.
				if (flipTheme.floatPage.getCurrentType() == 0
						&& flipTheme.floatPage.getCurrentApps() != null
						&& !flipTheme.floatPage.getCurrentApps().isEmpty()
						&& flipTheme.floatPage.getCurrentApps().get(0) != null
						&& flipTheme.floatPage.getCurrentApps().get(0) instanceof AppItem) {
					Rect rect = BaseFloatItem.getViewRect(image);
					flipTheme.floatPage.getCurrentApps().get(0);
					FlipTheme.startMemoryClean(flipTheme,
							type,
							rect,
							BaseFloatItem.getViewRect(image1));

				} else {
					FlipTheme.startMemoryClean(flipTheme, type, BaseFloatItem
							.getViewRect(image), null);
				}
			}

			// An add item of type 2 opens the app picker for its slot unless its label is hidden.
			// An add item of type 1 shows the tools popup and returns at once, so it skips
			// markNeedsReport and the later steps.
			if (floatItem instanceof AddAppItem
					&& floatItem.getType() == 2) {
				AddAppItem addItem = (AddAppItem) floatItem;
				if (!addItem.hideLabel) {
					ModuleRegistry.getInstance().getModule();
					ModuleRegistry.getInstance().getModule();
					flipTheme.host.showAppPicker(floatItem.getColorIndex());
				}
			} else if (floatItem instanceof AddAppItem
					&& floatItem.getType() == 1) {
				AddAppItem addItem = (AddAppItem) floatItem;
				if (!addItem.hideLabel) {
					ToolsManager.getInstance(flipTheme.context).showPopup(floatItem.getColorIndex(), flipTheme);
				}
				return true;
			} else if (floatItem instanceof CaptureItem) {
				flipTheme.setTouchable(true);
				ScreenCaptureImageActivity
						.launchCapture(flipTheme.container
								.getContext());
			} else if (floatItem instanceof QrCodeItem) {
				flipTheme.setTouchable(true);
				flipTheme.showPageContent(1);
				QrCodeItem.openQrCode();
			}

			if (floatItem instanceof AllAppsItem) {
				flipTheme.setTouchable(true);
			}
			
			FlipTheme.markNeedsReport(flipTheme);

			// Outside edit mode, a direct action only makes the theme touchable. Otherwise, on
			// page type 1, any item except a memory tool clears its icon and shows page 1's
			// content.
			if (!flipTheme.editMode && floatItem.isDirectAction()) {
				flipTheme.setTouchable(true);
			} else if (flipTheme.floatPage.getCurrentType() == 1
					&& !(floatItem instanceof MemoryTool)) {
				floatItem.clearIcon();
				flipTheme.showPageContent(1);
			}

			if (flipTheme.floatPage.getCurrentType() == 1) {
				FlipTheme.markExtraStat(flipTheme);
			}
			bInterceptInput = true;
		} else {
			FlipTheme.markReportSource(flipTheme);
		}
		return bInterceptInput;
	}

	@Override
	public final void onLongPressed(MotionEvent motionEvent) {
		// Long presses are ignored in edit mode. On type 2, only app, memory or all-apps items
		// enter edit mode. On type 1, any item except an add item does.
		if (!flipTheme.editMode) {
			View v = flipTheme.floatPage.findChildAt(motionEvent);
			if (v != null) {
				FloatPageItemView fpi = (FloatPageItemView) v;
				BaseFloatItem item = fpi.getFloatPageItem();

				flipTheme.reportStep = 3;

				if (2 == item.getType()) {
					if (item instanceof AppItem || item instanceof MemoryTool || item instanceof AllAppsItem) {
						FlipTheme.enterEditMode(flipTheme, 2);
					}
				} else if (1 == item.getType()) {
					if (!(item instanceof AddAppItem)) {
						FlipTheme.enterEditMode(flipTheme, 1);
					}
				}
			}
		}
	}

	@Override
	public final void onDragEnd() {
		FlipTheme.markNeedsReport(flipTheme);
	}


	@Override
	public final void onPageSizeChanged(int reason, int position) {
		flipTheme.reportExtra = reason;
		flipTheme.pendingIndex = position;
		// reportSource is 2 only for reason 2. Any other reason, such as 0, gives 1.
		if (reason != 2) {
			flipTheme.reportSource = 1;
		} else {
			flipTheme.reportSource = 2;
		}
	}

	@Override
	public final void onAnimationEnd() {
		// Page 0 shows its content at once. Other pages mark page 0 refreshed, which
		// PendingPageRunnable acts on only once the index is back at 0.
		if (flipTheme.pageIndex == 0) {
			flipTheme.showPageContent(0);
		} else {
			flipTheme.page0Refreshed = true;
		}
		FlipTheme.updatePageState(flipTheme, flipTheme.pageIndex, 4);
	}

	@Override
	public boolean canTurnPage() {
		// Page turns are allowed only while isVisible returns false.
		return !flipTheme.isVisible();
	}
}

/*
 * Shows a single news article in a detail screen. It reads the ONews and ONewsScenario extras that
 * start or startFromActivity put into the Intent, styles the action bar and decides whether to add
 * NewsOnePageDetailFragment or show a no-network view. Events delivered on the UI thread hide or
 * show the action bar on scroll, open links, record share counts and show error layouts, and the
 * rest are forwarded to the fragment. The entry source in from, together with relatedFrom, selects
 * which reports onPause sends and whether handleBack simply finishes or first launches the SDK's
 * back-to screen.
 */
package com.cmcm.onews.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.onews.b.BaseEvent;
import com.cmcm.onews.b.EventClearCache;
import com.cmcm.onews.b.EventMarkNewsRead;
import com.cmcm.onews.b.EventOpenBrowser;
import com.cmcm.onews.b.EventWebViewReportShare;
import com.cmcm.onews.b.EventWebViewScroll;
import com.cmcm.onews.b.EventWebViewStartRelatedNews;
import com.cmcm.onews.fragment.NewsOnePageDetailFragment;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.c.ActionDetailReport;
import com.cmcm.onews.c.ActivityReport;
import com.cmcm.onews.c.DetailActionReport;
import com.cmcm.onews.c.NotificationReport;
import com.cmcm.onews.sdk.DetailsPageStyle;
import com.cmcm.onews.sdk.DrawableIds;
import com.cmcm.onews.sdk.LayoutIds;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.sdk.ResourceIds;
import com.cmcm.onews.sdk.ViewIds;
import com.cmcm.onews.ui.report.ReportHelper;
import com.cmcm.onews.ui.widget.MareriaProgressBar;
import com.cmcm.onews.ui.widget.NewsDetailActivityErrView;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.NewsConfig;

public class NewsOnePageDetailActivity extends NewsBaseActivity{
	
	
	/**
	 * Read from the ":news" extra; onCreate finishes before any other setup when it is null, so
	 * the later methods dereference it without checks.
	 */
	public ONews news;
    /**
     * Entry source: 4 triggers the push reports in onCreate and onPause, 99 makes onPause skip
     * every report, and 50, 56 and 99 make handleBack finish without launching anything.
     */
    public int from = 1;
    /**
     * Static, so it is shared by every instance of this activity; onResume sets it back to false.
     */
    public static boolean isResumedFromBackground = false;

    ONewsScenario scenario; 

    private FragmentManager fragmentManager;
    private RelativeLayout actionBar;
    private LinearLayout fontLayout;
    /**
     * Whether the action bar sits at translationY 0; the scroll handler flips it before animating,
     * so a repeated scroll event in the same direction is ignored.
     */
    private boolean actionBarVisible = true;
    /**
     * Set to true once a scroll event has been handled in onEventInUiThread; clearAnimating sets
     * it back to false.
     */
    boolean isAnimating = false;
    private NewsOnePageDetailFragment detailFragment;
    
    String contentId;
    private TextView contentIdText;
    FrameLayout contentFragmentContainer;
    ImageView shadowView;
    private String relatedContentId;
    private String relatedUpack;
    public int relatedFrom = 0;
    /**
     * Sum of the stay times reported by onPause over the life of this page.
     */
    public int readTime = 0;
    public String sourcePushId;
    NewsDetailActivityErrView errView;
    
    
    /**
     * Set to the count carried by EventWebViewReportShare, or to 1 by markShared.
     */
    public int shareFlag = 0;

    /**
     * Builds one DetailActionReport with the given action code and news id and sends it at once.
     */
    static void reportDetailAction(int action, String contentId) {
        DetailActionReport report = new DetailActionReport();
        report.setAction(action);
        report.setNewsId(contentId);
        report.report();
    }

    /**
     * Passes true, so handleBack first lets the SDK's back listener consume the press.
     */
    static void navigateBack(NewsOnePageDetailActivity activity) {
        activity.handleBack(true);
    }

    static int markShared(NewsOnePageDetailActivity activity) {
        activity.shareFlag = 1;
        return 1;
    }

    /**
     * Passes true, so when there is neither a body nor a network connection, the loading state is
     * shown and OnePageShowTask is scheduled instead of the plain no-network layout.
     */
    static void retryLoad(NewsOnePageDetailActivity activity) {
        activity.updateContentState(true);
    }

    /**
     * 刷新失败后恢复无网络提示
     */
    static void showRetryFailed(NewsOnePageDetailActivity activity) {
        // Undoes the loading state that updateContentState(true) set up: the image and text become
        // visible again, the spinner stops, the loading layout is hidden and the button gets its
        // enabled drawable back.
        NewsDetailActivityErrView view = activity.errView;
        view.noNetImage.setVisibility(View.VISIBLE);
        view.noNetText.setVisibility(View.VISIBLE);
        MareriaProgressBar progressBar = view.progressBar;
        if (progressBar.animation != null && progressBar.animation.isRunning()) {
            progressBar.animation.stop();
        }
        view.loadingLayout.setVisibility(View.GONE);
        view.refreshButton.setBackgroundResource(DrawableIds.onews_sdk_btn_try);
        activity.contentFragmentContainer.setVisibility(View.GONE);
    }

    static boolean clearAnimating(NewsOnePageDetailActivity activity) {
        activity.isAnimating = false;
        return false;
    }

    public static void start(Context context, 
    		ONews news, ONewsScenario scenario , int from, int flags
    		) {

        // Returns without starting anything when any argument is null.
        if (context == null || news == null || scenario == null) {
        	if(NewsLog.enabled) NewsLog.error("从首页新闻列表页进来 崩溃了 有空指针异常");
            return;
        }

        Intent detailIntent = new Intent(context, NewsOnePageDetailActivity.class);
        
        detailIntent.putExtra(":news", news);
        detailIntent.putExtra(":scenario", scenario);
        detailIntent.putExtra(":from", from);

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity.
        if(!(context instanceof Activity)) {
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Caller flags are added on top of any NEW_TASK flag; they do not replace it.
        detailIntent.addFlags(flags);
        context.startActivity(detailIntent);
        
        NewsSdk.INSTAMCE.getOnewsDetailAcitivityListener();
    }

    /**
     * Uses from 99, so the page sends no reports in onPause and handleBack only finishes.
     */
    public static void startFromActivity(Activity from,
    		ONews news, ONewsScenario scenario
    		) {
        if (from == null || news == null || scenario == null) {
        	NewsLog.error("从DEBUG设置页面进来 崩溃了 有空指针异常");
            return;
        }

        Intent detailIntent = new Intent(
        		from, 
        		NewsOnePageDetailActivity.class
        		);
        detailIntent.putExtra(":news", news);
        detailIntent.putExtra(":scenario", scenario);
        detailIntent.putExtra(":position", 0);
        detailIntent.putExtra(":from", 99);
        from.startActivity(detailIntent);               
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.onews__activity_onepage_detail);
        final Intent intent = getIntent();

        if(null == intent) {
        	finish();
        }
        
        // 读取extra会解析整个Bundle，数据异常时在这里抛出
        try {
        	// On failure the activity finishes and returns before any field is read.
        	getIntent().getStringExtra("SecurityCheck");
        } catch(Exception e) {
        	e.printStackTrace();
        	finish();
        	return;
        }
        
        // Any exception while reading extras is only logged; news or scenario may stay null, and
        // the check after this block handles that.
        try {
	        scenario = intent.getParcelableExtra(":scenario");        
	        news = (ONews) intent.getSerializableExtra(":news");
	        // Each page keeps its own entry source, so a second detail page leaves the value the
	        // first page uses in onPause and handleBack alone. The default 50 is one of the values
	        // for which handleBack just finishes.
	        this.from = intent.getIntExtra(":from", 50);
	        relatedContentId = intent.getStringExtra(":related_contentid");
	        this.relatedUpack = intent.getStringExtra(":related_upack");
	        this.relatedFrom = intent.getIntExtra(":related_from", 0);
	        // Push entry: sends a push-behaviour report and a NotificationReport, both with action
	        // 2, and then an ActivityReport with source 4.
	        if(from == 4) {
	        	String pushId = intent.getStringExtra(":pushid");
	        	String contentId = news.contentid();
	        	try {
	            	NewsSdk.INSTAMCE.reportPushMessageBehavior(2, pushId);
	            	
	            	new NotificationReport()
	            			.setAction(2)
	            			.setNewsId(contentId)
	            			.setClickTime((int) (System.currentTimeMillis()/1000))
	            			.report();
	            	
	            	if(NewsSdk.INSTAMCE.getDependence() != null) {
	            		NewsSdk.INSTAMCE.getDependence();
	            	}
	        	
	            } catch(Exception e) {
	            	e.printStackTrace();
	            }
	        	
	        	// 点击推送栏进入app的上报
				ActivityReport activityActionReport = new ActivityReport();  
				activityActionReport
					.setSource(4);
				activityActionReport.report();
				
	        	NewsLog.info("从通知栏进入app report");

	        }
        } catch(Exception e) {
        	e.printStackTrace();
        }
        
        // Must precede the rest of setup, because updateContentState and addDetailFragment
        // dereference news.
        if(news == null || scenario == null) {
        	finish();
        	return;
        }

        fragmentManager = getSupportFragmentManager();
        
        shadowView = (ImageView) findViewById(ViewIds.shadow);

        actionBar = (RelativeLayout) findViewById(ViewIds.rl_actionbar);
        
        actionBar.setOnClickListener(new OnePageClickListener(this));
        
        //动态换肤
        if(NewsSdk.INSTAMCE.getONewsDetailsPageStyle() != null) {
        	
        	DetailsPageStyle tmpStyle = NewsSdk.INSTAMCE.getONewsDetailsPageStyle();
        	
        	// A positive background resource takes priority over the colour; a colour of 0 counts
        	// as unset. Each icon is replaced only when its resource id is positive.
        	if(tmpStyle.backgroundRes > 0) {
        		actionBar.setBackgroundResource(tmpStyle.backgroundRes);
        	} else if(tmpStyle.backgroundColor != 0){
        		actionBar.setBackgroundColor(tmpStyle.backgroundColor);
        	}
        	
        	
        	if(tmpStyle.shareIconRes > 0) {
        		((ImageView) findViewById(ViewIds.rl_share_img)).
        			setBackgroundResource(tmpStyle.shareIconRes);
        	}
        	
        	if(tmpStyle.backIconRes > 0) {
        		((ImageView) findViewById(ViewIds.rl_back_img)).
        			setBackgroundResource(tmpStyle.backIconRes);
        	}
        	
        	if(tmpStyle.fontIconRes > 0) {
        		((ImageView) findViewById(ViewIds.rl_font_img)).
        			setBackgroundResource(tmpStyle.fontIconRes);
        	}
        }
        
        this.fontLayout = (LinearLayout) findViewById(ViewIds.rl_font);
        contentFragmentContainer = (FrameLayout)findViewById(ViewIds.content_fragment);
        contentIdText = (TextView)findViewById(ViewIds.tv_content_id);
        errView = (NewsDetailActivityErrView) findViewById(ViewIds.detail_err_view);

        // 返回按钮
        findViewById(ViewIds.rl_back).setOnClickListener(
                new OnePageRetryClickListener(this));
        
        // 字体调整
        fontLayout.setOnClickListener(
                new FontSizeClickListener(this));
        
        // header右侧分享按钮
        findViewById(ViewIds.rl_share).setOnClickListener(
                new ShareClickListener(this));

        final NewsConfig config = NewsConfig.getInstance();
        // Only with debugging enabled and showNewsId set: shows the news content id in a clickable
        // bar.
        if (config.debugEnabled && config.showNewsId) {
            findViewById(ViewIds.rl_result).setVisibility(View.VISIBLE);

			if (news != null) {
				contentId = news.contentid();
				contentIdText.setText(contentId);
			}
				
			findViewById(ViewIds.rl_result).setOnClickListener(new DebugResultClickListener(this));
        }
		
		errView.setContentIdErrBackBtnListener(new OnePageNavClickListener(this));
		errView.setNewsRefreshBtnListener(new OnePageCloseClickListener(this));

		// Passes false, so when there is no body and no network the no-network layout appears
		// directly, without the loading state.
		updateContentState(false);
		
		titleLayout = (RelativeLayout) findViewById(ViewIds.news_toast_bottom);
		titleView = (TextView) findViewById(ViewIds.news_bottom_toast_text);
		
		// The five keyframes are evenly spaced, so alpha stays at 1 for the first four fifths of
		// the animation and fades to 0 in the last fifth.
		titleAnimator = ObjectAnimator.ofFloat(titleLayout, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
		int tmpFrom = this.from;
		new ActionDetailReport()						
			.setSource(tmpFrom)
			.report();
		
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        
    }
    
	/**
	 * Adds the fragment when the article already has a body, even offline, or when any network is
	 * connected. Otherwise a click shows the loading state and an initial call shows the
	 * no-network layout. Each time one of the first two branches runs, another fragment instance
	 * is added.
	 */
	private void updateContentState(boolean onclick) {
		if (!TextUtils.isEmpty(news.body())) {
			contentFragmentContainer.setVisibility(View.VISIBLE);
			errView.setNoNetLayoutDisplay(false);
			addDetailFragment();
		} else if (NetworkUtil.isWifiOrMobileConnected(this)) {
			contentFragmentContainer.setVisibility(View.VISIBLE);
			errView.setNoNetLayoutDisplay(false);
			addDetailFragment();
		} else {
			if (onclick) {
				// 显示刷新中状态
				NewsDetailActivityErrView view = errView;
				view.refreshButton.setBackgroundResource(DrawableIds.onews_sdk_btn_try_disable);
				view.noNetLayout.setVisibility(View.VISIBLE);
				view.noNetImage.setVisibility(View.INVISIBLE);
				view.noNetText.setVisibility(View.GONE);
				view.loadingLayout.setVisibility(View.VISIBLE);
				MareriaProgressBar progressBar = view.progressBar;
				// Started only when not already running, so repeated taps do not restart the
				// spinner.
				if (progressBar.animation != null && !progressBar.animation.isRunning()) {
					progressBar.animation.start();
				}
				// The Handler binds to the calling thread's looper, here the UI thread, so
				// OnePageShowTask runs there after 500 ms.
				new Handler().postDelayed(new OnePageShowTask(this),
						500);

			} else {
				errView.setNoNetLayoutDisplay(true);
				contentFragmentContainer.setVisibility(View.GONE);
			}
		}
	}
    
    /**
     * 加载内容Fragment
     */
    private void addDetailFragment() {
        // Uses add, not replace, into content_fragment, with the class's simple name as tag; the
        // instance is also kept in detailFragment for event forwarding.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detailFragment = NewsOnePageDetailFragment.newInstance(
                news,
                scenario,
                from,
                relatedContentId,
                relatedUpack);
        transaction.add(
                ViewIds.content_fragment,
                detailFragment,
                NewsOnePageDetailFragment.class.getSimpleName()
        );
        transaction.commit();
    }

   
    @Override
	protected final void onEventInUiThread(BaseEvent event) {
		super.onEventInUiThread(event);
		
		// Events that arrive while the activity is finishing are dropped.
		if (this.isFinishing()) {
			return;
		}
		if (event instanceof EventWebViewScroll && detailFragment != null) {

			// The scroll view is read from the first fragment held by the manager, not from
			// detailFragment; handling stops if it or the action bar is null.
			ObservableScrollView v = ((NewsOnePageDetailFragment) fragmentManager
					.getFragments().get(0)).scrollView;
			// Code 1 hides the bar and code 2 shows it; any other value animates nothing but still
			// sets isAnimating.
			byte scroll = (byte) ((EventWebViewScroll) event).scroll;
			if (v == null) {
				return;
			}
			if (actionBar == null) {
				return;
			}
			 	float animateFloat[] = new float[2];
		        View view = actionBar;
		        NewsLog.error("mIsAnim ---->" + isAnimating);
				
		        switch (scroll) {
		        case 1:
		        	if (actionBarVisible) {

		        		animateFloat[0] = 0;
		        		// For example, with a bar height of 120 px, translationY goes from 0 to
		        		// -120 over 300 ms, moving the bar fully above the screen.
		        		animateFloat[1] = -actionBar.getHeight();

		        		// The shadow is hidden when hiding starts; the show branch does not make
		        		// it visible again.
		        		shadowView.setVisibility(View.GONE);
		        		actionBarVisible = !actionBarVisible;
		        		NewsLog.error("onScrollUp ---->" + 3);
		        		ObjectAnimator animActionup = ObjectAnimator.ofFloat(view, "translationY", animateFloat);
		        		animActionup.setInterpolator(new AccelerateDecelerateInterpolator());
		        		animActionup.setDuration(300);
		        		animActionup.start();
		        		animActionup.addListener(new OnePageFadeListener(this));

		        	} else {
		        		// Returning here leaves isAnimating unchanged when the bar is already
		        		// hidden.
		        		return;
		        	}
		        	break;
		        case 2:
		        	
		        	if (!actionBarVisible) {

		        		animateFloat[0] = -actionBar.getHeight();
		        		animateFloat[1] = 0f;
		        		actionBarVisible = !actionBarVisible;
		        		NewsLog.error("onScrollDown ---->" + 3);
		        		ObjectAnimator animActionDown = ObjectAnimator.ofFloat(view, "translationY", animateFloat);
		        		animActionDown.setInterpolator(new AccelerateDecelerateInterpolator());
		        		animActionDown.setDuration(300);
		        		animActionDown.start();
		                animActionDown.addListener(new OnePageAnimatorListener(this));
		        	} else {
		        		return;
		        	}
		        	
		        	break;
		        default:
			
					break;
				}
			// Reached only after an animation has started, or for a scroll code other than 1 or 2.
			isAnimating = true;
		} else if (event instanceof EventOpenBrowser) {
			
			final String href = ((EventOpenBrowser) event).url;
			// An empty link shows a toast instead of opening anything.
			if (TextUtils.isEmpty(href)) {
				showToast(getString(ResourceIds.onews_sdk_list_empty_r1));
			} else {

				// The SDK host gets the link first; if it declines, an ACTION_VIEW Intent is
				// tried, and an exception such as no matching activity is caught.
				boolean handleResult = NewsSdk.INSTAMCE.openBrowser(href);               
				if (!handleResult) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href)));
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		} else if (event instanceof EventWebViewReportShare) {
			this.shareFlag = ((EventWebViewReportShare) event).count;

		} else if(event instanceof EventClearCache) {
			// Shows the content-id error layout when online and the no-network layout when
			// offline, hides the content, and returns so the event never reaches the fragment.
			if (NetworkUtil.isWifiOrMobileConnected(this)) {
				errView.setContentIdErrLayoutDisplay(true);
			} else {
				errView.setNoNetLayoutDisplay(true);
			}
			contentFragmentContainer.setVisibility(View.GONE);
			NewsLog.error("注意：收到一个错误Contentid");
			return;
		} else if(event instanceof EventWebViewStartRelatedNews) {
			if(this.detailFragment != null)
				this.detailFragment.openRelatedNews(((EventWebViewStartRelatedNews) event).url);
			
		} else if(event instanceof EventMarkNewsRead) {
			boolean read = ((EventMarkNewsRead)event).read;
			if(read) {
				// INVISIBLE keeps the font button's space in the layout, so the bar's other items
				// do not shift.
				this.fontLayout.setVisibility(View.INVISIBLE);
			} else {
				this.fontLayout.setVisibility(View.VISIBLE);
			}
		} else if(detailFragment != null) {
			this.detailFragment.onEventInUiThread(event);
		}
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final NewsConfig config = NewsConfig.getInstance();
        // Only when font editing is enabled; for request code 1 with data, the "data" string from
        // the extras is passed to the fragment's static setFontStyle.
        if (config.isFontEditEnabled()) {
	        switch (requestCode) {
	        case 1:
	            if(data!=null){              
	                Bundle extras = data.getExtras();
	                String env = extras.getString("data");
	                NewsLog.verbose("result data---->"+env);
	
	                fragmentManager.getFragments().get(0);
	                NewsOnePageDetailFragment.setFontStyle(env);
	            }
	            break;
	        default:
	            break;
	        }
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
        NewsLog.debug("come in 8");
        // Clears the shared flag for every instance of this activity.
        isResumedFromBackground = false;
        NewsSdk.INSTAMCE.getOnewsDetailAcitivityListener();
    }
    
    @Override
	public void onBackPressed() {
    	
        // When the SDK's back listener consumes the press, nothing else happens. Otherwise super
        // runs first and handleBack(false) follows, and false skips asking the listener a second
        // time.
        if(NewsSdk.INSTAMCE.getOnBackClickListener() != null
                && NewsSdk.INSTAMCE.getOnBackClickListener().onBackClicked()) {
            return;
        }
        
		super.onBackPressed();
        NewsLog.debug("come in 10");
		handleBack(false);
		
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	NewsLog.debug("come in 9");
		// Pages opened with from 99 send no reports at all.
		if ( from == 99) {
			return;
		}
		reportStats();
    	
        // Stay time goes to detailReadTime and readTime, then to exactly one report: push entries
        // use reportNewsAction, pages with both a related id and a related upack use
        // reportWithPack, from 56 uses reportAsync, and all others use reportImpression.
        if (stayTimer != null && news != null && scenario != null) {
            NewsSdk.INSTAMCE.detailReadTime(stayTimer.getStayTime(), news, scenario);
            
            this.readTime += stayTimer.getStayTime();
            //push 行为上报
            if(from == 4) {
            	ReportHelper.reportNewsAction(news, stayTimer.getStayTime(),sourcePushId);
            } else if(!TextUtils.isEmpty(this.relatedContentId) && !TextUtils.isEmpty(this.relatedUpack)) {
        		ReportHelper.reportWithPack(news, scenario,
        				stayTimer.getStayTime(),
        				this.relatedContentId,
        				this.relatedUpack
        				);
        	} else {

	    		if(from == 56) {
	    			ReportHelper.reportAsync(news, scenario,
	        				stayTimer.getStayTime(),
	        				this.relatedContentId);
	    			
	    		} else {	    			
	    			ReportHelper.reportImpression(news, scenario,
	        				stayTimer.getStayTime());
	    		}
        	}
            // Resetting the timer means the next pause reports only the time spent after this one.
            stayTimer.stayTime = 0;
        }
    	NewsSdk.INSTAMCE.getOnewsDetailAcitivityListener();
    }

    /**
     * 处理返回
     */
    final void handleBack(boolean backPress) {
		// With backPress false the SDK listener is not consulted. With true, a listener that
		// consumes the press stops everything here.
		if (!backPress
				|| (NewsSdk.INSTAMCE.getOnBackClickListener() == null || !NewsSdk.INSTAMCE
						.getOnBackClickListener().onBackClicked())) {
			// For example, from 50 finishes immediately, while the default from 1 first starts
			// getDetailsBackTo when a dependence is set and then finishes.
			if (50 == from
					|| 99 == from
					|| 56 == from
					|| 56 == this.relatedFrom) {
				finish(); 
			} else {
				if (NewsSdk.INSTAMCE.getDependence() != null) {
					try {
						startActivity(NewsSdk.INSTAMCE
								.getDetailsBackTo());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				finish();
			}
		}
	}
  
    /**
     * A message the detail fragment hands up (NewsOnePageDetailFragment.notifyActivity) is shown
     * as a toast.
     */
    public final void onFragmentMessage(String message) {
        showToast(message);
    }

    public final void showToast(String content) {
    	// Posts OnePageLoadTask through runOnUiThread, so this can be called from any thread.
    	runOnUiThread(new OnePageLoadTask(this, content));
    }
}

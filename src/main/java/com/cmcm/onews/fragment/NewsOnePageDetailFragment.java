/*
 * Shows one news article in a WebView that every instance shares through a static field, and
 * reports how far and what was read. The view comes from WebViewPool, is attached in onCreateView
 * and onResume, and is detached in onPause. showNews drives it with javascript: calls: it either
 * loads the original URL in an iframe or renders the body, fetching the body through
 * DetailLoaderTask when the view has none; fillNewsDetail merges that reply. onProgress calls
 * trackReadProgress, which turns the visible bottom into a read percentage and records related
 * items as they come into view, and openRelatedNews records clicks and starts a new detail
 * activity. onPause sends the recorded items in a BulkReportTask, and onDestroyView reports the
 * final percentage.
 */
package com.cmcm.onews.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.ImageLoaderManager;
import com.cmcm.onews.c.ReportCache;
import com.cmcm.onews.a.CoreHolder;
import com.cmcm.onews.b.BaseEvent;
import com.cmcm.onews.b.EventDisplayAd;
import com.cmcm.onews.b.EventDisplayONews;
import com.cmcm.onews.b.EventPoster;
import com.cmcm.onews.b.EventSetWebViewHeight;
import com.cmcm.onews.b.EventWebViewSetFontStyle;
import com.cmcm.onews.b.EventWebViewSetImage;
import com.cmcm.onews.b.EventWebViewSetRelated;
import com.cmcm.onews.loader.DetailRequest;
import com.cmcm.onews.loader.LoadRequest;
import com.cmcm.onews.loader.LoadResult;
import com.cmcm.onews.loader.RemoteRequestBuilder;
import com.cmcm.onews.model.HexFormatter;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.report.DefaultReportAction;
import com.cmcm.onews.report.ReportData;
import com.cmcm.onews.report.ReportRequest;
import com.cmcm.onews.report.event.ReportEvent;
import com.cmcm.onews.sdk.LayoutIds;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.sdk.ResourceIds;
import com.cmcm.onews.sdk.ViewIds;
import com.cmcm.onews.service.LocalServiceSdk;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;
import com.cmcm.onews.ui.ObservableScrollView;
import com.cmcm.onews.ui.ProgressListener;
import com.cmcm.onews.ui.report.BulkReportTask;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.onews.util.NetworkUtil;
import com.cmcm.onews.util.NewsConfig;
import com.cmcm.onews.util.ResourceUtil;
import com.cmcm.onews.util.SdkPreferences;
import com.cmcm.onews.util.template.WebViewPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ProgressListener because onCreateView registers this fragment as the scroll view's
 * listener.
 */
public class NewsOnePageDetailFragment extends NewsBaseFragment implements ProgressListener {
   /**
    * Created in onCreateView; DetailLoaderTask and fillNewsDetail post their UI runnables here, so
    * a load must not finish before onCreateView has run.
    */
   Handler handler;
   /**
    * True when the fragment was opened with from == 4 or the show-image preference is on; it
    * chooses setShowImgMode or setNoImgMode and whether related items get images.
    */
   private boolean showImageMode;
   private LinearLayout webViewLayout;
   WebviewHelper contentHelper;
   /**
    * Last value passed to onProgress; onPause saves it and onResume restores it.
    */
   int scrollPosition;
   /**
    * Static, so all fragment instances share one view; in this class only onDestroyView clears it,
    * and only when the view holds the article this page was opened from.
    */
   static DetailWebview webView;
   NewsOnePageDetailActivity activity;
   /**
    * The article this fragment was created for, compared with the shared view's article to tell
    * whether this fragment still owns it.
    */
   String contentId;
   ONews news;
   /**
    * Entry code from the arguments: 4 forces image mode, sends request type 3 and takes the upack
    * from the response; related pages are opened with 55.
    */
   int from;
   private RelativeLayout adLayout;
   /**
    * Set by EventDisplayAd so that onResume shows the ad again after onPause hid it.
    */
   private boolean adShown = false;
   private Bundle saveState;
   private String relatedContentId;
   private String relatedUpack;
   String upack = "";
   /**
    * Related items that scrolled into view (shownNews) and related items that were clicked
    * (readSourceNews), keyed by content id; drainNews nulls the values, and each key stays in its
    * map.
    */
   private Map<String, ONews> shownNews = new HashMap();
   private Map<String, ONews> readSourceNews = new HashMap();
   /**
    * Related items in display order; trackReadProgress maps the last pages of the article to these
    * entries by index.
    */
   List<ONews> relatedNewsList = new ArrayList();
   String pageUpack = "";
   String pendingUpack = "";
   /**
    * -1 until trackReadProgress first computes it from the content height.
    */
   private int estimatedPageCount = -1;
   /**
    * -1 until first measured; after that it only grows and stays at most 100.
    */
   private int readProgress = -1;
   public ObservableScrollView scrollView;
   private int fontSize;

   /**
    * Drops the message when the fragment is detached or the host is not a
    * NewsOnePageDetailActivity.
    */
   static void notifyActivity(NewsOnePageDetailFragment fragment, String value) {
      if(!fragment.isDetached()) {
         FragmentActivity hostActivity = fragment.getActivity();
         if(hostActivity instanceof NewsOnePageDetailActivity) {
            ((NewsOnePageDetailActivity)hostActivity).onFragmentMessage(value);
         }
      }
   }

   /**
    * Shows the message through the detail activity holding the fragment; without one it is
    * dropped.
    */
   static void showToast(NewsOnePageDetailFragment fragment, String message) {
      if(fragment.activity != null) {
         fragment.activity.showToast(message);
      }
   }

   /**
    * Stores the arguments under the keys that onCreate reads back; the news goes in as
    * Serializable and the scenario as Parcelable.
    */
   public static NewsOnePageDetailFragment newInstance(ONews news, ONewsScenario scenario, int from, String relatedContentid, String relatedUpack) {
      NewsOnePageDetailFragment fragment = new NewsOnePageDetailFragment();
      Bundle args = new Bundle();
      args.putParcelable(":scenario", scenario);
      args.putInt(":from", from);
      args.putSerializable(":news", news);
      args.putString(":related_contentid", relatedContentid);
      args.putString(":related_upack", relatedUpack);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle args = getArguments();
      // Arguments are required: news comes only from them, and onCreateView reads news.contentid()
      // right away.
      if(args != null) {
         this.from = args.getInt(":from");
         this.news = (ONews)args.getSerializable(":news");
         this.scenario = (ONewsScenario)args.getParcelable(":scenario");
         this.relatedContentId = args.getString(":related_contentid");
         this.relatedUpack = args.getString(":related_upack");
         NewsLog.logDetail("DetailFragment mONews=" + this.news);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View v = inflater.inflate(LayoutIds.onews__fragment_news_detail, container, false);
      this.scrollView = (ObservableScrollView)v.findViewById(ViewIds.root_layout);
      this.scrollView.setScrollViewListener(this);
      this.webViewLayout = (LinearLayout)v.findViewById(ViewIds.webviewLayout);
      this.adLayout = (RelativeLayout)v.findViewById(ViewIds.ad_layout);
      // For example, from = 4 turns image mode on whatever the preference says.
      this.showImageMode = 4 == this.from || SdkPreferences.getInstance(getActivity()).getShowImage();
      // setupWebView claims the pooled view before attachWebView runs, and attachWebView adds the
      // view only when it has no parent.
      setupWebView();
      this.attachWebView();
      this.handler = new Handler();
      // The helper is built after setupWebView so that it holds the shared view instance.
      this.contentHelper = new WebviewHelper(getActivity(), webView, this.handler);
      this.contentId = this.news.contentid();
      if(webView == null) {
         setupWebView();
      }

      // Tagging the shared view with this article lets showNews, fillNewsDetail and onDestroyView
      // check later whether the view still shows it.
      webView.setONews(this.news);
      this.upack = "";
      this.fontSize = SdkPreferences.getInstance(NewsSdk.INSTAMCE.getAppContext()).getFontSize();
      // The ids match here, so showNews takes its loading path and does not post an event.
      this.showNews(this.news);
      // activity is set in onAttach and is null when the host is another activity type.
      boolean isConnected = NetworkUtil.isNetworkAvailable(this.activity);
      if(this.showImageMode && isConnected) {
         HashMap params = new HashMap();
         NewsLog.logAd("cpid" + this.news.cpid());
         NewsLog.logAd("newsid" + this.news.contentid());
         params.put("cpid", this.news.cpid());
         params.put("newsid", this.news.contentid());
         if(CoreHolder.getInstance().data == null) {
            NewsLog.logAd("mAdProvider is null! please init NativeAdProvider");
         }
      }

      return v;
   }

   @Override
   public final void onDestroyView() {
      // Failures in the cleanup below are caught and printed, so the report after the block still
      // runs.
      try {
         super.onDestroyView();
         // If no progress was ever recorded, one measurement is taken now so the report carries a
         // percentage.
         if(this.readProgress < 0) {
            this.trackReadProgress();
         }

         // Cancels each image load still held by the helper.
         Iterator iterator = this.contentHelper.pendingImages.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            ((ImageLoader.ImageContainer)entry.getValue()).cancelRequest();
         }

         if(this.contentId.equals(webView.getONews().contentid()) && CoreHolder.getInstance().data == null) {
            NewsLog.logAd("mAdProvider is null! please init NativeAdProvider");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      NewsLog.logDetail("onDestroyView");
      if(webView != null) {
         // Sends the final read percentage with the activity's share flag and read time, or 0 for
         // both when there is no activity.
         LocalServiceSdk.startReportDetailPercent(NewsSdk.INSTAMCE.getAppContext(), this.news, this.scenario, this.from, this.readProgress, this.upack, this.activity != null?this.activity.shareFlag:0, this.activity != null?this.activity.readTime:0, this.relatedContentId, this.relatedUpack);
         this.upack = "";
         // The shared field is cleared only when the view shows the source article of this related
         // page, so the next setupWebView asks the pool again.
         if(webView.getONews().contentid().equals(this.relatedContentId)) {
            webView = null;
         }

      }
   }

   /**
    * Attaches the shared view only when no parent holds it; if another container still has it,
    * nothing changes.
    */
   private void attachWebView() {
      if(webView != null) {
         ViewGroup parent = (ViewGroup)webView.getParent();
         if(parent == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.webViewLayout.addView(webView, lp);
            NewsLog.logDetail("[Detail]attach WebView");
            return;
         }
      }

   }

   @Override
   public final void onAttach(Context activity) {
      super.onAttach(activity);
      if(activity instanceof NewsOnePageDetailActivity) {
         this.activity = (NewsOnePageDetailActivity)activity;
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
      // The scroll position is written into the arguments bundle, which stays with the fragment,
      // so onResume can read it back.
      if(getArguments() != null) {
         if(this.saveState == null) {
            this.saveState = new Bundle();
         }

         this.saveState.putInt("webViewScrollPosition", this.scrollPosition);
         getArguments().putBundle("saveState", this.saveState);
      }

      // Unless the activity is resuming from the background, the shared view is detached so
      // another fragment can attach it, and the ad is hidden.
      if(!NewsOnePageDetailActivity.isResumedFromBackground) {
         if(webView != null) {
            try {
               ViewGroup parent = (ViewGroup)webView.getParent();
               if(parent != null) {
                  parent.removeView(webView);
                  NewsLog.logDetail("[OnPause]detachWebView");
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // View.INVISIBLE hides the ad but keeps its space.
         this.adLayout.setVisibility(View.INVISIBLE);
      }

      // The lists are built here on the UI thread and sent from a background thread. drainNews
      // nulls each value but keeps its key, so the containsKey checks stop the same item from
      // being added and reported again.
      ONewsScenario scenario = this.scenario;
      List reports = drainNews(this.shownNews);
      List readSources = drainNews(this.readSourceNews);
      String pageUpack = this.pageUpack;
      String contentId = this.news.contentid();
      BackgroundThread.post(new BulkReportTask(scenario, reports, pageUpack, contentId, readSources));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Reattaches the shared view that onPause may have detached.
      this.attachWebView();
      if(this.adShown) {
         this.adLayout.setVisibility(View.VISIBLE);
      }

      // The saved bundle is read back only after an onPause of this instance has created
      // saveState.
      if(getArguments() != null && this.saveState != null) {
         this.saveState = getArguments().getBundle("saveState");
         this.scrollPosition = this.saveState.getInt("webViewScrollPosition", 0);
         // A saved position of 0 needs no scroll; any other value is restored by posting to the
         // scroll view's queue instead of scrolling now.
         if(this.scrollPosition != 0) {
            this.scrollView.post(new ScrollToOffsetRunnable(this));
         }
      }

   }

   /**
    * For this fragment's own article it resets the shared view and loads content. For any other
    * article it only posts an EventDisplayONews.
    */
   private void showNews(ONews news) {
      if(this.news.contentid().equals(news.contentid())) {
         // Nothing is loaded until the shared view reports pageReady.
         if(webView.pageReady) {
            WebviewHelper cleanHelper = this.contentHelper;
            String cleanId = this.news.contentid();
            try {
               // Old content is cleared only if the shared view still holds this article, and the
               // pool's scroll state is reset to 0 along with it.
               if(cleanHelper.webView.getONews().contentid().equals(cleanId)) {
                  WebViewPool.getInstance().touchState = 0;
                  cleanHelper.webView.setNeedReSetTitle(true);
                  cleanHelper.webView.loadUrl("javascript:cleanContent()");
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

            this.contentHelper.setFontStyle(this.fontSize);
            this.contentHelper.setTemplateTitle();
            // Action "0x08" shows the original URL in an iframe instead of the article body, and
            // no detail request is sent.
            if(this.news.action() != null && "0x08".equals(this.news.action())) {
               EventPoster.postNewsRead(true);
               this.contentHelper.displayONewDiv(false);
               WebviewHelper iframeHelper = this.contentHelper;
               String originalUrl = escapeJs(this.news.originalurl());
               iframeHelper.webView.loadUrl("javascript:iframeView('" + originalUrl + "')");
            } else {
               EventPoster.postNewsRead(false);
               WebviewHelper languageHelper = this.contentHelper;
               try {
                  // Passes localized labels to setLanguage; a failure here skips only this call,
                  // and the display steps below still run.
                  String hintTap = escapeJs(ResourceUtil.getString(languageHelper.context, ResourceIds.onews__detail_hint_tap));
                  String loading = escapeJs(ResourceUtil.getString(languageHelper.context, ResourceIds.onews__detail_loading));
                  String moreStory = escapeJs(ResourceUtil.getString(languageHelper.context, ResourceIds.onews__detail_more_story));
                  String readSource = escapeJs(ResourceUtil.getString(languageHelper.context, ResourceIds.onews__detail_read_source));
                  NewsLog.logWebView("javascript:setLanguage('" + hintTap + "', '" + loading + "', '" + moreStory + "', '" + readSource + "')");
                  languageHelper.webView.loadUrl("javascript:setLanguage('" + hintTap + "', '" + loading + "', '" + moreStory + "', '" + readSource + "')");
               } catch (Exception e) {
                  e.printStackTrace();
               }

               this.contentHelper.displayONewDiv(true);
               this.contentHelper.setTemplateTitle();
               WebviewHelper modeHelper = this.contentHelper;
               // needImgTitleOccupy carries the image mode to later helper calls, including the
               // rendering of related items.
               modeHelper.needImgTitleOccupy = this.showImageMode;
               try {
                  if(true == modeHelper.needImgTitleOccupy && modeHelper.webView != null) {
                     modeHelper.webView.loadUrl("javascript:setShowImgMode()");
                  } else {
                     modeHelper.webView.loadUrl("javascript:setNoImgMode()");
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               NewsLog.logDetail("setHtml isArticleReady=" + webView.hasBody());
               // A body already in the view is rendered at once. Otherwise a DetailRequest for
               // this content id is sent, and DetailLoaderTask fills the view when the reply
               // arrives.
               if(webView.hasBody()) {
                  this.contentHelper.setImgTitleOccupy();
                  this.contentHelper.setTemplateArticle(this.contentId);
                  this.contentHelper.toggleReadSource();
                  EventPoster.postDisplayAd();
               } else {
                  String contentId = this.contentId;
                  ONewsScenario scenario = this.scenario;
                  DetailRequest request = new DetailRequest(scenario);
                  request.contentIds.add(contentId);
                  if(this.from == 4) {
                     request.type = 3;
                  }

                  // Start time for the elapsed-time log in fillNewsDetail.
                  webView.timestamp = System.currentTimeMillis();
                  DetailLoaderTask loader = new DetailLoaderTask(this);
                  DetailRequest[] params = new DetailRequest[]{request};
                  loader.execute(params);
               }
            }

            // Runs whichever branch ran above: a request built from the scenario's getByte1 value
            // goes through NewsLoadCallback.
            RemoteRequestBuilder builder = new RemoteRequestBuilder(ONewsScenario.createVariant(this.scenario.getByte1()));
            LoadRequest remoteConfig = builder.configure(this.news.contentid(), this.scenario.getByte1());
            NewsLoadCallback loadCallback = new NewsLoadCallback(this);
            LoadRequest[] requests = new LoadRequest[]{remoteConfig};
            loadCallback.load(requests);
         } else {
            EventPoster.postDisplayONews(news);
         }

      }
   }

   /**
    * Fills the shared field from the pool only when it is empty, first removing the pooled view
    * from any old parent. If the pool has no view, initWebView is called and whatever it leaves in
    * WebViewPool.webView is used.
    */
   private static void setupWebView() {
      if(webView == null) {
         NewsLog.logDetail("[setupWebView] get from pool");
         WebViewPool instance = WebViewPool.getInstance();
         if(WebViewPool.webView != null) {
            ViewGroup parent = (ViewGroup)WebViewPool.webView.getParent();
            if(parent != null) {
               parent.removeView(WebViewPool.webView);
            }
         } else {
            instance.initWebView();
         }

         webView = WebViewPool.webView;
      } else {
         NewsLog.logDetail("[setupWebView] already has");
      }

   }

   @Override
   public void onEventInUiThread(BaseEvent event) {
      // Events are ignored once the fragment is detached, or before onCreateView has built the
      // helper.
      if(!this.isDetached() && this.contentHelper != null) {
         if(event instanceof EventWebViewSetImage) {
            EventWebViewSetImage imageEvent = (EventWebViewSetImage)event;
            // Images marked loaded are handed to CachedImageLoadRunnable after a 100 ms delay; all
            // others are passed to loadImage.
            if(imageEvent.loaded) {
               WebviewHelper helper = this.contentHelper;
               String url = imageEvent.url;
               String path = imageEvent.path;
               if(helper.imageLoader == null) {
                  helper.imageLoader = ImageLoaderManager.getInstance().getImageLoader();
               }

               // A null or empty URL is skipped, though the image loader is still created.
               if(url != null && !"".equals(url)) {
                  helper.handler.postDelayed(new CachedImageLoadRunnable(helper, url, path), 100L);
               }
            } else {
               this.contentHelper.loadImage(imageEvent.url, imageEvent.path);
            }
         } else if(event instanceof EventWebViewSetFontStyle) {
            EventWebViewSetFontStyle fontEvent = (EventWebViewSetFontStyle)event;
            this.contentHelper.setFontStyle(fontEvent.fontStyle);
         } else if(event instanceof EventWebViewSetRelated) {
            EventWebViewSetRelated relatedEvent = (EventWebViewSetRelated)event;
            WebviewHelper helper = this.contentHelper;
            ONews news = relatedEvent.news;

            try {
               String mode = "no_image";
               String img = "";
               // Display values equal to formatHex(2), formatHex(4) or formatHex(8) use the first
               // entry of the item's images; formatHex(1) or any other value gives no_image.
               if(HexFormatter.formatHex(1).equals(news.display())) {
                  mode = "no_image";
               } else if(HexFormatter.formatHex(2).equals(news.display())) {
                  mode = "has_image";
                  img = WebviewHelper.parseFirstJsonElement(news.images());
               } else if(HexFormatter.formatHex(4).equals(news.display())) {
                  mode = "has_image";
                  img = WebviewHelper.parseFirstJsonElement(news.images());
               } else if(HexFormatter.formatHex(8).equals(news.display())) {
                  mode = "has_image";
                  img = WebviewHelper.parseFirstJsonElement(news.images());
               }

               // With image mode off, every related item is shown without an image whatever its
               // display value.
               if(!helper.needImgTitleOccupy) {
                  mode = "no_image";
                  img = "";
               }

               // Title and source go through escapeText, while the image and the id go through
               // escapeJs, before being placed in single-quoted JS arguments.
               String title = WebviewHelper.escapeText(news.title());
               String source = WebviewHelper.escapeText(news.source());
               String imgArg = escapeJs(img);
               String contentIdArg = escapeJs(news.contentid());
               NewsLog.logWebView("[setRelateNews] javascript:setRelatedNews(\'" + mode + "\',\'" + title + "\',\'" + source + "\',\'" + imgArg + "\', \'" + contentIdArg + "\')");
               // Items with a null or empty content id are logged but not sent to the page.
               if(news.contentid() != null && !news.contentid().equals("")) {
                  helper.webView.loadUrl("javascript:setRelatedNews(\'" + mode + "\',\'" + title + "\',\'" + source + "\',\'" + imgArg + "\', \'" + contentIdArg + "\')");
               }
            } catch (Exception e) {
               e.printStackTrace();
               NewsLog.logWebView("[setRelatedNews] error");
            }
         } else if(event instanceof EventDisplayONews) {
            EventDisplayONews displayEvent = (EventDisplayONews)event;
            this.showNews(displayEvent.news);
         } else if(event instanceof EventDisplayAd) {
            this.adShown = true;
            this.adLayout.setVisibility(View.VISIBLE);
         } else if(event instanceof EventSetWebViewHeight && webView != null) {
            int height = ((EventSetWebViewHeight)event).height;
            // The page height is scaled by screen density, and the width is set to the full screen
            // width; for example, height 500 at density 2.0 gives 1000 px.
            webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int)((float)height * getResources().getDisplayMetrics().density)));
         }

      }
   }

   /**
    * Expects {"data":[title, source, content, readsource]}, each entry holding font_size,
    * line_height, font_color and letter_spacing. Source styling is also used for the time
    * selector. With fewer than four entries it stops before any selector is styled; a field
    * missing from one entry skips only that selector, because setFont catches its own errors.
    */
   public static void setFontStyle(String jsonStr) {
      NewsLog.logWebView("[setFontStyle] : " + jsonStr);

      try {
         JSONObject json = new JSONObject(jsonStr);
         JSONArray array = json.getJSONArray("data");
         JSONObject title = array.getJSONObject(0);
         JSONObject source = array.getJSONObject(1);
         JSONObject content = array.getJSONObject(2);
         JSONObject readsource = array.getJSONObject(3);
         setFont("title", title);
         setFont("source", source);
         setFont("time", source);
         setFont("article_div", content);
         setFont("article_div p", content);
         setFont("read_source", readsource);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private static void setFont(String selector, JSONObject json) {
      try {
         webView.loadUrl("javascript:setFont(\'" + escapeJs(selector) + "\', \'" + escapeJs(json.getString("font_size")) + "\', \'" + escapeJs(json.getString("line_height")) + "\', \'" + escapeJs(json.getString("font_color")) + "\', \'" + escapeJs(json.getString("letter_spacing")) + "\')");
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Copies each non-null value into a new list and sets that value to null in place, keeping the
    * key. For example, {a: X, b: null} yields [X] and becomes {a: null, b: null}.
    */
   private static List<ONews> drainNews(Map<String, ONews> map) {
      ArrayList news = new ArrayList();
      Iterator iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         if(entry.getValue() instanceof ONews) {
            news.add((ONews)entry.getValue());
            entry.setValue(null);
         }
      }

      return news;
   }

   /**
    * Searches the related list for an item whose content id equals the given id; with an empty
    * list or no match it returns without doing anything.
    */
   public final void openRelatedNews(String relatedNewsId) {
      if(this.relatedNewsList != null && !this.relatedNewsList.isEmpty()) {
         Iterator iterator = this.relatedNewsList.iterator();

         while(true) {
            ONews relatedNews;
            do {
               if(!iterator.hasNext()) {
                  return;
               }

               relatedNews = (ONews)iterator.next();
            } while(!relatedNews.contentid().equals(relatedNewsId));

            if(relatedNews != null) {
               // Records the click once per id for the bulk report, and adds the id to
               // ReportCache.pendingNames unless it is already there.
               if(!this.readSourceNews.containsKey(relatedNews.contentid())) {
                  this.readSourceNews.put(relatedNews.contentid(), relatedNews);
                  if(NewsLog.enabled) {
                     NewsLog.logDetail(String.format("关联点击新闻id  %s", relatedNews.contentid()));
                  }
               }

               ReportCache reportCache = ReportCache.getInstance();
               String readId = relatedNews.contentid();
               if(NewsLog.enabled) {
                  NewsLog.logReport("addReadSource " + readId);
               }

               if(!reportCache.pendingNames.contains(readId)) {
                  reportCache.pendingNames.add(readId);
               }
            }

            if(this.activity != null) {
               NewsOnePageDetailActivity detailActivity = this.activity;
               ONewsScenario scenario = this.scenario;
               String sourceId = this.news.contentid();
               String upack = this.pageUpack;
               // Navigation needs a scenario and a non-empty source id; the current article
               // becomes the related source of the new page, and the page upack is passed along
               // with it.
               if(relatedNews != null && scenario != null && !TextUtils.isEmpty(sourceId)) {
                  // The custom transition is applied only when a page style exists and both
                  // animation ids are non-negative.
                  if(NewsSdk.INSTAMCE.getONewsDetailsPageStyle() != null && NewsSdk.INSTAMCE.getONewsDetailsPageStyle().enterAnim >= 0 && NewsSdk.INSTAMCE.getONewsDetailsPageStyle().exitAnim >= 0) {
                     detailActivity.overridePendingTransition(NewsSdk.INSTAMCE.getONewsDetailsPageStyle().enterAnim, NewsSdk.INSTAMCE.getONewsDetailsPageStyle().exitAnim);
                  }

                  try {
                     Intent intent = new Intent(NewsSdk.INSTAMCE.getAppContext(), NewsOnePageDetailActivity.class);
                     intent.putExtra(":news", relatedNews);
                     intent.putExtra(":scenario", scenario);
                     intent.putExtra(":related_contentid", sourceId);
                     intent.putExtra(":related_upack", upack);
                     intent.putExtra(":from", 55);
                     // With a custom intent flag set, the current intent's flags are carried over
                     // as well.
                     if(NewsSdk.INSTAMCE.getCustomIntentFlag() != 0) {
                        intent.addFlags(detailActivity.getIntent().getFlags());
                        intent.addFlags(NewsSdk.INSTAMCE.getCustomIntentFlag());
                     }

                     // The first related origin is carried down the chain; the activity's own
                     // from is used only when none is set.
                     if(detailActivity.relatedFrom != 0) {
                        intent.putExtra(":related_from", detailActivity.relatedFrom);
                     } else {
                        intent.putExtra(":related_from", detailActivity.from);
                     }

                     detailActivity.startActivity(intent);
                     NewsLog.logRelated("打开一个关联新闻");
                  } catch (Exception e) {
                     NewsLog.logRelated("打开关联新闻出错了");
                     e.printStackTrace();
                  }

                  // The current activity is finished even if starting the new one threw.
                  detailActivity.finish();
               }
            }
         }
      }
   }

   @Override
   public final void onProgress(int progress) {
      this.scrollPosition = progress;
      this.trackReadProgress();
   }

   /**
    * Read percentage = (scrollY + screen height) × 100 / (content height × scale). Example: height
    * 2020, scale 1.0, scrollY 880, screen 1000 gives 1880 × 100 / 2020 = 93.
    */
   private void trackReadProgress() {
      if(webView != null && this.scrollView != null) {
         int webContentHeight = webView.getContentHeight();
         float scaledHeight = (float)webContentHeight * webView.getScale();
         int scrollY = this.scrollView.getScrollY();
         int screenHeight = NewsSdk.INSTAMCE.getAppContext().getResources().getDisplayMetrics().heightPixels;
         // Nothing more is tracked once 100 is reached.
         if(this.readProgress < 100) {
            float visibleBottom = (float)(scrollY + screenHeight);
            // A zero scaled height means nothing has rendered yet, so this call is skipped.
            if(scaledHeight != 0.0F) {
               if(this.estimatedPageCount <= 0) {
                  // Fixed at the first measurement from the unscaled height; for example, 2020 /
                  // 101 = 20 pages.
                  this.estimatedPageCount = webContentHeight / 101;
               }

               int percentage = (int)(visibleBottom * 100.0F / scaledHeight);
               // Values over 100, when the visible bottom is past the content, and values not
               // above the current progress are ignored.
               if(percentage <= 100 && this.readProgress < percentage) {
                  this.readProgress = percentage;
                  int limit_tail_num = this.relatedNewsList.size();
                  // Page index from progress; for example, 93 × 20 / 100 = 18.6, which truncates
                  // to 18.
                  int cur_page_index = (int)(1.0F * (float)(this.readProgress * this.estimatedPageCount) / 100.0F);
                  // The last limit_tail_num pages stand for the related items in order, and item i
                  // counts as seen once the page index reaches pages − limit_tail_num + i. With 20
                  // pages, 3 items and index 18, items 0 and 1 are recorded and item 2 is not.
                  if(cur_page_index >= this.estimatedPageCount - limit_tail_num) {
                     for(int i = 0; i < limit_tail_num; ++i) {
                        if(cur_page_index >= this.estimatedPageCount - limit_tail_num + i) {
                           ONews relatedNews = this.relatedNewsList.get(i);
                           if(relatedNews != null) {
                              if(!this.shownNews.containsKey(relatedNews.contentid())) {
                                 this.shownNews.put(relatedNews.contentid(), relatedNews);
                                 if(NewsLog.enabled) {
                                    NewsLog.logDetail(String.format("关联展示新闻id  %s", relatedNews.contentid()));
                                 }
                              }

                              ReportCache reportCache = ReportCache.getInstance();
                              String viewId = relatedNews.contentid();
                              if(NewsLog.enabled) {
                                 NewsLog.logReport("addViewSource " + viewId);
                              }

                              // The id is added to ReportCache.pendingPaths unless it is already
                              // there; shownNews keeps its own once-per-id record for the bulk
                              // report.
                              if(!reportCache.pendingPaths.contains(viewId)) {
                                 reportCache.pendingPaths.add(viewId);
                              }
                           }
                        }
                     }
                  }
               }

            }
         }
      }
   }

   /**
    * Called from DetailLoaderTask off the UI thread. It merges the reply only if the shared view
    * still shows the requested article; otherwise it posts clear-offline and drops the reply.
    */
   static void fillNewsDetail(NewsOnePageDetailFragment that, ONews news, LoadResult result) {
      String contentId = news.contentid();
      if(webView.getONews().contentid().equals(contentId)) {
         that.news.body(news.body());
         that.news.headimage(news.headimage());
         that.news.bodyimages(news.bodyimages());
         that.news.title(news.title());
         that.news.images(news.images());
         that.news.originalurl(news.originalurl());
         that.news.url(news.url());
         that.news.pubtime(news.pubtime());
         that.news.source(news.source());
         that.news.summary(news.summary());
         that.news.author(news.author());
         that.news.categories(news.categories());
         that.news.comments(news.comments());
         that.news.eroticscore(news.eroticscore());
         that.news.newsyscore(news.newsyscore());
         that.news.ctype(news.ctype());
         that.news.cpid(news.cpid());
         // An existing cpack is kept; the reply's cpack is used only when the current one is
         // empty.
         if(TextUtils.isEmpty(that.news.cpack())) {
            that.news.cpack(news.cpack());
         }

         webView.setONews(that.news);
         // For from == 4, the upack from the response header is stored, given to the activity as
         // sourcePushId along with the ctype, and sent at once with an impression report. Other
         // entry codes clear upack.
         if(that.from == 4) {
            that.upack = result.result.header.upack;
            if(that.activity != null) {
               that.activity.sourcePushId = result.result.header.upack;
               NewsOnePageDetailActivity activity = that.activity;
               String ctype = that.news.ctype();
               if(activity.news != null) {
                  activity.news.ctype(ctype);
               }
            }

            String upack = that.upack;
            ONews reportNews = that.news;
            ReportRequest request = new ReportRequest(DefaultReportAction.getInstance());
            request.addParam("upack", upack);
            ReportData[] report = new ReportData[]{ReportEvent.createImpressionEvent(null, reportNews, ONewsScenario.createDefault())};
            request.addParamList("data", report);
            request.send(NewsSdk.INSTAMCE.getAppContext());
         } else {
            that.upack = "";
         }

         if(NewsConfig.getInstance().totalCheckEnabled) {
            NewsLog.logDetail("[loadDetail] article request time : " + (System.currentTimeMillis() - webView.timestamp));
         }

         // View updates go through the handler so they run on the UI thread.
         that.handler.post(new DetailRefreshRunnable(that));
      } else {
         EventPoster.postClearOffline();
         NewsLog.logDetail("[loadDetail]this response is toooooooo slow .... contentId had changed!");
      }

   }

   // Escapes backslashes and single quotes so the value stays inside a single-quoted JavaScript string.
   private static String escapeJs(String value) {
      // null is returned unchanged, and string concatenation then writes the text null into the
      // script.
      if(value == null) {
         return null;
      }

      // Backslashes are doubled before quotes are escaped, or the added backslashes would be
      // doubled too; for example, it's becomes it\'s and a\b becomes a\\b.
      return value.replace("\\", "\\\\").replace("'", "\\'");
   }
}

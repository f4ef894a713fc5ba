package com.cmcm.onews.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.ImageLoaderManager;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.sdk.NewsLog;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.util.FormatUtil;
import com.cmcm.onews.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;

public final class WebviewHelper {
    private static String TAG = "WebviewHelper";
    /**
     * Id of the page element that receives the head image; setImgTitleOccupy passes it to
     * loadImage.
     */
    private String imgTitleElementId = "imgTitle_img";
    /**
     * setImgTitleOccupy does nothing while this is false, which is its starting value.
     */
    boolean needImgTitleOccupy = false;
    private final int valueThree;
    private final int valueFour;
    private final int valueFive;
    /**
     * Keyed by image URL. ImageLoadRunnable stores each request's container here, and
     * ImageLoadListener removes it once a bitmap arrives.
     */
    HashMap<String, ImageLoader.ImageContainer> pendingImages = new HashMap<>();
    DetailWebview webView;
    Handler handler;
    Context context;
    ImageLoader imageLoader;

    /** Converts the bitmap to base64 in the background and puts it into the given DOM element. */
    static void convertAndSetImage(WebviewHelper helper, String elementId, Bitmap bitmap) {
        // A new task is created for each call, because an AsyncTask instance can only be executed
        // once.
        new Base64ImageTask(helper.webView, elementId).execute(new Bitmap[]{bitmap});
    }

    public WebviewHelper(Context context, DetailWebview detailWebview, Handler handler) {
        this.valueThree = 3;
        this.valueFour = 4;
        this.valueFive = 5;
        this.webView = detailWebview;
        this.handler = handler;
        this.context = context;
        // The loader comes from the shared ImageLoaderManager, and loadImage fetches it again if
        // it is null.
        this.imageLoader = ImageLoaderManager.getInstance().getImageLoader();
    }

    /**
     * Null and empty input both become an empty string before HTML encoding, so the result is
     * never null.
     */
    static String encodeOrEmpty(String s) {
        return TextUtils.htmlEncode(TextUtils.isEmpty(s) ? "" : s);
    }

    /** HTML-encodes the text and escapes it for a single-quoted JavaScript string. */
    static String escapeText(String s) {
        return escapeJsString(encodeOrEmpty(s));
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Acts only when the web view flags needReSetTitle. It clears the flag first and sets it again
     * if the title, source or pubtime is empty, so a later call retries. The page still receives
     * the partial values now.
     */
    public final void setTemplateTitle() {
        try {
            if (true == this.webView.needReSetTitle) {
                this.webView.setNeedReSetTitle(false);
                ONews oNews = this.webView.getONews();
                NewsLog.info("[setTemplateTitle]");
                String title = oNews.title();
                String encodedTitle = encodeOrEmpty(title);
                if (TextUtils.isEmpty(title)) {
                    this.webView.setNeedReSetTitle(true);
                }
                String source = oNews.source();
                String encodedSource = encodeOrEmpty(source);
                if (TextUtils.isEmpty(source)) {
                    this.webView.setNeedReSetTitle(true);
                }
                String pubtime = oNews.pubtime();
                String pubtimeText = "";
                if (TextUtils.isEmpty(pubtime)) {
                    this.webView.setNeedReSetTitle(true);
                } else if (!TextUtils.isEmpty(pubtime)) {
                    long pubtimeMillis = FormatUtil.parseSecondsToMillis(pubtime, System.currentTimeMillis());
                    String oNewsLanguage = NewsSdk.INSTAMCE.getONewsLanguage();
                    // An empty or non-Chinese language formats "dd- HH:mm" and then replaces the
                    // dash with a space, the short month and a dot. For example, 5 March 14:07
                    // gives "05- 14:07" and then "05 Mar. 14:07". Chinese languages get "MM-dd
                    // HH:mm", as in "03-05 14:07".
                    if (TextUtils.isEmpty(oNewsLanguage) || !oNewsLanguage.startsWith("zh")) {
                        String format = new SimpleDateFormat("dd- HH:mm", Locale.US).format(Long.valueOf(pubtimeMillis));
                        String month = String.format(Locale.US, "%tb", new Date(pubtimeMillis));
                        pubtimeText = format.replace("-", " " + month + ".");
                    } else {
                        pubtimeText = new SimpleDateFormat("MM-dd HH:mm").format(Long.valueOf(pubtimeMillis));
                    }
                }
                // Title and source were HTML-encoded above and are escaped here; the pubtime text
                // is only escaped.
                this.webView.loadUrl("javascript:setTitleDiv('" + escapeJsString(encodedTitle) + "', '" + escapeJsString(encodedSource) + "', '" + escapeJsString(pubtimeText) + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is escaped and becomes the article passed to the page. DetailRefreshRunnable
     * passes the fragment's contentId here.
     */
    public final void setTemplateArticle(String article) {
        try {
            this.webView.loadUrl("javascript:setArticle('" + escapeJsString(article) + "')");
        } catch (Exception e) {
            NewsLog.info("[WebviewHelper] setTemplateArticle contentId should not be null - t");
            e.printStackTrace();
        }
    }

    /**
     * Acts only for a non-empty head image URL while needImgTitleOccupy is true. The URL is split
     * on underscores, and fields 3 and 4 become width and height, with .jpg or .png stripped from
     * the height. For example, a_b_c_640_480.jpg gives width 640 and height 480. With fewer than
     * five fields, the size call is skipped but the image still loads.
     */
    public final void setImgTitleOccupy() {
        String headimage = this.webView.getONews().headimage();
        if (headimage != null && !"".equals(headimage) && true == this.needImgTitleOccupy) {
            String[] split = headimage.split("_");
            if (split.length >= 5) {
                String height = split[4].replace(".jpg", "").replace(".png", "");
                String width = split[3];
                NewsLog.debug("[setImgTitleOccupy] width : " + width);
                NewsLog.debug("[setImgTitleOccupy] height : " + height);
                this.webView.loadUrl("javascript:setImgTitleOccupy('" + escapeJsString(width) + "', '" + escapeJsString(height) + "')");
            }
            loadImage(headimage, this.imgTitleElementId);
        }
    }

    /**
     * Fetches the loader again if it is null and ignores null or empty URLs. Otherwise it defers
     * the request by 100 ms through the handler, so ImageLoadRunnable runs on the handler's
     * thread.
     */
    public final void loadImage(String imageUrl, String elementId) {
        if (this.imageLoader == null) {
            this.imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        }
        if (imageUrl != null && !"".equals(imageUrl)) {
            this.handler.postDelayed(new ImageLoadRunnable(this, imageUrl, elementId), 100);
        }
    }

    /**
     * Hides the page's read-source link when there is no original news URL or no network, and
     * shows it otherwise. A null web view does nothing.
     */
    public final void toggleReadSource() {
        if (this.webView != null) {
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this.context);
            if (this.webView.getOrignalNewsUrl() == null || "".equals(this.webView.getOrignalNewsUrl()) || !isNetworkAvailable) {
                try {
                    NewsLog.debug("[hideReadSource]");
                    this.webView.loadUrl("javascript:hideReadSource()");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                NewsLog.debug("[showReadSource]");
                try {
                    this.webView.loadUrl("javascript:showReadSource()");
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Returns element 0 of a JSON array as a string. Malformed JSON, an empty array or a
     * non-string element all land in the catch and yield an empty string.
     */
    static String parseFirstJsonElement(String json) {
        try {
            return (String) new JSONArray(json).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Maps 1 to small, 2 to normal, 3 to large and 4 to xlarge; any other value is only logged.
     */
    public final void setFontStyle(int fontStyle) {
        NewsLog.debug("[setFontStyle]" + fontStyle);
        switch (fontStyle) {
            case 1:
                this.webView.loadUrl("javascript:setFontStyle('small')");
                return;
            case 2:
                this.webView.loadUrl("javascript:setFontStyle('normal')");
                return;
            case 3:
                this.webView.loadUrl("javascript:setFontStyle('large')");
                return;
            case 4:
                this.webView.loadUrl("javascript:setFontStyle('xlarge')");
                return;
            default:
                return;
        }
    }

    /**
     * The boolean reaches the page as the quoted string 'true' or 'false', not as a JavaScript
     * boolean.
     */
    public final void displayONewDiv(boolean display) {
        this.webView.loadUrl("javascript:displayONewDiv('" + display + "')");
    }
}

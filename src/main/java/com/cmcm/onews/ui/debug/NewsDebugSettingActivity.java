/*
 * Debug preference screen for the news module: it loads preferences from XML, shows the current
 * request host, report host, extra params, language, Android id and database size as summaries,
 * and opens dialogs for switching hosts and language and for clearing the cache. Edits reach
 * onSharedPreferenceChanged, which tells NewsConfig to reload the matching setting or, for the
 * search keys, starts a lookup through NewsDebugDetailLoader. The change listener is registered in
 * onResume and removed in onPause, and the activity joins ActivitiesMgr and EventManager in
 * onCreate and leaves both in onDestroy. Static helpers copy text to the clipboard and restart the
 * process.
 */
package com.cmcm.onews.ui.debug;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.cmcm.onews.api.ActivitiesMgr;
import com.cmcm.onews.b.BaseEvent;
import com.cmcm.onews.b.EventListener;
import com.cmcm.onews.b.EventManager;
import com.cmcm.onews.loader.DetailRequest;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.ArrayIds;
import com.cmcm.onews.sdk.LayoutIds;
import com.cmcm.onews.sdk.NewsSdk;
import com.cmcm.onews.sdk.ViewIds;
import com.cmcm.onews.sdk.XmlIds;
import com.cmcm.onews.util.DeviceInfo;
import com.cmcm.onews.util.NewsConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDebugSettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener,
	View.OnClickListener,EventListener{
	
	/**
	 * Set in onResume from the preference screen, so it is null before the first resume.
	 */
	SharedPreferences sharedPreferences;
	
	/** Total check checkbox preference */
	private CheckBoxPreference tatolCheckPref;
	
	/** Debug mode checkbox preference */
	private CheckBoxPreference newsListDebugPref;
	
	/** Clear local cache preference */
	private Preference clearCachePref;
	
	/** Request host preference */
	Preference requestHostPref;
	
	/** Report host preference */
	Preference reportHostPref;
	
	/** Android id preference */
	Preference androidIdPref;
	
	Preference languagePref;
	
	int pendingIndex;
	
	/** Selectable request hosts */
	String[] hostNames = null;
	
	/** Selectable report hosts */
	String[] reportHostNames = null;
	
	/** Selectable languages */
	String[]	languageNames = null;
	
	/** Checked index in the request host dialog */
	private int hostChoice = 1;
	
	/** Checked index in the report host dialog */
	private int reportHostChoice = 1;
	
	/** Setting text box in the extra parameters request */
	private EditTextPreference extraParamsPref;
	
	/** Search for news content by the content id */
	private EditTextPreference searchContentIdPref;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//set title as window feature;
		boolean customTitle = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// requestWindowFeature runs before super.onCreate and before any content is added, because
		// window features must be requested before the content view exists.
		super.onCreate(savedInstanceState);
		ActivitiesMgr.INSTANCE.addActivity(this);
		EventManager.getInstance().addListener(this);
		// The custom title layout is installed only when the feature was granted.
		if(customTitle)getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, LayoutIds.onews__debug_setting_title);
		findViewById(ViewIds.debug_setting_back).setOnClickListener(this);
		// add preference(settings) from xml file;
		addPreferencesFromResource(XmlIds.preferences);
		
		// Loaded once here; onResume indexes languageNames by NewsConfig.languageSetting and
		// onPreferenceClick reads entries of hostNames and reportHostNames.
		languageNames = getResources().getStringArray(ArrayIds.onews__language);
		hostNames = getResources().getStringArray(ArrayIds.list_preference);
		reportHostNames = getResources().getStringArray(ArrayIds.u_list_preference);
		// Keys must match those in the preferences XML, spellings such as "tatol" and "ruquest"
		// included, or findPreference returns null and the casts or listener calls below fail.
		tatolCheckPref = (CheckBoxPreference) findPreference("tatol_check_key");
		requestHostPref = findPreference("ruquest_host_key");
		extraParamsPref = (EditTextPreference) findPreference("request_extra_params_key");
		reportHostPref = findPreference("report_host_key");
		newsListDebugPref = (CheckBoxPreference) findPreference("news_list_debug_mode");
		clearCachePref = findPreference("clear_all_table_key");
		searchContentIdPref = (EditTextPreference) findPreference("search_content_id_key");
		androidIdPref = findPreference("android_id_key");
		languagePref = findPreference("setting_language_key");
		
		
		androidIdPref.setOnPreferenceClickListener(new CopySummaryPreferenceListener(this));
		String android_Id = DeviceInfo.getAndroidId(this);
		// Without an Android id the summary keeps its XML default.
		if(android_Id!=null)androidIdPref.setSummary(android_Id);
		
		// Needs clearCachePref, so it runs only after the lookups above.
		updateDbSizeSummary();
		
		//set listener
		clearCachePref.setOnPreferenceClickListener(this);
		requestHostPref.setOnPreferenceClickListener(this);
		reportHostPref.setOnPreferenceClickListener(this);
		languagePref.setOnPreferenceClickListener(this);
	}
	
	@Override
	public final void onEvent(BaseEvent event) {
		// Every event from EventManager is handed, together with the event, to RestartAppRunnable
		// on the UI thread.
		runOnUiThread(new RestartAppRunnable(this,event));
		
	}
	
	@Override
	protected void onDestroy() {
		// Undoes both registrations made in onCreate, so the manager and the event bus drop this
		// activity.
		ActivitiesMgr.INSTANCE.removeActivity(this);
		EventManager.getInstance().removeListener(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set up a listener whenever a key changes
		sharedPreferences = getPreferenceScreen().getSharedPreferences();
		
		// request host
		String requestHost = NewsConfig.getInstance().getRequestHost("");
		String reportHost = NewsConfig.getInstance().getReportHost("");
		// An empty stored host means none was chosen, so the summary shows the SDK's current host
		// instead; the report host below follows the same rule.
		if (!TextUtils.isEmpty(requestHost)) {
			requestHostPref.setSummary(requestHost);
		} else {
			requestHostPref.setSummary(NewsSdk.INSTAMCE.getNewsHost());
		}
		// report host
		if(!TextUtils.isEmpty(reportHost)){
			reportHostPref.setSummary(reportHost);
		}else{
			reportHostPref.setSummary(NewsSdk.INSTAMCE.getNewsReportHost());
		}
		
		// show request extra params line
		extraParamsPref.setSummary(NewsConfig.getInstance().requestExtraParams);
		
		// language type;
		int language = NewsConfig.getInstance().languageSetting;
		// languageSetting is used as an index, so it must lie within the onews__language array.
		languagePref.setSummary(languageNames[language]);
		// Registered on every resume and removed in onPause, so preference changes are handled
		// only while the screen is in the foreground.
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.debug_setting_back) {
			finish();
		}
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The clicked preference is matched by key; each branch only builds and shows a dialog,
		// and the dialog's listeners make the actual change.
		if (preference.getKey().equals("ruquest_host_key")) {
			String url = NewsSdk.INSTAMCE.getNewsHost();
			// The current SDK host picks the checked row: equal to entry 0 checks row 0, equal to
			// entry 1 checks row 1, and any other host checks row 2.
			if (hostNames[0].equals(url)) {
				hostChoice = 0;
			} else if (hostNames[1].equals(url)) {
				hostChoice = 1;
			} else {
				hostChoice = 2;
			}

			AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("切换Host")
				.setSingleChoiceItems(hostNames, hostChoice, new RequestHostClickListener(this))
				.setNegativeButton("取消",new CancelSettingDialogListener(this))
				.create();
			dialog.show();
		} else if (preference.getKey().equals("clear_all_table_key")) {
			AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("清理本地缓存")
				.setMessage("清除本地缓存并重启APP")
				.setPositiveButton("删除",new ClearCacheConfirmListener(this))
				.setNegativeButton("取消",new CancelCacheDialogListener(this))
				.create();
			dialog.show();
		} else if( preference.getKey().equals("setting_language_key") ){//language selection;
			int checkedIndex = NewsConfig.getInstance().languageSetting;
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("选择语言")
					.setSingleChoiceItems(languageNames, checkedIndex, new LanguageSelectListener(this))
					.setPositiveButton("确定", new LanguageConfirmListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this))
					.create();
				dialog.show();
		} else if (preference.getKey().equals(
				"report_host_key")) {
			String reportHostUrl = NewsSdk.INSTAMCE
					.getNewsReportHost();
			// Only two report hosts are told apart here: a match with entry 0 checks row 0,
			// anything else checks row 1.
			if (reportHostNames[0].equals(reportHostUrl)) {
				reportHostChoice = 0;
			} else {
				reportHostChoice = 1;
			}
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("切换Host")
					.setSingleChoiceItems(reportHostNames, reportHostChoice,new ReportHostClickListener(this))
					.setNegativeButton("取消", new CancelRequestHostDialogListener(this))
					.create();
			dialog.show();
		}
		// Returning false reports the click as not handled, so default preference handling still
		// runs.
		return false;
	}
	
	// Reconfigure when a key change event occurs
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Each key leads to one NewsConfig reload; the host keys take no action here and unknown
		// keys are ignored.
		if (key.equals("tatol_check_key")) {
			NewsConfig.getInstance().loadTotalCheck();
		} else if (key.equals("ruquest_host_key") || key.equals("report_host_key")) {
		} else if (key.equals("request_extra_params_key")) {
			NewsConfig.getInstance().loadExtraParams();
			// The summary is refreshed after the reload so it shows the value NewsConfig now
			// holds.
			extraParamsPref.setSummary(NewsConfig.getInstance().requestExtraParams);
		} else if (key.equals("search_content_id_key")) {
			// The entered id is used once: storing "" afterwards fires this listener again, and
			// searchContent returns at once on the empty string. Clearing also lets the same id be
			// searched again, since re-entering an unchanged value would not count as a change.
			searchContent(sharedPreferences.getString(key,""), TYPE_CONTENT_ID);
			sharedPreferences.edit().putString(key, "").commit();
		} else if (key.equals("search_video_id_key")) {
			// Same one-shot handling for a video id, passed on as TYPE_VIDEO_ID.
			searchContent(sharedPreferences.getString(key,""), TYPE_VIDEO_ID);
			sharedPreferences.edit().putString(key, "").commit();
		} else if (key.equals("news_list_debug_mode")) {
			NewsConfig.getInstance().loadDebugMode();
		} else if (key.equals("news_detail_font_edit_key")) {
			NewsConfig.getInstance().loadFontEdit();
		} else if(key.equals("close_push_repeat_key")) {
			NewsConfig.getInstance().loadClosePushRepeat();
		}else if(key.equals("show_news_id_key")){
			NewsConfig.getInstance().loadShowNewsId();
		}else if(key.equals("setting_language_key")){
			NewsConfig.getInstance().loadLanguage();
		}
	}
	
	/** Update database size */
	final void updateDbSizeSummary() {
		// The size shown is that of onews.db in the app's database directory; a missing file shows
		// 0KB.
		String path = NewsSdk.INSTAMCE.getAppContext().getDatabasePath("onews.db").getPath();
		File file = new File(path);
		if (file.exists()) {
			clearCachePref.setSummary(new StringBuilder().append(
					"数据库大小 ： ").append(unitConvert(readFileSize(file))).toString());
		} else {
			clearCachePref.setSummary(new StringBuilder().append("数据库大小 ： ").append(
					"0KB").toString());
		}
	}

	/**
	 * Picks the largest unit that keeps the value at 1 or more by dividing by powers of 1024 and
	 * formats it with "#.00": 1536 gives 1.50KB and 5242880 gives 5.00MB. Zero returns "0B"
	 * directly.
	 */
	private String unitConvert(long size) {
		String unit;
		double outSize = 0;
		DecimalFormat format = new DecimalFormat("#.00");
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			outSize = size;
			unit = "B";
			return format.format(outSize) + unit;
		} else if (size < 1024 * 1024) {
			outSize = (double) size / 1024;
			unit = "KB";
			return format.format(outSize) + unit;
		} else if (size < 1024 * 1024 * 1024) {
			outSize = (double) size / (1024 * 1024);
			unit = "MB";
			return format.format(outSize) + unit;
		} else {
			outSize = (double) size / (1024 * 1024 * 1024);
			unit = "GB";
			return format.format(outSize) + unit;
		}
	}

	/**
	 * Takes the stream's available() count as the size; a failure to open or read is printed and
	 * gives 0, and the stream is closed in finally either way.
	 */
	private static long readFileSize(File file) {
		long size = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			size = fis.available();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}

	Handler handler = new NewsDebugSettingHandler(this);
	
	/* method used to copy content; */
	public static void copyToClipboard(Context context, String content) {
		// content is trimmed before storing, so it must not be null; the copy listeners pass
		// TextView text with "" appended.
		ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		content = content.trim();
		copy.setText(content);
	}

	/**
	 * Lookup kinds that searchContent passes to NewsDebugDetailLoader.
	 */
	private final int TYPE_CONTENT_ID = 0;
	private final int TYPE_VIDEO_ID = 1;
	ONewsScenario scenario = null;

	/**
	 * Builds a detail request for one id under a default scenario, sets skipStore on it and runs
	 * NewsDebugDetailLoader; a null or empty id returns without a request.
	 */
	private void searchContent(String contentId, int type) {
		if (contentId == null || TextUtils.isEmpty(contentId))
			return;
		
		// Kept in the field, replacing the scenario of any earlier search.
		scenario = new ONewsScenario();
		DetailRequest request = new DetailRequest(scenario);
		request.contentIds.add(contentId);
		request.skipStore = true;
		new NewsDebugDetailLoader(this,type).execute(request);
	}
	
	void showToast(String content){
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Finishes tracked activities through ActivitiesMgr, waits 1500 ms, then kills the own
	 * process, with System.exit(10) as a further exit call. Any exception, including an
	 * interrupted sleep, is printed and the method returns.
	 */
	public static void restartApp() {
		try {
			ActivitiesMgr.INSTANCE.finishApp();
			Thread.sleep(1500);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Opens the first body video of the news, full screen below API 16 */
	void playFirstVideo(Context context, ONews news, ONewsScenario scenario) {
		// Only the first body video is used; each entry is a JSON string whose "url" field is
		// read.
		ArrayList<String> videos = news.bodyvideosList();
		if (videos != null && videos.size() > 0) {
			String video = videos.get(0);
			try {
				JSONObject videoJson = new JSONObject(video);
				String url = videoJson.optString("url");
				Long duration = videoJson.optLong("duration");
				String description = videoJson.optString("description");
				String thumbnail = videoJson.optString("thumbnail");
				// Below API 16 a full-screen activity is started by class name with
				// FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start an activity;
				// from API 16 on, NewsVideoActivity gets the url as its data and content_type 3.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					Intent intent = new Intent();
					intent.setClassName(context, "com.cmcm.onews.ui.NewsVideoFullScreenActivity");
					intent.putExtra("uri_detail", url);
					intent.putExtra(":news", news);
					intent.putExtra(":scenario", scenario);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName(this, "com.cmcm.onews.ui.NewsVideoActivity").setData(Uri.parse(url))
							.putExtra("content_id", "video").putExtra(":news", news).putExtra(":scenario", scenario)
							.putExtra("content_type", 3);
					context.startActivity(intent);
				}
			} catch (JSONException e) {
				// A video entry that is not valid JSON is printed and no activity is started.
				e.printStackTrace();
			}
		} else {
			// Shown when the news has no body videos or the list is null.
			showToast("\u6682\u672a\u627e\u5230\u5bf9\u5e94\u7684\u8996\u983b");
		}
	}
}

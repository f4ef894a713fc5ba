/*
 * Debug screen that shows the detail of one news item by content id. start() packs the id and
 * three scenario bytes into the intent, and onCreate unpacks them and starts two loads:
 * NewsLoaderCallback fills newsList and sends message 2, while LoadNewsRunnable fills resultJson
 * and firstNews on a background thread and sends message 1 to the handler. showNewsDetail and
 * showRelatedNews write these shared fields into TextViews, each of which copies its own text when
 * clicked.
 */
package com.cmcm.onews.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.cmcm.onews.b.BaseEvent;
import com.cmcm.onews.loader.LoadRequest;
import com.cmcm.onews.loader.RemoteRequestBuilder;
import com.cmcm.onews.model.ONews;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.LayoutIds;
import com.cmcm.onews.sdk.ViewIds;
import com.cmcm.onews.ui.NewsBaseActivity;
import com.alterel.base.util.concurrent.BackgroundThread;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDebugDetailResultActivity extends NewsBaseActivity {
	
	
	public static void start(Context context,String contentId,ONewsScenario scenario){
		Intent intent = new Intent();
		// Byte 1 goes under "categoryg", byte 3 under "type" and byte 2 under "location"; onCreate
		// must read back the same keys.
		intent.putExtra("contentid", contentId);
		intent.putExtra("categoryg", scenario.getByte1());
		intent.putExtra("type", scenario.getByte3());
		intent.putExtra("location", scenario.getByte2());
		intent.setClass(context, NewsDebugDetailResultActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * These fields are written by LoadNewsRunnable and NewsLoaderCallback and read by the show
	 * methods; scenario stays a default instance when the activity is opened without extras.
	 */
	String contentId;
	String resultJson;
	ONews firstNews;
	ONewsScenario scenario = new ONewsScenario();
	List<ONews> newsList;
	Handler handler = new NewsDebugDetailResultHandler(this);
	TextView jsonView,contentIdView,headImageView,originalUrlView,relatedTitleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.onews__debug_detail_result);
		
		findViewById(ViewIds.setting_back).setOnClickListener(new BackClickListener(this));
		
		jsonView = (TextView)findViewById(ViewIds.tv_json);
		contentIdView = (TextView)findViewById(ViewIds.tv_content_id);
		headImageView = (TextView)findViewById(ViewIds.tv_headimage);
		originalUrlView = (TextView)findViewById(ViewIds.tv_originalurl);
		relatedTitleView = (TextView)findViewById(ViewIds.relatedNews_title);
		
		contentIdView.setOnClickListener(new ContentIdCopyListener(this));
		headImageView.setOnClickListener(new HeadImageCopyListener(this));
		originalUrlView.setOnClickListener(new OriginalUrlCopyListener(this));
		jsonView.setOnClickListener(new JsonCopyListener(this));
		relatedTitleView.setOnClickListener(new RelatedTitleCopyListener(this));
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			contentId = bundle.getString("contentid");
			byte categoryg = bundle.getByte("categoryg");
			byte type = bundle.getByte("type");
			byte position = bundle.getByte("location");
			// fromBytes takes type, position, categoryg in that order, which differs from the
			// order the bytes were stored in.
			scenario = ONewsScenario.fromBytes(type, position, categoryg);
			String scid = contentId;
			RemoteRequestBuilder requestBuilder = new RemoteRequestBuilder(ONewsScenario.createVariant(categoryg));
			NewsLoaderCallback callback = new NewsLoaderCallback(this);
			LoadRequest request = requestBuilder.configure(scid, categoryg);
			callback.load(new LoadRequest[]{request});
			BackgroundThread.post(new LoadNewsRunnable(this));
		}
		
	}
	
	@Override
	protected final void onEventInUiThread(BaseEvent event) {
		super.onEventInUiThread(event);
		
	}

	/**
	 * Re-indents a JSON object by two spaces per level, e.g. {"a":1} becomes three lines with "a":
	 * 1 indented; text that is not a JSON object is printed as an error and returned unchanged.
	 */
	static CharSequence formatJson(String json){
		try {
			JSONObject jsonObject = new JSONObject(json);
			json = jsonObject.toString(2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** Lists the related news ids and titles */
	void showRelatedNews(){
		// A null list leaves the view as it is, while an empty list sets empty text; each entry is
		// followed by a blank line.
		if(newsList != null){
			String text = "";
			for(int i = 0; i < newsList.size(); i++){
				ONews news = newsList.get(i);
				text = text + "Id = " + news.contentid() + "  Title = " + news.title() + "\n\n";
			}
			relatedTitleView.setText(text);
		}
	}

	/** Shows the loaded news detail, or only the requested content id if nothing was loaded */
	void showNewsDetail(){
		if(firstNews != null){
			contentIdView.setText(firstNews.contentid());
			headImageView.setText(firstNews.headimage());
			originalUrlView.setText(firstNews.originalurl());
			// resultJson comes from the same response as firstNews, so the pretty-printed JSON
			// appears only when a news item was parsed.
			jsonView.setText(formatJson(resultJson));
		}else{
			contentIdView.setText(contentId);
		}
	}

}

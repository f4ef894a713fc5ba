/*
 * Shows the about screen: onCreate inflates the layout, makes this activity the click listener of
 * the back button and the rate-us and help rows, and fills in the app's version name. onClick then
 * picks an action by the clicked view's id, so each view wired in onCreate needs a matching case
 * there, and any other id is ignored.
 */
package com.cmcm.iswipe.about;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.iswipe.R;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.util.AppStoreHelper;

/**
 * 关于界面
 */
public class AboutActivity extends Activity implements View.OnClickListener{

    private ImageButton backButton;
    private TextView versionText;
    private RelativeLayout rateUsLayout;
    private RelativeLayout helpLayout;
    /**
     * Recipient handed to the email helper when the help row is tapped; the mailto scheme is part
     * of the value.
     */
    private String mailAddress = "mailto:support@mail.example";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        backButton = (ImageButton) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        rateUsLayout = (RelativeLayout) findViewById(R.id.swipe_about_rate_us);
        rateUsLayout.setOnClickListener(this);
        helpLayout = (RelativeLayout) findViewById(R.id.swipe_about_help);
        helpLayout.setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.swip_about_version_name);        
        Log.e("===========","======版本号为======="+AppStoreHelper.getAppVersionName(SwipeApplication.getAttachedBaseContext()));
        // The version name is read through the application's base context, not this activity, and
        // is fetched a second time here after being logged.
        versionText.setText(AppStoreHelper.getAppVersionName(SwipeApplication.getAttachedBaseContext()));
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_back:
            finish();
            break;
            
        case R.id.swipe_about_rate_us:
        	// If the Play Store check fails, the tap does nothing; otherwise the store listing for
        	// this app's own package opens, with this activity as the launching context.
        	if(AppStoreHelper.isPlayStoreAvailable(SwipeApplication.getAttachedBaseContext())){
        		AppStoreHelper.openMarket(SwipeApplication.getAttachedBaseContext().getPackageName(), AboutActivity.this);        		
        	}
        	break;
        	
        case R.id.swipe_about_help:
        	Log.e("======","=========");
        	AppStoreHelper.sendEmail(AboutActivity.this,mailAddress);
        	break;
        }
    }
  
}

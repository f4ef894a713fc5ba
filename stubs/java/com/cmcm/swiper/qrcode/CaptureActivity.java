package com.cmcm.swiper.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the QR-code scanner screen, which needs a camera and a decoder that this build
 * does not have: it opens, says so, and closes on a tap.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("QR code scanning needs a camera.");
        text.setOnClickListener(this);
        setContentView(text);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

/*
 * Shows a bottom banner in its own window. The constructor inflates the toast layout, wraps it in
 * a FrameLayout added straight to the WindowManager, and hides it with GONE. show makes it visible
 * with an enter animation and posts AutoHideRunnable for 8000 ms later. hide removes the content
 * and the window and nulls the references, so a second hide does nothing. The view itself serves
 * only as the handle given to the close listener and the auto-hide task.
 */
package com.cmcm.swiper.notify;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.swiper.R$anim;
import com.cmcm.swiper.R$id;
import com.cmcm.swiper.R$layout;
import com.cmcm.swiper.R$string;

public class NotificationGuideView extends View {
    private Context context = null;
    private View toastView = null;
    private FrameLayout container;
    
    public NotificationGuideView(Context context) {
        super(context);
        this.context = context;
        
        // Inflated with no parent, so the root layout params of the toast layout are ignored; the
        // container's window params decide its placement.
        toastView = LayoutInflater.from(this.context).inflate(R$layout.notification_guide_toast, null);
        TextView notifyGuideToastText = (TextView)toastView.findViewById(R$id.open_notification_guide_toast_text);
        ImageView notifyGuideCloseView = (ImageView)toastView.findViewById(R$id.open_notification_guide_toast_close_img);
        
        windowManager = (WindowManager) this.context.getSystemService("window");
        // The window type is TYPE_TOAST or TYPE_PHONE, depending on the environment flag.
        layoutParams.type = (com.cmcm.swiper.SwiperEnvironment.getInstance().useToastWindow()) ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input and focus with whatever window is underneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;

        if (toastView != null) {
            container = new FrameLayout(this.context);
            windowManager.addView(container, layoutParams);
            container.addView(toastView);
            // The window exists from construction, but nothing is visible until show sets the
            // toast to VISIBLE.
            toastView.setVisibility(View.GONE);
        }
        
        String appName = context.getString(R$string.notify_guide_appname);
        // The app name is wrapped in <b> tags and passed as a format argument, and Html.fromHtml
        // turns those tags into bold text.
        notifyGuideToastText.setText(Html.fromHtml(context.getString(R$string.cmswipe_notification_guide_toast_tips, "<b>"+appName+"</b>")));
        notifyGuideCloseView.setOnClickListener(new CloseClickListener(this));
    }
    
    public void show(){
        if (toastView != null) {
            toastView.setClickable(true);
            Animation anim = AnimationUtils.loadAnimation(context, R$anim.anim_sms_bottom_banner_enter);
            toastView.setVisibility(View.VISIBLE);
            toastView.startAnimation(anim);
        }
        // Posted even when toastView is null; hide copes with that and with being called more than
        // once.
        new Handler().postDelayed(new AutoHideRunnable(this), 8000);
    }
    
    public void hide() {
        if (toastView != null) {
            // Children are removed before the container leaves the window, and each step checks
            // its references first.
            container.removeAllViews();
            toastView = null;
        }
        if (windowManager != null && container != null) {
            windowManager.removeViewImmediate(container);
            windowManager = null;
            container = null;
        }
    }
    
  /**
   * Field initializers run before the constructor body, so windowManager and layoutParams are
   * ready there even though they are declared last.
   */
  private WindowManager windowManager = null;
  private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
}

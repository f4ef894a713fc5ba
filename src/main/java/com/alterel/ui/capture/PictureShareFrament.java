/*
 * Shows the result of a screen capture. It registers the picture path from its arguments as a PNG
 * in the MediaStore and shows a scaled thumbnail. It wires the view, edit and share buttons to
 * listeners that read this fragment's fields. After the activity is created it posts two tasks on
 * the handler made in onCreate, at 2 and 5 seconds. On each resume the splash view fades in and
 * then out through SplashFadeInListener and SplashFadeOutListener, after which the toast layout
 * appears.
 */
package com.alterel.ui.capture;

import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.alterel.curlfloat.util.ui.AvatarBitmapUtil;
import com.alterel.swipe.SwipeHelper;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.StringIds;
import com.cmcm.swiper.ViewIds;

public class PictureShareFrament extends Fragment
{
	/**
	 * Stays null when the path is empty or the MediaStore insert fails; that null picks the
	 * failure title and report code, and disables the picture tap.
	 */
	Uri pictureUri;
    private TextView toastTitle;
    private ImageView capturePic;
    private View shareButton;
    private View editButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must exist before onActivityCreated posts the delayed tasks to it.
        handler = new Handler();
    }

    /**
     * Both tasks are posted in onActivityCreated, but only this one is removed in onDestroyView.
     */
    private Runnable closeSplashTask = new CloseSplashTask(this);
    private Runnable showSplashTask = new PreviewFadeRunnable(this);
    private Handler handler;

    View splashView;
    ViewGroup toastLayout;
    ViewGroup shareLayout;

    @Override
    public void onResume()
    {
        super.onResume();

        // splashView is bound in onViewCreated; the check skips the animation when the layout has
        // no splash view.
        if (null != splashView)
        {
            // Fades from full opacity to 0.1 over 600 ms; it is started by the fade-in's listener
            // when the 200 ms fade-in ends, giving an 800 ms sequence.
            final AlphaAnimation fadeOut = new AlphaAnimation(1,0.1f);
            fadeOut.setDuration(600);
            fadeOut.setAnimationListener(new SplashFadeOutListener(this));

            AlphaAnimation fadeIn = new AlphaAnimation(0,1);
            fadeIn.setDuration(200);
            fadeIn.setAnimationListener(new SplashFadeInListener(this, fadeOut));

            // Runs on every resume, so the splash plays again whenever the fragment returns to the
            // foreground.
            splashView.startAnimation(fadeIn);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(LayoutIds.fragment_capture_picture_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        toastLayout = (ViewGroup) view.findViewById(ViewIds.toast_layout);
        // Hidden until the splash fade-out ends and SplashFadeOutListener shows it.
        toastLayout.setVisibility(View.GONE);

        shareLayout = (ViewGroup) view.findViewById(ViewIds.share_layout);

        toastTitle = (TextView) view.findViewById(ViewIds.toast_title);

        shareButton = view.findViewById(ViewIds.share_btn);

        capturePic = (ImageView) view.findViewById(ViewIds.capture_pic);

        editButton = view.findViewById(ViewIds.edit_btn);

        splashView = view.findViewById(ViewIds.capture_splash_view);

        capturePic.setOnClickListener(new ViewPictureClickListener(this));

        editButton.setOnClickListener(new EditImageListener(this));

        shareButton.setOnClickListener(new ShareImageListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The key is set by ScreenCaptureImageActivity.onCaptureFinished; the "" default makes a
        // missing key skip the insert.
        String picturePath = getArguments().getString("picture_path", "");
        if (!TextUtils.isEmpty(picturePath))
        {
            try
            {
                ContentResolver contentResolver = getActivity().getContentResolver();
                ContentValues values = new ContentValues();

                values.put(MediaStore.Images.Media.DATA, picturePath);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

                // A null result or any exception leaves pictureUri null, and the exception is
                // dropped so the failure branch below handles it.
                pictureUri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception ignored)
            {
            }
        }

        if(null != pictureUri)
        {
            String path = getArguments().getString("picture_path", "");
            // Decodes the file again from its path, sampled against a 100 by 170 dp target, to
            // keep the thumbnail small.
            Bitmap myBitmap = AvatarBitmapUtil.decodeSampledFile(path, DensityUtil.dpToPx(getActivity(), 100.0f), DensityUtil.dpToPx(getActivity(), 170.0f));
            capturePic.setImageBitmap(myBitmap);
            // Report code 1 marks a successful insert and 2 a failed one.
            SwipeHelper.getInstance().swipeApi.reportShareAction(1);
        }
        else
        {
            toastTitle.setText(StringIds.swipe_capture_share_failed_title);
            SwipeHelper.getInstance().swipeApi.reportShareAction(2);
        }

        // Posted whether or not the insert succeeded, at 2 s and 5 s after the activity is
        // created.
        handler.postDelayed(showSplashTask,  2000);
        handler.postDelayed(closeSplashTask, 5 * 1000);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        handler.removeCallbacks(closeSplashTask);
    }

}

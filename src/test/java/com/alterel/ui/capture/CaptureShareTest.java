package com.alterel.ui.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.cmcm.swiper.ViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CaptureShareTest.FrameReader.class)
public class CaptureShareTest {

    @Test
    public void capturedFrameIsSavedAsPngAndOpensTheShareScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // The projection's frames arrive through the activity's image reader.
        ScreenCaptureImageActivity capture = Robolectric.buildActivity(ScreenCaptureImageActivity.class).get();
        capture.imageReader = ImageReader.newInstance(40, 60, PixelFormat.RGBA_8888, 2);
        FrameReader.frame = new Frame(40, 60);
        new ImageAvailableListener(capture).onImageAvailable(capture.imageReader);
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(app).getNextStartedActivity();
        String path = share.getStringExtra("picture_path");
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(new File(path))) {
            in.read(head);
        }
        assertEquals((byte) 0x89, head[0]);
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));

        assertEquals(PictureShareFrament.class, share.getSerializableExtra("intent_fragment_name"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void shareScreenSendsThePicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        File picture = new File(app.getCacheDir(), "shot.png");
        new FileOutputStream(picture).close();
        Bundle args = new Bundle();
        args.putString("picture_path", picture.getPath());
        CaptureCommonActivity.startFragment(app, PictureShareFrament.class, args);
        Intent share = shadowOf(app).getNextStartedActivity();

        CaptureCommonActivity screen = Robolectric.buildActivity(CaptureCommonActivity.class, share).setup().get();
        screen.findViewById(ViewIds.share_btn).performClick();
        Intent send = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Media.INSERTED, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(screen.isFinishing());
    }

    /** The screen as the projection hands it over: one blue RGBA frame. */
    @Implements(ImageReader.class)
    public static class FrameReader extends ShadowImageReader {
        static Image frame;

        @Implementation
        protected Image acquireLatestImage() {
            return frame;
        }
    }

    static final class Frame extends Image {
        private final int width;
        private final int height;
        private final ByteBuffer pixels;

        Frame(int width, int height) {
            this.width = width;
            this.height = height;
            pixels = ByteBuffer.allocate(width * height * 4);
            while (pixels.hasRemaining()) {
                pixels.put(new byte[] {0, 0, (byte) 0xff, (byte) 0xff});
            }
            pixels.rewind();
        }

        @Override
        public int getFormat() {
            return PixelFormat.RGBA_8888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return new Plane[] {new Plane() {
                @Override
                public int getRowStride() {
                    return width * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }

        @Override
        public void close() {
        }
    }

    /** The media store, as far as the share screen uses it. */
    public static class Media extends ContentProvider {
        static final Uri INSERTED = Uri.parse("content://media/external/images/media/1");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return values.getAsString(MediaStore.Images.Media.DATA) != null ? INSERTED : null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

/*
 * GLSurfaceView renderer that draws curl meshes with two GLES 2.0 programs, one for flat colors
 * and one for textures. Meshes are registered in a front list and a back list. On each frame it
 * first uploads every page side whose dirty flag is set into the mesh's texture slot, slot 0 for
 * front-list entries and slot 1 for back-list entries, then draws the front list with draw and the
 * back list with drawBackPage. onSurfaceCreated links the programs, onSurfaceChanged sets up
 * projection and layout once, and the observer hears of frame start, size, layout changes and
 * surface readiness. List changes and drawing synchronize on the renderer, so they never overlap a
 * frame.
 */
package com.cmcm.swiper.theme.flip;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL ES渲染器. GLSurfaceView.
 */
public final class CurlRenderer implements GLSurfaceView.Renderer {

    /** Observer notified of renderer events. */
    private CurlCallback callback;

    /** Background color, i.e. color of page's ”paper” */
    int clearColor;

    /** Meshes to draw */
    private Vector<CurlMesh> frontPages;
    /**
     * Meshes drawn through drawBackPage whose texture slot 1 is refreshed on backDirty; a mesh may
     * sit in both lists.
     */
    private Vector<CurlMesh> backPages;

    private RectF clipRect; // Clipping rectangle for screen content.

    /**
     * Page rect in view coordinates, based on
     * {@link CurlRenderer#viewRect} and padding.
     */
    RectF pageBounds;

    /** Width of the screen in pixels. */
    private int viewWidth;

    /** Height of the screen in pixels. */
    private int viewHeight;

    /** Visible area in normalized view coordinates. */
    private RectF viewRect = new RectF();

    /** Padding as fractions of the view size. */
    private RectF margins = new RectF();

    /**
     * Layout mode: 1 puts one page over the whole padded area, 2 splits that area into a left clip
     * half and a right page half.
     */
    private int mode = 1;

    /** Projection matrix. */
    public final float[] projMatrix = new float[16];

    /** Color shader program. */
    public final CurlShaderProgram colorShader = new CurlShaderProgram();

    /** Texture shader program. */
    public final CurlShaderProgram textureShader = new CurlShaderProgram();

    /**
     * Set once onSurfaceChanged has run its setup; later surface changes are skipped until
     * something clears it again.
     */
    boolean initialized;

    /**
     * The alpha byte of 0xff36648b is 0xff, so the default clear color is fully opaque.
     */
    public CurlRenderer(CurlCallback callback) {
        this.clearColor = 0xff36648b;
        this.initialized = false;

        this.callback = callback;
        this.frontPages = new Vector<CurlMesh>();
        this.backPages = new Vector<CurlMesh>();
        this.clipRect = new RectF();
        this.pageBounds = new RectF();
    }

    /**
     * Every earlier copy is removed from each list before appending, so a mesh appears at most
     * once per list and moves to the end; with depth testing off it is then drawn after, and so
     * over, the others.
     */
    public synchronized void addPage(CurlMesh page) {
        removeFromFront(page);
        this.frontPages.add(page);
        removeFromBack(page);
        this.backPages.add(page);
    }

    /**
     * Registers the mesh in the front list only, moving it to the end if it is already there.
     */
    public synchronized void addFrontPage(CurlMesh page) {
        removeFromFront(page);
        this.frontPages.add(page);
    }

    /**
     * Registers the mesh in the back list only, moving it to the end if it is already there.
     */
    public synchronized void addBackPage(CurlMesh page) {
        removeFromBack(page);
        this.backPages.add(page);
    }

    /**
     * The observer runs first and under the renderer lock, so changes it makes to meshes or lists
     * apply to this same frame.
     */
    @Override
    public synchronized void onDrawFrame(GL10 unused) {

        this.callback.onFrameStart();

        // Color channels are turned from 0..255 into 0..1 floats; for example 0x8b, which is 139,
        // becomes about 0.545.
        GLES20.glClearColor(Color.red(this.clearColor) / 255f, Color.green(this.clearColor) / 255f,
                Color.blue(this.clearColor) / 255f, Color.alpha(this.clearColor) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        int i;
        CurlMesh page;
        for (i = 0; i < this.frontPages.size(); i++) {

            page = this.frontPages.get(i);

            // Only sides flagged dirty are uploaded, so unchanged textures stay in GPU memory
            // across frames.
            if (page.textureInfo.frontDirty) {
                System.currentTimeMillis();
                // The flag is cleared before the upload, so marking the side dirty again during
                // the upload causes another upload on the next frame.
                page.textureInfo.frontDirty = false;

                // The old texture name in slot 0 is deleted and a fresh one generated, so each
                // upload starts from an empty texture; GL ignores a name of 0.
                GLES20.glDeleteTextures(1, page.textureIds, 0);// 删除纹理
                GLES20.glGenTextures(1, page.textureIds, 0);

                // Nearest filtering with edge clamping and no mipmaps, which GLES 2.0 also needs
                // to sample bitmaps whose sizes are not powers of two.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, page.textureIds[0]);

                // 图片滤波处理
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
                // 设置边界处理方式
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

                // texImage2D writes into whatever texture is bound, so the new name is bound again
                // right before the upload.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, page.textureIds[0]);
                // getBitmap also resets curlRect to the scaled page size before the bitmap is
                // returned.
                Bitmap bitmap = page.textureInfo.getBitmap(page.curlRect, 1);
                // Locking the bitmap keeps the upload apart from other code synchronizing on it; a
                // recycled bitmap is skipped, but frontReady is still set.
                synchronized (bitmap) {
                    if (!bitmap.isRecycled()) {
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                    }
                    page.frontReady = true;
                }
                // The CurlPage's ready flag is cleared after each upload; setBitmap sets it again.
                page.textureInfo.ready = false;
            }
        }

        // Same steps for back-list meshes, driven by backDirty and using texture slot 1, pageRect
        // and getBitmap with side 2.
        for (i = 0; i < this.backPages.size(); i++) {

            page = this.backPages.get(i);

            if (page.textureInfo.backDirty) {
                System.currentTimeMillis();

                page.textureInfo.backDirty = false;
                GLES20.glDeleteTextures(1, page.textureIds, 1);
                GLES20.glGenTextures(1, page.textureIds, 1);

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, page.textureIds[1]);

                // 图片滤波处理
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
                // 设置边界处理方式
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, page.textureIds[1]);
                Bitmap bitmap = page.textureInfo.getBitmap(page.pageRect, 2);
                synchronized (bitmap) {
                    if (!bitmap.isRecycled()) {
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                    }
                    page.backReady = true;
                }
                page.textureInfo.ready = false;
            }
        }

        // Draw pages.
        for (i = 0; i < this.frontPages.size(); i++) {
            this.frontPages.get(i).draw(this);
        }

        // Back-list meshes are drawn after all front-list ones, so where they overlap the back
        // pages end up on top.
        for (i = 0; i < this.backPages.size(); i++) {
            this.backPages.get(i).drawBackPage(this);
        }
    }

    /**
     * Runs its setup only on the first call after initialized is cleared, so later size changes
     * keep the first viewport and projection.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (!this.initialized) {
            this.initialized = true;

            gl.glViewport(0, 0, width, height);
            this.viewWidth = width;
            this.viewHeight = height;
            // Height spans -1..1 and width is scaled by the aspect ratio. Example: 1080x1920 gives
            // ratio 0.5625, so x runs from -0.5625 to 0.5625.
            float ratio = (float) viewWidth / viewHeight;

            this.viewRect.top = 1.0f;
            this.viewRect.bottom = -1.0f;
            this.viewRect.left = -ratio;
            this.viewRect.right = ratio;

            // Update layout metrics.
            this.updateLayout();

            // left right bottom top near far.
            Matrix.orthoM(this.projMatrix, 0, -ratio, ratio, -1f, 1f, -10, 10);

            // projection matrix.
            GLES20.glUseProgram(this.textureShader.program);
            // Each program keeps its own uniforms, so the matrix is loaded into each after making
            // it current; this relies on onSurfaceCreated having linked both programs.
            GLES20.glUniformMatrix4fv(this.textureShader.getLocation("uProjectionM"), 1, false, this.projMatrix, 0);
            GLES20.glUseProgram(this.colorShader.program);
            GLES20.glUniformMatrix4fv(this.colorShader.getLocation("uProjectionM"), 1, false, this.projMatrix, 0);

            // With depth test and face culling off, meshes overlap in draw order and both faces of
            // a curled page are drawn.
            GLES20.glDisable(GL10.GL_DEPTH_TEST);
            GLES20.glDisable(GLES20.GL_CULL_FACE);

            // The observer gets the size only on the call that ran the setup.
            this.callback.onSurfaceSize(width, height);
        }
    }

    /**
     * Links both programs on the GL thread. A compile or link failure is only printed: a failing
     * program keeps its earlier id, and if the color program fails the texture program is not
     * linked at all.
     */
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        try {
            // Color program: positions are projected by uProjectionM and each vertex color is
            // passed straight through to the fragment.
            this.colorShader.linkProgram("uniform mat4 uProjectionM;"
                    + "                                     \n" + "attribute vec3 aPosition;"
                    + "                                      \n" + "attribute vec4 aColor;"
                    + "                                         \n" + "varying vec4 vColor;"
                    + "                                           \n" + "void main() {"
                    + "                                                  \n"
                    + "  gl_Position = uProjectionM * vec4(aPosition, 1.0);           \n"
                    + "  vColor = aColor;                                             \n" + "} \n",
                    "precision mediump float;"
                            + "                                       \n" + "varying vec4 vColor;"
                            + "                                           \n" + "void main() {"
                            + "                                                  \n"
                            + "  gl_FragColor = vColor;                                       \n" + "}"
                            + "                                                              \n");

            // Texture program: same projection, with the fragment color sampled from sTexture at
            // the interpolated texture coordinate.
            this.textureShader
                    .linkProgram("uniform mat4 uProjectionM;"
                                    + "                                     \n"
                                    + "attribute vec3 aPosition;"
                                    + "                                      \n"
                                    + "attribute vec2 aTexCoord;"
                                    + "                                      \n"
                                    + "varying vec2 vTexCoord;"
                                    + "                                        \n"
                                    + "void main() {"
                                    + "                                                  \n"
                                    + "  gl_Position = uProjectionM * vec4(aPosition, 1.0);           \n"
                                    + "  vTexCoord = aTexCoord;                                       \n" + "}"
                                    + "                                                              \n",
                            "precision mediump float;"
                                    + "                                       \n"
                                    + "uniform sampler2D sTexture;"
                                    + "                                    \n"
                                    + "varying vec2 vTexCoord;"
                                    + "                                        \n"
                                    + "void main() {"
                                    + "                                                  \n"
                                    + "    gl_FragColor = texture2D(sTexture, vTexCoord);             \n"
                                    + "}"
                                    + "                                                              \n");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called even after a shader failure, so the observer cannot tell from this call whether
        // linking worked.
        this.callback.onSurfaceReady();
    }

    /**
     * Vector.remove drops only the first match, so this loops until no copy is left.
     */
    private synchronized void removeFromFront(CurlMesh page) {
        while (this.frontPages.remove(page)) {
            // do nothing;
        }
    }

    private synchronized void removeFromBack(CurlMesh page) {
        while (this.backPages.remove(page)) {
            // do nothing;
        }
    }

    /**
     * Removes every copy of the mesh from both lists; a mesh that was never added is ignored.
     */
    public synchronized void removePage(CurlMesh page) {
        while (this.frontPages.remove(page)) {
            // do nothing;
        }
        while (this.backPages.remove(page)) {
            // do nothing;
        }
    }

    /**
     * Only 1 and 2 are accepted; either one recomputes the layout at once, which has no effect
     * until the view size is known.
     */
    public synchronized void setMode(int displayMode) {
        if (displayMode == 1) {
            this.mode = displayMode;
            this.updateLayout();
        } else if (displayMode == 2) {
            this.mode = displayMode;
            this.updateLayout();
        }
    }

    /**
     * Needs a non-zero viewRect, so calls before onSurfaceChanged only record the mode. pageBounds
     * is the view rect shrunk by margins given as fractions of the view size; with zero margins it
     * equals the view rect.
     */
    private void updateLayout() {
        if (this.viewRect.width() != 0 && this.viewRect.height() != 0) {
            if (this.mode == 1) {
                this.pageBounds.set(this.viewRect);
                this.pageBounds.left += this.viewRect.width() * this.margins.left;
                this.pageBounds.right -= this.viewRect.width() * this.margins.right;
                this.pageBounds.top += this.viewRect.height() * this.margins.top;
                this.pageBounds.bottom -= this.viewRect.height() * this.margins.bottom;
                this.clipRect.set(this.pageBounds);
                // Mode 1: the clip rect is the page rect shifted one page width left, just outside
                // the page. Example: a page from -0.5625 to 0.5625 gives a clip rect from -1.6875
                // to -0.5625.
                this.clipRect.offset(-this.pageBounds.width(), 0.0f);
                @SuppressWarnings("unused")
                float leftScale = this.pageBounds.width() / this.viewRect.width();
                @SuppressWarnings("unused")
                float rightScale = this.pageBounds.height() / this.viewRect.height();
                // The observer is told after every recompute, including when the same mode is set
                // again.
                this.callback.onLayoutChanged();
            } else if (this.mode == 2) {
                this.pageBounds.set(this.viewRect);
                this.pageBounds.left += this.viewRect.width() * this.margins.left;
                this.pageBounds.right -= this.viewRect.width() * this.margins.right;
                this.pageBounds.top += this.viewRect.height() * this.margins.top;
                this.pageBounds.bottom -= this.viewRect.height() * this.margins.bottom;
                this.clipRect.set(this.pageBounds);
                // Mode 2: the clip rect keeps the left half and pageBounds the right half, meeting
                // at the center. Example: -0.5625..0.5625 gives a clip rect -0.5625..0 and a page
                // 0..0.5625.
                this.clipRect.right = (this.clipRect.right + this.clipRect.left) / 2.0f;
                this.pageBounds.left = this.clipRect.right;
                @SuppressWarnings("unused")
                float leftScale = this.pageBounds.width() / this.viewRect.width();
                @SuppressWarnings("unused")
                float rightScale = this.pageBounds.height() / this.viewRect.height();
                this.callback.onLayoutChanged();
            }
        }
    }
}

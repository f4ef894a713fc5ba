package com.cmcm.swiper.theme.flip;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The mesh of one page of the curl view. The page rectangle is cut into strips across the curl
 * direction and the strips behind the curl line are bent around a cylinder of the given radius,
 * then laid back over the page. draw paints what faces the viewer with the side-1 texture,
 * drawBackPage the part turned over with the side-2 texture.
 */
public final class CurlMesh {

    /** Strips the half cylinder is cut into. */
    private static final int CURL_STEPS = 10;

    /** At most CURL_STEPS + 2 strips, each a convex polygon of at most six corners: four triangles. */
    private static final int MAX_VERTICES = (CURL_STEPS + 2) * 12;

    /** Texture ids: [0] holds side 1, [1] side 2. 0 while nothing is uploaded. */
    final int[] textureIds = new int[2];

    /** Bitmaps and colours of both sides. */
    final CurlPage textureInfo = new CurlPage();

    /** Set by the renderer once the side-1 (front) or side-2 (back) texture is uploaded. */
    boolean frontReady;
    boolean backReady;

    /** True while the page is curled, false while it lies flat. */
    boolean dirty;

    /** Which of the curl view's four meshes this is. */
    int mode;

    /** Part of the side-1 and side-2 textures that the bitmaps fill (CurlPage.getBitmap sets them). */
    final RectF curlRect = new RectF(0f, 0f, 1f, 1f);
    final RectF pageRect = new RectF(0f, 0f, 1f, 1f);

    /** The page in view coordinates (top above bottom). */
    private final RectF bounds = new RectF();

    /** Vertices of the facing and of the turned-over triangles: x, y, aux1 = z, aux2/aux3 = u/v. */
    private final BoundedList<CurlPosition> frontVertices = new BoundedList<CurlPosition>(this, MAX_VERTICES);
    private final BoundedList<CurlPosition> backVertices = new BoundedList<CurlPosition>(this, MAX_VERTICES);

    private final FloatBuffer positions;
    private final FloatBuffer texCoords;

    public CurlMesh() {
        positions = ByteBuffer.allocateDirect(MAX_VERTICES * 3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoords = ByteBuffer.allocateDirect(MAX_VERTICES * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public CurlPage getTextureInfo() {
        return textureInfo;
    }

    /** Brings a new mesh to its first state: whole textures, no ids, flat. */
    public void resetFlip() {
        curlRect.set(0f, 0f, 1f, 1f);
        pageRect.set(0f, 0f, 1f, 1f);
        textureIds[0] = 0;
        textureIds[1] = 0;
        resetState();
    }

    /** Sets the page rectangle; the mesh takes it on the next resetState or curl. */
    public synchronized void setPageRect(RectF rect) {
        bounds.set(rect);
    }

    /** Lays the page flat. */
    public synchronized void resetState() {
        dirty = false;
        build(0.0, 0.0, 1.0, 0.0, 0.0, false);
    }

    /** Flat again and its texture ids forgotten (the GL context goes with the paused view). */
    public void reset() {
        resetState();
        textureIds[0] = 0;
        textureIds[1] = 0;
        frontReady = false;
        backReady = false;
    }

    /** Has the renderer upload both sides on its next frame (a new surface has a new context). */
    public void loadTextures() {
        // Side 1 is uploaded under frontDirty, side 2 under backDirty; CurlPage keeps side 1 in
        // backBitmap and side 2 in frontBitmap.
        textureInfo.frontDirty = textureInfo.backBitmap != null;
        textureInfo.backDirty = textureInfo.frontBitmap != null;
    }

    /** Frees the textures; called on the GL thread. */
    public void deleteTextures() {
        GLES20.glDeleteTextures(2, textureIds, 0);
        textureIds[0] = 0;
        textureIds[1] = 0;
        frontReady = false;
        backReady = false;
    }

    /**
     * Curls the page around a cylinder of the given radius whose axis passes through curlPos,
     * across the unit direction curlDir. The part of the page behind the axis (against curlDir)
     * is rolled up and laid back over the page.
     */
    public synchronized void curl(PointF curlPos, PointF curlDir, double radius) {
        dirty = true;
        build(curlPos.x, curlPos.y, curlDir.x, curlDir.y, Math.max(radius, 0.0), true);
    }

    private void build(double px, double py, double dx, double dy, double radius, boolean curled) {
        frontVertices.count = 0;
        backVertices.count = 0;
        if (bounds.width() == 0f || bounds.height() == 0f) {
            return;
        }
        double angle = Math.atan2(dy, dx);
        // The four corners in curl space: the axis at x = 0 and the page flat where x >= 0.
        BoundedList<CurlPosition> corners = new BoundedList<CurlPosition>(this, 4);
        corners.add(corner(bounds.left, bounds.top, 0, 0, px, py, angle));
        corners.add(corner(bounds.right, bounds.top, 1, 0, px, py, angle));
        corners.add(corner(bounds.right, bounds.bottom, 1, 1, px, py, angle));
        corners.add(corner(bounds.left, bounds.bottom, 0, 1, px, py, angle));
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        for (int i = 0; i < corners.count; i++) {
            minX = Math.min(minX, corners.get(i).x);
            maxX = Math.max(maxX, corners.get(i).x);
        }
        // Cut lines: the page's extent, plus the axis and the steps around the half cylinder.
        BoundedList<Double> cuts = new BoundedList<Double>(this, CURL_STEPS + 3);
        cuts.add(minX);
        if (curled) {
            for (int step = CURL_STEPS; step >= 0; step--) {
                double x = -Math.PI * radius * step / CURL_STEPS;
                if (x > cuts.get(cuts.count - 1) && x < maxX) {
                    cuts.add(x);
                }
            }
        }
        cuts.add(maxX);
        for (int i = 0; i + 1 < cuts.count; i++) {
            double from = cuts.get(i);
            double to = cuts.get(i + 1);
            if (to - from < 1e-6) {
                continue;
            }
            BoundedList<CurlPosition> strip = clip(clip(corners, from, true), to, false);
            // Past a quarter turn the strip shows its other side.
            boolean turned = curled && -(from + to) / 2 > Math.PI * radius / 2;
            BoundedList<CurlPosition> target = turned ? backVertices : frontVertices;
            for (int k = 1; k + 1 < strip.count; k++) {
                target.add(bend(strip.get(0), curled, radius, px, py, angle));
                target.add(bend(strip.get(k), curled, radius, px, py, angle));
                target.add(bend(strip.get(k + 1), curled, radius, px, py, angle));
            }
        }
    }

    private CurlPosition corner(float x, float y, int u, int v, double px, double py, double angle) {
        CurlPosition position = new CurlPosition(this);
        position.x = x;
        position.y = y;
        position.aux2 = u;
        position.aux3 = v;
        position.translate(-px, -py);
        position.rotate(angle);
        return position;
    }

    /** Keeps the part of the convex polygon at x >= limit (above) or x <= limit. */
    private BoundedList<CurlPosition> clip(BoundedList<CurlPosition> polygon, double limit, boolean above) {
        BoundedList<CurlPosition> result = new BoundedList<CurlPosition>(this, polygon.count + 2);
        for (int i = 0; i < polygon.count; i++) {
            CurlPosition a = polygon.get(i);
            CurlPosition b = polygon.get((i + 1) % polygon.count);
            boolean aIn = above ? a.x >= limit : a.x <= limit;
            boolean bIn = above ? b.x >= limit : b.x <= limit;
            if (aIn) {
                result.add(a);
            }
            if (aIn != bIn) {
                double t = (limit - a.x) / (b.x - a.x);
                CurlPosition cut = new CurlPosition(this);
                cut.x = limit;
                cut.y = a.y + (b.y - a.y) * t;
                cut.aux2 = a.aux2 + (b.aux2 - a.aux2) * t;
                cut.aux3 = a.aux3 + (b.aux3 - a.aux3) * t;
                result.add(cut);
            }
        }
        return result;
    }

    /** Rolls a curl-space point around the cylinder and takes it back to view coordinates. */
    private CurlPosition bend(CurlPosition flat, boolean curled, double radius, double px, double py, double angle) {
        CurlPosition position = new CurlPosition(this);
        position.copyFrom(flat);
        if (curled && position.x < 0) {
            double rolled = -position.x;
            if (rolled <= Math.PI * radius) {
                double turn = rolled / radius;
                position.x = -radius * Math.sin(turn);
                position.aux1 = radius * (1 - Math.cos(turn));
            } else {
                position.x = rolled - Math.PI * radius;
                position.aux1 = 2 * radius;
            }
        }
        position.rotate(-angle);
        position.translate(px, py);
        return position;
    }

    /** Draws the facing part with the side-1 texture, or its colour while none is uploaded. */
    public synchronized void draw(CurlRenderer renderer) {
        drawPart(renderer, frontVertices, textureIds[0], frontReady, curlRect, false, textureInfo.getColor(1));
    }

    /** Draws the turned-over part with the side-2 texture, mirrored as a page's back is. */
    public synchronized void drawBackPage(CurlRenderer renderer) {
        drawPart(renderer, backVertices, textureIds[1], backReady, pageRect, true, textureInfo.getColor(2));
    }

    private void drawPart(CurlRenderer renderer, BoundedList<CurlPosition> vertices, int texture, boolean ready,
            RectF texRect, boolean mirrored, int color) {
        if (vertices.count == 0) {
            return;
        }
        positions.clear();
        texCoords.clear();
        for (int i = 0; i < vertices.count; i++) {
            CurlPosition vertex = vertices.get(i);
            positions.put((float) vertex.x).put((float) vertex.y).put((float) vertex.aux1);
            double u = mirrored ? 1 - vertex.aux2 : vertex.aux2;
            texCoords.put((float) (texRect.left + u * texRect.width()));
            texCoords.put((float) (texRect.top + vertex.aux3 * texRect.height()));
        }
        positions.position(0);
        texCoords.position(0);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        CurlShaderProgram shader = ready ? renderer.textureShader : renderer.colorShader;
        GLES20.glUseProgram(shader.program);
        int position = shader.getLocation("aPosition");
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(position);
        if (ready) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(shader.getLocation("sTexture"), 0);
            int texCoord = shader.getLocation("aTexCoord");
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
            GLES20.glEnableVertexAttribArray(texCoord);
        } else {
            GLES20.glVertexAttrib4f(shader.getLocation("aColor"), ((color >> 16) & 0xff) / 255f,
                    ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f, (color >>> 24) / 255f);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.count);
        GLES20.glDisableVertexAttribArray(position);
    }
}

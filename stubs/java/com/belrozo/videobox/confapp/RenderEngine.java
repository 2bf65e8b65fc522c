/*
 * Stand-in for the meeting SDK's native render engine (the library behind VideoRenderer's and the
 * session managers' native calls): render groups, each counting the GL passes run for it until it is
 * removed, and render infos, the native targets that units draw into, each with the user it shows,
 * whether it is paused, the camera rotation and the pictures placed on it.
 */
package com.belrozo.videobox.confapp;

import java.util.HashMap;
import java.util.Map;

public final class RenderEngine {
    public static final class RenderInfo {
        public final int groupIndex;
        public RendererUnitInfo area;
        public long userId;
        public long shareUserId;
        public boolean paused;
        public int rotation;
        public final Map<Integer, Pic> pics = new HashMap<>();

        RenderInfo(int groupIndex, RendererUnitInfo area) {
            this.groupIndex = groupIndex;
            this.area = area;
        }
    }

    public static final class Pic {
        public final long handle;
        public final int bitmapWidth;
        public final int bitmapHeight;
        public RendererUnitInfo area;

        Pic(long handle, int bitmapWidth, int bitmapHeight, RendererUnitInfo area) {
            this.handle = handle;
            this.bitmapWidth = bitmapWidth;
            this.bitmapHeight = bitmapHeight;
            this.area = area;
        }
    }

    private static final Map<Integer, Integer> glRuns = new HashMap<>();
    private static final Map<Long, RenderInfo> renderInfos = new HashMap<>();
    private static long nextHandle = 1;

    private RenderEngine() {
    }

    /** One GL pass of the group: the group exists from its first pass until it is removed. */
    public static synchronized void glRun(int groupIndex) {
        Integer runs = glRuns.get(groupIndex);
        glRuns.put(groupIndex, runs == null ? 1 : runs + 1);
    }

    public static synchronized void removeGroup(int groupIndex) {
        glRuns.remove(groupIndex);
        renderInfos.values().removeIf(info -> info.groupIndex == groupIndex);
    }

    /** GL passes run for the group since it was created; 0 for a group that does not exist. */
    public static synchronized int getGLRunCount(int groupIndex) {
        Integer runs = glRuns.get(groupIndex);
        return runs == null ? 0 : runs;
    }

    public static synchronized long createRenderInfo(int groupIndex, RendererUnitInfo area) {
        long handle = nextHandle++;
        renderInfos.put(handle, new RenderInfo(groupIndex, area));
        return handle;
    }

    /** The render info behind a handle, or null once it is destroyed. */
    public static synchronized RenderInfo getRenderInfo(long handle) {
        return renderInfos.get(handle);
    }

    public static synchronized boolean destroyRenderInfo(long handle) {
        return renderInfos.remove(handle) != null;
    }

    /** Places a picture in a slot of the render info; 0 when there is no such render info. */
    public static synchronized long addPic(long handle, int picIndex, int bitmapWidth, int bitmapHeight,
            RendererUnitInfo area) {
        RenderInfo info = renderInfos.get(handle);
        if (info == null) {
            return 0;
        }
        long picHandle = nextHandle++;
        info.pics.put(picIndex, new Pic(picHandle, bitmapWidth, bitmapHeight, area));
        return picHandle;
    }

    public static synchronized boolean removePic(long handle, int picIndex) {
        RenderInfo info = renderInfos.get(handle);
        return info != null && info.pics.remove(picIndex) != null;
    }

    /** Moves the picture in a slot; returns its handle, or 0 when the slot is empty. */
    public static synchronized long movePic(long handle, int picIndex, RendererUnitInfo area) {
        RenderInfo info = renderInfos.get(handle);
        Pic pic = info == null ? null : info.pics.get(picIndex);
        if (pic == null) {
            return 0;
        }
        pic.area = area;
        return pic.handle;
    }
}

/*
 * Pools DrtcTextureViewRenderer instances so that a released view can be handed out again instead
 * of building a new renderer. Each renderer has a PoolInternalRenderCtx whose state goes from
 * useing (held by a LiveTextureViewWrapper) to keepAlive (wrapper released), and from keepAlive to
 * waitRelease once it is cleared; all list access is guarded by lock. A dedicated handler thread
 * destroys renderers every 10 seconds and right after any release or clear, pulling entries that
 * are waitRelease, above the cap or idle too long. createTextureView reuses a keepAlive renderer
 * of the same Context, or else waits until the pool is back under its cap and asks the factory for
 * a new one.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tellato.video.DrtcTextureViewRenderer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.LiveTextureView;
import com.dorvinia.cylavik.audio.VideoRenderFactory;
import com.dorvinia.cylavik.audio.camera.DrtcLiveTextureView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.webrtc.RendererCommonEvents;
import org.webrtc.TextureViewRenderer;

public class LiveTextureViewPool {
    /**
     * Bound to the pool's own HandlerThread, so every renderer destruction runs on that thread
     * rather than on the caller's.
     */
    private Handler handler;

    /**
     * One entry per renderer not yet destroyed, in insertion order; only takeNeedReleaseRender
     * removes entries, just before the renderer is released.
     */
    private List renderCtxList = new ArrayList<PoolInternalRenderCtx>();
    /**
     * Guards renderCtxList and each entry's state and lastUsedTime; renderer release() calls run
     * only after it is dropped.
     */
    private final Object lock = new Object();

    /**
     * Cap on the whole list size, with every state counted; above it idle renderers are destroyed
     * regardless of age, and createTextureView waits.
     */
    private final int maxKeepAliveCount;
    /**
     * Idle time in milliseconds after which a keepAlive renderer is destroyed even when the list
     * is under the cap.
     */
    private final long checkReleaseIntervalMs;
    private final VideoRenderFactory renderFactory;

    public static class PoolInternalRenderCtx{
        /**
         * Only keepAlive entries can be reused; waitRelease entries are destroyed on the next
         * sweep, whatever their age.
         */
        public enum State{
            useing,
            keepAlive,
            waitRelease,
        }
        public DrtcTextureViewRenderer renderer;
        public State state = PoolInternalRenderCtx.State.useing;
        /**
         * For useing entries this is when the renderer was handed out; for keepAlive entries it is
         * when the renderer came back, and the oldest such entry is picked first.
         */
        public long lastUsedTime = 0l;
    }

    public LiveTextureViewPool(int keepAvaibleViewMaxCnt, long checkToReleaseTimeMs, @NonNull VideoRenderFactory renderFactory) {
        AVLog.info("LiveTextureViewPool", "LiveTextureViewPool keepAvaibleViewMaxCnt:" + keepAvaibleViewMaxCnt + " checkToReleaseTimeMs:" + checkToReleaseTimeMs);
        this.renderFactory = renderFactory;

        this.maxKeepAliveCount = keepAvaibleViewMaxCnt;
        this.checkReleaseIntervalMs = checkToReleaseTimeMs;

        HandlerThread handlerThread = new HandlerThread("LiveViewPoolThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        // First periodic sweep runs 10 s after construction, and mTimingReleaseRunnable then
        // reschedules itself.
        handler.postDelayed(mTimingReleaseRunnable, 10 * 1000);
    }

    /**
     * 立即销毁所有可以销毁的渲染器
     */
    private Runnable mPostReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            AVLog.info("LiveTextureViewPool", "mPostReleaseRunnable run");
            releaseWaitingRenders();
            // Removing the pending timed sweep before reposting keeps a single periodic chain;
            // without it each triggered sweep would start another self-repeating 10 s loop.
            handler.removeCallbacks(mTimingReleaseRunnable);
            handler.postDelayed(mTimingReleaseRunnable, 10 * 1000);
        }
    };

    /**
     * 定时销毁所有可以销毁的渲染器
     */
    private Runnable mTimingReleaseRunnable = new Runnable() {
        @Override
        public void run() {
            AVLog.info("LiveTextureViewPool", "mTimingReleaseRunnable run");
            releaseWaitingRenders();
            handler.postDelayed(mTimingReleaseRunnable, 10 * 1000);
        }
    };

    /**
     * Drains takeNeedReleaseRender until it returns null. Each entry is removed from the list
     * under the lock before it is returned, so release() runs without the lock and the renderer
     * can no longer be handed out.
     */
    private void releaseWaitingRenders(){
        DrtcTextureViewRenderer waitingRentderr;
        while (true){
            waitingRentderr = takeNeedReleaseRender();
            if( waitingRentderr == null ){
                break;
            }
            AVLog.info("LiveTextureViewPool", "checkToReleaseRender render to release viewid" + waitingRentderr.getViewID());
            waitingRentderr.release();
        }
    }

    /**
     * Picks the keepAlive renderer built for this same Context instance (reference comparison)
     * that has been idle longest, marks it useing and stamps the time. Returns null when no idle
     * renderer matches this Context.
     */
    private DrtcTextureViewRenderer obtainKeepAliveRender(Context context){
        synchronized (lock){
            printRenderListInfo(renderCtxList);
            long earlyTime = Long.MAX_VALUE;
            PoolInternalRenderCtx findCtx = null;
            for( Iterator<PoolInternalRenderCtx> iterator = renderCtxList.iterator(); iterator.hasNext(); )
            {
                PoolInternalRenderCtx ctx = iterator.next();
                if( ctx.state == PoolInternalRenderCtx.State.keepAlive ){
                    if( ctx.renderer.getContext() != context ){
                        continue;
                    }
                    if( ctx.lastUsedTime < earlyTime ){
                        findCtx = ctx;
                        earlyTime = ctx.lastUsedTime;
                    }
                }
            }

            if( findCtx == null ){
                return null;
            }

            findCtx.state = PoolInternalRenderCtx.State.useing;
            findCtx.lastUsedTime = System.currentTimeMillis();
            return findCtx.renderer;
        }
    }

    private DrtcTextureViewRenderer takeNeedReleaseRender(){
        synchronized (lock){
            printRenderListInfo(renderCtxList);

            final long currTime = System.currentTimeMillis();
            PoolInternalRenderCtx findCtx = null;
            long earlyTime = Long.MAX_VALUE;
            for( Iterator<PoolInternalRenderCtx> iterator = renderCtxList.iterator(); iterator.hasNext(); ){
                PoolInternalRenderCtx ctx = iterator.next();
                if( ctx.state == PoolInternalRenderCtx.State.waitRelease ){
                    // Returning right after remove means the iterator is never advanced over the
                    // changed list.
                    renderCtxList.remove(ctx);
                    printRenderListInfo(renderCtxList);
                    return ctx.renderer;
                }else if( ctx.state == PoolInternalRenderCtx.State.keepAlive ){
                    if( ctx.lastUsedTime < earlyTime ){
                        findCtx = ctx;
                        earlyTime = ctx.lastUsedTime;
                    }
                }
            }
            // Reached when the list is empty or every entry is useing.
            if( findCtx == null ){
                AVLog.info("LiveTextureViewPool", "getNeedReleaseRender without not useing render");
                return null;
            }
            AVLog.info("LiveTextureViewPool", "getNeedReleaseRender findCtx viewid:" + findCtx.renderer.getViewID() + "not useing time:" + (currTime - findCtx.lastUsedTime) + "ms");

            // 判断是否达到释放时间
            if( renderCtxList.size() > maxKeepAliveCount || currTime - findCtx.lastUsedTime >= checkReleaseIntervalMs ){
                // 释放它，删除该记录
                renderCtxList.remove(findCtx);
                printRenderListInfo(renderCtxList);
                return findCtx.renderer;
            }

            return null;
        }
    }

    /**
     * True only while some entry is not useing and the list is above the cap, that is, while a
     * sweep can still shrink it. If every entry is useing nothing can be freed, so it returns
     * false and the new renderer is added past the cap. Example with cap 2: three useing entries
     * give false; two useing plus one keepAlive give true until the sweep removes the keepAlive
     * one.
     */
    private boolean shouldWaitForRelease(){
        synchronized (lock){
            int useingCnt = 0;
            for( Iterator<PoolInternalRenderCtx> iterator = renderCtxList.iterator(); iterator.hasNext(); ){
                PoolInternalRenderCtx ctx = iterator.next();
                if (ctx.state == PoolInternalRenderCtx.State.useing) {
                    useingCnt++;
                }
            }
            if( useingCnt < renderCtxList.size() ){
                // 大于最大缓存尺寸，继续等待它销毁
                return renderCtxList.size() > maxKeepAliveCount;
            }else{
                return false;
            }
        }
    }

    /**
     * Logs counts per state; callers pass the guarded list while holding lock.
     */
    private void printRenderListInfo(List renderCtxList){
        int useingCnt = 0;
        int keepAliveCnt = 0;
        int releaseCnt = 0;
        for( Iterator<PoolInternalRenderCtx> iterator = renderCtxList.iterator(); iterator.hasNext(); ){
            PoolInternalRenderCtx ctx = iterator.next();
            switch (ctx.state){
                case useing:
                    useingCnt++;
                    break;
                case keepAlive:
                    keepAliveCnt++;
                    break;
                case waitRelease:
                    releaseCnt++;
                    break;
            }
        }
        AVLog.info("LiveTextureViewPool", "printRenderListInfo useing:"+ useingCnt + " keepAlive:"+ keepAliveCnt + " waitRelease:" + releaseCnt);
    }

    /**
     * Posts an immediate sweep to the handler thread, then polls every 20 ms on the calling thread
     * until shouldWaitForRelease turns false; an interrupt only cuts one sleep short. Calling it
     * on the pool's handler thread would block the very sweep it waits for.
     */
    private void waitForReleaseDone(){
        handler.post(mPostReleaseRunnable);
        while( true ){
            if( shouldWaitForRelease() ){
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
            }else{
                return;
            }
        }
    }

    /**
     * Marks only idle keepAlive renderers as waitRelease so the posted sweep destroys them
     * regardless of cap or age; renderers held by wrappers are untouched.
     */
    public void clearAllUnuseRender(){
        AVLog.info("LiveTextureViewPool", "clearAllUnuseRender");
        synchronized (lock){
            Iterator<PoolInternalRenderCtx> iterator = renderCtxList.iterator();
            while ( iterator.hasNext() ){
                PoolInternalRenderCtx ctx = iterator.next();
                if( ctx.state == PoolInternalRenderCtx.State.keepAlive ){
                    ctx.state = PoolInternalRenderCtx.State.waitRelease;
                }
            }
            printRenderListInfo(renderCtxList);
        }
        handler.post(mPostReleaseRunnable);
    }

    /**
     * Tries reuse first, and a matching keepAlive renderer is wrapped without the factory.
     * Otherwise the caller blocks in waitForReleaseDone, a renderer is created and it is
     * registered as useing.
     */
    public LiveTextureView createTextureView(Context context){
        AVLog.info("LiveTextureViewPool", "createTextureView begin");
        DrtcTextureViewRenderer reusedRender = obtainKeepAliveRender(context);
        if( reusedRender != null ){
            AVLog.info("LiveTextureViewPool", "createTextureView use store render, viewid" + reusedRender.getViewID());
            return new LiveTextureViewWrapper(reusedRender, this);
        }

        waitForReleaseDone();

        AVLog.info("LiveTextureViewPool", "createTextureView waitUntilMustRenderAlreadyRelease done");

        // Created outside lock, so sweeps and wrapper releases on other threads are not held up
        // meanwhile.
        DrtcTextureViewRenderer newRender = renderFactory.createRenderer(context);
        PoolInternalRenderCtx ctx = new PoolInternalRenderCtx();
        ctx.renderer = newRender;
        ctx.state = PoolInternalRenderCtx.State.useing;
        ctx.lastUsedTime = System.currentTimeMillis();

        synchronized (lock){
            renderCtxList.add(ctx);
            printRenderListInfo(renderCtxList);
        }    
        AVLog.info("LiveTextureViewPool", "createTextureView create new view success viewid:" + newRender.getViewID());

        return new LiveTextureViewWrapper(newRender, this);
    }

    /**
     * Called from LiveTextureViewWrapper.release. It returns the renderer to keepAlive with a
     * fresh timestamp and posts a sweep, which may destroy it at once if the list is above the cap
     * or the interval is very short. An unknown renderer, or one not useing, is only logged.
     */
    public void onWrapperReleased(DrtcTextureViewRenderer internalRender){
        if( internalRender == null ){
            AVLog.error("LiveTextureViewPool", "onLiveTextureViewWrapperRelease internalRender is null");
            return;
        }
        AVLog.info("LiveTextureViewPool", "onLiveTextureViewWrapperRelease viewid:" + internalRender.getViewID());
        synchronized (lock){
            AVLog.info("LiveTextureViewPool", "onLiveTextureViewWrapperRelease lock in");
            PoolInternalRenderCtx findCtx = null;
            for( Iterator<PoolInternalRenderCtx> iterator = renderCtxList.iterator(); iterator.hasNext(); )
            {
                PoolInternalRenderCtx ctx = iterator.next();
                // Identity comparison: the renderer instance itself is the lookup key.
                if( ctx.renderer == internalRender ){
                    findCtx = ctx;
                    break;
                }
            }
            if( findCtx == null ){
                AVLog.error("LiveTextureViewPool", "onLiveTextureViewWrapperRelease viewid:" + internalRender.getViewID() + " not found");
                return;
            }
            if( findCtx.state == PoolInternalRenderCtx.State.useing){
                findCtx.state = PoolInternalRenderCtx.State.keepAlive;
                findCtx.lastUsedTime = System.currentTimeMillis();
            }else{
                AVLog.warn("LiveTextureViewPool", "find render state:" + findCtx.state + " not useing");
            }
            printRenderListInfo(renderCtxList);
        }
        AVLog.info("LiveTextureViewPool", "onLiveTextureViewWrapperRelease done");
        handler.post(mPostReleaseRunnable);
    }

    /**
     * A single handed-out view over a pooled renderer. After release it drops its reference and
     * reports released, while the renderer itself returns to the pool.
     */
    public static class LiveTextureViewWrapper implements DrtcLiveTextureView {
        private DrtcTextureViewRenderer renderer;
        private final LiveTextureViewPool pool;

        /**
         * Last size and rotation from onFrameResolutionChanged; 0 until the first report, and each
         * new wrapper on a reused renderer starts again from 0.
         */
        private int videoWidth = 0;
        private int videoHeight = 0;
        private int videoRotation = 0;
        private boolean released = false;
        private ViewInfoUpdateListener viewInfoUpdateListener;

        public LiveTextureViewWrapper(@NonNull DrtcTextureViewRenderer render, @NonNull LiveTextureViewPool pool) {
            AVLog.info("LiveTextureViewWrapper", "LiveTextureViewWrapper begin");
            this.renderer = render;
            this.pool = pool;

            // Replaces whatever handler a previous wrapper set on a reused renderer; callbacks are
            // ignored once this wrapper is released.
            this.renderer.setRenderEventHandler(new RendererCommonEvents() {
                @Override
                public void onFirstFrameRendered() {
                    // Reading the field once lets the null check and the log use the same
                    // reference even if release() clears the field meanwhile.
                    DrtcTextureViewRenderer tempRenderer = renderer;
                    if( released || tempRenderer == null ){
                        AVLog.warn("LiveTextureViewWrapper", "current view already release");
                        return;
                    }
                    AVLog.info("LiveTextureViewWrapper", "onFirstFrameRendered viewID:" + tempRenderer.getViewID());
                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    DrtcTextureViewRenderer tempRenderer = renderer;
                    if( released || tempRenderer == null ){
                        AVLog.warn("LiveTextureViewWrapper", "current view already release");
                        return;
                    }

                    AVLog.info("LiveTextureViewWrapper", "onFrameResolutionChanged viewID:" + tempRenderer.getViewID() + " size:"+videoWidth+"x"+ videoHeight + " rot:"+rotation);
                    LiveTextureViewWrapper.this.videoWidth = videoWidth;
                    LiveTextureViewWrapper.this.videoHeight = videoHeight;
                    LiveTextureViewWrapper.this.videoRotation = rotation;
                    // Any exception from the listener is caught and dropped, so it never
                    // propagates back into the renderer's callback.
                    try{
                        if( viewInfoUpdateListener != null ){
                            viewInfoUpdateListener.onViewInfoUpdate(LiveTextureViewWrapper.this, videoWidth, videoHeight, rotation);
                        }
                    }catch (Exception e){
                    }
                }
            });
        }

        @Override
        public void clearView() {
            if( released ){
                AVLog.warn("LiveTextureViewWrapper", "clearView already released");
                return;
            }
            AVLog.info("LiveTextureViewWrapper", "clearView viewID:" + renderer.getViewID());
            renderer.clearView();
        }

        @Override
        public DrtcTextureViewRenderer getDrtcRender() {
            return renderer;
        }

        @Override
        public TextureView getTextureView() {
            if( released ){
                AVLog.error("LiveTextureViewWrapper", "current view already release!!!");
                return null;
            }
            return renderer;
        }

        @Override
        public int getVideoHeight() {
            return videoHeight;
        }

        @Override
        public int getVideoRotation() {
            return videoRotation;
        }

        @Override
        public int getVideoWidth() {
            return videoWidth;
        }

        @Override
        public int getViewID() {
            // After release this returns -1 instead of a view id.
            TextureViewRenderer tempRenderer = renderer;

            if( released || tempRenderer == null ){
                AVLog.error("LiveTextureViewWrapper", "current view already release");
                return -1;
            }
            return tempRenderer.getViewID();
        }

        @Override
        public void setViewInfoUpdateListener(ViewInfoUpdateListener viewInfoUpdateListener) {
            AVLog.info("LiveTextureViewWrapper", "setViewInfoUpdateListener listener:" + viewInfoUpdateListener);
            this.viewInfoUpdateListener = viewInfoUpdateListener;
        }

        @Override
        public boolean isReleased() {
            return released;
        }

        @Override
        public void release() {
            AVLog.info("LiveTextureViewWrapper", "release begin");
            if( released ){
                AVLog.info("LiveTextureViewWrapper", "release skip");
                return;
            }
            int viewId = renderer.getViewID();
            AVLog.info("LiveTextureViewWrapper", "release viewid:"+viewId+" to release");
            if (renderer.getParent() != null) {
                ((ViewGroup) renderer.getParent()).removeView(renderer);
            }
            // 清除渲染事件监听
            renderer.setRenderEventHandler(null);
            // Must run before the field is nulled, because the pool finds the entry by this very
            // instance.
            pool.onWrapperReleased(renderer); // callback
            renderer = null;
            released = true;
            AVLog.info("LiveTextureViewWrapper", "release viewid:" + viewId + " done");
        }
    }
}

/*
 * Stand-in for VAP (io.github.tencent:vap, package com.tencent.qgame.animplayer; not served by Maven),
 * with only the members the app calls. VAP decodes and draws through MediaCodec + EGL/GLES on a
 * TextureView, which a JVM host cannot give: a play here parses nothing, creates no render and reports
 * the animation as failed (not playable) through the listener, so the app's own code runs.
 */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import java.io.File;

public class AnimView extends FrameLayout {
    private final AnimPlayer player = new AnimPlayer();
    private IFetchResource fetchResource;
    private FileContainer lastFile;

    public AnimView(Context context) {
        this(context, null, 0);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IAnimListener animListener) {
        player.setAnimListener(animListener);
    }

    public void setFetchResource(IFetchResource resource) {
        fetchResource = resource;
    }

    public void setLoop(int playLoop) {
        player.setPlayLoop(playLoop);
    }

    public void setFps(int fps) {
        player.setFps(fps);
    }

    public void startPlay(File file) {
        try {
            lastFile = new FileContainer(file);
        } catch (Throwable t) {
            IAnimListener l = player.getAnimListener();
            if (l != null) l.onFailed(Constant.REPORT_ERROR_TYPE_FILE_ERROR, Constant.INSTANCE.getErrorMsg(Constant.REPORT_ERROR_TYPE_FILE_ERROR, t.toString()));
            return;
        }
        player.startPlay(lastFile);
    }

    public void rePlay() {
        if (lastFile != null) player.startPlay(lastFile);
    }

    public void stopPlay() {
        player.stopPlay();
    }

    public boolean isRunning() {
        return player.isRunning();
    }

    /** The current frame; none is drawn on the host. */
    public Bitmap getBitmap() {
        return null;
    }
}

/*
 * Wraps one audio DrtcMediaSource taken from the screen capture service. Each
 * createDrtcMediaSource call hands out a new source shared from it, and releaseDrtcMediaSource
 * releases exactly the source passed in. The wrapped source itself is released in the callback
 * given to RefCountDelegate, driven by retain and release.
 */
package com.dorvinia.cylavik.audio.screen_share;

import com.tellato.DrtcMediaSource;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.MediaSource;

import org.webrtc.PeerConnectionFactory;
import com.dorvinia.cylavik.audio.RefCountDelegate;

/**
 * 提供屏幕音频处理的MediaSource实现类
 */
public class ScreenAudioMediaSource implements MediaSource {


    /**
     * Package-private; ScreenCaptureService.getMediaSource builds one per audio request around the
     * service's current audio source.
     */
    ScreenAudioMediaSource(DrtcMediaSource drtcMediaSource) {
        this.drtcSource = drtcMediaSource;
        refCountDelegate = new RefCountDelegate(() ->
        {
            MethodTracer.i(74777);
            AVLog.info(tag, "drtc media source release");
            drtcSource.release();
            MethodTracer.o(74777);
        });
    }

    private final String tag = "ScreenAudioMediaSource";

    private final DrtcMediaSource drtcSource;

    private final RefCountDelegate refCountDelegate;

    @Override
    public void retain() {
        MethodTracer.i(74773);
        refCountDelegate.retain();
        MethodTracer.o(74773);
    }

    @Override
    public void release() {
        MethodTracer.i(74774);
        refCountDelegate.release();
        MethodTracer.o(74774);
    }

    @Override
    public DrtcMediaSource createDrtcMediaSource(PeerConnectionFactory peerConnectionFactory) {
        MethodTracer.i(74775);
        // The factory is ignored, because every output source is shared from the wrapped audio
        // source.
        DrtcMediaSource outputSource = DrtcMediaSource.shareNewSource(drtcSource);
        MethodTracer.o(74775);
        return outputSource;
    }

    @Override
    public void releaseDrtcMediaSource(DrtcMediaSource source) {
        MethodTracer.i(74776);
        // No check that the source came from this wrapper: whatever is passed is released, so only
        // sources returned by createDrtcMediaSource should be passed in.
        source.release();
        MethodTracer.o(74776);
    }
}

/*
 * Extends LiveTextureView with access to a Drtc renderer; CameraMediaSource accepts only this type
 * as a preview and drives the renderer it returns.
 */
package com.dorvinia.cylavik.audio.camera;

import com.tellato.video.DrtcTextureViewRenderer;
import com.dorvinia.cylavik.audio.LiveTextureView;

/**
 * 用于drtc的video轨视频渲染view的接口，会继承自LiveTextureView接，并添加对drtc video render的访问方法
 */
public interface DrtcLiveTextureView extends LiveTextureView {
    DrtcTextureViewRenderer getDrtcRender();
}

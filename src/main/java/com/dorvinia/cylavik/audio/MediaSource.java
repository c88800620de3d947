/*
 * Declares a media source with manual reference counting that produces engine mixer sources from a
 * WebRTC PeerConnectionFactory and takes them back through releaseDrtcMediaSource; the counting
 * itself lives in implementations.
 */
package com.dorvinia.cylavik.audio;

import com.tellato.DrtcMediaSource;

import org.webrtc.PeerConnectionFactory;

public interface MediaSource {
    /***
     * 引用次数 >+1，必须以releaseDrtcMediaSource 对应
     */
    void retain() ;
    /**
     * 引用次数>-1，必须以releaseDrtcMediaSource 对应。
     */
     void release();

    /**
     * 创建到引擎层的mixer源
     * retain引用次数必须+1，一般retain放在方法的开头，在释放这个数据源的时候release,一个创建，必须对应一个释放。
     */
    DrtcMediaSource createDrtcMediaSource(PeerConnectionFactory factory);

    /**
     * release 必须在createDrtcMediaSource之后，在mixer的engine不再用这个数据的时候调用，作用于同一个引擎mixer源的creaete和release要对应，一个create，对应一个releaseDrtcMediaSource
     */
     void releaseDrtcMediaSource(DrtcMediaSource mediaSource);

}

/*
 * Declares the native hooks in the apm-agora library for registering a callback that receives the
 * extra header data of incoming audio, for sending such data, and for unregistering. The library
 * is loaded in the static initializer. A load failure is only logged, so later calls to the native
 * methods throw UnsatisfiedLinkError.
 */
package com.dorvinia.cylavik.rtcagora;

import com.dorvinia.cylavik.audio.AVLog;

public class AgoraPacketProcessing
{

    static
    {
        try
        {
            // 加载声网的库
            System.loadLibrary("apm-agora");
        } catch (UnsatisfiedLinkError e)
        {
            AVLog.error("AgoraPacketProcessing","Failed to load native library: + " + "apm-agora" + e);
        }
    }

    public static native void registerPacketProcessing(ReceiveCallBack callBack);

    public static native void sendExtroInfo(String msgInfo);
    public static native void unregisterPacketProcessing();

    public interface ReceiveCallBack
    {

        /** 当音频信息接收时调用
         * @param msgInfo 声网头部的额外数据
         */
        void receiveBuffer(String msgInfo);

    }

}

/*
 * Holds the audio settings for one scene and owns the RTC and channel-save modules built from its
 * scene type. Only the six audio settings go through a Parcel. writeToParcel and the Parcel
 * constructor must read and write them in the same order.
 */
package com.dorvinia.cylavik.socialcontact;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;

public class SocialContactController implements Parcelable {
    //buffer大小默认2048
    private int bufferSize = 2048;
    //初始音频采样率
    private int sampleRate = 44100;
    //初始音频声道数 默认为2
    private int channelCount = 2;
    //噪音预处理 默认为false
    private boolean noiseSuppressionEnabled = false;
    //回声预处理 默认为false
    private boolean echoCancelEnabled = false;
    //音频自动增益 默认为false
    private boolean autoGainEnabled = false;
    /**
     * Built from the scene type in the public constructor. It is not parceled, so it stays null on
     * a controller rebuilt from a Parcel.
     */
    private SocialContactRtcModule rtcModule = null;
    //通道保存模块
    private SocialContactChannelSaveModule channelSaveModule = null;
    //场景类型
    private int sceneType = RtcEngineLoad.TYPE_RESERVED;

    public SocialContactController(int sceneType) {
        this.sceneType = sceneType;
        rtcModule = new SocialContactRtcModule(sceneType);
        channelSaveModule = new SocialContactChannelSaveModule();
        // Raises the priority of whichever thread runs this constructor, not of a thread the
        // controller owns. The Parcel constructor does not do this.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    }

    public enum ConnectSDKType {
        AGORA,//声网
        ZEGO//即构
    }


    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only ints and bytes and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each tracer entry call is paired with the exit call of the same id before the method
        // returns.
        MethodTracer.i(98726);
        // Writes three ints and then three flag bytes. The Parcel constructor reads them back by
        // position alone.
        dest.writeInt(this.bufferSize);
        dest.writeInt(this.sampleRate);
        dest.writeInt(this.channelCount);
        // Each flag is written as byte 1 or 0. On reading, any non-zero byte means true.
        dest.writeByte(this.noiseSuppressionEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.echoCancelEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoGainEnabled ? (byte) 1 : (byte) 0);
        MethodTracer.o(98726);
    }

    /**
     * Reads in exactly the write order. If sampleRate and channelCount were read in swapped order,
     * a written 44100 and 2 would come back as sampleRate 2 and channelCount 44100.
     */
    protected SocialContactController(Parcel in) {
        this.bufferSize = in.readInt();
        this.sampleRate = in.readInt();
        this.channelCount = in.readInt();
        this.noiseSuppressionEnabled = in.readByte() != 0;
        this.echoCancelEnabled = in.readByte() != 0;
        this.autoGainEnabled = in.readByte() != 0;
    }


    /**
     * Uses the raw Creator type, so its methods return Object. Both delegate to the typed helpers
     * below.
     */
    public static final Creator<SocialContactController> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            MethodTracer.i(98610);
            SocialContactController object = parseController(source);
            MethodTracer.o(98610);
            return object;
        }

        @Override
        public Object[] newArray(int size) {
            MethodTracer.i(98609);
            SocialContactController[] object = createControllerArray(size);
            MethodTracer.o(98609);
            return object;
        }


        public SocialContactController parseController(Parcel source) {
            MethodTracer.i(98608);
            SocialContactController controller = new SocialContactController(source);
            MethodTracer.o(98608);
            return controller;
        }


        public SocialContactController[] createControllerArray(int size) {
            return new SocialContactController[size];
        }
    };
}

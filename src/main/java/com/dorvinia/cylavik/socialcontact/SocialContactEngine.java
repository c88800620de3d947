/*
 * Wraps a controller created for a given scene type and declares the callbacks for channel data
 * and for music and effect playback. Only the enabled flag is parceled. An engine read back from a
 * Parcel therefore has a null controller and the reserved scene type.
 */
package com.dorvinia.cylavik.socialcontact;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.RtcEngineLoad;

/**
 * 音视频引擎的类
 */
public class SocialContactEngine implements Parcelable {

    private SocialContactController controller = null;
    private boolean enabled = false;
    //场景类型
    private int sceneType = RtcEngineLoad.TYPE_RESERVED;

    /**
     * Reads the single byte that writeToParcel writes. Any non-zero value gives enabled true.
     */
    protected SocialContactEngine(Parcel in) {
        this.enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(98950);
        // Stores enabled as byte 1 or 0 and nothing else.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        MethodTracer.o(98950);
    }

    public static final Creator<SocialContactEngine> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            MethodTracer.i(98780);
            SocialContactEngine object = parseEngine(source);
            MethodTracer.o(98780);
            return object;
        }

        @Override
        public Object[] newArray(int size) {
            MethodTracer.i(98779);
            SocialContactEngine[] object = createEngineArray(size);
            MethodTracer.o(98779);
            return object;
        }


        public SocialContactEngine parseEngine(Parcel source) {
            MethodTracer.i(98778);
            SocialContactEngine engine = new SocialContactEngine(source);
            MethodTracer.o(98778);
            return engine;
        }


        public SocialContactEngine[] createEngineArray(int size) {
            return new SocialContactEngine[size];
        }
    };

    /**
     * Creating the controller also raises the priority of the calling thread, through the
     * controller's own constructor. The log line is written at error level.
     */
    public SocialContactEngine(int sceneType) {
        this.sceneType = sceneType;
        controller = new SocialContactController(this.sceneType);
        AVLog.error("SocialContactEngine", "SocialContactEngine mSocialContactController = " + controller);
    }

    public interface SocialDataSaveListener {


        /**
         * Receives 16-bit sample data together with a separate size value.
         */
        void onChannelDateCB(short[] data, int size);
    }

    public interface SocialContactAudioListener {
        void onMusicPlayFinished();

        void onEffectPlayFinished();

        void onAudioVolumeChanged(float targetVolume);

        void onMusicPlayStateChanged(int status);

        void onUpdataMusicPosition(long progress);
    }


}

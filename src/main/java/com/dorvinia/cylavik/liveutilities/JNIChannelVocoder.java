/*
 * Describes voice-changer styles and wraps a native vocoder from the rtmpdump library. Callers get
 * a handle from init(), pass it to setStyle, setStrength and process, and finally pass it to
 * release. The Java object keeps no handle itself, only the last strength. setStyle turns a
 * VocoderType into a sample file path under a caller-given folder and sends that path with the
 * type's ordinal and the stored strength. Both the enum and the class are Parcelable: a type
 * travels as its int value and a vocoder as its strength alone.
 */
package com.dorvinia.cylavik.liveutilities;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class JNIChannelVocoder implements Parcelable {
    /**
     * Each constant's value equals its ordinal (Defalt is 0, women is 23), and the parcel round
     * trip depends on that: writeToParcel writes the value and readType uses it to index values().
     * Inserting or reordering constants without renumbering them would decode the wrong type.
     */
    public static enum VocoderType implements Parcelable {
        Defalt(0), // 空特效
        sheep(1), // 羊叫
        horse(2), // 马声
        stream(3), // 溪水声
        cow(4), // 牛声
        cello(5), // 大提琴声
        flute1(6), // 笛声
        gorilla(7), // 大猩猩
        harmonic(8), // 混音声
        horse_low_grunt(9), // 马喘气
        werewolf(10), // 狼嚎
        robot(11), // 机械音
        piano(12), // 钢琴声
        pig(13), // 猪叫声
        scrape(14), // 搓纸声
        string(15), // 弹弦声
        string1(16), // 弹弦声
        pinknoise(17),
        crow(18), // 乌鸦声
        creaking(19), // 吱呀声
        flowing_sand(20), // 流沙声
        other(21),
        man(22),
        women(23);
        private int mValue;

        VocoderType(int value) {
            mValue = value;
        }

        public static final Parcelable.Creator<VocoderType> CREATOR = new Parcelable.Creator<VocoderType>() {
            public VocoderType createFromParcel(Parcel pc) {
                MethodTracer.i(90077);
                VocoderType vt = readType(pc);
                MethodTracer.o(90077);
                return vt;
            }

            public VocoderType[] newArray(int size) {
                MethodTracer.i(90076);
                VocoderType[] vtArray = createTypeArray(size);
                MethodTracer.o(90076);
                return vtArray;
            }

            public VocoderType readType(Parcel pc) {
                MethodTracer.i(90075);
                // An int outside 0 to 23 makes this values() lookup throw
                // ArrayIndexOutOfBoundsException.
                VocoderType vt = VocoderType.values()[pc.readInt()];
                MethodTracer.o(90075);
                return vt;
            }

            public VocoderType[] createTypeArray(int size) {
                return new VocoderType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel pc, int flags) {
            MethodTracer.i(90085);
            pc.writeInt(mValue);
            MethodTracer.o(90085);
        }
    }

    /**
     * Holds the last strength given to setStrength, and is 0 until then. setStyle resends it, so a
     * strength set earlier carries over to a new style; it is also the only state written to a
     * parcel.
     */
    private float mStrength = 0;

    static {
        // Runs once when the class initializes, and the native methods below bind to this library.
        // If the library is missing, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("rtmpdump");
    }

    public native long init();

    public native void release(long handle);

    public native int process(long handle, short[] data, int len);

    private native void resetStrength(long handle, float f);

    private native void setStyle(long handle, int f0, float f1, String file);

    /**
     * The file name is appended by plain concatenation, so rootFile must already end with a path
     * separator: "/voc/" with cow gives "/voc/cow.wav". Defalt, man and women reach the default
     * branch and pass rootFile unchanged. The native call gets type.ordinal(), not a mapped value.
     */
    public void setStyle(long handle, VocoderType type, String rootFile) {
        MethodTracer.i(90127);
        switch (type) {
            case sheep:
                rootFile += "sheep.wav";
                break;
            case horse:
                rootFile += "horse.wav";
                break;
            case stream:
                rootFile += "stream.wav";
                break;
            case cow:
                rootFile += "cow.wav";
                break;
            case cello:
                rootFile += "cello.wav";
                break;
            case flute1:
                rootFile += "flute1.wav";
                break;
            case gorilla:
                rootFile += "gorilla.wav";
                break;
            case harmonic:
                rootFile += "harmonic.wav";
                break;
            case horse_low_grunt:
                rootFile += "horse_low_grunt.wav";
                break;
            case werewolf:
                rootFile += "werewolf.wav";
                break;
            case robot:
                rootFile += "robot.wav";
                break;
            case piano:
                rootFile += "piano.wav";
                break;
            case creaking:
                rootFile += "creaking.wav";
                break;
            case pig:
                rootFile += "pig.wav";
                break;
            case scrape:
                rootFile += "scrape.wav";
                break;
            case string:
                rootFile += "string.wav";
                break;
            case string1:
                rootFile += "string1.wav";
                break;
            case pinknoise:
                rootFile += "pinknoise.wav";
                break;
            case crow:
                rootFile += "crow.wav";
                break;
            case flowing_sand:
                rootFile += "flowing_sand.wav";
                break;
            case other:
                rootFile += "other.wav";
                break;
            default:
                break;
        }
        setStyle(handle, type.ordinal(), mStrength, rootFile);
        MethodTracer.o(90127);
    }

    public void writeToParcel(Parcel dest, int flags) {
        MethodTracer.i(90126);
        dest.writeFloat(mStrength);
        MethodTracer.o(90126);
    }

    /**
     * Reads back exactly the one float that writeToParcel wrote, so the two must change together.
     */
    protected JNIChannelVocoder(Parcel in) {
        mStrength = in.readFloat();
    }

    /**
     * Keeps the value in Java before pushing it to the native side, so a later setStyle sends the
     * same strength.
     */
    public void setStrength(long handle, float strength) {
        MethodTracer.i(90128);
        mStrength = strength;
        resetStrength(handle, strength);
        MethodTracer.o(90128);
    }

    /**
     * Rebuilds a vocoder that holds only its strength; any native handle has to be created again
     * with init().
     */
    public static final Parcelable.Creator<JNIChannelVocoder> CREATOR = new Parcelable.Creator<JNIChannelVocoder>() {
        public JNIChannelVocoder createFromParcel(Parcel source) {
            MethodTracer.i(90063);
            JNIChannelVocoder jv = readVocoder(source);
            MethodTracer.o(90063);
            return jv;
        }

        public JNIChannelVocoder[] newArray(int size) {
            MethodTracer.i(90062);
            JNIChannelVocoder[] jvArray = createVocoderArray(size);
            MethodTracer.o(90062);
            return jvArray;
        }

        public JNIChannelVocoder readVocoder(Parcel source) {
            MethodTracer.i(90061);
            JNIChannelVocoder jv = new JNIChannelVocoder(source);
            MethodTracer.o(90061);
            return jv;
        }

        public JNIChannelVocoder[] createVocoderArray(int size) {
            return new JNIChannelVocoder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public JNIChannelVocoder() {

    }
}

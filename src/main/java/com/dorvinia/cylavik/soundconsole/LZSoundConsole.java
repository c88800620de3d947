/*
 * Passes buffers of 16-bit samples to one of three native engines: reverb, Rubberband pitch
 * shifting or voice changing. The current console type picks the engine. init creates all three,
 * but the reverb and Rubberband engines are set to null if their creation throws, and later calls
 * skip any null engine. setSoundConsoleType stores the type and configures the matching engine,
 * process routes each buffer by that same type, and release frees whichever engines exist. The
 * nested enum lists the types and can be written to and read from an Android Parcel.
 */
package com.dorvinia.cylavik.soundconsole;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveutilities.JNIReverbEngine;
import com.dorvinia.cylavik.liveutilities.JNIRubberband;
import com.dorvinia.cylavik.liveutilities.JNIVc;

public class LZSoundConsole {
    /**
     * Each constant's mValue equals its ordinal, 0 through 33. Writing to a Parcel uses mValue,
     * but reading indexes values(), so the two must stay equal.
     */
    public enum LZSoundConsoleType implements Parcelable {
        Default(0), KTV(1), Concert(2), Minion(3), Sweet(4),
        man(5), women(6), sheep(7), horse(8), stream(9),
        cow(10), cello(11), flute1(12), gorilla(13), harmonic(14),
        horse_low_grunt(15), werewolf(16), robot(17), piano(18),
        pig(19), scrape(20), string(21), string1(22), pinknoise(23),
        crow(24), creaking(25), flowing_sand(26), other(27),
        fatboy(28), luoli(29), ganmao(30), damon(31), dark(32), fat(33);

        private int mValue;

        LZSoundConsoleType(int value) {
            this.mValue = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            MethodTracer.i(99667);
            dest.writeInt(mValue);
            MethodTracer.o(99667);
        }

        public static final Parcelable.Creator<LZSoundConsoleType> CREATOR = new Parcelable.Creator<LZSoundConsoleType>() {

            @Override
            public LZSoundConsoleType createFromParcel(Parcel source) {
                MethodTracer.i(99636);
                LZSoundConsoleType parseFromParcel = parseFromParcel(source);
                MethodTracer.o(99636);
                return parseFromParcel;
            }

            public LZSoundConsoleType parseFromParcel(Parcel source) {
                MethodTracer.i(99634);
                // Reading 29 gives luoli, while a value outside 0 to 33 throws
                // ArrayIndexOutOfBoundsException.
                LZSoundConsoleType type = values()[source.readInt()];
                MethodTracer.o(99634);
                return type;
            }

            @Override
            public LZSoundConsoleType[] newArray(int size) {
                MethodTracer.i(99635);
                LZSoundConsoleType[] createArray = createArray(size);
                MethodTracer.o(99635);
                return createArray;
            }

            public LZSoundConsoleType[] createArray(int size) {
                return new LZSoundConsoleType[size];
            }
        };
    }

    /**
     * Starts as Default, but no reverb scene is set until setSoundConsoleType runs. Until then
     * process still sends buffers to the reverb engine.
     */
    private LZSoundConsoleType soundConsoleType = LZSoundConsoleType.Default;
    private JNIReverbEngine reverbEngine = null;
    private long reverbHandle = 0;
    private JNIVc voiceChanger = null;
    private long voiceChangerHandle = 0;
    private JNIRubberband rubberband;
	private long rubberbandHandle;

    /**
     * Always returns true, even when an engine failed and was set to null. channelCount is not
     * passed to any engine.
     */
    public boolean init(int sampleRate, int channelCount, int frameLength) {
        MethodTracer.i(99749);
        AVLog.info("LZSoundConsole", "init framelen=" + frameLength);
        reverbEngine = new JNIReverbEngine();
        try {
            reverbHandle = reverbEngine.init(frameLength, null);
        } catch (Exception e) {
            e.printStackTrace();
            reverbEngine = null;
        } catch (Error error) {
            error.printStackTrace();
            reverbEngine = null;
        }
        rubberband = new JNIRubberband();
        try {
            // Receives sampleRate and a fixed 1 rather than channelCount, along with the two
            // constants shown.
            rubberbandHandle = rubberband.init(sampleRate, 1, 3.0F, 1.0F);
        } catch (Exception e) {
            e.printStackTrace();
            rubberband = null;
        } catch (Error error) {
            error.printStackTrace();
            rubberband = null;
        }
        voiceChanger = new JNIVc();
        // Unlike the two engines above, this creation is not wrapped in try, so an exception here
        // propagates out of init.
        voiceChangerHandle = voiceChanger.create(sampleRate, 1, frameLength);
        MethodTracer.o(99749);
        return true;
    }

    public void process(short[] samples, int samplesLength) {
        MethodTracer.i(99750);
        // damon and dark go to the voice changer, and Minion and fat go to Rubberband. Every other
        // type, including Default, KTV, Concert and the animal types, goes to reverb. If the
        // chosen engine is null, no engine processes the buffer.
        if (soundConsoleType == LZSoundConsoleType.damon || soundConsoleType == LZSoundConsoleType.dark) {
            if (voiceChanger != null) {
                long st = System.currentTimeMillis();
                voiceChanger.process(voiceChangerHandle, samples, samplesLength);
                // Logs the elapsed milliseconds for every buffer processed.
                AVLog.info("LZSoundConsole", "vc time cost =" + (System.currentTimeMillis() - st));
            }
        } else if (soundConsoleType == LZSoundConsoleType.Minion || soundConsoleType == LZSoundConsoleType.fat) {
            if (rubberband != null) {
                rubberband.proc(rubberbandHandle, samples, samplesLength);
            }
        } else {
            if (reverbEngine != null) {
                reverbEngine.process(reverbHandle, samples, samplesLength);
            }
        }
        MethodTracer.o(99750);
    }

    /**
     * Each engine is set to null after release, so calling release a second time skips it. Only
     * voiceChangerHandle is reset to 0; the reverb and Rubberband handles keep their old values.
     */
    public void release() {
        MethodTracer.i(99751);
        AVLog.info("LZSoundConsole", "release");
        if (reverbEngine != null) {
            reverbEngine.release(reverbHandle);
            reverbEngine = null;
        }
        if (rubberband != null) {
            rubberband.release(rubberbandHandle);
            rubberband = null;
        }
        if (voiceChanger != null) {
            voiceChanger.release(voiceChangerHandle);
            voiceChanger = null;
            voiceChangerHandle = 0;
        }
        MethodTracer.o(99751);
    }

    public void setSoundConsoleType(LZSoundConsoleType type) {
        MethodTracer.i(99747);
        AVLog.info("LZSoundConsole", "setLZSoundConsoleType type=" + type.ordinal());
        this.soundConsoleType = type;
        if (type == LZSoundConsoleType.Default) {
            if (reverbEngine != null) {
                // Default selects the reverb scene by Sweet's ordinal, 4, not by Default's own 0.
                reverbEngine.setScense(reverbHandle, LZSoundConsoleType.Sweet.ordinal(), null);
            }
        } else if (type == LZSoundConsoleType.KTV || type == LZSoundConsoleType.Concert) {
            if (reverbEngine != null) {
                // KTV and Concert pass their own ordinals, 1 and 2, as scene ids.
                reverbEngine.setScense(reverbHandle, type.ordinal(), null);
            }
        } else if (type == LZSoundConsoleType.Minion) {
            if (rubberband != null) {
                // Minion passes 3.0F, while fat below passes -6.0F to the same setter.
                rubberband.setPitch(rubberbandHandle, 3.0F);
            }
        } else if (type == LZSoundConsoleType.fat) {
            if (rubberband != null) {
                rubberband.setPitch(rubberbandHandle, -6.0F);
            }
        } else if (type == LZSoundConsoleType.damon || type == LZSoundConsoleType.dark) {
            if (voiceChanger != null) {
                // damon maps to voice-changer type 0 and dark maps to 1.
                int vct = 0;
                if (type == LZSoundConsoleType.dark) {
                    vct = 1;
                }
                voiceChanger.setType(voiceChangerHandle, vct);
            }
        }
        // Any other type, such as cow, only updates soundConsoleType. process then sends it to the
        // reverb engine with whichever scene was set last.
        MethodTracer.o(99747);
    }

    public void setReverbParams(float[] reverbPara) {
        MethodTracer.i(99748);
        // A null array throws NullPointerException here, before the engine null check.
        AVLog.info("LZSoundConsole", "setReverbPara reverbPara.length=" + reverbPara.length);
        if (reverbEngine != null) {
            // Uses scene 0 with explicit parameters, whereas the type-based path passes null
            // parameters.
            reverbEngine.setScense(reverbHandle, 0, reverbPara);
        }
        MethodTracer.o(99748);
    }

}

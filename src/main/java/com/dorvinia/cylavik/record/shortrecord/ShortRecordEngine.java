/*
 * Offers a listener interface for record, replay, save and error events, plus a parcelable enum of
 * voice-effect types. Constructing the engine only creates a ShortRecordController, which in turn
 * builds the recorder, the processing thread and the PCM buffer.
 */
package com.dorvinia.cylavik.record.shortrecord;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

public class ShortRecordEngine{

    /**
     * Callbacks the processing thread raises: replay finished, save finished, playback position in
     * milliseconds, and a lost-file error on a failed write.
     */
    public interface  ShortRecordEngineListener {
        void  onShortRecordEngineDidReplayFinish();
        void  onShortRecordEngineDidSaveFinish();
        void  onShortRecordEngineDidRecordStopped();
        void  onShortRecordEngineDidRecordtoMaxTime();
        void  onShortRecordEnginePlayerPos(long pos);
        void  onRecordFileLostError();
        void  onRecordPermissionProhibited();
    }

    private ShortRecordController controller = null;

    /**
     * Each constant carries a value equal to its declaration position, 0 through 10, which is what
     * lets the parcel round trip work by index.
     */
    public  enum  ShortRecordType implements Parcelable {
        ProceessEffectTypeDefault(0),
        ProceessEffectTypeMinion(1),
        ProceessEffectTypeFatboy(2),
        ProceessEffectTypeLuoli(3),
        ProceessEffectTypeGanmao(4),
        ProceessEffectTypeMan(5),
        ProceessEffectTypeWomen(6),
        ProceessEffectTypeMusicMelody(7),
        ProceessEffectTypeShuiren(8),
        ProceessEffectTypeHunaoxiaoma(9),
        ProceessEffectTypeNaoheiban(10);
        private int mValue;
        ShortRecordType(int value) {
            mValue = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            MethodTracer.i(92867);
            // Only the int value is written, so the reading side must turn that int back into a
            // constant.
            dest.writeInt(mValue);
            MethodTracer.o(92867);
        }

        public  static final Creator<ShortRecordType> CREATOR = new Creator<ShortRecordType>() {
            public ShortRecordType readFromParcel(Parcel in) {
                MethodTracer.i(92858);
                // The int read is used as an index into values(), so 3 gives the constant with
                // value 3; a number outside 0 to 10 throws ArrayIndexOutOfBoundsException.
                ShortRecordType shortRecordType = ShortRecordType.values()[in.readInt()];
                MethodTracer.o(92858);
                return shortRecordType;
            }

            @Override
            public ShortRecordType createFromParcel(Parcel in) {
                MethodTracer.i(92860);
                ShortRecordType shortRecordType = readFromParcel(in);
                MethodTracer.o(92860);
                return shortRecordType;
            }

            @Override
            public ShortRecordType[] newArray(int size) {
                MethodTracer.i(92859);
                ShortRecordType[] shortRecordTypes = createArray(size);
                MethodTracer.o(92859);
                return shortRecordTypes;
            }

            public ShortRecordType[] createArray(int size) {
                return new ShortRecordType[size];
            }
        };
    }

    public ShortRecordEngine() {
        AVLog.debug("ShortRecordEngine", "ShortRecordEngine ShortRecordEngine !");
        // The controller field starts as null, so this always builds a new controller, and with it
        // a 2,097,152-short buffer.
        if(controller == null) {
            controller = new ShortRecordController();
        }
    }

}

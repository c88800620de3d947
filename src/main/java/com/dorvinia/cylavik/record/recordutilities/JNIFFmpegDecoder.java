/*
 * Wraps a native decoder, identified by a long handle, and delivers its audio as 16-bit samples.
 * initdecoder opens and initializes a source, stores its sample rate, channel count and stream
 * flag in fields, and sets up a JNIResample toward 44100 Hz. readFFSamples then either reads
 * samples straight through or, for stream sources, resamples and pads them to the requested size.
 * Those fields describe only the last opened source, so one instance serves one decoder at a time.
 * decoderDestroy frees the handle and the resampler together.
 */
package com.dorvinia.cylavik.record.recordutilities;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.liveinteractive.LiveInteractiveConstant;
import com.dorvinia.cylavik.record.audiomix.MobileInfo;
import com.dorvinia.cylavik.record.audiomixerclient.AudioRecordListener;

public class JNIFFmpegDecoder {

	static {
		System.loadLibrary("decoder");
	}

	private native long openFFDecode(String path, int len, int channels);

	private native boolean initFFDecode(long handle);

	private native boolean isStreamDecoder(long handle);

	private native int getSampleRate(long handle);

	private native int getChannels(long handle);

	private native long getDuration(long handle);

	private native long getCurrentPos(long handle);

	private native void releaseFFDecode(long handle);

	private native int readSamples(long handle, short[] data, int size);

	private native long seekFFDecode(long handle, long positionMs);
	
	private native int changeTrack(long handle, int leftOrRight);

	/**
	 * Filled by initdecoder and read by readFFSamples, which relies on them even when given a
	 * different handle.
	 */
	private boolean isStream = false;
	private int sampleRate = 0;
	private int channels = 0;

	private JNIResample mJNIResample = null;
	private AudioType mAudioType;

	static int count = 0;

	public void decoderDestroy(long decoder) {
        MethodTracer.i(92730);
		if (decoder == 0) {
            MethodTracer.o(92730);
			return;
		}
		releaseFFDecode(decoder);
		if (mJNIResample != null) {
			mJNIResample.resampleDestroy();
			mJNIResample = null;
		}
        MethodTracer.o(92730);
	}	

	public long initdecoder(String path, int len, AudioType audioType, int channel) {
		MethodTracer.i(92721);
		mAudioType = audioType;
		mAudioType = AudioType.MP4;

		long decoder = 0;
		try {
			decoder = openFFDecode(path, path.length(), channel);
			// A zero handle from openFFDecode means the source could not be opened; the listener,
			// if set, is told and 0 is returned.
			if (decoder == 0) {
				if (mListener != null) {
					mListener.onOpenMediaError();
				}
                MethodTracer.o(92721);
				return 0;
			}
			if (!initFFDecode(decoder)) {
				// The opened handle is released before the failure is reported, so a failed init
				// hands back nothing that still needs freeing.
				releaseFFDecode(decoder);
				if (mListener != null) {
					mListener.onInitMediaError();
				}
                MethodTracer.o(92721);
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		sampleRate = getSampleRate(decoder);
		channels = getChannels(decoder);
		isStream = isStreamDecoder(decoder);
	
		// The resampler's cost score is CPU frequency times core count: a frequency string of
		// 1800Mhz on 8 cores gives 1800 * 8 = 14400. If the text left after removing Mhz is not a
		// plain integer, parseInt throws out of this method.
		int cpuFrq = Integer.parseInt(MobileInfo.getCpuFrequency().replace("Mhz", ""));
		int cpuCores = MobileInfo.getCpuCoreCount();
		int costScore = cpuFrq * cpuCores;
		mJNIResample = new JNIResample();
		mJNIResample.resampleInit(sampleRate, 44100.0, 4096, costScore);	

		MethodTracer.o(92721);
		return decoder;
	}

	public int getFFSampleRate(long handle) {		
        MethodTracer.i(92722);
		if (handle == 0) {
            MethodTracer.o(92722);
			return 0;
		}		
		int ffRate = getSampleRate(handle);
        MethodTracer.o(92722);
		return ffRate;
	}
	
	public int getNumChannels(long handle) {		
        MethodTracer.i(92723);
		if (handle == 0) {
            MethodTracer.o(92723);
			return 0;
		}		
		int ffchannels = getChannels(handle);
        MethodTracer.o(92723);
		return ffchannels;
	}
	
	public long getLength(long handle) {		
        MethodTracer.i(92724);
		if (handle == 0) {
            MethodTracer.o(92724);
			return 0;
		}		
		
		long tNum = getDuration(handle);		
        MethodTracer.o(92724);
		return tNum;
	}

	public int setKTVAccompanyMode(long handle, LiveInteractiveConstant.MusicTrackType mode) {	
        MethodTracer.i(92725);
		if (handle == 0) {
            MethodTracer.o(92725);
			return 0;
		}
		// The enum ordinal is the native track selector, so the order of the MusicTrackType
		// constants matters.
		int ret = changeTrack(handle, mode.ordinal());
        MethodTracer.o(92725);
		return ret;
	}

	public long getPosition(long handle) {
        MethodTracer.i(92727);
		long pos = 0;
		if (handle == 0) {
            MethodTracer.o(92727);
			return 0;
		}
		pos = getCurrentPos(handle);
		long totaltime = getLength(handle);

		// Clamps to the range 0 to duration: a native position of -5 becomes 0, and 1200 against a
		// duration of 1000 becomes 1000.
		if (pos < 0){
			pos = 0;

		} else if (pos > totaltime) {
			pos = totaltime;
		}
        MethodTracer.o(92727);
		return pos;
	}
	
	public short[] makeSameSamples(short[] inBuf, int start, int end)
	{
		// Fills indexes start to end-1 in place with the sample just before start. Callers only
		// invoke this with start above 0, since start 0 would read index -1.
		for(int i = start; i < end; ++i) inBuf[i] = inBuf[start - 1];
		return inBuf;
	}

	public int readFFSamples(long handle, short[] data, int size) {

		MethodTracer.i(92726);
		if (handle == 0) {
            MethodTracer.o(92726);
			return 0;
		}
		if (!isStream) {
			int ret = readSamples(handle, data, size);
            MethodTracer.o(92726);
			return ret;
		}
		else 
		{

			// Input is scaled by the ratio of source rate to 44100 so that resampling yields size
			// samples. At 48000 Hz and size 4096, (48000/44100)*4096 = 4458.2, which truncates to
			// 4458.
			int inputSize = (int)((1.0 * sampleRate/44100) * size);
			
			if(channels == 1)
			{
				// Mono is read and resampled at half size, for example 2229 in and 2048 out for
				// size 4096. Each sample is then written to two adjacent slots to fill size
				// interleaved shorts.
				short[] tshort = new short[inputSize/2];
				short[] toshort = new short[size/2];
				int inputlen = readSamples(handle, tshort, inputSize/2);
				
				if(inputlen == 0) {
                    MethodTracer.o(92726);
					return 0;
				}
	
				int resampleLen = mJNIResample.doResample(tshort,  toshort, inputlen, size/2);
				// A short resample output is padded by repeating its last sample, so size values
				// are handed back.
				if (resampleLen > 0 && resampleLen < size/2)
				{
					toshort = makeSameSamples(toshort, resampleLen, size/2);
				}
				
				for(int i = 0; i < size/2; ++i)
				{
					data[2*i] = toshort[i];
					data[2*i + 1] = toshort[i];
				}
				
				MethodTracer.o(92726);
				return size;
            }			
			else{
				
				short[] tshort = new short[inputSize];
				int inputlen = readSamples(handle, tshort, inputSize);
				int resampleLen = mJNIResample.doResample(tshort,  data, inputlen, size);
				if (resampleLen > 0 && resampleLen < size)
				{
					data = makeSameSamples(data, resampleLen, size);
				}
			}			
			MethodTracer.o(92726);
			return size;				
		}
	}
	

	public long skipSamples(long handle, long length) {
        MethodTracer.i(92728);
		if (handle == 0) {
            MethodTracer.o(92728);
			return 0;
		}
		// Converts a count of interleaved samples to milliseconds: 88200 samples at 44100 Hz
		// stereo gives 88200*1000/44100/2 = 1000 ms.
		long position = (long) (length * 1.0 * 1000  / getFFSampleRate(handle) / getNumChannels(handle));	

		position = seekFFDecode(handle, position);
        MethodTracer.o(92728);
		return position;
	}	
	
	/**
	 * There is no zero-handle check here; position goes to the native seek as given.
	 */
	public long skipTime(long handle, long position) {
        MethodTracer.i(92729);
		position = seekFFDecode(handle, position);
        MethodTracer.o(92729);
		return position;
	}	
	
	/**
	 * mValue equals each constant's ordinal, which is what lets createFromParcel index values()
	 * with the stored integer. Changing either one breaks unparceling.
	 */
	public enum AudioType implements Parcelable {
		MP3(0), MP4(1), unknown(2);

		private int mValue;

		private AudioType(int value) {
			mValue = value;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
            MethodTracer.i(92705);
			dest.writeInt(mValue);
            MethodTracer.o(92705);
		}

		public static final Parcelable.Creator<AudioType> CREATOR = new Parcelable.Creator<AudioType>() {

			@Override
			public AudioType createFromParcel(Parcel source) {
                MethodTracer.i(92681);
				AudioType[] values = values();
				AudioType item = values[source.readInt()];
                MethodTracer.o(92681);
				return item;
			}

			@Override
			public AudioType[] newArray(int size) {
				return new AudioType[size];
			}

		};
	}

	public void setListener(AudioRecordListener listener) {
		mListener = listener;
	}

	/**
	 * Receives open and init failures from initdecoder; when it is null, a caller sees only the 0
	 * return.
	 */
	private AudioRecordListener mListener;
}

/*
 * Resamples 16-bit audio through a native resampler. processFFResampler packs the input shorts
 * into little-endian bytes, runs the native call into the shared des buffer, and unpacks the
 * processed bytes into output. It returns the number of shorts written, or 0 for null or empty
 * input.
 */
package com.dorvinia.cylavik.record.recordutilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class JNIFFmpegResampler {
	static {
		System.loadLibrary("decoder");
	}

	public native long openFFResampler(int in_samplerate, int in_channels,
			int in_bits, int out_samplerate, int out_channels, int out_bits,
			int obj);

	private native int proFFResampler(long id, byte[] input, byte[] output);

	public native void releaseFFResampler(long id);

	public int processFFResampler(long id, short[] input, short[] output) {
        MethodTracer.i(92742);
		if (input != null && input.length > 0) {
			int precessed_bytes = 0;
			byte[] ininputbuffer = new byte[input.length * 2];
			for (int i = 0; i < input.length; i++) {
				// Low byte first: 0x1234 becomes 0x34 then 0x12, and the unpack below rebuilds it
				// as 0x34 + (0x12 << 8).
				ininputbuffer[i * 2] = (byte) (input[i] & 0xFF);
				ininputbuffer[i * 2 + 1] = (byte) (input[i] >> 8 & 0xFF);
			}

			precessed_bytes = proFFResampler(id, ininputbuffer, des);
			res = precessed_bytes;

			resShortLen = precessed_bytes / 2;
			for (int j = 0; j < resShortLen; j++) {
				
				output[j] = (short) (des[2 * j] & 0xff);
				output[j] += (short) ((des[2 * j + 1] & 0xff) << 8);
			}
            MethodTracer.o(92742);
			return resShortLen;
		}
        MethodTracer.o(92742);
		return 0;
	}

	int resShortLen = 0;
	/**
	 * 40960 bytes reused by every call, so each call's native output overwrites the previous one.
	 */
	byte[] des = new byte[10240 * 4];
	int res = 0;
}

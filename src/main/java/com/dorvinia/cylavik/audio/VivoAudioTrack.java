/*
 * Runs a thread that writes a fixed buffer to an audio track with a 10 ms sleep between writes,
 * and releases the track once the loop exits or throws.
 */
package com.dorvinia.cylavik.audio;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Arrays;

public class VivoAudioTrack extends Thread {

    private LZAudioTrack audioTrack = null;
    private short fillValue = 0;
    private boolean stopped = false;
    public VivoAudioTrack() {
        audioTrack = new LZAudioTrack();
        audioTrack.init(44100, 2);
    }

    @Override
    public void run() {
        MethodTracer.i(73667);
        stopped = false;
        // 0x800 is 2048 shorts, all equal to fillValue, which stays 0.
        short[] buffer = new short[0x800];
        Arrays.fill(buffer, fillValue);
        try {
            while (!stopped) {
                if (audioTrack != null) {
                    audioTrack.write(buffer, 0x800);
                }
                // Interrupting the thread makes sleep throw, which ends the loop through the catch
                // and still releases the track in finally.
                Thread.sleep(10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
            MethodTracer.o(73667);
        }
    }
}

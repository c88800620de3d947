/*
 * Owns a recording object, a processing object and a cycle buffer, swaps them under a shared lock,
 * and tracks lifecycle in an AtomicInteger that stop sets to 2. The constructor creates all three
 * and passes the listener to the first two. stop unregisters the recording callback at once, then
 * a background thread waits 300 ms and acts on whatever state holds at that moment: 2 destroys the
 * recorder, ends an open segment and stops processing; 1 only drops the references. Every path
 * through the switch sets state back to 0, so a change to state during the delay decides what gets
 * torn down.
 */
package com.dorvinia.cylavik.record.simplerecord;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.livebroadcast.LiveBroadcastCycleBuffer;

import java.util.concurrent.atomic.AtomicInteger;

/*
 * 简单控制器，来管理录音线程和分析线程
 */
public class SimpleRecordController {

    private VadRecordEngine.VadRecordEngineListener listener;
    /**
     * Volatile because the stop thread sets these to null while stop reads them without the lock.
     */
    private volatile SimpleSystemRecord systemRecord = null;
    private volatile SimpleRecordProcess recordProcess = null;
    private LiveBroadcastCycleBuffer cycleBuffer = null;
    private Object lock = new Object();
    private boolean released = false;
    private int sampleRate = 16000;
    private int outputSampleRate = 16000;

    /**
     * Values handled here are 0, 1 and 2; stop sets 2, and the delayed thread resets to 0.
     */
    private AtomicInteger state = new AtomicInteger(0);
    public long startTime = 0;
    public long stopTime = 0;
    public long pauseTime = 0;
    public long resumeTime = 0;
    public long elapsedTime = 0;
    public long totalTime = 0;

    public boolean enableNs = true;
    public boolean enableAgc = true;
    public boolean enableVad = true;
    public boolean enableAec = true;

    public SimpleRecordController() {
        AVLog.info("vadRecordController", "SimpleRecordController SimpleRecordController !");
        synchronized (lock) {
            systemRecord = new SimpleSystemRecord();
            recordProcess = new SimpleRecordProcess();
            cycleBuffer = new LiveBroadcastCycleBuffer(94208);
        }
        // The listener field is still null here, so both parts start with a null listener until
        // setListener is called again.
        setListener(listener);
    }

    public void setListener(VadRecordEngine.VadRecordEngineListener listener) {
        MethodTracer.i(93219);
        synchronized (lock) {
            this.listener = listener;
            // After stop has nulled the parts, only the field is updated.
            if (systemRecord != null) {
                systemRecord.setRecordListener(listener);
            }
            if (recordProcess != null) {
                recordProcess.setProcessListener(listener);
            }
        }
        MethodTracer.o(93219);
    }

    public void stop() {
        MethodTracer.i(93214);
        // Set before the delayed thread starts, so unless state changes within 300 ms the thread
        // takes the full teardown branch.
        state.set(2);
        if (systemRecord != null) {
            systemRecord.unregisterRecordingCallback();
        }
        new Thread() {
            @Override
            public void run() {
                MethodTracer.i(93113);
                super.run();
                try {
                    // The 300 ms wait lets a later state change override this stop before anything
                    // is released.
                    sleep(300);

                    synchronized (lock) {
                        switch (state.get()) {
                            case 0:
                                break;
                            case 1:
                                AVLog.info("vadRecordController", "SimpleRecordController release");
                                systemRecord = null;
                                recordProcess = null;
                                state.set(0);
                                break;
                            case 2:
                                if (systemRecord != null) {
                                    AVLog.info("vadRecordController", "SimpleRecordController stop record.recordDestroy");
                                    systemRecord.destroy();
                                    systemRecord = null;
                                }
                                if (recordProcess != null) {
                                    AVLog.info("vadRecordController", "SimpleRecordController stop process.release");
                                    // A status of 2 makes the processor end its open segment,
                                    // passing true, before it is stopped.
                                    if (recordProcess.getStatus() == 2) {
                                        recordProcess.notifySegmentEnd(true);
                                    }
                                    recordProcess.stopProcess();
                                    recordProcess = null;
                                }
                                state.set(0);
                                break;
                            default:
                                state.set(0);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                MethodTracer.o(93113);
            }
        }.start();
        MethodTracer.o(93214);
    }
}

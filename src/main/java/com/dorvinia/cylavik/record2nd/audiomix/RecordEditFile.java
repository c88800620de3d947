/*
 * Saves snapshots of recording state as text .cfg files on a background thread. A caller passes
 * each new RecordEdit to updateEdit, which copies its fields into this object's own instance and
 * wakes run. run then writes that instance's toString output through writeConfig, switching
 * between basePath_1.cfg and basePath_2.cfg on each write. The lock and the waiting flag form the
 * handoff: run blocks while waiting is set, and updateEdit clears it.
 */
package com.dorvinia.cylavik.record2nd.audiomix;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

//State --> cfg文件
public class RecordEditFile implements Runnable {

    /**
     * Monitor for the handoff between updateEdit and run; notify and wait are both called while
     * holding it.
     */
    private Object lock= new Object();

    private boolean running;

    private boolean stopped;

    /**
     * True while run has nothing new to write; updateEdit clears it to let exactly one more write
     * through.
     */
    private boolean waiting;

    private String basePath;

    private RecordEdit recordEdit = new RecordEdit();

    /**
     * Picks the next target file: 0 means the _1 file, 1 means the _2 file.
     */
    private int fileIndex = 0;

    /**
     * Copies the caller's object field by field instead of keeping its reference, so run writes
     * from its own instance. notify then wakes run if it is waiting. Several calls before run
     * wakes lead to a single write of the latest values.
     */
    public void updateEdit(RecordEdit edit) {
        MethodTracer.i(94573);
        recordEdit.fadeState = edit.fadeState;
        recordEdit.mixing = edit.mixing;
        recordEdit.volume = edit.volume;
        recordEdit.recordPlaying = edit.recordPlaying;
        recordEdit.musicPlaying = edit.musicPlaying;
        recordEdit.effectPlaying = edit.effectPlaying;
        recordEdit.delayCount = edit.delayCount;
        recordEdit.fadeCount = edit.fadeCount;
        recordEdit.musicPath = edit.musicPath;
        recordEdit.musicAudioType = edit.musicAudioType;
        recordEdit.effectPath = edit.effectPath;
        recordEdit.recordAudioType = edit.recordAudioType;
        recordEdit.recordPosition = edit.recordPosition;
        recordEdit.recordedSamples = edit.recordedSamples;
        recordEdit.musicReadCount = edit.musicReadCount;
        recordEdit.effectReadCount = edit.effectReadCount;
        recordEdit.durationMs = edit.durationMs;
        recordEdit.startTimestamp = edit.startTimestamp;

        synchronized (lock) {
            waiting = false;
            lock.notify();
        }
        MethodTracer.o(94573);
    }


    /**
     * 写配置文件
     */
    public void writeConfig(String path, RecordEdit edit) {
        MethodTracer.i(94565);
        if (edit == null || path == null || path.length() <= 0) {
            MethodTracer.o(94565);
            return;
        }

        // The suffix is added to the given name, so basePath_1 becomes basePath_1.cfg. A failed
        // createNewFile is only logged, and the PrintWriter below then tries the path on its own.
        File file = new File(path + ".cfg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {

                AVLog.error("RecordEditFile", e.toString());

            }
        }

        PrintWriter writer = null;
        try {
            // PrintWriter truncates any earlier content, so each file holds only the latest
            // snapshot.
            writer = new PrintWriter(file);
            writer.println(edit.toString());
        } catch (FileNotFoundException e) {

            AVLog.error("RecordEditFile", e.toString());

        } finally {
            if (writer != null) {
                writer.close();
            }
        }
        MethodTracer.o(94565);

    }

    @Override
    public void run() {
        MethodTracer.i(94578);
        running = true;
        stopped = false;
        waiting = true;
        fileIndex = 0;

        String fileName = basePath + "_1";
        while (!stopped) {
            synchronized (lock) {
                while (waiting && !stopped) {
                    try {
                        // An interrupt ends the writer after one last write of the current state.
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        stopped = true;
                        Thread.currentThread().interrupt();
                    }
                }
                //等待下一次写
                waiting = true;
            }
            // waiting was set again before the lock was released, so an update that arrives during
            // this write clears it and causes one more pass.
            writeConfig(fileName, recordEdit);

            // Trace: the first write goes to _1, fileIndex becomes 1 and the next name is _2.
            // After that write fileIndex reaches 2, wraps to 0, and the name goes back to _1.
            // While one file is rewritten, the other still holds the previous snapshot.
            fileIndex++;
            if (fileIndex > 1) {
                fileIndex = 0;
            }

            fileName = fileIndex == 0 ? (basePath + "_1") : (basePath + "_2");
        }

        stopped = true;
        running = false;
        MethodTracer.o(94578);
    }
}

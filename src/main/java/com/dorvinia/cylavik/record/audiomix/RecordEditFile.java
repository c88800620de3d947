/*
 * Runs a background loop that saves RecordEdit snapshots to disk whenever a caller pushes new
 * settings. updateEdit copies each field into the single pendingEdit object, clears waiting and
 * notifies lock. run blocks on lock until that happens, then writes pendingEdit as text to a
 * config file. It alternates between the names ending _1 and _2 on each write. The loop ends when
 * finished becomes true, including when the wait is interrupted.
 */
package com.dorvinia.cylavik.record.audiomix;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;

public class RecordEditFile implements Runnable {
    /**
     * This one object is reused: updateEdit overwrites its fields in place instead of swapping the
     * reference, so run always writes the same instance.
     */
    private RecordEdit pendingEdit = new RecordEdit();
    private boolean running;
    /**
     * True while run should block. updateEdit clears it, and run sets it again after each wake, so
     * several updates before a write collapse into one write of the latest values.
     */
    private boolean waiting;
    private boolean finished;
    /**
     * Base path for the two alternating config files; "_1" or "_2" and then ".cfg" are appended to
     * it.
     */
    private String filePrefix;
    private Object lock = new Object();
    private int fileIndex = 0;

    public void updateEdit(RecordEdit newEdit) {
        MethodTracer.i(90936);
        this.pendingEdit.audioEngineHandle = newEdit.audioEngineHandle;
        this.pendingEdit.micOn = newEdit.micOn;
        this.pendingEdit.currentVolume = newEdit.currentVolume;
        this.pendingEdit.musicVolume = newEdit.musicVolume;
        this.pendingEdit.music1On = newEdit.music1On;
        this.pendingEdit.audioEffectOn = newEdit.audioEffectOn;
        this.pendingEdit.fifoCount = newEdit.fifoCount;
        this.pendingEdit.transNum = newEdit.transNum;
        this.pendingEdit.musicPath = newEdit.musicPath;
        this.pendingEdit.audioType = newEdit.audioType;
        this.pendingEdit.audioEffectPath = newEdit.audioEffectPath;
        this.pendingEdit.audioEffectType = newEdit.audioEffectType;
        this.pendingEdit.readSampNum = newEdit.readSampNum;
        this.pendingEdit.totalSampNum = newEdit.totalSampNum;
        this.pendingEdit.song1Position = newEdit.song1Position;
        this.pendingEdit.song2Position = newEdit.song2Position;
        this.pendingEdit.musicListTag = newEdit.musicListTag;
        this.pendingEdit.musicBoxTag = newEdit.musicBoxTag;
        // The flag is changed and notify is called under the lock, so run cannot miss the wake
        // between checking waiting and calling wait.
        synchronized (this.lock) {
            this.waiting = false;
            this.lock.notify();
        }
        MethodTracer.o(90936);
    }

    /**
     * Writes edit.toString() as a single line to path + ".cfg", replacing earlier content. A null
     * edit, a null path or an empty path writes nothing, and I/O failures are only logged.
     */
    public void writeConfig(String path, RecordEdit edit) {
        MethodTracer.i(90931);
        if (edit == null) {
            MethodTracer.o(90931);
            return;
        }
        if (path == null) {
            MethodTracer.o(90931);
        } else if (path.length() <= 0) {
            MethodTracer.o(90931);
        } else {
            File file = new File(path + ".cfg");
            // The PrintWriter below also creates or truncates the file, so a failure here is only
            // logged and the write still goes ahead.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    AVLog.error("RecordEditFile", e.toString());
                }
            }
            PrintWriter fileWriter = null;
            try {
                fileWriter = new PrintWriter(file);
                fileWriter.println(edit.toString());
            } catch (FileNotFoundException e2) {
                AVLog.error("RecordEditFile", e2.toString());
            } finally {
                if (fileWriter != null) {
                    fileWriter.close();
                }
                MethodTracer.o(90931);
            }
        }
    }

    @Override
    public void run() {
        MethodTracer.i(90939);
        this.running = true;
        this.finished = false;
        this.waiting = true;
        this.fileIndex = 0;
        // The first write goes to _1. fileIndex then flips 0→1→0, so the writes go to _1, _2, _1,
        // _2 and so on.
        String path = this.filePrefix + "_" + 1;
        while (!this.finished) {
            synchronized (this.lock) {
                // waiting starts true, so nothing is written until the first updateEdit. On
                // interrupt, finished is set and the thread's interrupt flag is restored. The
                // current pendingEdit is still written once before the outer loop exits.
                while (this.waiting && !this.finished) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        this.finished = true;
                        Thread.currentThread().interrupt();
                    }
                }
                this.waiting = true;
            }
            writeConfig(path, this.pendingEdit);
            // alternate between the "_1" and "_2" config files
            this.fileIndex++;
            if (this.fileIndex > 1) {
                this.fileIndex = 0;
            }
            if (this.fileIndex == 0) {
                path = this.filePrefix + "_" + 1;
            } else {
                path = this.filePrefix + "_" + 2;
            }
        }
        this.finished = true;
        this.running = false;
        MethodTracer.o(90939);
    }
}

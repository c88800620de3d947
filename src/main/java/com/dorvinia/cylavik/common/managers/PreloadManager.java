/*
 * Provides a lazily created singleton that looks up preload scenes by integer key in a
 * SparseArray.
 */
package com.dorvinia.cylavik.common.managers;

import android.util.SparseArray;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.PreloadScene;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PreloadManager {

    @Retention(RetentionPolicy.SOURCE)
    @interface PreLoadKeyDef {
    }

    private PreloadManager() {

    }

    private static PreloadManager instance;

    /**
     * The unlocked null check skips locking once the instance exists, and the second check inside
     * the lock stops two racing threads from each creating an instance.
     */
    public static PreloadManager getInstance() {
        MethodTracer.i(58351);
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        MethodTracer.o(58351);
        return instance;
    }

    private SparseArray<PreloadScene> preloadScenes = new SparseArray<>();

    private SparseArray<PreloadScene> scenes = new SparseArray<>();

    public PreloadScene getScene(int key) {
        MethodTracer.i(58359);
        // SparseArray.get returns null when no scene is stored under the key.
        PreloadScene result = scenes.get(key);
        MethodTracer.o(58359);
        return result;
    }

}

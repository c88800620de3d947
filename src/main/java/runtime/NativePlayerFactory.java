/*
 * Loads an engine player class from a sud-dex.jar file in a given or default directory through a
 * DexClassLoader, caches that class in a static field, and creates a new instance on each call. If
 * creating the instance fails, the error is printed and null is returned, while a class that
 * cannot be found surfaces as ClassNotFoundException.
 */
package runtime;

import android.content.Context;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import dalvik.system.DexClassLoader;

import tech.renlefen.runtime.launcherInterface.INativePlayer;

/**
 * 引擎Native加载工厂，提供读取 Native So构建 {@code INativePlayer}实例的方法。
 */
public final class NativePlayerFactory {
    /**
     * Holds the loaded class; once it is set, later calls reuse it and ignore the directory
     * argument.
     */
    public static Class playerClass = null;
    static {
        Log.e("NativePlayerFactory", "loaded");
    }
    /**
     * 获取Native引擎实例。
     *
     * @param context 用于读取 Native So加载类，可以是 application 的 context。
     * @return 加载成功时返回Native引擎实例 {@code sudPlayer}，实例化失败时返回 null。
     */
    public static INativePlayer getPlayer(Context context, String soDownLoadPath) throws ClassNotFoundException {
        MethodTracer.i(129144);
        try {
            synchronized (NativePlayerFactory.class) {
                INativePlayer sudPlayer = null;
                String NativeLibraryDir = soDownLoadPath;

                // With no path, the jar and the optimized-dex output come from the app's files
                // directory and native libraries come from the installed native library dir; with
                // a path, that one directory serves all three.
                if (null == soDownLoadPath) {
                    soDownLoadPath = context.getFilesDir().getAbsolutePath();
                    NativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
                }
                if (playerClass == null) {
                    DexClassLoader dexClassLoader = new DexClassLoader(soDownLoadPath +"/sud-dex.jar", soDownLoadPath, NativeLibraryDir, context.getClass().getClassLoader());
                    playerClass = dexClassLoader.loadClass("tech.renlefen.runtime.launcherInterface.NativePlayer");
                }
                if (null != playerClass) {
                    Object obj = null;
                    try {
                        obj = playerClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (obj instanceof INativePlayer) {
                        sudPlayer = (INativePlayer) obj;
                    }
                }
                return sudPlayer;
            }
        } finally {
            MethodTracer.o(129144);
        }
    }
}

/*
 * Installs itself as the process-wide uncaught exception handler and passes each crash on to the
 * handler that was installed before it. When any stack frame of the crash or one of its causes
 * belongs to the SDK package, the time and stack trace are written to CFGames/CFGameCrash.log
 * under the app's files directory, replacing any earlier entry. When the handler is next
 * constructed, that file is read back and sent through CFGameSDKInternal.reportError. The file is
 * deleted only after the upload succeeds, so a failed upload is retried on a later launch.
 */
package com.misalia.gamelibrary.utils;

import android.content.Context;
import android.util.Log;

import com.misalia.UploadCallback;
import com.misalia.gamelibrary.CFGameSDKInternal;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CFCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CFCrashHandler";
    private static final String SDK_PACKAGE_PREFIX = "com.misalia.gamelibrary";
    private static CFCrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    /**
     * The previous default handler is captured before this one is installed. Swapping the two
     * steps would make defaultHandler point to this object, so uncaughtException would call itself
     * endlessly.
     */
    private CFCrashHandler(Context context) {
        this.context = context.getApplicationContext();
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        initAndSendPreviousCrash();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Builds the crash log path and, as a side effect, creates the directory and an empty file
     * when they are missing.
     */
    private String getCrashFilePath() {
        MethodTracer.i(99081);
        File cacheDir = context.getFilesDir();
        String cachePath = cacheDir.getAbsolutePath();

        File logDir = new File(cachePath, "CFGames");
        if (!logDir.exists()) {
            logDir.mkdir();
        }

        String fileFullName = logDir.getAbsolutePath() + "/CFGameCrash.log";
        File file = new File(fileFullName);

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String path = file.getAbsolutePath();
        MethodTracer.o(99081);
        return path;
    }

    /**
     * Only the first call's context is used. Later calls return the same handler and ignore their
     * argument, so the handler is installed once.
     */
    public static synchronized CFCrashHandler getInstance(Context context) {
        MethodTracer.i(99076);
        if (instance == null) {
            instance = new CFCrashHandler(context);
        }
        CFCrashHandler cfCrashHandler = instance;
        MethodTracer.o(99076);
        return cfCrashHandler;
    }

    private String getStackTraceString(Throwable th) {
        MethodTracer.i(99080);
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        th.printStackTrace(pw);
        String stackTrace = sw.toString();
        MethodTracer.o(99080);
        return stackTrace;
    }

    private void initAndSendPreviousCrash() {
        MethodTracer.i(99077);
        File cacheDir = context.getFilesDir();

        String cachePath = cacheDir.getAbsolutePath();

        File logDir = new File(cachePath, "CFGames");
        String filePath = logDir.getAbsolutePath() + "/CFGameCrash.log";

        File fileToCheck = new File(filePath);
        if (fileToCheck.exists()) {
            String str = readTxtFile(filePath);
            // When the upload reports an error the file is kept, so the same report is sent again
            // the next time the handler is created.
            CFGameSDKInternal.reportError(str, new UploadCallback() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    MethodTracer.i(99064);
                    removeStackTraceFile();
                    MethodTracer.o(99064);
                }
            });
        }
        MethodTracer.o(99077);
    }

    // 自定义方法：检查异常是否来源于SDK包名下的代码
    private boolean isExceptionFromSDK(Throwable throwable) {
        MethodTracer.i(99078);
        StackTraceElement[] stackTraceElements = throwable.getStackTrace();
        if (stackTraceElements != null) {
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                // A prefix match on any frame is enough. For example, a frame in
                // com.misalia.gamelibrary.utils.CFDensityUtil counts even when the top frame is
                // platform code.
                if (stackTraceElement.getClassName().startsWith(SDK_PACKAGE_PREFIX)) {
                    MethodTracer.o(99078);
                    return true;
                }
            }
        }
        // 递归检查cause
        if (throwable.getCause() != null) {
            boolean isFromSDK = isExceptionFromSDK(throwable.getCause());
            MethodTracer.o(99078);
            return isFromSDK;
        }
        MethodTracer.o(99078);
        return false;
    }

    private static String readTxtFile(String filePath) {
        MethodTracer.i(99082);
        StringBuilder contentBuilder = new StringBuilder();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
            String line;
            while ((line = reader.readLine()) != null) {
                contentBuilder.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, "Error reading file: ", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Error closing BufferedReader: ", e);
                }
            }
        }

        // Lines are joined with no newline between them and the result is trimmed. If reading
        // fails partway, whatever was read before the error is returned, which may be an empty
        // string.
        String content = contentBuilder.toString().trim();
        MethodTracer.o(99082);
        return content;
    }

    private void removeStackTraceFile() {
        MethodTracer.i(99083);
        // The path comes from getCrashFilePath, which recreates the file if it is already gone,
        // just before it is deleted here.
        File file = new File(getCrashFilePath());
        file.delete();
        MethodTracer.o(99083);
    }

    private void saveCrashInfoToFile(Throwable ex) {
        MethodTracer.i(99079);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
        File file = new File(getCrashFilePath());

        // FileWriter without append replaces the file's contents, so only the latest SDK crash is
        // kept: a timestamp in yyyy-MM-dd_HH-mm-ss form, then the full stack trace with causes.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(sdf.format(new Date()) + "\n" + getStackTraceString(ex));
        } catch (IOException e) {
            Log.e(TAG, "Failed to write crash info to file: ", e);
        }
        MethodTracer.o(99079);
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        MethodTracer.i(99085);
        CFL.error(TAG, "uncaught Exception");
        // Crashes from outside the SDK are not written. Every crash is then passed to the previous
        // handler when one existed.
        if (isExceptionFromSDK(ex)) {
            CFL.error(TAG, "SDK internal uncaught Exception");
            saveCrashInfoToFile(ex);
        }

        if (defaultHandler != null) {
            CFL.error(TAG, "Not SDK internal uncaught Exception");
            defaultHandler.uncaughtException(t, ex);
        }
        MethodTracer.o(99085);
    }
}

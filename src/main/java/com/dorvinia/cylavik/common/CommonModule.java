/*
 * Singleton that copies a pending share code to the clipboard, registers a clipboard listener, and
 * re-initializes the clipboard manager on request. The copy work is posted to the main thread, so
 * copyShareCodeToClipboard returns before the copy happens.
 */
package com.dorvinia.cylavik.common;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.manager.LizhiClipboardManager;
import com.dorvinia.cylavik.lzlogan.Logz;

public class CommonModule {

    public static CommonModule getInstance() {
        return SingletonHolder.getInstance();
    }

    public void copyShareCodeToClipboard() {
        MethodTracer.i(1832);
        MyTaskExecutor.INSTANCE.postToMain(() -> {
            MethodTracer.i(1834);
            MarketTokenShareListener listener = MarketTokenShareListener.instance;
            if (!TextUtils.isEmpty(listener.getShareCode())) {
                String text = listener.getShareCode();
                LizhiClipboardManager.getInstance().copyText(text);
                Logz.tag("MarketTokenShareListener").d("口令写入数据：%s", text);
                // Clearing the code after copying means a later call copies nothing until a new
                // code is set.
                listener.setShareCode(null);
            }

            // The listener is registered on every call, whether or not a code was copied.
            LizhiClipboardManager.getInstance().addListener(ShareCodeListener.getInstance());
            MethodTracer.o(1834);
        });
        MethodTracer.o(1832);
    }

    public void clearClipboard() {
        MethodTracer.i(1831);
        try {
            LizhiClipboardManager clipboardManager = LizhiClipboardManager.getInstance();
            // Failures from init are logged and not rethrown.
            clipboardManager.init();
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(1831);
    }

    private CommonModule() {

    }

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call,
     * and class initialization makes that creation happen once across threads.
     */
    private static abstract class SingletonHolder {
        private static final CommonModule INSTANCE = new CommonModule();

        static CommonModule getInstance() {
            return INSTANCE;
        }
    }
}

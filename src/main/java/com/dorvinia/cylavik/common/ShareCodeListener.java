package com.dorvinia.cylavik.common;

import android.content.ClipData;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.manager.LizhiClipboardManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.mvvm.viewmodel.VerifyShareCodeViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 剪切板通过分享口令跳转
 */
public class ShareCodeListener implements LizhiClipboardManager.ClipboardListener {
    /**
     * The log tag is shared with the scheme-jump logs, not named after this class.
     */
    private final String tag = "SchemeJumpUtil";
    /**
     * Volatile is required for the double-checked locking in getInstance, so other threads never
     * see a half-built instance.
     */
    private static volatile ShareCodeListener instance;
    private VerifyShareCodeViewModel verifyViewModel;

    private ShareCodeListener() {
    }

    public static ShareCodeListener getInstance() {
        MethodTracer.i(1872);
        // The unlocked check keeps later calls lock-free; the second check inside the lock stops
        // two threads from both creating an instance.
        if (instance == null) {
            synchronized (ShareCodeListener.class) {
                if (instance == null) {
                    instance = new ShareCodeListener();
                }
            }
        }
        ShareCodeListener shareCodeListener = instance;
        MethodTracer.o(1872);
        return shareCodeListener;
    }

    @Override
    public boolean isMatch(ClipData.Item item) {
        MethodTracer.i(1874);
        Logz.tag(tag).d("isMatch item=%s", item);
        if (item == null || item.getText() == null) {
            MethodTracer.o(1874);
            return false;
        }
        Logz.tag(tag).d("isMatch text=%s", item.getText());
        String content = String.valueOf(item.getText());
        if (TextUtils.isEmptyOrNull(content)) {
            MethodTracer.o(1874);
            return false;
        }
        // Reluctant match of non-whitespace between ♪ marks; the first such span in the clip is
        // used.
        Pattern pattern = Pattern.compile("♪\\S+?♪");
        Matcher matcher = pattern.matcher(content);
        boolean find = matcher.find();
        MethodTracer.o(1874);
        return find;
    }

    @Override
    public void onMatch(ClipData.Item item) {
        MethodTracer.i(1873);
        if (item != null) {
            String shareCode = extractShareCodeFromItem(item);
            Logz.tag(tag).d("onMatch item=%s,code=%s", item, shareCode);
            // An empty code means nothing usable was found, so no verify request is made.
            if (!TextUtils.isEmptyOrNull(shareCode)) {
                verifyShareCode(shareCode);
            }
        }

        MethodTracer.o(1873);
    }

    /**
     * 提取口令
     */
    private String extractShareCodeFromItem(ClipData.Item item) {
        MethodTracer.i(1875);
        Logz.tag(tag).d("getShareCode item=%s", item);
        if (item != null && item.getText() != null) {
            String content = String.valueOf(item.getText());
            Pattern pattern = Pattern.compile("♪\\S+?♪");
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                String shareCode = matcher.group();
                // Needs at least one character between the marks before they are stripped; "♪a♪"
                // becomes "a".
                if (shareCode.length() > 2) {
                    shareCode = shareCode.substring(1, shareCode.length() - 1);
                    MethodTracer.o(1875);
                    return shareCode;
                }
            }
        }

        MethodTracer.o(1875);
        return "";
    }

    private void verifyShareCode(String shareCode) {
        MethodTracer.i(1876);
        Logz.tag(tag).i("requestShareCode code=%s", shareCode);
        // The view model is created lazily on first use and reused for every later verification.
        if (verifyViewModel == null) {
            verifyViewModel = new VerifyShareCodeViewModel();
        }

        verifyViewModel.requestVerifyShareCode(shareCode);
        MethodTracer.o(1876);
    }

}

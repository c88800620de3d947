/*
 * Turns server prompts into user feedback on the main thread: a toast, a one- or two-button
 * dialog, or just a follow-up callback, chosen by the prompt's type. JSON and IDL prompts are
 * first copied into the protobuf Prompt by buildPrompt. Every protobuf path then goes through
 * postPrompt, which posts dispatchPrompt to the main handler, so callers may use any thread.
 * Dialogs need an Activity: when the given context is not one, the current activity from
 * ActivityTaskManager is used, and showDialog picks how it is displayed. The singleton holds no
 * state of its own.
 */
package com.dorvinia.cylavik.authentication.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;
import com.dorvinia.cylavik.authentication.ui.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.bean.PPPrompt;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class PromptUtil {

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile PromptUtil instance;

    private interface Type {
    }

    private PromptUtil() {
    }

    public static PromptUtil getInstance() {
        MethodTracer.i(79430);
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (PromptUtil.class) {
                if (instance == null) {
                    instance = new PromptUtil();
                }
            }
        }
        PromptUtil promptUtil = instance;
        MethodTracer.o(79430);
        return promptUtil;
    }

    public void showPrompt(LZModelsPtlbuf.Prompt prompt) {
        MethodTracer.i(79431);
        // Uses the application context, so dialog types 1 and 2 fall back to the current activity
        // from ActivityTaskManager; no title and no callback are passed.
        showPromptInContext(prompt, LZAuthApplicationContext.getContext());
        MethodTracer.o(79431);
    }

    /**
     * Shows a prompt that came as JSON rather than protobuf; a null prompt shows nothing.
     */
    public void showPrompt(PPPrompt prompt) {
        if (prompt == null) {
            return;
        }
        showPrompt(buildPrompt(prompt.getType(), prompt.getMsg(), prompt.getAction()));
    }

    /**
     * Shows a prompt of an IDL answer the same way; a null prompt shows nothing.
     */
    public void showIdlPrompt(com.dordalio.protocol.common.Prompt prompt) {
        if (prompt == null) {
            return;
        }
        // The IDL prompt exposes its fields directly, and any of them may be null.
        showPrompt(buildPrompt(prompt.type, prompt.msg, prompt.action));
    }

    /** The IDL answer's prompt, as showIdlPrompt. */
    public void showPrompt(com.dordalio.protocol.common.Prompt prompt) {
        showIdlPrompt(prompt);
    }

    /**
     * The protobuf prompt of a JSON or IDL prompt's fields; a null field stays unset.
     */
    private static LZModelsPtlbuf.Prompt buildPrompt(Integer type, String msg, String action) {
        // Type is boxed so a missing value can stay unset; the built prompt then has hasType()
        // false and dispatchPrompt ignores it, so type null with msg "Saved" shows nothing.
        LZModelsPtlbuf.Prompt.Builder builder = LZModelsPtlbuf.Prompt.newBuilder();
        if (type != null) {
            builder.setType(type);
        }
        if (msg != null) {
            builder.setMsg(msg);
        }
        if (action != null) {
            builder.setAction(action);
        }
        return builder.build();
    }

    /**
     * The prompt's message in a two-button dialog on the current activity: confirm runs onConfirm,
     * cancel runs onCancel. Nothing shows without a prompt or an activity.
     */
    public void showPromptDialog(final LZModelsPtlbuf.Prompt prompt, final Runnable onConfirm, final Runnable onCancel) {
        // Posted to the main handler so the activity lookup and dialog creation run on the UI
        // thread; the activity is looked up when the runnable runs, not when this method is
        // called.
        LZAuthApplicationContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Context context = ActivityTaskManager.getInstance().getActivity();
                if (prompt == null || !(context instanceof Activity)) {
                    return;
                }
                // The title is empty and a null or empty message becomes ""; both callbacks are
                // handed to the dialog as given, so either may be null.
                Dialog dialog = CommonDialog.createDefaultDualButtonDialog(context, "",
                        TextUtils.isEmpty(prompt.getMsg()) ? "" : prompt.getMsg(), context.getString(R.string.authentication_cancel),
                        onCancel, context.getString(R.string.authentication_confirm), onConfirm);
                showDialog((Activity) context, dialog);
            }
        });
    }

    public void showPromptInContext(LZModelsPtlbuf.Prompt prompt, Context context) {
        MethodTracer.i(79433);
        // No title and no callback; the prompt's own type decides what is shown.
        postPrompt(null, prompt, context, null);
        MethodTracer.o(79433);
    }

    /**
     * Runs after a prompt has been shown or confirmed, and calls the caller's callback when one
     * was given.
     */
    private void finishAction(Context context, String str, String str2, Runnable runnable) {
        MethodTracer.i(79440);
        if (runnable != null) {
            runnable.run();
        }
        if (TextUtils.isEmpty(str)) {
            MethodTracer.o(79440);
        } else {
            MethodTracer.o(79440);
        }
    }

    public void postPrompt(final String str, final LZModelsPtlbuf.Prompt prompt, final Context context, final Runnable runnable) {
        MethodTracer.i(79437);
        // Always posts, even when already on the main thread, so the prompt is handled after the
        // current message finishes.
        LZAuthApplicationContext.getMainHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                MethodTracer.i(79253);
                PromptUtil.this.dispatchPrompt(str, prompt, context, runnable);
                MethodTracer.o(79253);
            }
        });
        MethodTracer.o(79437);
    }

    private void dispatchPrompt(String str, final LZModelsPtlbuf.Prompt prompt, final Context context, final Runnable runnable) {
        MethodTracer.i(79438);
        // A null prompt, a prompt without a type or a null context does nothing, and the callback
        // is not run.
        if (prompt != null && prompt.hasType() && context != null) {
            int type = prompt.getType();
            String action = prompt.getAction();
            Logz.tag("Lzauthentication").i("prompt type:%d,action:%s", Integer.valueOf(type), action);
            // Type 0 (the final else) toasts the message and runs the callback; 1 is a one-button
            // dialog, 2 a two-button dialog, 3 only runs the callback, and any other value is
            // handled like 0.
            if (type != 0) {
                if (type == 1) {
                    Context activityContext = context;
                    // A non-activity context falls back to the current activity; if none is found,
                    // nothing is shown and the callback never runs.
                    if (!(context instanceof Activity)) {
                        activityContext = ActivityTaskManager.getInstance().getActivity();
                    }
                    if (activityContext instanceof Activity) {
                        // The callback runs only when the confirm button is pressed; button labels
                        // come from the passed context, not from the activity.
                        Dialog createDialog = CommonDialog.createDialog(activityContext, TextUtils.isEmpty(str) ? "" : str,
                                TextUtils.isEmpty(prompt.getMsg()) ? "" : prompt.getMsg(), context.getString(R.string.authentication_confirm),
                                new Runnable() {
                                    @Override // java.lang.Runnable
                                    public void run() {
                                        MethodTracer.i(79255);
                                        PromptUtil.this.finishAction(context, prompt.getAction(), prompt.getMsg(), runnable);
                                        MethodTracer.o(79255);
                                    }
                                }, false);
                        showDialog((Activity) activityContext, createDialog);
                    }
                } else if (type == 2) {
                    Context activityContext = context;
                    if (!(context instanceof Activity)) {
                        activityContext = ActivityTaskManager.getInstance().getActivity();
                    }
                    if (activityContext instanceof Activity) {
                        // Cancel gets no action, so cancelling skips the callback; only confirm
                        // reaches finishAction.
                        Dialog createDefaultDualButtonDialog = CommonDialog.createDefaultDualButtonDialog(activityContext, TextUtils.isEmpty(str) ? "" : str,
                                TextUtils.isEmpty(prompt.getMsg()) ? "" : prompt.getMsg(), context.getString(R.string.authentication_cancel), null, context.getString(R.string.authentication_confirm),
                                new Runnable() {
                                    @Override // java.lang.Runnable
                                    public void run() {
                                        MethodTracer.i(79264);
                                        PromptUtil.this.finishAction(context, prompt.getAction(), prompt.getMsg(), runnable);
                                        MethodTracer.o(79264);
                                    }
                                });
                        showDialog((Activity) activityContext, createDefaultDualButtonDialog);
                    }
                } else if (type != 3) {
                    // Unknown types: toast when there is a message, then run the callback at once.
                    if (!TextUtils.isEmpty(prompt.getMsg())) {
                        ShowUtils.showToastText(context, prompt.getMsg());
                    }
                    finishAction(context, prompt.getAction(), prompt.getMsg(), runnable);
                } else {
                    // Type 3 shows nothing and only runs the callback.
                    finishAction(context, prompt.getAction(), prompt.getMsg(), runnable);
                }
            } else {
                // Type 0: same as unknown types, toast if there is a message, then the callback.
                if (!TextUtils.isEmpty(prompt.getMsg())) {
                    ShowUtils.showToastText(context, prompt.getMsg());
                }
                finishAction(context, action, prompt.getMsg(), runnable);
            }
            MethodTracer.o(79438);
            return;
        }
        MethodTracer.o(79438);
    }

    private void showDialog(Activity activity, Dialog dialog) {
        MethodTracer.i(79439);
        // AppCompat activities show through SafeDialog.showSafely; any other activity calls
        // Dialog.show directly.
        if (activity instanceof AppCompatActivity) {
            new SafeDialog(activity, dialog).showSafely();
        } else {
            dialog.show();
        }
        MethodTracer.o(79439);
    }
}

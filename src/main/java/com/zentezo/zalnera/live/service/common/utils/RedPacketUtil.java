/*
 * Shows a server-sent image dialog for a room. postImageDialog checks LiveRedPacketStorage.canShow
 * for the dialog id, hides the soft keyboard and posts a RedPacketRunnable on the given handler
 * after a delay. The runnable hands the context to WeakRunnable. When it runs, it either shows
 * LiveRedPacketPopup for an image or, with no image, opens the dialog's action directly. Both
 * paths send an exposure event when roomId is positive and report the step through
 * LiveRoomRdsUtils.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.dialogs.LiveRedPacketPopup;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEventUtils;
import com.zentezo.zalnera.live.service.common.datastore.LiveRedPacketStorage;
import com.zentezo.zalnera.live.service.common.rds.LiveRoomRdsUtils;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.SoftKeyboardUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.WeakRunnable;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketUtil {

    /**
     * Posts on a main-looper handler with no input field, so the keyboard is hidden through the
     * activity when the context is one.
     */
    public static void showImageDialog(Context context, long roomId, String sourceTag, LZModelsPtlbuf.imageDialog imageDialog) {
        MethodTracer.i(20307);
        postImageDialog(context, null, roomId, sourceTag, new Handler(Looper.getMainLooper()), imageDialog);
        MethodTracer.o(20307);
    }

    /**
     * A null context, handler or dialog drops the request without showing anything.
     */
    public static void postImageDialog(Context context, EditText hideInputEditText, long roomId, String sourceTag, Handler handler, LZModelsPtlbuf.imageDialog imageDialog) {
        MethodTracer.i(20308);
        if (context == null || handler == null || imageDialog == null) {
            MethodTracer.o(20308);
            return;
        }
        if (LiveRedPacketStorage.getInstance().canShow(imageDialog.getId())) {
            // A given input field takes priority over the activity when hiding the keyboard.
            if (hideInputEditText != null) {
                SoftKeyboardUtil.dismissSoftKeyboard(hideInputEditText, true);
            } else if (context instanceof Activity) {
                SoftKeyboardUtil.hideSoftKeyboardForActivity((Activity) context, true);
            }
            // The dialog's delay counts seconds and defaults to 0 when unset; the aspect ratio
            // likewise defaults to 1.0.
            int delay = 0;
            if (imageDialog.hasDelay()) {
                delay = imageDialog.getDelay();
            }
            // The wait is delay * 1000 + 100 ms, so a delay of 3 runs after 3100 ms. With an empty
            // image the delay is ignored and the runnable runs after 100 ms.
            handler.postDelayed(new RedPacketRunnable(context, imageDialog.getId(), roomId, sourceTag, imageDialog.hasAspect() ? imageDialog.getAspect() : 1.0F, imageDialog.getImage(), imageDialog.getAction(), imageDialog.getShowNeverRemind()), TextUtils.isNullOrEmpty(imageDialog.getImage()) ? 100 : delay * 1000 + 100);
        }
        MethodTracer.o(20308);
    }

    /**
     * Keeps the dialog's fields for the delayed run; the context goes to WeakRunnable rather than
     * into a field.
     */
    private static class RedPacketRunnable extends WeakRunnable {
        private long roomId;
        private long redPacketId;
        private String sourceTag;
        private float aspectRatio;
        private String imageUrl;
        private String actionUrl;
        private boolean showNeverRemind;

        RedPacketRunnable(Context referent, long redPacketId, long roomId, String sourceTag, float aspectRatio, String imageUrl, String actionUrl, boolean showNeverRemind) {
            super(referent);
            this.redPacketId = redPacketId;
            this.roomId = roomId;
            this.sourceTag = sourceTag;
            this.aspectRatio = aspectRatio;
            this.imageUrl = imageUrl;
            this.actionUrl = actionUrl;
            this.showNeverRemind = showNeverRemind;
        }

        @Override
        public void onReferentReady(Object referent) {
            MethodTracer.i(20306);
            showDialog((Context) referent);
            MethodTracer.o(20306);
        }

        /**
         * An empty image leaves nothing to display, so the action opens straight away with
         * sourceType 1, the popup source.
         */
        public void showDialog(Context context) {
            MethodTracer.i(20305);
            if (TextUtils.isNullOrEmpty(imageUrl)) {
                openRedPacketAction(context, redPacketId, roomId, sourceTag, actionUrl, 1);
            } else {
                showRedPacketPopup(context, redPacketId, roomId, sourceTag, aspectRatio, imageUrl, actionUrl, showNeverRemind);
            }
            MethodTracer.o(20305);
        }
    }


    /**
     * 展示红包弹窗
     */
    public static void showRedPacketPopup(Context context, long redPacketId, long roomId, String sourceTag, float aspectRatio, String imageUrl, String actionUrl, boolean showNeverRemind) {
        // Exposure events need a room, so they are skipped when roomId is 0 or negative; the popup
        // and the report still happen.
        MethodTracer.i(20309);
        if (roomId > 0) {
            CobubEventUtils.sendDialogEvent(context, "EVENT_LIVE_ROOM_IMAGE_DIALOG_EXPOSURE", redPacketId, roomId, sourceTag);
        }

        LiveRedPacketPopup liveRedPacketPopup = new LiveRedPacketPopup(context, redPacketId, roomId, sourceTag, aspectRatio, imageUrl, actionUrl, showNeverRemind);
        liveRedPacketPopup.showPopup();
        LiveRoomRdsUtils.get().reportRedPacket(sourceTag, redPacketId + "", "2->展示红包", "image");

        MethodTracer.o(20309);
    }


    /**
     * 打开红包的跳转
     *
     * @param sourceType  0-红包点击 1-弹窗
     */
    public static void openRedPacketAction(Context context, long redPacketId, long roomId, String sourceTag, String actionUrl, int sourceType) {
        MethodTracer.i(20310);
        if (roomId > 0) {
            CobubEventUtils.sendDialogEvent(context, "EVENT_LIVE_ROOM_WEB_VIEW_EXPOSURE", redPacketId, roomId, sourceTag);
        }
        // actionUrl holds JSON, not a URL; malformed JSON is caught and printed, and nothing
        // opens.
        try {
            Action action = Action.parseJson(new JSONObject(actionUrl), "");
            if (action != null) {
                Intent intent = ModuleServiceUtil.HostService.actionService.getActionIntent(action, context, "", 0, 0);
                // The report is sent only after an intent was built and started. sourceType 1
                // reports the display step; any other value reports the click step.
                if (intent != null) {
                    context.startActivity(intent);
                    LiveRoomRdsUtils.get().reportRedPacket(sourceTag, redPacketId + "", sourceType == 1 ? "2->展示红包" : "3- 红包点击", "web");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(20310);
    }

}

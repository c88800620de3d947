/*
 * Reports the H5 container's size, and the free area below the room's top panel, as a JSON string
 * for a live room screen. getDisplayInfoJson first calls updateWebViewPosition, which copies the
 * container view's current size and edges into the instance fields. It then reads those fields
 * together with getPanelHeight and getHeight to build the result. Only the two live studio
 * activity types are handled; for any other activity the JSON carries just the status. Because the
 * fields are shared between these calls, the refresh must come before the read, and a missing
 * container leaves the values from the previous refresh (zero on a fresh instance).
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.app.Activity;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWebDisplayInfoFunction {
    /**
     * 不缓存宽高，在调用前通过updateWebViewPosition(Activity)进行同步
     */
    private int webViewWidth;
    private int webViewHeight;
    /**
     * The edge positions come from View.getLeft, getRight, getTop and getBottom, so they are
     * relative to the container's parent, not the screen; only width and height reach the JSON.
     */
    private int webViewLeft;
    private int webViewRight;
    private int webViewTop;
    private int webViewBottom;

    public GetWebDisplayInfoFunction() {

    }

    /**
     * Returns the pixel height of the area the room reserves at the top, chosen by room type. Type
     * 1 uses the seat view height, type 3 a fixed 200dp and type 4 the interactive game view
     * height; any other type or activity gives 0. For example, type 3 gives 600px if dpToPx scales
     * by a density of 3.
     */
    private int getPanelHeight(Activity activity) {
        MethodTracer.i(20134);
        int height = 0;
        if (activity instanceof LiveStudioActivity) {
            LiveStudioActivity ac = (LiveStudioActivity) activity;
            int roomType = ac.getLiveRoomType();
            Logz.tag("GetWebDisplayInfoFunction")
                    .d("getPanalHeight LiveStudioActivity liveRoomType = %d", roomType);
            if (roomType == 1) {
                height = ac.getFunModeSeatViewHeight();
            } else if (roomType == 3) {
                height = ViewUtils.dpToPx(activity, 200.0F);
            } else if (roomType == 4) {
                // Only in this activity is the game view height reduced by 30dp; the
                // MyLiveStudioActivity branch below uses the full height for the same room type.
                height = ac.getInteractGameViewHeight() - ViewUtils.dpToPx(30.0F);
            }

        } else if (activity instanceof MyLiveStudioActivity) {
            MyLiveStudioActivity ac = (MyLiveStudioActivity) activity;
            int roomType = ac.getLiveRoomType();
            Logz.tag("GetWebDisplayInfoFunction")
                    .d("lihb getHeight MyLiveStudioActivity liveRoomType = %d", roomType);
            if (roomType == 1) {
                height = ac.getFunModeSeatViewHeight();
            } else if (roomType == 3) {
                height = ViewUtils.dpToPx(activity, 200.0F);
            } else if (roomType == 4) {
                height = ac.getInteractGameViewHeight();
            }
        }
        Logz.tag("GetWebDisplayInfoFunction").d("lihb getHeight getTop top = %d", height);
        MethodTracer.o(20134);
        return height;
    }

    /**
     * 更新H5容器位置
     */
    private void updateWebViewPosition(Activity activity) {
        // When the container view is null this returns early without touching the fields, so the
        // caller reads whatever the previous call stored. Sizes are read from the view as laid
        // out, so before the first layout pass they are 0.
        MethodTracer.i(20133);
        if (activity instanceof LiveStudioActivity) {
            LiveStudioActivity liveStudioActivity = (LiveStudioActivity) activity;
            View webViewContner = liveStudioActivity.getH5ContainerView();
            if (webViewContner == null) {
                Logz.tag("GetWebDisplayInfoFunction").d("hwl getWebViewPositionInfo ,webViewContner is null");
                MethodTracer.o(20133);
                return;
            }
            this.webViewHeight = webViewContner.getHeight();
            this.webViewWidth = webViewContner.getWidth();
            Logz.tag("GetWebDisplayInfoFunction")
                    .d("hwl getWebViewPositionInfo , width=%s,height=%s", this.webViewWidth, this.webViewHeight);
            this.webViewLeft = webViewContner.getLeft();
            this.webViewRight = webViewContner.getRight();
            this.webViewTop = webViewContner.getTop();
            this.webViewBottom = webViewContner.getBottom();
            Logz.tag("GetWebDisplayInfoFunction")
                    .d(
                            "hwl getWebViewPositionInfo , left=%s,right=%s,top=%s,bottom=%s",
                            this.webViewLeft,
                            this.webViewRight,
                            this.webViewTop,
                            this.webViewBottom
                    );
        } else if (activity instanceof MyLiveStudioActivity) {
            MyLiveStudioActivity liveStudioActivity = (MyLiveStudioActivity) activity;
            View webViewContner = liveStudioActivity.getH5ContainerView();
            if (webViewContner == null) {
                Logz.tag("GetWebDisplayInfoFunction").d("hwl getWebViewPositionInfo ,webViewContner is null");
                MethodTracer.o(20133);
                return;
            }
            this.webViewHeight = webViewContner.getHeight();
            this.webViewWidth = webViewContner.getWidth();
            Logz.tag("GetWebDisplayInfoFunction")
                    .d("hwl getWebViewPositionInfo , width=%s,height=%s", this.webViewWidth, this.webViewHeight);
            this.webViewLeft = webViewContner.getLeft();
            this.webViewRight = webViewContner.getRight();
            this.webViewTop = webViewContner.getTop();
            this.webViewBottom = webViewContner.getBottom();
            Logz.tag("GetWebDisplayInfoFunction")
                    .d(
                            "hwl getWebViewPositionInfo , left=%s,right=%s,top=%s,bottom=%s",
                            this.webViewLeft,
                            this.webViewRight,
                            this.webViewTop,
                            this.webViewBottom
                    );
        }
        MethodTracer.o(20133);
    }


    /**
     * 目前固定返回0
     */
    public int getHeight(Activity activity) {
        // The room type is read only for logging and nothing here changes height, so the
        // subtraction that uses this value in getDisplayInfoJson takes away nothing.
        MethodTracer.i(20135);
        int height = 0;
        if (activity instanceof LiveStudioActivity) {
            LiveStudioActivity ac = (LiveStudioActivity) activity;
            int roomType = ac.getLiveRoomType();
            Logz.tag("GetWebDisplayInfoFunction")
                    .d("lihb getHeight LiveStudioActivity liveRoomType = %d", roomType);
        }
        MethodTracer.o(20135);
        return height;
    }

    /**
     * h5 容器宽高 w h，以及空白区域的位置和宽高 x y w h
     *
     * @throws JSONException
     */
    public String getDisplayInfoJson(Activity activity) throws JSONException {
        // The result has the shape
        // {"webviewSize":{w,h},"emptyFrame":{x,y,w,h},"status":"success"}. The empty frame spans
        // the full width from x 0, starts just below the top panel and takes the rest of the
        // container's height. Example: a 1080x1920 container with a 600px panel gives emptyFrame y
        // 600, w 1080 and h 1320.
        MethodTracer.i(20132);
        JSONObject jsonObject = new JSONObject();
        JSONObject webviewSize = new JSONObject();

        // This must run before any field is read below, because it refreshes the width and height
        // used for this call.
        updateWebViewPosition(activity);

        // 直播间
        if (activity instanceof LiveStudioActivity) {
            webviewSize.put("h", this.webViewHeight);
            webviewSize.put("w", this.webViewWidth);
            jsonObject.put("webviewSize", webviewSize);
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getDisplayInfoJson webviewSize %s" + jsonObject.toString());
            JSONObject emptyFrame = new JSONObject();
            int p = getPanelHeight(activity);
            emptyFrame.put("y", p);
            emptyFrame.put("x", 0);
            emptyFrame.put("w", webViewWidth);
            // There is no clamping, so h becomes negative when the panel is taller than the
            // container.
            emptyFrame.put("h", webViewHeight - p - getHeight(activity));
            jsonObject.put("emptyFrame", emptyFrame);
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getDisplayInfoJson webviewSize %s" + jsonObject.toString());
        } else if (activity instanceof MyLiveStudioActivity) {
            webviewSize.put("w", this.webViewWidth);
            webviewSize.put("h", this.webViewHeight);
            jsonObject.put("webviewSize", webviewSize);
            JSONObject emptyFrame = new JSONObject();
            int p = getPanelHeight(activity);
            emptyFrame.put("y", p);
            emptyFrame.put("x", 0);
            emptyFrame.put("w", this.webViewWidth);
            // Unlike the LiveStudioActivity branch, getHeight is not subtracted here; since it
            // returns 0, both branches give the same numbers.
            emptyFrame.put("h", this.webViewHeight - p);
            jsonObject.put("emptyFrame", emptyFrame);
            Logz.tag("GetWebDisplayInfoFunction")
                    .d("hwl getDisplayInfoJson MyLiveStudioActivity webviewSize %s" + jsonObject.toString());
        }
        // The status is added in every case, including when the activity matches neither branch
        // and no size data is included.
        jsonObject.put("status", "success");
        String result = jsonObject.toString();
        MethodTracer.o(20132);
        return result;
    }
}

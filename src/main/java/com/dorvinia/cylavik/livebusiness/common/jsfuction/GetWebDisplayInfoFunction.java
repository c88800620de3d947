/*
 * Builds the JSON layout report for an H5 page in a live room: the size of its container view, and
 * the blank frame below the room's top area where the page can draw. getDisplayInfoJson first has
 * readWebViewPosition copy the container's size into the fields. It then takes the top offset from
 * resolveTopOffset, and for LiveStudioActivity also the offset from getBottomOffset, away from
 * that height to get the frame height. Both activity classes follow the same path, and any other
 * activity yields only a "status" of "success". The fields persist between calls, so a call that
 * finds no container reports the last size read, or 0 before any read.
 */
package com.dorvinia.cylavik.livebusiness.common.jsfuction;

import android.app.Activity;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取webview排版数据,与H5排版
 * 返回结果:{"webviewSize":{"w":320,"h":568},
 * "emptyFrame":{"x":0,"y":0,"w":320,"h":568},"status":"success"}
 */

public class GetWebDisplayInfoFunction {


    /**
     * Set by readWebViewPosition from the H5 container's getWidth and getHeight; only width and
     * height reach the JSON.
     */
    private int webViewWidth;
    private int webViewHeight;
    private int webViewLeft;
    private int webViewRight;
    private int webViewTop;
    private int webViewBottom;

    /**
     * Returns the pixels to reserve at the top, chosen by activity class and then by
     * getLiveRoomType(). Type 1 uses the seat view height and types 3 and 4 take the branches
     * below; any other type, or any other activity class, leaves 0.
     */
    private int resolveTopOffset(Activity activity) {
        int top = 0;
        MethodTracer.i(111856);
        if(activity instanceof LiveStudioActivity){
            int liveRoomType = ((LiveStudioActivity) activity).getLiveRoomType();
            Logz.tag("GetWebDisplayInfoFunction").d("getPanalHeight LiveStudioActivity liveRoomType = %d",liveRoomType);
            // Room type 1 reserves exactly the fun-mode seat view, so the frame starts where the
            // seats end.
            if (liveRoomType == 1) {
                top+=((LiveStudioActivity)activity).getFunModeSeatViewHeight();
            } else if (liveRoomType == 3) {
                // Type 3 reserves a fixed 200 passed through ViewUtils.dpToPx with the activity, unlike
                // type 4, which uses ViewUtils.dpToPx without a context.
                top+=ViewUtils.dpToPx(activity, 200.0F);
            } else if (liveRoomType == 4) {
                // In LiveStudioActivity the game view height is reduced by ViewUtils.dpToPx(30); for
                // example a 600 px game view with ViewUtils.dpToPx(30) = 90 yields 510.
                // MyLiveStudioActivity does not subtract this.
                top+=((LiveStudioActivity)activity).getInteractGameViewHeight() - ViewUtils.dpToPx(30.0F);
            }
        }else if(activity instanceof MyLiveStudioActivity){
            int liveRoomType = ((MyLiveStudioActivity) activity).getLiveRoomType();
            Logz.tag("GetWebDisplayInfoFunction").d("lihb getHeight MyLiveStudioActivity liveRoomType = %d",liveRoomType);
            if (liveRoomType == 1) {
                top+=((MyLiveStudioActivity)activity).getFunModeSeatViewHeight();
            } else if (liveRoomType == 3) {
                top+=ViewUtils.dpToPx(activity, 200.0F);
            } else if (liveRoomType == 4) {
                top+=((MyLiveStudioActivity)activity).getInteractGameViewHeight();
            }
        }
        Logz.tag("GetWebDisplayInfoFunction").d("lihb getHeight getTop top = %d",top);

        MethodTracer.o(111856);
        return top;
    }

    /**
     * Reads size and edges from the activity's H5 container view; if the container is null nothing
     * changes. MethodTracer.o runs before each early return, so every MethodTracer.i gets its
     * matching call.
     */
    private void readWebViewPosition(Activity activity){
        MethodTracer.i(111855);
        if(activity instanceof LiveStudioActivity){
            View webViewContner = ((LiveStudioActivity) activity).getH5ContainerView();
            if (webViewContner == null) {
                Logz.tag("GetWebDisplayInfoFunction").d("hwl getWebViewPositionInfo ,webViewContner is null");
                MethodTracer.o(111855);
                return;
            }
            webViewHeight = webViewContner.getHeight();
            webViewWidth = webViewContner.getWidth();
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getWebViewPositionInfo , width=%s,height=%s",webViewWidth,webViewHeight);
            webViewLeft = webViewContner.getLeft();
            webViewRight = webViewContner.getRight();
            webViewTop = webViewContner.getTop();
            webViewBottom = webViewContner.getBottom();
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getWebViewPositionInfo , left=%s,right=%s,top=%s,bottom=%s",webViewLeft,webViewRight,webViewTop,webViewBottom);
        }else if(activity instanceof MyLiveStudioActivity){

            View webViewContner = ((MyLiveStudioActivity) activity).getH5ContainerView();
            if (webViewContner == null) {
                Logz.tag("GetWebDisplayInfoFunction").d("hwl getWebViewPositionInfo ,webViewContner is null");
                MethodTracer.o(111855);
                return;
            }
            webViewHeight = webViewContner.getHeight();
            webViewWidth = webViewContner.getWidth();
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getWebViewPositionInfo , width=%s,height=%s",webViewWidth,webViewHeight);
            webViewLeft = webViewContner.getLeft();
            webViewRight = webViewContner.getRight();
            webViewTop = webViewContner.getTop();
            webViewBottom = webViewContner.getBottom();
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getWebViewPositionInfo , left=%s,right=%s,top=%s,bottom=%s",webViewLeft,webViewRight,webViewTop,webViewBottom);
        }
        MethodTracer.o(111855);
    }

    /**
     * Logs the room type for LiveStudioActivity only. The returned height is never changed from 0,
     * so the frame height in getDisplayInfoJson ends up as the web view height minus the top
     * offset.
     */
    public int getBottomOffset(Activity activity) {
        MethodTracer.i(111857);
        int height = 0;
        if(activity instanceof LiveStudioActivity){
            int liveRoomType = ((LiveStudioActivity) activity).getLiveRoomType();
            Logz.tag("GetWebDisplayInfoFunction").d("lihb getHeight LiveStudioActivity liveRoomType = %d",liveRoomType);
        }
        MethodTracer.o(111857);
        return height;
    }


    /**
     * readWebViewPosition must run before the fields are read, or the JSON carries the size from
     * the previous call. Example: a 320 by 568 container in room type 1 with a 200 px seat view
     * gives emptyFrame {"x":0,"y":200,"w":320,"h":368}. JSONException is the checked exception
     * declared by JSONObject.put.
     */
    public String getDisplayInfoJson(Activity activity) throws JSONException {
        MethodTracer.i(111854);
        JSONObject jsonObject = new JSONObject();
        JSONObject webviewSize = new JSONObject();
        readWebViewPosition(activity);

        if (activity instanceof LiveStudioActivity) {
            webviewSize.put("h", webViewHeight);
            webviewSize.put("w", webViewWidth);
            jsonObject.put("webviewSize", webviewSize);
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getDisplayInfoJson webviewSize %s" + jsonObject.toString());

            JSONObject emptyFrame = new JSONObject();
            //顶部空白位置宽和高
            int topOffset = resolveTopOffset(activity);
            emptyFrame.put("y", topOffset);
            emptyFrame.put("x", 0);
            emptyFrame.put("w", webViewWidth);
            // Only this branch subtracts getBottomOffset; the MyLiveStudioActivity branch below
            // uses the top offset alone.
            emptyFrame.put("h", webViewHeight - topOffset - getBottomOffset(activity));
            jsonObject.put("emptyFrame", emptyFrame);
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getDisplayInfoJson webviewSize %s" + jsonObject.toString());

        } else if (activity instanceof MyLiveStudioActivity) {
            webviewSize.put("w", webViewWidth);
            webviewSize.put("h", webViewHeight);
            jsonObject.put("webviewSize", webviewSize);

            JSONObject emptyFrame = new JSONObject();
            //顶部空白位置宽和高
            int topOffset = resolveTopOffset(activity);
            emptyFrame.put("y", topOffset);
            emptyFrame.put("x", 0);
            emptyFrame.put("w", webViewWidth);
            emptyFrame.put("h", webViewHeight - topOffset);
            jsonObject.put("emptyFrame", emptyFrame);
            Logz.tag("GetWebDisplayInfoFunction").d("hwl getDisplayInfoJson MyLiveStudioActivity webviewSize %s" + jsonObject.toString());
        }
        // Set on every path, including when neither activity class matched or the container was
        // null.
        jsonObject.put("status", "success");
        String result = jsonObject.toString();
        MethodTracer.o(111854);
        return result;
    }
}

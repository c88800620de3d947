/*
 * API handler that builds a loading overlay inside DefaultUiHandler.container. It first calls
 * hideLoading and brings the container to front. It then shows a progress bar, an optional title
 * and an optional transparent full-size mask button, and reports success. Each view is created on
 * first use, stored on the widget and reused afterwards.
 */
package uiapi;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import core.ApiHandler;
import uiwidget.DefaultUiHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShowLoadingApi extends ApiHandler {
    /**
     * readParams requires this, and an empty string skips the title view.
     */
    public String title;
    /**
     * This is false when the key is absent.
     */
    public boolean mask;

    @Override public void show() {
        MethodTracer.i(132996);
        UiHandler ui = host.uiHandler;
        if(ui != null) {
            DefaultUiHandler widget = (DefaultUiHandler)ui;
            widget.hideLoading();
            widget.container.bringToFront();
            int width = widget.container.getWidth();
            int height = widget.container.getHeight();
            if(widget.progressBar == null) {
                // The bar is sized to a tenth of the container when first created, e.g. 1080x1920
                // gives a centred 108x192 bar, and later calls keep that size.
                FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width / 10, height / 10, Gravity.CENTER);
                widget.progressBar = new android.widget.ProgressBar(widget.context);
                widget.container.addView(widget.progressBar, fp);
            }
            widget.progressBar.setVisibility(View.VISIBLE);
            if(!title.isEmpty()) {
                if(widget.titleView == null) {
                    widget.titleView = new android.widget.TextView(widget.context);
                    FrameLayout.LayoutParams TVlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    TVlp.gravity = Gravity.CENTER_HORIZONTAL;
                    // Integer math: a height of 1920 gives 1920*55/100 = 1056 pixels from the top,
                    // which places the title below the centred bar.
                    TVlp.topMargin = height * 55 / 100;
                    widget.container.addView(widget.titleView, TVlp);
                }
                widget.titleView.setText(title);
                widget.titleView.setVisibility(View.VISIBLE);
            }
            if(mask) {
                if(widget.maskButton == null) {
                    widget.maskButton = new android.widget.Button(widget.context);
                    FrameLayout.LayoutParams Btnlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    // Index -1 (MATCH_PARENT) appends the button as the last child, so it is drawn
                    // over the bar and title and catches touches across the container.
                    widget.container.addView(widget.maskButton, FrameLayout.LayoutParams.MATCH_PARENT, Btnlp);
                    // Alpha 0 makes the button fully transparent, so it blocks input without
                    // hiding what lies beneath.
                    widget.maskButton.setBackgroundColor(Color.argb(0, 0, 0, 0));
                }
                widget.maskButton.setVisibility(View.VISIBLE);
            }
            widget.container.setVisibility(View.VISIBLE);
            sendResult("success", null);
        } else {
            super.show();
        }
        MethodTracer.o(132996);
    }
    @Override public void readParams(JSONObject params) throws JSONException {
        MethodTracer.i(132995);
        title = params.getString("title");
        mask = params.optBoolean("mask");
        MethodTracer.o(132995);
    }
}

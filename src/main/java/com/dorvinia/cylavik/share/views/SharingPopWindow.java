/*
 * A share popup that turns each button click into an integer platform id for the platform
 * listener, or calls the copy listener for the copy-url button, then always closes itself. How it
 * is shown and closed depends on the host activity. Inside SharePopWindowActivity the content view
 * is added straight into the activity's content frame, and closing finishes that activity;
 * elsewhere it shows as an ordinary window. Both paths add a mask view to the content frame on
 * show and remove it on dismiss, so show and dismiss calls must pair up.
 */
package com.dorvinia.cylavik.share.views;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.managers.share.activity.SharePopWindowActivity;
import com.dorvinia.cylavik.share.R;

@NBSInstrumented
public class SharingPopWindow extends PopupWindow implements View.OnClickListener, View.OnKeyListener {

    private BaseActivity activity;
    private OnPlatformClickListener platformClickListener;
    private OnCopyUrlItemClickListener copyUrlClickListener;
    private View maskView;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // -1 means no platform; the copy-url button and unknown ids keep it, so the check at the
        // end skips the platform listener.
        int platformId = -1;
        int id = v.getId();
        if (id == R.id.btn_wechat) {
            platformId = 22;
        } else if (id == R.id.btn_wechatmoments) {
            platformId = 23;
        } else if (id == R.id.btn_sinaweibo) {
            platformId = 1;
        } else if (id == R.id.btn_tencentweibo) {
            platformId = 2;
        } else if (id == R.id.btn_qq) {
            platformId = 24;
        } else if (id == R.id.btn_qzone) {
            platformId = 6;
        } else if (id == R.id.btn_douban) {
            platformId = 5;
        } else if (id == R.id.btn_url) {
            if (this.copyUrlClickListener != null) {
                this.copyUrlClickListener.onCopyUrlItemClick();
            }
        }

        if ((platformId > 0) && (this.platformClickListener != null)) {
            this.platformClickListener.onPlatformClick(platformId);
        }
        // Runs for every click, including ids that match no button.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the back key is consumed; other keys return false so normal key handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            result = true;
        }
        return result;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        FrameLayout content = (FrameLayout) this.activity.findViewById(android.R.id.content);
        content.addView(maskView);
        // An exact class match, so a subclass of SharePopWindowActivity takes the window path
        // instead.
        if (this.activity.getClass() == SharePopWindowActivity.class) {
            // The view gets the popup's width and height and is placed by gravity alone; x and y
            // are not used on this path.
            content.addView(getContentView(), new FrameLayout.LayoutParams(this.getWidth(), this.getHeight(), gravity));
        } else {
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        FrameLayout content = (FrameLayout) this.activity.findViewById(android.R.id.content);
        // Removes the mask added in showAtLocation.
        content.removeView(maskView);
        if (this.activity.getClass() == SharePopWindowActivity.class) {
            // On the in-layout path the popup is part of this activity's own layout, so closing
            // the popup ends the activity.
            this.activity.finish();
        }
    }

    public interface OnPlatformClickListener {
        void onPlatformClick(int shareType);
    }

    public interface OnCopyUrlItemClickListener {
        void onCopyUrlItemClick();
    }
}

/*
 * Acts on the "add" and "remove" commands for a red-packet widget inside the presenter's
 * container, and reuses one LiveRedPacketView until a removal finishes. An add creates the view if
 * needed and keeps the newest widget. It stops any slide-out still running, moves the view into
 * the container, and then applies the data at once or on the next pre-draw. A remove slides the
 * view off to the right by its own width, then hides it, detaches it and clears the field, so the
 * next add builds a new view.
 */
package com.zentezo.zalnera.live.service.common.mvp.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveRedPacketView;
import com.zentezo.zalnera.live.component.common.widget.WidgetResolver;
import com.zentezo.zalnera.live.service.common.bean.LiveWidget;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

class RedPacketResolver implements WidgetResolver.IResolver {

    final LiveWidgetPresenter presenter;
    /**
     * Null until the first add, and set back to null when a remove animation ends.
     */
    private LiveRedPacketView redPacketView;
    /**
     * The pre-draw listener reads this field rather than the command's argument, so if a second
     * add comes before the first draw, the newest widget's data is the one applied.
     */
    private LiveWidget widget;

    RedPacketResolver(LiveWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    private void bindWidget(Context context, LiveWidget widget) {
        MethodTracer.i(19937);
        if (redPacketView == null) {
            redPacketView = new LiveRedPacketView(context);
        }
        this.widget = widget;
        MethodTracer.o(19937);
    }

    @Override
    public void onCommand(Context context, final LiveWidget widget) {
        MethodTracer.i(19938);
        if ("add".equals(widget.command)) {
            bindWidget(context, widget);
            // Stop a pending slide-out so its end action does not detach the reused view.
            ViewCompat.animate(redPacketView).cancel();
            // A cancelled slide-out can leave the view partly shifted, so its offset is reset
            // before it is shown again.
            redPacketView.setTranslationX(0);

            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the view is detached from any other parent first, such as a container from an
            // earlier createView.
            if (redPacketView.getParent() != null && (redPacketView.getParent() != presenter.getContainer())) {
                ((ViewGroup) redPacketView.getParent()).removeView(redPacketView);
            }

            redPacketView.setVisibility(View.VISIBLE);

            if (presenter.getContainer().indexOfChild(redPacketView) < 0) {

                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Fixed 102x126 dp, pinned to the container's top-right corner with a 16 dp top
                // margin.
                params.width = ViewUtils.dpToPx(102);
                params.height = ViewUtils.dpToPx(126);
                params.topToTop = presenter.getContainer().getId();
                params.rightToRight = presenter.getContainer().getId();
                params.topMargin = ViewUtils.dpToPx(16);

                presenter.getContainer().addView(redPacketView, params);
                // container准备好后放入
                presenter.getContainer().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        MethodTracer.i(19935);
                        // 移除监听，避免多次回调onPreDraw()
                        presenter.getContainer().getViewTreeObserver().removeOnPreDrawListener(this);
                        if (redPacketView != null) {
                            redPacketView.setData(RedPacketResolver.this.widget);
                        }
                        MethodTracer.o(19935);
                        // Returning false cancels this drawing pass; the listener has already
                        // removed itself, so only one pass is skipped.
                        return false;
                    }
                });
            } else {
                // The view is already a child of the container, so new data is applied at once.
                redPacketView.setData(this.widget);
            }

        } else if ("remove".equals(widget.command)) {
            // Does nothing when no view exists or it is already detached.
            if (redPacketView != null && redPacketView.getParent() != null) {
                ViewCompat.animate(redPacketView)
                        .translationX(redPacketView.getWidth())
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                MethodTracer.i(19936);
                                // The field is re-read here, so once it is cleared, a later add
                                // builds a fresh view instead of reusing this one.
                                if (redPacketView != null) {

                                    redPacketView.setVisibility(View.GONE);
                                    if (redPacketView.getParent() != null) {
                                        ((ViewGroup) redPacketView.getParent()).removeView(redPacketView);
                                    }
                                    redPacketView = null;
                                }
                                MethodTracer.o(19936);
                            }
                        })
                        .start();
            }
        }
        MethodTracer.o(19938);
    }
}

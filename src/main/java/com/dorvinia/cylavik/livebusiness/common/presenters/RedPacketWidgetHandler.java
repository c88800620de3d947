/*
 * Handles red-packet widget commands for LiveWidgetPresenter. An add command keeps a single
 * LiveRedPacketView and cancels any pending slide-out. If the view is not yet in the presenter's
 * container, it is inserted at a fixed size in the top-right corner and data binding is deferred
 * to a pre-draw listener. Otherwise the new widget data is bound directly. A remove command slides
 * the view out by its own width and lets RedPacketDismissTask detach it and drop the reference.
 * The static accessors give those helper classes access to the private view and widget.
 */
package com.dorvinia.cylavik.livebusiness.common.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.zentezo.zalnera.live.service.common.bean.LiveWidget;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveRedPacketView;
import com.zentezo.zalnera.live.component.common.widget.WidgetResolver;

class RedPacketWidgetHandler implements WidgetResolver.IResolver {
    final LiveWidgetPresenter presenter;
    /**
     * Reused across add commands and cleared only by RedPacketDismissTask.
     */
    private LiveRedPacketView redPacketView;
    /**
     * Latest add payload, read by RedPacketPreDrawListener when the view is inserted.
     */
    private LiveWidget widget;

    RedPacketWidgetHandler(LiveWidgetPresenter presenter) {
        this.presenter = presenter;
    }

    static LiveRedPacketView getRedPacketView(RedPacketWidgetHandler handler) {
        return handler.redPacketView;
    }

    static void setRedPacketView(RedPacketWidgetHandler handler, LiveRedPacketView view) {
        handler.redPacketView = view;
    }

    static LiveWidget getWidget(RedPacketWidgetHandler handler) {
        return handler.widget;
    }

    private void showRedPacket(Context context, LiveWidget widget) {
        MethodTracer.i(112083);
        // The view is created lazily, so repeated add commands reuse one instance.
        if (redPacketView == null) {
            redPacketView = new LiveRedPacketView(context);
        }
        this.widget = widget;
        MethodTracer.o(112083);
    }

    @Override
    public void onCommand(Context context, LiveWidget widget) {
        MethodTracer.i(112084);
        if ("add".equals(widget.command)) {
            showRedPacket(context, widget);
            // Stop a pending slide-out so its end action does not detach the reused view.
            ViewCompat.animate(redPacketView).cancel();
            // Resets any offset that a cancelled slide-out may have left.
            redPacketView.setTranslationX(0);
            // A view still attached to another parent is detached first, because addView rejects a
            // child that already has a parent.
            if (redPacketView.getParent() != null && redPacketView.getParent() != LiveWidgetPresenter.getContainer(presenter)) {
                ((ViewGroup) redPacketView.getParent()).removeView(redPacketView);
            }
            redPacketView.setVisibility(View.VISIBLE);
            // indexOfChild is negative only when the view is not yet in the container.
            if (LiveWidgetPresenter.getContainer(this.presenter).indexOfChild(redPacketView) < 0) {
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // A fixed 102 by 126 dp box, aligned to the container's top and right edges and
                // placed 16 dp below its top.
                lp.width = ViewUtils.dpToPx(102.0F);
                lp.height = ViewUtils.dpToPx(126.0F);
                lp.topToTop = LiveWidgetPresenter.getContainer(this.presenter).getId();
                lp.rightToRight = LiveWidgetPresenter.getContainer(this.presenter).getId();
                lp.topMargin = ViewUtils.dpToPx(16.0F);
                LiveWidgetPresenter.getContainer(this.presenter).addView(redPacketView, lp);
                LiveWidgetPresenter.getContainer(this.presenter).getViewTreeObserver().addOnPreDrawListener(new RedPacketPreDrawListener(this));
            } else {
                redPacketView.setData(widget);
            }
        } else if ("remove".equals(widget.command)) {
            // A remove command with no view, or with a detached view, does nothing.
            if (redPacketView != null && redPacketView.getParent() != null) {
                ViewCompat.animate(redPacketView)
                        .translationX(redPacketView.getWidth())
                        .withEndAction(new RedPacketDismissTask(this))
                        .start();
            }
        }
        MethodTracer.o(112084);
    }
}

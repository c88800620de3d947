/*
 * Binds the row views of a UserDoingThingItemViewProvider.ViewHolder. The constructor finds each
 * required child under the row's root view and stores it on the holder. It also routes taps on the
 * row layout to the holder's onViewClicked through a debouncing listener. unbind undoes this by
 * nulling the holder fields and removing the listener. It works once only: after it runs, target
 * is null and a second call throws.
 */
package com.zalnera.social.biz.chat.views.provider;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class UserDoingThingItemViewProvider$ViewHolder_ViewBinding implements Unbinder {
    private UserDoingThingItemViewProvider.ViewHolder target;

    /**
     * Kept only so unbind can detach the click listener that the constructor set on the row
     * layout.
     */
    private View itemLayoutView;

    @UiThread
    public UserDoingThingItemViewProvider$ViewHolder_ViewBinding(final UserDoingThingItemViewProvider.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails while binding, with a message naming the field, if the id is
        // missing or the view has another type. The layout and the holder fields must therefore
        // agree.
        target.portraitView = Utils.findRequiredViewAsType(source, R.id.portrait_view, "field 'portraitView'", RoundedImageView.class);
        target.identityView = Utils.findRequiredViewAsType(source, R.id.identity_view, "field 'identityView'", ImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_view, "field 'genderView'", IconFontTextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", TextView.class);
        target.mLlStatus = Utils.findRequiredView(source, R.id.ll_statu, "field 'mLlStatus'");
        View view = Utils.findRequiredView(source, R.id.user_doing_thing_item_layout, "method 'onViewClicked'");
        itemLayoutView = view;
        // The debouncing listener drops repeat clicks that arrive before it resets, so a quick
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                MethodTracer.i(111404);
                target.onViewClicked();
                MethodTracer.o(111404);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(111654);
        UserDoingThingItemViewProvider.ViewHolder target = this.target;
        // Guards against a second unbind. The tracer exit is recorded before the throw so that
        // entry and exit stay paired.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(111654);
            throw e;
        }
        // Clearing target before the fields is what makes any later unbind hit the guard above.
        this.target = null;

        target.portraitView = null;
        target.identityView = null;
        target.nameView = null;
        target.genderView = null;
        target.statusView = null;
        target.mLlStatus = null;

        itemLayoutView.setOnClickListener(null);
        itemLayoutView = null;

        MethodTracer.o(111654);
    }
}

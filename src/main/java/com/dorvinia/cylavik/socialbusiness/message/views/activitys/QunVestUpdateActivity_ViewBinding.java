/*
 * Wires the activity's views and click handling from the inflated layout when ButterKnife.bind
 * runs in onCreate, and unbind reverses it. Each lookup is required, so a layout missing one of
 * these ids fails at bind time. Both clickable views route to the activity's single onClick, which
 * branches on the view id.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.socialbusiness.R;

public class QunVestUpdateActivity_ViewBinding implements Unbinder {
    private QunVestUpdateActivity target;
    /**
     * The click sources are kept only so that unbind can detach their listeners.
     */
    private View saveQunVestViewSource;
    private View previewQunVestViewSource;

    @UiThread
    public QunVestUpdateActivity_ViewBinding(final QunVestUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
        target.editorContent = Utils.findRequiredViewAsType(source, R.id.editor_content, "field 'editorContent'", EditText.class);
        target.leftWordsView = Utils.findRequiredViewAsType(source, R.id.left_words_view, "field 'leftWordsView'", TextView.class);
        target.qunVestView = Utils.findRequiredViewAsType(source, R.id.qun_vest_view, "field 'qunVestView'", ImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
        // save_qun_vest_view is both a field and a click target, so it is found untyped first,
        // then cast for the field and given the listener.
        view = Utils.findRequiredView(source, R.id.save_qun_vest_view, "field 'saveQunVestView' and method 'onClick'");
        target.saveQunVestView = Utils.castView(view, R.id.save_qun_vest_view, "field 'saveQunVestView'", TextView.class);
        saveQunVestViewSource = view;
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // preview_qun_vest_view has no field and is looked up only to attach its listener.
        view = Utils.findRequiredView(source, R.id.preview_qun_vest_view, "method 'onClick'");
        previewQunVestViewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because the first call clears target. After that, every bound
        // field and listener is released.
        QunVestUpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header = null;
        target.editorContent = null;
        target.leftWordsView = null;
        target.qunVestView = null;
        target.nameView = null;
        target.saveQunVestView = null;

        saveQunVestViewSource.setOnClickListener(null);
        saveQunVestViewSource = null;
        previewQunVestViewSource.setOnClickListener(null);
        previewQunVestViewSource = null;
    }
}

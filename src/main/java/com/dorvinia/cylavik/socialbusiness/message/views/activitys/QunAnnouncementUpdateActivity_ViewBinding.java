/*
 * Binds the header, editor and remaining-words views of QunAnnouncementUpdateActivity into its
 * fields and routes clicks on the save view to onClick. The constructor runs when the activity
 * calls ButterKnife.bind after setContentView, so the source already holds these ids. unbind
 * clears the fields and detaches the save listener, and a second call throws.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.socialbusiness.R;

public class QunAnnouncementUpdateActivity_ViewBinding implements Unbinder {
    private QunAnnouncementUpdateActivity target;
    /**
     * The save view has no field on the activity, because it is bound only for its click method,
     * so this reference exists just to let unbind remove the listener.
     */
    private View saveAnnouncementView;

    @UiThread
    public QunAnnouncementUpdateActivity_ViewBinding(QunAnnouncementUpdateActivity target, View source) {
        this.target = target;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
        target.editorContent = Utils.findRequiredViewAsType(source, R.id.editor_content, "field 'editorContent'", EditText.class);
        target.leftWordsView = Utils.findRequiredViewAsType(source, R.id.left_words_view, "field 'leftWordsView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.save_qun_announcement_view, "method 'onClick'");
        saveAnnouncementView = view;
        // Debouncing drops further clicks until the main thread resets it, so a double tap cannot
        // call setResult and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QunAnnouncementUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind hit the check above and throw.
        this.target = null;
        target.header = null;
        target.editorContent = null;
        target.leftWordsView = null;
        saveAnnouncementView.setOnClickListener(null);
        saveAnnouncementView = null;
    }
}

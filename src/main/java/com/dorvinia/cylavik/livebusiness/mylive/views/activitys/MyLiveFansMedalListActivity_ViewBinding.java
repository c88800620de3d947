/*
 * Binds the views of a fans-medal list activity from its layout into the activity's fields and
 * wires up its click handlers, and unbind undoes all of it. The constructor needs the layout
 * already present, because each required lookup fails if its view is absent. It keeps the three
 * clickable views so that unbind can detach their listeners and drop the references. The header
 * area and the close text both call the activity's onfinish, while the edit control calls
 * editClick, and each click is wrapped in NBS enter and exit calls.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFansMedalListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private MyLiveFansMedalListActivity target;
    private View headView;
    private View editView;
    private View closeView;

    @UiThread
    public MyLiveFansMedalListActivity_ViewBinding(final MyLiveFansMedalListActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_my_fans_medal_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // This view is both a field and a click target, so it is fetched untyped first and then
        // cast, and the raw reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.my_live_fans_medal_head, "field 'mConstraintLayout' and method 'onfinish'");
        target.mConstraintLayout = Utils.castView(view, R.id.my_live_fans_medal_head, "field 'mConstraintLayout'", ConstraintLayout.class);
        headView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not run onfinish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onfinish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTittleView = Utils.findRequiredViewAsType(source, R.id.live_my_fans_medal_tittle, "field 'mTittleView'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.empty_my_fans_view, "field 'mRelativeLayout'", RelativeLayout.class);
        // The edit control is bound only for its click; no field on the activity keeps it.
        view = Utils.findRequiredView(source, R.id.live_my_fans_medal_edite, "method 'editClick'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.editClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.live_my_fans_medal_close_tv, "method 'onfinish'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onfinish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveFansMedalListActivity target = this.target;
        // A second call to unbind fails here rather than touching views that were already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mConstraintLayout = null;
        target.mTittleView = null;
        target.mRelativeLayout = null;
        // Each listener is removed before its reference is dropped, so the views stop holding the
        // anonymous listeners that capture the activity.
        headView.setOnClickListener(null);
        headView = null;
        editView.setOnClickListener(null);
        editView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}

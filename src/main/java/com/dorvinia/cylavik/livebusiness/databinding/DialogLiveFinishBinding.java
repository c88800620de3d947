/*
 * Exposes a ScrollView field as this ViewBinding's root, both through a typed getter and through
 * the generic getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogLiveFinishBinding implements ViewBinding {
    private ScrollView rootScrollView;

    public DialogLiveFinishBinding() {
    }

    public ScrollView getRootScrollView() {
        return this.rootScrollView;
    }

    @Override
    public View getRoot() {
        // The two MethodTracer calls share the number 21205, so o runs before the value is
        // returned.
        MethodTracer.i(21205);
        ScrollView root = this.getRootScrollView();
        MethodTracer.o(21205);
        return root;
    }
}

/*
 * Inflates the immersive live home layout and binds six required child views by id into public
 * fields, under a LiveImmersiveMainLayout root. inflate always inflates without attaching, adds
 * the root to the parent by hand if asked, then hands off to bind. bind looks up the children in a
 * fixed order and builds the binding only when all six are found. A missing child ends the chain
 * early with a NullPointerException that names that child's resource.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomePreviewLayout;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveImmersiveMainLayout;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveHomeImmersiveBinding implements ViewBinding {
    /**
     * Kept private and reached through getRootLayout or getRoot; it is the rootView given to bind,
     * cast to LiveImmersiveMainLayout.
     */
    @NonNull
    private final LiveImmersiveMainLayout rootLayout;
    @NonNull
    public final WalrusAnimView countDownWalrusView;
    @NonNull
    public final CommonEffectWalrusView indicator;
    @NonNull
    public final LiveHomePreviewLayout liveContentLayout;
    @NonNull
    public final LinearLayout livePreviewGotoRoom;
    @NonNull
    public final CommonEffectWalrusView liveRoomDynamicBg;
    @NonNull
    public final TextView tvEnterRoomButtonTips;

    private FragmentLiveHomeImmersiveBinding(@NonNull LiveImmersiveMainLayout rootLayout,
                                             @NonNull WalrusAnimView countDownWalrusView,
                                             @NonNull CommonEffectWalrusView indicator,
                                             @NonNull LiveHomePreviewLayout liveContentLayout,
                                             @NonNull LinearLayout livePreviewGotoRoom,
                                             @NonNull CommonEffectWalrusView liveRoomDynamicBg,
                                             @NonNull TextView tvEnterRoomButtonTips) {
        this.rootLayout = rootLayout;
        this.countDownWalrusView = countDownWalrusView;
        this.indicator = indicator;
        this.liveContentLayout = liveContentLayout;
        this.livePreviewGotoRoom = livePreviewGotoRoom;
        this.liveRoomDynamicBg = liveRoomDynamicBg;
        this.tvEnterRoomButtonTips = tvEnterRoomButtonTips;
    }

    @NonNull
    public LiveImmersiveMainLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The i call and the o call carry the same id, and o runs before the value is returned.
        MethodTracer.i(21261);
        LiveImmersiveMainLayout liveImmersiveMainLayout = getRootLayout();
        MethodTracer.o(21261);
        return liveImmersiveMainLayout;
    }

    @NonNull
    public static FragmentLiveHomeImmersiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(21259);
        // The parent is still passed so the root gets layout params from it, but attaching is
        // false, so inflate returns the layout's own root rather than the parent; bind needs that
        // root to find the children.
        View root = inflater.inflate(R.layout.fragment_live_home_immersive, parent, false);
        // Attaching happens only when the caller asks for it, and before binding; the binding is
        // built either way.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentLiveHomeImmersiveBinding inflate = bind(root);
        MethodTracer.o(21259);
        return inflate;
    }

    @NonNull
    public static FragmentLiveHomeImmersiveBinding bind(@NonNull View rootView) {
        FragmentLiveHomeImmersiveBinding binding;
        MethodTracer.i(21260);
        // childViewId is reassigned before each lookup, so when a lookup returns null it still
        // holds the id of the missing view, and the exception at the end names that id.
        int childViewId = R.id.countDownWalrusView;
        // findChildViewById searches the descendants of rootView, not rootView itself; the result
        // type comes from the variable, so a view of another type fails on this assignment with
        // ClassCastException.
        WalrusAnimView walrusAnimView = ViewBindings.findChildViewById(rootView, childViewId);
        if (null != walrusAnimView) {
            childViewId = R.id.indicator;
            CommonEffectWalrusView indicatorWalrusView = ViewBindings.findChildViewById(rootView, childViewId);

            if (null != indicatorWalrusView) {
                childViewId = R.id.live_content_layout;
                LiveHomePreviewLayout livePreviewLayout = ViewBindings.findChildViewById(rootView, childViewId);
                if (null != livePreviewLayout) {
                    childViewId = R.id.live_preview_goto_room;
                    // The view found under R.id.live_preview_goto_room is held in
                    // liveRoomDynamicBgLayout and becomes the livePreviewGotoRoom field, the fifth
                    // constructor argument.
                    LinearLayout liveRoomDynamicBgLayout = ViewBindings.findChildViewById(rootView, childViewId);
                    if (null != liveRoomDynamicBgLayout) {
                        childViewId = R.id.liveRoomDynamicBg;
                        CommonEffectWalrusView liveRoomDynamicBg = ViewBindings.findChildViewById(rootView, childViewId);
                        if (null != liveRoomDynamicBg) {
                            childViewId = R.id.tvEnterRoomButtonTips;
                            TextView enterRoomButtonTipsTv = ViewBindings.findChildViewById(rootView, childViewId);
                            if (null != enterRoomButtonTipsTv) {
                                // rootView is cast to LiveImmersiveMainLayout only after every
                                // child is found; the arguments follow the field order.
                                binding = new FragmentLiveHomeImmersiveBinding((LiveImmersiveMainLayout) rootView,
                                        walrusAnimView, indicatorWalrusView, livePreviewLayout,
                                        liveRoomDynamicBgLayout, liveRoomDynamicBg, enterRoomButtonTipsTv);
                                MethodTracer.o(21260);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. If indicator is found but live_content_layout is
        // not, childViewId is R.id.live_content_layout and the message ends with that resource's
        // name. o runs before the throw, so the tracer pair closes on failure too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(childViewId)));
        MethodTracer.o(21260);
        throw nullPointerException;
    }
}

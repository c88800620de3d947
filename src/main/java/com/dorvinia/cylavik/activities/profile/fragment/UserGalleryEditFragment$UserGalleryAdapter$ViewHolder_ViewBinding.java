/*
 * Fills the four view fields of the gallery adapter's ViewHolder from one inflated grid cell and
 * empties them on unbind. The ViewHolder constructor starts this through ButterKnife.bind. That
 * call finds this class by the holder's binary name followed by _ViewBinding, which is why the
 * class name contains the dollar signs. The holder's weak image reference is taken only after
 * these assignments, so it always points at the bound profile image.
 */
package com.dorvinia.cylavik.activities.profile.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class UserGalleryEditFragment$UserGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {

    private UserGalleryEditFragment.UserGalleryAdapter.ViewHolder target;

    /**
     * Each view must exist in the cell layout and match its declared class, or construction fails.
     */
    @UiThread
    public UserGalleryEditFragment$UserGalleryAdapter$ViewHolder_ViewBinding(UserGalleryEditFragment.UserGalleryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", RoundedImageView.class);
        target.profileAddImg = Utils.findRequiredViewAsType(source, R.id.profile_add_img, "field 'profileAddImg'", IconFontTextView.class);
        target.profileImgS = Utils.findRequiredViewAsType(source, R.id.profile_img_s, "field 'profileImgS'", RoundedImageView.class);
        target.isPortraitView = Utils.findRequiredViewAsType(source, R.id.is_portrait_view, "field 'isPortraitView'", IconFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(1378);
        UserGalleryEditFragment.UserGalleryAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the reference is nulled on the first call.
        if (target == null)
        {
            MethodTracer.o(1378);
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.profileImg = null;
        target.profileAddImg = null;
        target.profileImgS = null;
        target.isPortraitView = null;
        MethodTracer.o(1378);
    }
}

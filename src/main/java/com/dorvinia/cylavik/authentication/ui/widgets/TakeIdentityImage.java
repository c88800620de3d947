/*
 * Compound view that inflates a fixed layout into itself and then shows a caller-chosen drawable
 * above a status line. The status text takes one of two colour resources depending on success.
 * Both setters rely on the child views that the two-argument constructor looks up.
 */
package com.dorvinia.cylavik.authentication.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.R;

public class TakeIdentityImage extends RelativeLayout {
    private ImageView image;
    private IconFontTextView takeIcon;

    public TakeIdentityImage(Context context) {
        this(context, null);
    }

    /**
     * The colour is set again on every call, so a later failure overrides an earlier success.
     */
    public void setStatusText(String statusText, boolean isSuccess) {
        MethodTracer.i(78211);
        this.takeIcon.setText(statusText);
        if (isSuccess) {
            this.takeIcon.setTextColor(getResources().getColor(R.color.authentication_shamrock_green));
        } else {
            this.takeIcon.setTextColor(getResources().getColor(R.color.authentication_color_fe5353));
        }
        MethodTracer.o(78211);
    }

    public void setImage(@DrawableRes int imageResId) {
        MethodTracer.i(78210);
        this.image.setImageResource(imageResId);
        MethodTracer.o(78210);
    }

    public TakeIdentityImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating with this as root attaches the layout's children here, which is what lets
        // findViewById below find them. The one-argument constructor reaches this code with null
        // attributes.
        View.inflate(context, R.layout.authentication_view_take_identity_image, this);
        this.image = (ImageView) findViewById(R.id.image);
        this.takeIcon = (IconFontTextView) findViewById(R.id.take_ic);
    }
}

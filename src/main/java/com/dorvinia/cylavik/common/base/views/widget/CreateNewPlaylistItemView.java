/*
 * Inflates a fixed layout into itself and binds its create-playlist button field through
 * ButterKnife; each constructor chains to the three-argument one, so init runs once per instance.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.R;

public class CreateNewPlaylistItemView extends RelativeLayout {

    @BindView(R.id.btn_create_playlist)
    RelativeLayout btnCreatePlaylist;

    public CreateNewPlaylistItemView(Context context) {
        this(context, null);
    }

    private void init() {
        MethodTracer.i(104693);
        LayoutInflater.from(getContext()).inflate(R.layout.view_create_new_playlist_item, this);
        // Inflating with this view as root attaches the layout's children to it, so binding must
        // come after inflation or the btn_create_playlist lookup finds nothing.
        ButterKnife.bind(this);
        MethodTracer.o(104693);
    }

    public CreateNewPlaylistItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateNewPlaylistItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();

    }

}

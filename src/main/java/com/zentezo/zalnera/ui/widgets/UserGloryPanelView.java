/*
 * Shows a user's glory items as rounded, coloured chips that wrap across lines in a RecyclerView.
 * The view and its adapter share one list instance. setGloryList refills that list in place and
 * notifies the adapter, so new data reaches the adapter without a new adapter. Each bind sizes the
 * badge to a 20dp height with a width derived from the badge aspect, and paints the chip from the
 * item's numeric colour.
 */
package com.zentezo.zalnera.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zentezo.zalnera.R;
import com.zentezo.zalnera.models.beans.GloryItem;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.LZImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 用户荣耀层
 */
public class UserGloryPanelView extends FrameLayout {

    /**
     * The same instance is passed to the adapter, so it must be mutated rather than reassigned.
     */
    private List<GloryItem> glories = new ArrayList<>();

    private RecyclerView gloryList;

    private GloryAdapter adapter;

    public UserGloryPanelView(@NonNull Context context) {
        super(context);
        initView();
    }

    public UserGloryPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserGloryPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_user_glory_panel, this);

        gloryList = (RecyclerView) findViewById(R.id.rv_glory_layout_list_view);
        adapter = new GloryAdapter(glories);
        gloryList.setAdapter(adapter);
        // Flexbox places chips side by side and wraps them onto the next line when a row is full.
        gloryList.setLayoutManager(new FlexboxLayoutManager(getContext()));
        // Each chip gets 16dp of space on its right and 8dp below.
        gloryList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = DensityUtils.dpToPx(16f);
                outRect.bottom = DensityUtils.dpToPx(8f);
            }
        });

    }

    /**
     * A null argument is ignored and keeps the current items, while an empty list clears them.
     */
    public void setGloryList(List<GloryItem> items) {
        if (items != null) {
            glories.clear();
            glories.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    private static class GloryAdapter extends RecyclerView.Adapter {

        private List<GloryItem> glories;

        public GloryAdapter(List<GloryItem> glories) {
            this.glories = glories;
        }

        @NonNull
        @Override
        public GloryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // The item is not attached to the parent here, because RecyclerView adds it itself.
            return new GloryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_glory_panel_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return glories == null ? 0 : glories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((GloryViewHolder) holder, position);
        }

        /**
         * A null entry skips all binding, so a recycled holder keeps the views of its previous
         * item.
         */
        public void bindHolder(GloryViewHolder holder, int position) {
            GloryItem item = glories.get(position);
            if (item != null) {
                LinearLayout gloryRootView = holder.itemView.findViewById(R.id.ll_glory_layout);
                ImageView gloryBadge = holder.itemView.findViewById(R.id.iv_glory_badge);
                TextView gloryName = holder.itemView.findViewById(R.id.iv_glory_name);

                gloryName.setText(item.name == null ? "" : item.name);
                // Requiring a positive aspect avoids division by zero. The aspect acts as height
                // over width: with 20dp at 60px and an aspect of 0.5, the width is 120px.
                if (item.badge != null && item.badge.badgeAspect > 0) {
                    gloryBadge.setVisibility(View.VISIBLE);
                    int imageHeight = DensityUtils.dpToPx(20f);
                    int imageWidth = (int) (imageHeight / item.badge.badgeAspect);

                    // The cast requires the badge's parent in the item layout to be a
                    // LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gloryBadge.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageHeight;
                    gloryBadge.setLayoutParams(layoutParams);
                    LZImageLoader.getInstance().displayImage(item.badge.badgeUrl, gloryBadge);
                } else {
                    gloryBadge.setVisibility(View.GONE);
                }

                // For example, a colour of 0xFFFF8800 becomes "#ffff8800" and parses, while 0xFF00
                // becomes "#ff00" and throws.
                try {
                    // The color is written as hex without leading zeros, so only values with six
                    // or eight hex digits parse; any other length makes parseColor throw, and the
                    // item's background is cleared.
                    String colorStr = String.format("#%s", Long.toHexString(item.color));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor(colorStr));
                    // Rounds the chip corners to 10dp.
                    drawable.setCornerRadius(DensityUtils.dpToPx(10f));
                    gloryRootView.setBackground(drawable);
                } catch (Exception e) {
                    // The background is cleared so that a recycled chip does not keep the previous
                    // item's colour.
                    gloryRootView.setBackground(null);
                    e.printStackTrace();
                }

            }
        }

        /**
         * The holder caches no child views, so bindHolder looks them up again on each bind.
         */
        class GloryViewHolder extends RecyclerView.ViewHolder {
            public GloryViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

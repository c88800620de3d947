/*
 * Shows a wrapping list of honors, each a badge image with a name chip drawn over it. setGloryList
 * copies new items into the list the adapter already holds and then refreshes it.
 * FlexboxLayoutManager lays the items out in rows, with gaps of dpToPx(8) to the right and
 * dpToPx(4) below from the decoration. bindGlory sizes the badge from its aspect ratio and pads
 * the name so that its text starts past the badge.
 */
package com.zentezo.zalnera.user.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.bean.UserGlory;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.LZImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息中心-荣誉榜
 */
public class UserGloryPanelView extends FrameLayout {

    private RecyclerView recyclerView;
    private GloryAdapter adapter;
    /**
     * The adapter holds this same list object, so it must be refilled in place rather than
     * replaced.
     */
    private List<UserGlory> gloryItems = new ArrayList<>();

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
        FrameLayout.inflate(getContext(), R.layout.view_user_glory_panel, this);
        recyclerView = findViewById(R.id.rv_glory_layout_list_view);
        adapter = new GloryAdapter(gloryItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置间距
                outRect.right = DensityUtils.dpToPx(8);
                outRect.bottom = DensityUtils.dpToPx(4);
            }
        });
    }

    public void setGloryList(List<UserGlory> gloryList) {
        // A null list is ignored and leaves the current items shown; an empty list clears the
        // panel.
        if (gloryList == null) {
            return;
        }
        gloryItems.clear();
        gloryItems.addAll(gloryList);
        adapter.notifyDataSetChanged();
    }


    private static class GloryAdapter extends RecyclerView.Adapter {

        private List<UserGlory> gloryList;

        public GloryAdapter(List<UserGlory> gloryList) {
            this.gloryList = gloryList;
        }

        @Override
        public int getItemCount() {
            return gloryList == null ? 0 : gloryList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindGlory((GloryViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createGloryViewHolder(parent, viewType);
        }

        public GloryViewHolder createGloryViewHolder(ViewGroup parent, int viewType) {
            return new GloryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_user_glory_panel_item, parent, false));
        }

        public void bindGlory(GloryViewHolder holder, int position) {

            // A null item leaves the holder's views as an earlier bind set them.
            UserGlory gloryItem = gloryList.get(position);
            if (gloryItem != null) {
                // Both views are found again on every bind, and their params are cast to
                // FrameLayout.LayoutParams, so the item layout must keep them inside a
                // FrameLayout.
                ImageView gloryBadge = holder.itemView.findViewById(R.id.iv_glory_badge);
                TextView gloryName = holder.itemView.findViewById(R.id.iv_glory_name);

                BadgeImage badgeImage = gloryItem.icon;
                // A missing icon or an aspect of 0 or less hides the badge. Aspect is height over
                // width, so width = height / aspect: if dpToPx(22) returned 66, an aspect of 0.5
                // would give a badge 132 pixels wide.
                if (badgeImage != null && badgeImage.badgeAspect > 0.0f) {
                    gloryBadge.setVisibility(VISIBLE);
                    int gloryBadgeHeight = DensityUtils.dpToPx(22);
                    int gloryBadgeWidth = (int) (gloryBadgeHeight / gloryItem.icon.badgeAspect);
                    FrameLayout.LayoutParams _lp = (FrameLayout.LayoutParams) gloryBadge.getLayoutParams();
                    _lp.width = gloryBadgeWidth;
                    _lp.height = gloryBadgeHeight;
                    gloryBadge.setLayoutParams(_lp);
                    LZImageLoader.getInstance().displayImage(
                            gloryItem.icon.badgeUrl,
                            gloryBadge
                    );
                } else {
                    gloryBadge.setVisibility(GONE);
                }
                // Any failure while styling the name, such as a color that cannot be parsed, is
                // logged, clears the name's background and leaves the rest as far as it got.
                try {
                    if (gloryItem.gloryName != null && !TextUtils.isEmpty(gloryItem.gloryName)) {
                        gloryName.setVisibility(VISIBLE);
                        gloryName.setText(gloryItem.gloryName);
                        if (gloryItem.gloryStyleColor != 0) {
                            // Long.toHexString drops leading zeros, and Color.parseColor accepts
                            // only six or eight hex digits. So 0xFF3366 becomes #ff3366 and
                            // parses, while 0x00FF33 becomes #ff33 and throws, which the catch
                            // below handles.
                            String bgColorHex = String.format("#%s", Long.toHexString(gloryItem.gloryStyleColor));
                            GradientDrawable bg = new GradientDrawable();
                            bg.setColor(Color.parseColor(bgColorHex));
                            bg.setCornerRadius(DensityUtils.dpToPx(9));
                            gloryName.setBackground(bg);
                        } else {
                            gloryName.setBackground(null);
                        }
                        FrameLayout.LayoutParams _lp = (FrameLayout.LayoutParams) gloryName.getLayoutParams();
                        // When a badge URL is present, the name's left padding is the width held
                        // in the badge's layout params plus dpToPx(1), so the text starts just
                        // past the badge it overlaps; without a URL, both sides get dpToPx(6).
                        if (gloryItem.icon != null
                                && gloryItem.icon.badgeUrl != null
                                && !TextUtils.isEmpty(gloryItem.icon.badgeUrl)) {
                            _lp.setMargins(DensityUtils.dpToPx(3), 0, 0, 0);
                            gloryName.setPadding(
                                    gloryBadge.getLayoutParams().width + DensityUtils.dpToPx(1), 0, DensityUtils.dpToPx(6), 0);
                        } else {
                            _lp.setMargins(0, 0, 0, 0);
                            gloryName.setPadding(DensityUtils.dpToPx(6), 0, DensityUtils.dpToPx(6), 0);
                        }
                        gloryName.setLayoutParams(_lp);
                    } else {
                        gloryName.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    gloryName.setBackground(null);
                    e.printStackTrace();
                }
            }
        }


        /**
         * Holds no view references; bindGlory looks the views up on itemView each time.
         */
        class GloryViewHolder extends RecyclerView.ViewHolder {

            public GloryViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

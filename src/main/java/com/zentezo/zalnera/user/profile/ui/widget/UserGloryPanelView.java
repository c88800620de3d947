/*
 * Panel that shows a user's glories as wrapping chips in a RecyclerView laid out by
 * FlexboxLayoutManager. The panel and its adapter share one list object, so bindGlories refills
 * that list in place and tells the adapter to redraw. For each glory, bindGlory sizes an optional
 * badge image and styles the name chip in one of two ways. With a background image URL, the chip
 * gets a nine-patch background loaded asynchronously and guarded by a view tag. Otherwise it gets
 * a plain rounded color fill.
 */
package com.zentezo.zalnera.user.profile.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.bean.UserGlory;
import com.dorvinia.cylavik.common.base.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NinePathSupport;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class UserGloryPanelView extends FrameLayout {
    private RecyclerView recyclerView;

    private GloryAdapter adapter;
    /**
     * The adapter keeps this same object by reference, so it must be changed in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private List gloryList = new ArrayList<UserGlory>();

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
        MethodTracer.i(34819);
        View.inflate(getContext(), R.layout.user_profile_view_user_glory_panel, this);
        recyclerView = findViewById(R.id.rv_glory_layout_list_view);
        adapter = new GloryAdapter(gloryList);
        recyclerView.setAdapter(adapter);
        // Flexbox places chips side by side and wraps them onto new lines when the row is full.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                MethodTracer.i(34811);
                super.getItemOffsets(outRect, view, parent, state);
                // Each chip gets 8dp of space on its right and 4dp below, spacing the chips in
                // both directions.
                outRect.right = ViewUtils.dpToPx(8);
                outRect.bottom = ViewUtils.dpToPx(4);
                MethodTracer.o(34811);
            }
        });
        MethodTracer.o(34819);

    }

    /**
     * Shows the given glories in place of the panel's current ones (none for null). Written from its
     * caller, the profile card's `renderGlory`, as the older copy's `setGloryList` does it.
     */
    public void bindGlories(List<UserGlory> userGlories) {
        // Clearing before adding replaces the previous glories instead of appending; a null
        // argument leaves the panel empty.
        gloryList.clear();
        if (userGlories != null) {
            gloryList.addAll(userGlories);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Static, so it holds no reference to the panel; it shares the panel's list only through the
     * constructor argument.
     */
    private static class GloryAdapter extends RecyclerView.Adapter {

        private List gloryList;

        public GloryAdapter(List<UserGlory> gloryList) {
            this.gloryList = gloryList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(34818);
            GloryViewHolder gloryViewHolder = createGloryHolder(parent, viewType);
            MethodTracer.o(34818);
            return gloryViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MethodTracer.i(34817);

            bindGlory((GloryViewHolder) holder, position);
            MethodTracer.o(34817);
        }

        public GloryViewHolder createGloryHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(34814);
            GloryViewHolder gloryViewHolder = new GloryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_profile_view_user_glory_panel_item, parent, false));

            MethodTracer.o(34814);
            return gloryViewHolder;

        }

        /**
         * Views are looked up by id on each bind, because GloryViewHolder keeps no references of
         * its own.
         */
        public void bindGlory(@NonNull GloryViewHolder holder, int position) {
            MethodTracer.i(34815);
            UserGlory glory = (UserGlory) gloryList.get(position);
            // A null entry returns before touching the views, so a recycled holder keeps whatever
            // the previous glory set on it.
            if (glory == null) {
                MethodTracer.o(34815);
                return;
            }
            ImageView ivGloryBadge = holder.itemView.findViewById(R.id.iv_glory_badge);
            GradientTextView ivGloryName = holder.itemView.findViewById(R.id.iv_glory_name);
            // A badge is shown only with a positive badgeAspect, which also keeps the division
            // below away from zero.
            if (glory.icon != null && glory.icon.badgeAspect > 0) {
                ivGloryBadge.setVisibility(View.VISIBLE);
                int size44 = ViewUtils.dpToPx(22);
                // Height is fixed at 22dp and width is height divided by badgeAspect; for example,
                // 66px at density 3 with badgeAspect 0.5 gives a width of 132px.
                int width = (int) (size44 / glory.icon.badgeAspect);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivGloryBadge.getLayoutParams();
                params.width = width;
                params.height = size44;
                ivGloryBadge.setLayoutParams(params);
                LZImageLoader.getInstance().displayImage(glory.icon.badgeUrl, ivGloryBadge);
            } else {
                ivGloryBadge.setVisibility(View.GONE);
            }
            final Context context = ivGloryName.getContext();
            FrameLayout.LayoutParams paramsName = (FrameLayout.LayoutParams) ivGloryName.getLayoutParams();
            try {
                // With no name the chip is hidden and the method returns, after the badge has
                // already been set up above.
                if (glory.gloryName == null || TextUtils.isEmpty(glory.gloryName)) {
                    ivGloryName.setVisibility(View.GONE);
                    MethodTracer.o(34815);
                    return;
                }
                ivGloryName.setVisibility(View.VISIBLE);
                ivGloryName.setText(glory.gloryName);
                // A non-empty iconBgUrl selects the image-backed style; otherwise the plain color
                // style in the else branch is used.
                if (!TextUtils.isEmpty(glory.iconBgUrl)) {
                    ivGloryName.setGradientColors(ContextCompat.getColor(context, R.color.color_FF70D4), ContextCompat.getColor(context, R.color.color_FF52B7));
                    ivGloryName.setStroke(ContextCompat.getColor(context, R.color.nb_white), 1);
                    ivGloryName.setMaxWidth(ViewUtils.dpToPx(137));
                    IconFontUtil.applyAlipuhuitiFont(ivGloryName);
                    final String bgUrl = glory.iconBgUrl;
                    // The URL is stored as a tag, so a load finishing after the row was recycled
                    // for another glory can see that the tag changed and ignore its result.
                    ivGloryName.setTag(R.id.iv_glory_name, bgUrl);
                    LiveImageLoader.newBuilder().setUrl(glory.iconBgUrl).loadWithListener(new ImageLoadingListener() {
                        @Override
                        public void onResourceReady(String url, View view, Bitmap resource) {
                            MethodTracer.i(34813);
                            // Stale loads are dropped here, so a recycled row never gets another
                            // glory's background.
                            if (!TextUtils.equals(bgUrl, (String) ivGloryName.getTag(R.id.iv_glory_name))) {
                                MethodTracer.o(34813);
                                return;
                            }
                            NinePatchDrawable backgroundDrawable = NinePathSupport.createNinePatchDrawable(NinePathSupport.TYPE.VIP_BUBBLE, context, resource);
                            ivGloryName.setBackground(backgroundDrawable);
                            MethodTracer.o(34813);
                        }

                        @Override
                        public void onException(String url, View view, Exception e) {
                            MethodTracer.i(34812);
                            // The same tag check protects the failure path, so only the current
                            // load can clear the background.
                            if (!TextUtils.equals(bgUrl, (String) ivGloryName.getTag(R.id.iv_glory_name))) {
                                MethodTracer.o(34812);
                                return;
                            }
                            ivGloryName.setBackground(null);
                            MethodTracer.o(34812);
                        }
                    });
                    FrameLayout.LayoutParams layoutParams1 = paramsName;
                    layoutParams1.setMargins(0, 0, 0, 0);
                    // Left padding reserves the badge's current layout width plus 2dp, so the text
                    // starts after the badge; the right side gets 10dp.
                    ivGloryName.setPadding(ivGloryBadge.getLayoutParams().width + ViewUtils.dpToPx(2), 0, ViewUtils.dpToPx(10), 0);
                    layoutParams1.height = ViewUtils.dpToPx(22);
                    ivGloryName.setLayoutParams(layoutParams1);
                } else {
                    ivGloryName.setStroke(0, 0);
                    // Clearing the tag makes any load still pending from an earlier image-style
                    // bind fail its tag check and leave this row alone.
                    ivGloryName.setTag(R.id.iv_glory_name, null);
                    ivGloryName.setBackground(null);
                    FrameLayout.LayoutParams layoutParams1 = paramsName;
                    layoutParams1.height = ViewUtils.dpToPx(18);
                    ivGloryName.setTypeface(Typeface.DEFAULT_BOLD);
                    // Both gradient stops are white, which gives plain white text.
                    ivGloryName.setGradientColors(ContextCompat.getColor(context, R.color.nb_white), ContextCompat.getColor(context, R.color.nb_white));
                    long gloryStyleColor = glory.gloryStyleColor;
                    // Zero means no style color, and the chip is left with no background.
                    if (gloryStyleColor != 0) {
                        //style_color 是有效位
                        String bgString = String.format("#%s", Long.toHexString(gloryStyleColor));
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor(bgString));
                        // A 9dp radius is half the 18dp chip height, so the ends are fully round.
                        drawable.setCornerRadius(ViewUtils.dpToPx(9));
                        ivGloryName.setBackground(drawable);
                    } else {
                        ivGloryName.setBackground(null);
                    }
                    // When a badge URL exists, the chip gets a 3dp left margin and left padding
                    // equal to the badge width plus 1dp; without one, it gets 6dp of padding on
                    // each side and no margin.
                    if (glory.icon != null && glory.icon.badgeUrl != null && !TextUtils.isEmpty(glory.icon.badgeUrl)) {
                        layoutParams1.setMargins(ViewUtils.dpToPx(3), 0, 0, 0);
                        ivGloryName.setPadding(ivGloryBadge.getLayoutParams().width + ViewUtils.dpToPx(1), 0, ViewUtils.dpToPx(6), 0);
                    } else {
                        layoutParams1.setMargins(0, 0, 0, 0);
                        ivGloryName.setPadding(ViewUtils.dpToPx(6), 0, ViewUtils.dpToPx(6), 0);
                    }

                    ivGloryName.setLayoutParams(layoutParams1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(34815);
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(34816);
            // Reports zero items if the list reference is null.
            int size = gloryList == null ? 0 : gloryList.size();
            MethodTracer.o(34816);
            return size;
        }

        /**
         * Adds nothing to RecyclerView.ViewHolder; it only gives bindGlory a concrete type to cast
         * to.
         */
        class GloryViewHolder extends RecyclerView.ViewHolder {

            public GloryViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}

/*
 * Shows user search results, one row per PPUserPlus, with avatar, name, ID line, optional
 * signature, a gender/age badge and an optional city. onCreateViewHolder inflates the user result
 * layout, and onBindViewHolder passes the holder to bindUser. bindUser chooses the badge content
 * from genderConfig and age, calls bindGender for the colored background and icon, and calls
 * bindLocation for the city. Tapping a row opens that user's profile with sourceTag as the source
 * and reports the click with the row index and the matching entry in tags.
 */
package com.zentezo.zalnera.search.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;

import java.util.List;

/**
 * 用户适配器
 */
public class LiveHomeSearchUserdapter extends RecyclerView.Adapter {

    private List<PPUserPlus> users;
    /**
     * Indexed in parallel with users; it may be shorter, and clicks past its end then report an
     * empty tag.
     */
    private List<String> tags;
    private Context context;
    /**
     * Created on the first avatar load with a 31dp radius and then shared by all rows.
     */
    private ImageLoaderOptions imageOptions;
    /**
     * Read at click time, so a later setSourceTag also affects rows that are already bound.
     */
    private String sourceTag = "search";

    public LiveHomeSearchUserdapter(Context context, List<PPUserPlus> users, List<String> tags) {
        this.context = context;
        this.users = users;
        this.tags = tags;
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView waveIdView;
        public TextView signView;
        public LinearLayout userInfoLayout;
        public IconFontTextView genderIcon;
        public TextView ageView;
        public TextView locationView;

        public UserViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_search_live_user_avatar);
            nameView = view.findViewById(R.id.iv_search_live_username);
            waveIdView = view.findViewById(R.id.iv_search_live_wave_id);
            signView = view.findViewById(R.id.iv_search_live_wave_sign);
            userInfoLayout = view.findViewById(R.id.ll_search_live_other_userinfo_layout);
            genderIcon = view.findViewById(R.id.icon_gender_icon_view);
            ageView = view.findViewById(R.id.tv_user_age);
            locationView = view.findViewById(R.id.tv_user_location);
        }
    }

    /**
     * 加载头像
     */
    private void loadAvatar(ImageView imageView, String file) {
        MethodTracer.i(36036);
        if (imageOptions == null) {
            imageOptions = new ImageLoaderOptions.Builder().setRounded().setRadius(ViewUtils.dpToPx(31.0F)).build();
        }
        LZImageLoader.getInstance().displayImage(file, imageView, imageOptions);
        MethodTracer.o(36036);
    }

    /**
     * 绑定性别
     */
    private void bindGender(UserViewHolder holder, PPUserPlus plus) {
        MethodTracer.i(36037);
        // Gender 0 gets the color_3dbeff background and the male icon; every other value,
        // including unknown codes, gets color_ff528b and the female icon.
        if (plus.user.gender == 0) {
            ShapeUtils.of(GradientDrawable.RECTANGLE)
                    .cornerRadius(8.0F)
                    .solidColor(R.color.color_3dbeff)
                    .into(holder.userInfoLayout);
            holder.genderIcon.setText((context.getString(R.string.ic_male)));
        } else {
            ShapeUtils.of(GradientDrawable.RECTANGLE)
                    .cornerRadius(8.0F)
                    .solidColor(R.color.color_ff528b)
                    .into(holder.userInfoLayout);
            holder.genderIcon.setText((context.getString(R.string.ic_female)));
        }
        MethodTracer.o(36037);
    }

    /**
     * 绑定地址
     */
    private void bindLocation(UserViewHolder holder, PPUserPlus plus) {
        MethodTracer.i(36038);
        //地址为空时隐藏
        if (plus != null && plus.userPlusExProperty != null && !TextUtils.isEmpty(plus.userPlusExProperty.city)) {
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(plus.userPlusExProperty.city);
        } else {
            // INVISIBLE keeps the field's space in the row.
            holder.locationView.setVisibility(View.INVISIBLE);
        }
        MethodTracer.o(36038);
    }

    /**
     * 绑定用户信息
     */
    public void bindUser(UserViewHolder holder, int position) {
        MethodTracer.i(36033);
        // position is in range because RecyclerView only binds positions below getItemCount.
        PPUserPlus plus = users.get(position);
        if (null != plus && null != plus.user) {
            // plus.user.portrait and its thumb are dereferenced without
            // null checks. Only plus and plus.user are checked above.
            loadAvatar(holder.avatarView, plus.user.portrait.thumb.file);
            holder.nameView.setText(plus.user.name);
            // Null when the extra properties are absent; the visibility line below then removes
            // the empty signature line with GONE.
            String sign = plus.userPlusExProperty != null ? plus.userPlusExProperty.signature : null;
            holder.signView.setText(sign);
            holder.signView.setVisibility(TextUtils.isEmpty(sign) ? View.GONE : View.VISIBLE);
            // For example, a waveband of 12345 shows as ID:12345.
            holder.waveIdView.setText(String.format("ID:%s", plus.waveband));
            // genderConfig 0 hides the gender icon and shows the badge only for a positive age, on
            // a neutral background. Any other value always shows the badge, with a gender-colored
            // background from bindGender.
            if (plus.user.genderConfig == 0) {
                holder.genderIcon.setVisibility(View.GONE);
                if (plus.user.age > 0) {
                    holder.userInfoLayout.setVisibility(View.VISIBLE);
                    // Set on each bind in this branch, so the neutral background replaces whatever
                    // a recycled row showed before.
                    holder.userInfoLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_user_gender_undefine));
                    holder.ageView.setVisibility(View.VISIBLE);
                    holder.ageView.setText(plus.user.age + "");
                } else {
                    // With no gender and no age there is nothing to show, so the whole badge is
                    // removed.
                    holder.userInfoLayout.setVisibility(View.GONE);
                    holder.ageView.setVisibility(View.GONE);
                }
            } else {
                holder.userInfoLayout.setVisibility(View.VISIBLE);
                holder.genderIcon.setVisibility(View.VISIBLE);
                bindGender(holder, plus);
                if (plus.user.age > 0) {
                    holder.ageView.setVisibility(View.VISIBLE);
                    holder.ageView.setText(plus.user.age + "");
                } else {
                    holder.ageView.setVisibility(View.GONE);
                }
            }
            bindLocation(holder, plus);
            // The position is stored on the view so the click handler reads the row index at tap
            // time.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(36031);
                    CobraClickReport.startTrace(v);
                    int index = (Integer) v.getTag();
                    // users is read again at tap time, so the list must still hold a user at this
                    // index.
                    long userId = users.get(index).user.userId;

                    ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(context, userId, sourceTag);
                    // Falls back to an empty tag when tags has fewer entries than users.
                    String positionTag = tags.size() > index ? tags.get(index) : "";
                    // The user id goes in the sixth argument and "0" in the fifth, the reverse of
                    // the room adapter's call, which puts the live id fifth.
                    SearchCobubEventUtils.reportSearchResultClick(userId, 1, "", "用户", "0", userId + "", index + "", positionTag);
                    // Runs after the profile launch and the report, closing the trace started at
                    // the top of onClick.
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(36031);
                }
            });
        }
        MethodTracer.o(36033);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(36035);
        // A null list counts as empty, so no rows are shown.
        int size = users == null ? 0 : users.size();
        MethodTracer.o(36035);
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(36039);
        bindUser((UserViewHolder) holder, position);
        MethodTracer.o(36039);
    }


    @NonNull
    public UserViewHolder createUserHolder(@NonNull ViewGroup parent, int viewType) {
        MethodTracer.i(36032);
        UserViewHolder liveUserViewHolder = new UserViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_home_search_result_user, parent, false));
        MethodTracer.o(36032);
        return liveUserViewHolder;
    }

    /**
     * 自定义上报来源
     */
    public void setSourceTag(String sourceTag) {
        MethodTracer.i(36034);
        // Null or empty input restores the default "search" rather than clearing the source.
        this.sourceTag = TextUtils.isEmpty(sourceTag) ? "search" : sourceTag;
        MethodTracer.o(36034);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MethodTracer.i(36040);
        RecyclerView.ViewHolder userViewHolder = createUserHolder(parent, viewType);
        MethodTracer.o(36040);
        return userViewHolder;
    }
}

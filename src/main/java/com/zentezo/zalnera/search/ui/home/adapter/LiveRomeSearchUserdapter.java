/*
 * Shows user search results in a RecyclerView, one inflated row per PPUserPlus entry, with a
 * rounded avatar, the name, a formatted waveband line and a gender/age view. The users and sources
 * lists are held by reference and read by position, so sources[i] is the report target for
 * users[i]. Tapping a row opens that user's profile with the current source label and reports a
 * search-result click. The chat button is hidden on the logged-in user's own row; on every other
 * row it opens a live-room chat with that user.
 */
package com.zentezo.zalnera.search.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.cobub.SearchCobubEventUtils;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;

import java.util.List;

public class LiveRomeSearchUserdapter extends RecyclerView.Adapter {
    /**
     * Kept as the caller's list, not a copy. getItemCount and both click paths read it directly,
     * so changes made by the owner show up after the owner calls a notify method.
     */
    private final List users;
    /**
     * Matched to users by index and may be shorter. A click on a row past its end reports an empty
     * target id.
     */
    private final List sources;
    /**
     * Built lazily on the first loadAvatar call and then shared by every row.
     */
    private ImageLoaderOptions imageOptions;
    private final Context context;
    /**
     * Origin label passed to the profile screen. It starts as "search", and setSource never lets
     * it become empty.
     */
    private String source = "search";

    public LiveRomeSearchUserdapter(Context context, List<PPUserPlus> users, List<String> sources) {
        this.context = context;
        this.users = users;
        this.sources = sources;
    }

    /**
     * Looks up the row's child views once per inflated layout, so rebinding a recycled row needs
     * no findViewById calls.
     */
    class LiveRomeSearchUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView wavebandText;
        public GenderAndAgeLayout genderAgeLayout;
        public PPButton chatButton;

        public LiveRomeSearchUserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_search_live_user_avatar);
            nameText = itemView.findViewById(R.id.iv_search_live_username);
            wavebandText = itemView.findViewById(R.id.iv_search_live_wave_id);
            chatButton = itemView.findViewById(R.id.tv_chat);
            genderAgeLayout = itemView.findViewById(R.id.genderAndAgeLayout);
        }
    }

    /**
     * Builds rounded options with a 31dp radius on first use, then hands the URL, target view and
     * shared options to the image loader.
     */
    private void loadAvatar(ImageView iv, String url) {
        MethodTracer.i(36047);
        if (null == imageOptions) {
            imageOptions = new ImageLoaderOptions.Builder().setRounded().setRadius(ViewUtils.dpToPx(31.0f))
                    .build();
        }
        LZImageLoader.getInstance().displayImage(url, iv, imageOptions);
        MethodTracer.o(36047);
    }

    public void bindUserViewHolder(LiveRomeSearchUserViewHolder holder, int position) {
        MethodTracer.i(36045);
        // Cast is needed because users is a raw List. A null entry or a null user skips all
        // binding for this position.
        final PPUserPlus ppUserPlus = (PPUserPlus) users.get(position);
        if (ppUserPlus != null && ppUserPlus.user != null) {
            loadAvatar(holder.avatar, ppUserPlus.user.portrait.thumb.file);
            holder.nameText.setText(ppUserPlus.user.name);
            // The waveband value is passed as a format argument to the waveband string resource.
            holder.wavebandText.setText(
                    String.format(context.getString(R.string.waveband, ppUserPlus.waveband)));
            holder.genderAgeLayout.updateUser(ppUserPlus.user.genderConfig,
                    ppUserPlus.user.gender, ppUserPlus.user.age);
            // The position is stored on the row so the click listener can look up the entry at
            // click time instead of capturing it.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodTracer.i(36041);
                    CobraClickReport.startTrace(view);
                    // Reads back the index set in bindUserViewHolder and fetches the user again
                    // from the shared list.
                    int i = (int) view.getTag();
                    long userId = ((PPUserPlus) users.get(i)).user.userId;
                    ModuleServiceUtil.UserService.userModuleService
                            .startUserPlusActivity(context, userId, source);
                    String targetId = "";
                    // Example: with 3 sources and a click on index 5, targetId stays "".
                    if (sources.size() > i) {
                        targetId = (String) sources.get(i);
                    }
                    SearchCobubEventUtils.reportSearchResultClick(userId, 1, "", "用户", "0",
                            userId + "", i + "", targetId);
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(36041);
                }
            });
            // The own-row check compares with the logged-in id. The else branch sets VISIBLE
            // explicitly because a recycled holder may still be GONE from an earlier own-user row.
            if (ppUserPlus.user.userId == LoginUserInfoUtil.getUserId()) {
                holder.chatButton.setVisibility(View.GONE);
            } else {
                // Unlike the row click, this listener uses the captured ppUserPlus entry rather
                // than the view tag.
                holder.chatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodTracer.i(36042);
                        CobraClickReport.startTrace(view);
                        ModuleServiceUtil.SocialService.socialModuleService
                                .startLiveRoomChatActivity(context, ppUserPlus.user.userId,
                                        "others");
                        CobubEventUtils
                                .reportFindFriendsMessage(context, context.getString(R.string.search));
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(36042);
                    }
                });
                holder.chatButton.setVisibility(View.VISIBLE);
            }
        }
        MethodTracer.o(36045);
    }

    public LiveRomeSearchUserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(36043);
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        LiveRomeSearchUserViewHolder holder = new LiveRomeSearchUserViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_live_rome_search_result_user, parent, false));
        MethodTracer.o(36043);
        return holder;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(36046);
        // A null users list counts as zero rows.
        int count = 0;
        if (null != users) {
            count = users.size();
        }
        MethodTracer.o(36046);
        return count;
    }

    public void setSource(String source) {
        MethodTracer.i(36044);
        // Null or empty input falls back to "search".
        this.source = TextUtils.isEmpty(source) ? "search" : source;
        MethodTracer.o(36044);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(36048);
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        bindUserViewHolder((LiveRomeSearchUserViewHolder) holder, position);
        MethodTracer.o(36048);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(36049);
        LiveRomeSearchUserViewHolder viewHolder = createUserViewHolder(parent, viewType);
        MethodTracer.o(36049);
        return viewHolder;
    }
}

/*
 * Lists followed users in a RecyclerView. Each row shows city, signature, name, a gender label, an
 * avatar with live status and an optional badge row. onCreateViewHolder and onBindViewHolder
 * delegate to public create and bind methods, which inflate the row or bind one user. Tapping a
 * row may log a tracking event, depending on the home page strategy read once in the constructor.
 * It then opens either the user's home page or an action parsed from the user's JSON.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveUserLevelLayout;
import com.zentezo.zalnera.live.component.roomMember.ui.widget.LiveFollowUserAvaterView;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubEvents;
import com.zentezo.zalnera.live.service.common.buriedPoint.CobubUtils;
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveHomeExposureUtil;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.module.host.UserPlusHomeActivityIntent;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveFollowUserListAdapter extends RecyclerView.Adapter<LiveFollowUserListAdapter.LiveFollowUserViewHolder> {
    private Context context;
    private List<LiveFollowUser> followUsers;
    /**
     * -1 is replaced in the constructor; both 3 and -1 turn on click tracking.
     */
    private int liveHomePageStrategy = -1;

    public LiveFollowUserListAdapter(Context context, List<LiveFollowUser> followUsers) {
        this.context = context;
        this.followUsers = followUsers;
        // Read only once, so a later change in the host strategy is not seen by this adapter.
        liveHomePageStrategy = ModuleServiceUtil.HostService.hostModuleService.getLiveHomePageStrategy();
    }

    @Override
    public LiveFollowUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(18503);
        LiveFollowUserViewHolder holder = createItemViewHolder(parent, viewType);
        MethodTracer.o(18503);
        return holder;
    }

    @Override
    public void onBindViewHolder(LiveFollowUserViewHolder holder, int position) {
        MethodTracer.i(18502);
        bindViewHolderAt(holder, position);
        MethodTracer.o(18502);
    }

    public LiveFollowUserViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(18498);
        // attachToRoot is false because RecyclerView adds the row view itself.
        LiveFollowUserViewHolder holder = new LiveFollowUserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_follow_user, parent, false));
        MethodTracer.o(18498);
        return holder;
    }

    public void bindViewHolderAt(LiveFollowUserViewHolder holder, int position) {
        MethodTracer.i(18499);
        // There is no bounds check; position must be below getItemCount, which is only above zero
        // when followUsers is non-null.
        bindUserView(holder, followUsers.get(position));
        MethodTracer.o(18499);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(18501);
        // A null list yields zero rows instead of throwing.
        int size = followUsers == null ? 0 : followUsers.size();
        MethodTracer.o(18501);
        return size;
    }

    private void bindUserView(LiveFollowUserViewHolder viewHolder, final LiveFollowUser user) {
        MethodTracer.i(18500);
        // A null user leaves the holder untouched, so a recycled row keeps whatever an earlier
        // bind set.
        if (user != null) {
            if (TextUtils.isEmpty(user.city)) {
                // INVISIBLE keeps the city space reserved, so rows with and without a city keep
                // the same layout.
                viewHolder.cityIconView.setVisibility(View.INVISIBLE);
                viewHolder.cityView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.cityIconView.setVisibility(View.VISIBLE);
                viewHolder.cityView.setVisibility(View.VISIBLE);
                viewHolder.cityView.setText(user.city);
            }
            viewHolder.signView.setText(user.signature);
            viewHolder.usernameView.setText(user.name);
            // Only gender 0 gets the man label and primary color; every other value gets the women
            // label and pink color.
            if (user.gender == 0) {
                viewHolder.sexView.setText(context.getResources().getString(R.string.live_usr_gender_man));
                viewHolder.sexView.setNormalBackgroundColor(R.color.nb_primary);
            } else {
                viewHolder.sexView.setText(context.getResources().getString(R.string.live_usr_gender_women));
                viewHolder.sexView.setNormalBackgroundColor(R.color.nb_pink_deeper);
            }
            viewHolder.avatarView.setAvater(user.portrait);
            viewHolder.avatarView.setLiveState(user.statusCode, user.status);
            // A new listener is set on each bind, replacing the one from the row's previous user,
            // and it captures this user for the tap.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(18496);
                    CobraClickReport.startTrace(v);
                    // Tracking fires for strategy 3 or the unset value -1 and is skipped for any
                    // other strategy.
                    if (liveHomePageStrategy == 3 || liveHomePageStrategy == -1) {
                        CobubUtils.Companion.get().trackEventWithUserId(CobubEvents.Companion.getEVENT_PUBLIC_HOME_FOLLOW_CLICK(), user.id);
                    }
                    // With no action string, the tap falls back to the user's home page with
                    // source "followlist".
                    if (TextUtils.isEmpty(user.action)) {
                        new UserPlusHomeActivityIntent(context, user.id, "followlist").start();
                    } else {
                        Action action = null;
                        try {
                            // For action type 16, the exposure source is set to "follow" before
                            // dispatch; malformed JSON is logged and leaves action null, so
                            // nothing opens.
                            action = Action.parseJson(new JSONObject(user.action), "");
                            if (action.type == 16) {
                                LiveHomeExposureUtil.updateSourceDefault("", "follow");
                            }
                        } catch (JSONException e) {
                            Logz.e(e);
                        }
                        IActionService actionService = ModuleServiceUtil.HostService.actionService;
                        // The action is dispatched only when both the parsed action and the host
                        // action service are present.
                        if (!(action == null || actionService == null)) {
                            actionService.action(action, context, "");
                        }
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(18496);
                }
            });
            List<BadgeImage> list = user.badgeImages;
            if (list == null || list.size() <= 0) {
                viewHolder.levelView.setVisibility(View.GONE);
            } else {
                viewHolder.levelView.setVisibility(View.VISIBLE);
                viewHolder.levelView.setBadgeList(user.badgeImages);
            }
        }
        MethodTracer.o(18500);
    }

    class LiveFollowUserViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView) has set itemView, so findItemView can look
         * up child views here.
         */
        public LiveFollowUserAvaterView avatarView = (LiveFollowUserAvaterView) findItemView(R.id.iv_avater_view);
        public TextView usernameView = (TextView) findItemView(R.id.tv_username);
        public ShapeTextView sexView = (ShapeTextView) findItemView(R.id.tv_sex);
        public TextView signView = (TextView) findItemView(R.id.tv_sign);
        public TextView cityView = (TextView) findItemView(R.id.tv_city);
        public IconFontTextView cityIconView = (IconFontTextView) findItemView(R.id.tv_city_icon);
        public LiveUserLevelLayout levelView = (LiveUserLevelLayout) findItemView(R.id.liveUserLevel);

        public LiveFollowUserViewHolder(View itemView) {
            super(itemView);
        }

        private View findItemView(int id) {
            MethodTracer.i(18497);
            View view = itemView.findViewById(id);
            MethodTracer.o(18497);
            return view;
        }
    }

}

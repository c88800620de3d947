/*
 * Shows followed users as rows with an avatar, a name and a status badge, and runs each user's
 * stored action when the row is tapped. onCreateViewHolder and onBindViewHolder delegate to
 * createFollowHolder and bindFollow. The list is kept by reference, so changes the caller makes
 * show up only after the usual RecyclerView notify calls. A tap parses the user's action string as
 * JSON, dispatches it through the host action service and reports the click. A parse failure or a
 * missing service skips both the dispatch and the report.
 */
package com.zentezo.zalnera.live.component.common.adapters;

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
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveCobubEventUtils;
import com.dorvinia.cylavik.common.base.models.bean.LiveFollowUser;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PPHomeHeaderFollowAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate rows and as the context passed when an action is dispatched.
     */
    private Context context;
    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private List<LiveFollowUser> follows;

    public PPHomeHeaderFollowAdapter(Context context, List<LiveFollowUser> follows) {
        this.context = context;
        this.follows = follows;
    }

    public void bindFollow(final FollowViewHolder holder, final int position) {
        MethodTracer.i(17106);
        // Null entries still occupy a row, shown with no status, an empty user and no click action.
        final LiveFollowUser follow = follows.get(position);
        if (follow != null) {
            holder.showStatus(follow.statusColor, follow.status);
            holder.bindUser(follow.portrait, follow.name);
            // The listener is replaced on every bind and captures the bound user, so a recycled
            // row never acts for a previous user.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(17102);
                    CobraClickReport.startTrace(v);
                    Action action = null;
                    try {
                        JSONObject jsonObject = new JSONObject(follow.action);
                        // Parsing errors are only logged, leaving action null, so the dispatch and
                        // report below are skipped.
                        action = Action.parseJson(jsonObject, "");
                    } catch (JSONException e) {
                        Logz.e(e);
                    }
                    IActionService liveHostActionService = ModuleServiceUtil.HostService.actionService;
                    if (action != null && liveHostActionService != null) {
                        liveHostActionService.action(action, context, "");
                        // The followed-click event is reported only after an action has actually
                        // been dispatched.
                        LiveCobubEventUtils.reportLiveListFollowedClick(follow.id, position, follow.status);
                    }
                    // The click trace is closed whether or not anything was dispatched.
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17102);
                }
            });
        } else {
            holder.showStatus(0, null);
            holder.bindUser(null, null);
            // Clears any listener left from an earlier user on this recycled row.
            holder.itemView.setOnClickListener(null);
        }
        MethodTracer.o(17106);
    }

    public FollowViewHolder createFollowHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(17105);
        // Inflated against the parent for correct layout params but not attached, because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_header_follow_view, parent, false);
        FollowViewHolder holder = new FollowViewHolder(itemView);
        MethodTracer.o(17105);
        return holder;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(17107);
        int size = follows.size();
        MethodTracer.o(17107);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(17108);
        // The cast holds because onCreateViewHolder only ever creates FollowViewHolder.
        FollowViewHolder h = (FollowViewHolder) holder;
        bindFollow(h, position);
        MethodTracer.o(17108);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(17109);
        FollowViewHolder holder = createFollowHolder(parent, viewType);
        MethodTracer.o(17109);
        return holder;
    }

    /**
     * Looks up the row's four views once, so binding does no view searches.
     */
    class FollowViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameView;
        public ImageView avatarView;
        public TextView playingStateView;
        public TextView livingStateView;

        public FollowViewHolder(View itemView) {
            super(itemView);

            userNameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            avatarView = (ImageView) itemView.findViewById(R.id.ivAvater);
            livingStateView = (TextView) itemView.findViewById(R.id.living_state);
            playingStateView = (TextView) itemView.findViewById(R.id.plaing_state);
        }

        public void showStatus(long statusColor, String sid) {
            MethodTracer.i(17104);

            // The status text picks the badge. Either of the two literal strings shows the playing
            // badge, any other non-empty text shows the living badge, and empty or null hides
            // both. For example, a status equal to the second literal shows playingStateView with
            // that text and hides livingStateView.
            if (!TextUtils.isEmpty(sid)) {
                if ("正在玩".equals(sid) || "预告中".equals(sid)) {
                    livingStateView.setVisibility(View.GONE);
                    playingStateView.setVisibility(View.VISIBLE);
                    playingStateView.setText("" + sid);
                } else {
                    livingStateView.setVisibility(View.VISIBLE);
                    playingStateView.setVisibility(View.GONE);
                    livingStateView.setText("" + sid);
                }
            } else {
                livingStateView.setVisibility(View.GONE);
                playingStateView.setVisibility(View.GONE);
            }

            MethodTracer.o(17104);
        }

        public void bindUser(String portrait, String name) {
            MethodTracer.i(17103);

            // A null name is shown as empty text, so a recycled row does not keep the previous
            // user's name.
            userNameView.setText((name == null) ? "" : name);
            // The avatar is center-cropped with 8 dp corners converted to pixels, cross-faded in,
            // and uses default_image as its placeholder.
            LiveImageLoader.newBuilder().load(portrait)
                    .centerCrop()
                    .roundCorner(ViewUtils.dpToPx(8.0f))
                    .crossFade()
                    .placeholder(R.drawable.default_image).into(avatarView);
            MethodTracer.o(17103);
        }
    }
}

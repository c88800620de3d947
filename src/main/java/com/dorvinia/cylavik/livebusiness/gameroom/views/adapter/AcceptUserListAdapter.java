/*
 * Shows a list of users who asked to join a game, one row each with avatar, name, gender icon, age
 * badge and level badges, plus an accept button. The constructor keeps the caller's list by
 * reference, so the owner refreshes rows by editing that list and calling notifyDataSetChanged.
 * onCreateViewHolder inflates a row and caches its views in AcceptUserViewHolder, and
 * onBindViewHolder hands off to bindUser. bindUser fills the row and attaches click handlers that
 * forward the row user's id to the two optional listeners.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.ZalneRaUser;
import com.dorvinia.cylavik.common.base.utils.PortraitUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AcceptUserListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Not copied: the adapter reads whatever the owning list holds at bind and count time.
     */
    private List<ZalneRaUser> users;
    /**
     * Either listener may be null; both are read when a click happens, not at bind time, so they
     * can be set before or after rows are bound.
     */
    private OnAcceptClickListenter acceptClickListener;
    private OnAvaterClickListenter avatarClickListener;

    public interface OnAcceptClickListenter {
        void onClick(long id);
    }

    public void setOnAcceptClickListener(OnAcceptClickListenter listener) {
        this.acceptClickListener = listener;
    }

    public interface OnAvaterClickListenter {
        void onClick(long userId);
    }

    public void setOnAvaterClickListener(OnAvaterClickListenter listener) {
        this.avatarClickListener = listener;
    }

    public AcceptUserListAdapter(Context context, List<ZalneRaUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public AcceptUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MethodTracer.i(89714);
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves attaching to the RecyclerView.
        AcceptUserViewHolder holder = new AcceptUserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_accept_join_game_user_list, viewGroup, false));
        MethodTracer.o(89714);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(89717);
        // The cast holds because onCreateViewHolder only creates AcceptUserViewHolder instances.
        bindUser((AcceptUserViewHolder) holder, position);
        MethodTracer.o(89717);
    }

    public void bindUser(AcceptUserViewHolder holder, int position) {
        MethodTracer.i(89715);
        final ZalneRaUser user = users.get(position);
        PortraitUtils.loadAvatar(user.portrait,holder.avatarView);
        // A null name becomes empty text, so a recycled row never keeps the previous user's name.
        holder.nameView.setText(user.name != null ? user.name : "");
        // The same isMan() result picks both the gender icon text and the age badge background, so
        // the two always agree.
        holder.genderView.setText(context.getResources().getString(user.isMan() ? R.string.ic_male : R.string.ic_female));
        holder.ageLayout.setBackground(ContextCompat.getDrawable(context, user.isMan() ? R.drawable.bg_user_game_man : R.drawable.bg_user_game_woman));
        // "%s" renders whatever age holds as text, for example 25 becomes "25".
        holder.ageView.setText(String.format("%s", user.age));
        // When icons are null the badges are hidden, so a recycled row never shows the previous
        // user's badges.
        if (user.icons != null) {
            holder.levelLayout.setVisibility(View.VISIBLE);
            holder.levelLayout.setBadgeImages(user.icons);
        } else {
            // INVISIBLE rather than GONE keeps the badge area's space, so rows with and without
            // badges line up.
            holder.levelLayout.setVisibility(View.INVISIBLE);
        }
        // New listeners are attached on every bind and capture this row's user, so a recycled view
        // reports the user it currently shows.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(89387);
                long currentTimeMillis = SystemClock.elapsedRealtime();
                if (acceptClickListener != null) {
                    acceptClickListener.onClick(user.id);
                }
                // The time spent in the listener is measured with elapsedRealtime and passed with
                // the view; this report runs whether or not a listener is set.
                CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - currentTimeMillis, 0);
                MethodTracer.o(89387);
            }
        });

        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(94611);
                long currentTimeMillis = SystemClock.elapsedRealtime();
                if (avatarClickListener != null) {
                    avatarClickListener.onClick(user.id);
                }
                CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - currentTimeMillis, 0);
                MethodTracer.o(94611);
            }
        });
        MethodTracer.o(89715);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(89716);
        // A null list counts as empty, so RecyclerView never asks bindUser for a row.
        int itemCount=users == null ? 0 : users.size();
        MethodTracer.o(89716);
        return itemCount;
    }

    /**
     * Looks up each row's subviews once when the row is created, so binding only sets values.
     */
    class AcceptUserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView;
        public IconFontTextView genderView;
        public TextView ageView;
        public LinearLayout ageLayout;
        public TextView acceptButton;
        public LiveUserLevelLayout levelLayout;

        public AcceptUserViewHolder(View view) {

            super(view);
            avatarView = (CircleImageView) view.findViewById(R.id.cv_accept_user_avatar);
            nameView = (TextView) view.findViewById(R.id.tv_accept_user_name);
            genderView = (IconFontTextView) view.findViewById(R.id.icon_gender_icon_view);
            ageView = (TextView) view.findViewById(R.id.tv_user_age);
            ageLayout = (LinearLayout) view.findViewById(R.id.ll_user_age_layout);
            levelLayout = (LiveUserLevelLayout) view.findViewById(R.id.level_accept_user);
            acceptButton = (TextView) view.findViewById(R.id.tv_accept);

        }
    }
}

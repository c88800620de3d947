/*
 * Renders rows that show what a user is doing. onBindViewHolder reads item.userDoingThing and its
 * userPlus directly into the holder's views, then stores the UserDoingThing in the holder for
 * click handling. onCreateViewHolder inflates the row, and the holder attaches its views in its
 * constructor. A click runs the item's action JSON through the host action service when one is
 * present, and otherwise opens the user's profile by id. Because rows are recycled, the branch for
 * missing data resets each view explicitly.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.provider;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.common.base.models.constants.ImageOptions;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserDoingThing;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.builder.user.UserProfileRouter;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.common.base.views.adapters.SimpleItemViewProvider;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.views.items.UserDoingThingItem;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDoingThingItemViewProvider extends SimpleItemViewProvider<UserDoingThingItem, UserDoingThingItemViewProvider.ViewHolder> {



    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserDoingThingItem item, int position) {
        holder.setPosition(position);
        // userDoingThing and userPlus must both be present; otherwise the else branch blanks every
        // view and stores null, so a click on the row does nothing.
        if (item.userDoingThing != null && item.userDoingThing.userPlus != null) {
            // A null user skips portrait, name and gender, so a recycled row keeps those from its
            // previous bind.
            if (item.userDoingThing.userPlus.user != null) {
                // Only the original portrait file is used; a missing portrait clears the image so
                // an old avatar is not left behind.
                if (item.userDoingThing.userPlus.user.portrait != null && item.userDoingThing.userPlus.user.portrait.original != null) {
                    LZImageLoader.getInstance().displayImage(item.userDoingThing.userPlus.user.portrait.original.file, holder.portraitView, ImageOptions.PORTRAIT);
                } else {
                    holder.portraitView.setImageDrawable(null);
                }
                holder.nameView.setText(item.userDoingThing.userPlus.user.name);
                // A gender value of 1 selects color_ff6d89 and the ic_female glyph; any other
                // value, including 0, selects color_37c4dd and ic_male.
                holder.genderView.setTextColor(holder.genderView.getResources().getColor(item.userDoingThing.userPlus.user.gender == 1 ? R.color.color_ff6d89 : R.color.color_37c4dd));
                holder.genderView.setText(item.userDoingThing.userPlus.user.gender == 1 ? R.string.ic_female : R.string.ic_male);

            }
            // Only the first identity's icon is shown; a null or empty list clears the icon.
            if (item.userDoingThing.userPlus.userPlusDetailProperty != null && item.userDoingThing.userPlus.userPlusDetailProperty.identities != null && item.userDoingThing.userPlus.userPlusDetailProperty.identities.size() > 0) {
                LZImageLoader.getInstance().displayImage(item.userDoingThing.userPlus.userPlusDetailProperty.identities.get(0).icon, holder.identityView, ImageOptions.IDENTITY_ICON);
            } else {
                holder.identityView.setImageBitmap(null);
            }
            holder.statusView.setText(item.userDoingThing.status);
            // Text and container follow the same rule and use INVISIBLE, so the row keeps its
            // height; status "" hides both, and "Playing" shows both.
            holder.statusView.setVisibility(!TextUtils.isEmpty(item.userDoingThing.status) ? View.VISIBLE : View.INVISIBLE);
            holder.mLlStatus.setVisibility(TextUtils.isEmpty(item.userDoingThing.status) ? View.INVISIBLE : View.VISIBLE);

            // Stored after the views are filled; onViewClicked reads only this stored value.
            holder.bindItem(item.userDoingThing);
        } else {
            // Storing null makes onViewClicked return at once for this row.
            holder.bindItem(null);
            holder.portraitView.setImageDrawable(null);
            holder.nameView.setText("");
            holder.genderView.setText("");
            holder.identityView.setImageBitmap(null);
            holder.statusView.setText("");
            holder.statusView.setVisibility(View.INVISIBLE);
            holder.mLlStatus.setVisibility(View.INVISIBLE);
        }


    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(
                inflater.inflate(R.layout.view_user_doing_thing_item, parent, false)
        );
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.portrait_view)
        RoundedImageView portraitView;
        @BindView(R.id.identity_view)
        ImageView identityView;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.gender_view)
        IconFontTextView genderView;
        @BindView(R.id.status_view)
        TextView statusView;
        @BindView(R.id.ll_statu)
        View mLlStatus;
        private UserDoingThing item;

        private int position;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(UserDoingThing item) {
            this.item = item;
        }


        public void setPosition(int position) {
            this.position = position;
        }

        @OnClick(R.id.user_doing_thing_item_layout)
        public void onViewClicked() {
            // Null here means the last bind lacked userDoingThing or userPlus.
            if (item == null) {
                return;
            }
            // A non-empty action takes priority; if parsing fails or the service is null, the
            // profile branch is not tried and the click does nothing.
            if (!TextUtils.isEmpty(item.action)) {
                Action action = null;
                try {
                    action = Action.parseJson(new JSONObject(item.action), "");
                } catch (JSONException e) {
                    Logger.error(e);
                }
                IActionService actionService = ModuleServiceUtil.HostService.actionService;
                // Both the parsed action and the host service must be non-null before dispatch.
                if (action != null && actionService != null) {
                    actionService.action(action, itemView.getContext(), "");
                }
            } else if (item.userPlus != null && item.userPlus.user != null) {
                Context context = itemView.getContext();
                // The profile router is started with the row's context and the user's numeric id.
                long userId = item.userPlus.user.userId;
                new UserProfileRouter(context, userId).start();
            }


        }
    }

}

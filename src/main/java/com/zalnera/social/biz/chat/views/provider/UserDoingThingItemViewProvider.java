/*
 * Shows one "user doing thing" row in a recycler list and handles taps on it. createHolder
 * inflates the row layout, and the ViewHolder binds its child views. bindItem then fills them from
 * the item's UserDoingThing: portrait, name, gender glyph and colour, the first identity badge and
 * the status text. bindItem also stores the position and the UserDoingThing on the holder.
 * onViewClicked later reads that stored record to either run its action route or open the user's
 * page.
 */
package com.zalnera.social.biz.chat.views.provider;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.common.utils.RouteHelper;
import com.zalnera.social.R;
import com.zalnera.social.common.adapter.provider.item.UserDoingThingItem;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.UserDoingThing;
import com.dorvinia.cylavik.common.base.models.display.ImageOptions;
import com.dorvinia.cylavik.common.base.router.intent.user.UserPageIntent;
import com.dorvinia.cylavik.common.base.views.adapters.BaseItemProvider;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDoingThingItemViewProvider extends BaseItemProvider<UserDoingThingItem, UserDoingThingItemViewProvider.ViewHolder> {
    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull UserDoingThingItem item, int position) {
        MethodTracer.i(111570);
        // The position is stored before the null checks, so getItemPosition reflects this bind
        // even when the item data is missing.
        holder.setPosition(position);
        UserDoingThing userDoingThing = item.userDoingThing;
        if (userDoingThing != null) {
            if (userDoingThing.userPlus != null) {
                if (userDoingThing.userPlus.user != null) {
                    if (userDoingThing.userPlus.user.portrait != null && userDoingThing.userPlus.user.portrait.original != null) {
                        // The portrait loads only when both portrait and original exist. Otherwise
                        // the image view is cleared.
                        LZImageLoader.getInstance().displayImage(item.userDoingThing.userPlus.user.portrait.original.file, holder.portraitView, ImageOptions.avatarOptions);
                    } else {
                        // Holders are recycled, so the bitmap must be cleared here; otherwise the
                        // portrait of an earlier row would stay visible.
                        holder.portraitView.setImageBitmap(null);
                    }
                    holder.nameView.setText(item.userDoingThing.userPlus.user.name);
                    // gender 1 picks color_ff6d89 and the ic_female glyph. Any other value, 0 or 2
                    // alike, picks color_37c4dd and ic_male.
                    holder.genderView.setTextColor(holder.genderView.getResources().getColor(item.userDoingThing.userPlus.user.gender == 1 ? R.color.color_ff6d89 : R.color.color_37c4dd));
                    holder.genderView.setText(item.userDoingThing.userPlus.user.gender == 1 ? R.string.ic_female : R.string.ic_male);
                }

                //加载认证图标
                if (item.userDoingThing.userPlus.userPlusDetailProperty != null && item.userDoingThing.userPlus.userPlusDetailProperty.identities != null
                        && item.userDoingThing.userPlus.userPlusDetailProperty.identities.size() > 0) {
                    // Only the first identity is shown. With a null or empty list the badge is
                    // cleared, so a recycled row loses its old icon.
                    LZImageLoader.getInstance().displayImage(item.userDoingThing.userPlus.userPlusDetailProperty.identities.get(0).icon, holder.identityView, ImageOptions.identityIconOptions);
                } else {
                    holder.identityView.setImageBitmap(null);
                }

                // An empty or null status makes both the text and its container INVISIBLE rather
                // than GONE, so the row keeps its layout space. For example, status "" gives
                // INVISIBLE for both views, while "Singing" gives VISIBLE for both.
                holder.statusView.setText(item.userDoingThing.status);
                holder.statusView.setVisibility(!TextUtils.isEmpty(item.userDoingThing.status) ? View.VISIBLE : View.INVISIBLE);
                holder.mLlStatus.setVisibility(TextUtils.isEmpty(item.userDoingThing.status) ? View.INVISIBLE : View.VISIBLE);

                // The holder keeps this record for the click handler. It is set only when userPlus
                // is non-null.
                holder.setDoingThing(item.userDoingThing);
            }
        }
        MethodTracer.o(111570);
    }

    @NonNull
    @Override
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(111571);
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the row's layout params resolve.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.view_user_doing_thing_item, parent, false));
        MethodTracer.o(111571);
        return holder;
    }

    /**
     * Holds the row's child views, bound in the constructor, plus the position and UserDoingThing
     * that bindItem stores for later clicks.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(8308)
        RoundedImageView portraitView;
        @BindView(7774)
        ImageView identityView;
        @BindView(8184)
        TextView nameView;
        @BindView(7645)
        IconFontTextView genderView;
        @BindView(8592)
        TextView statusView;
        @BindView(8033)
        View mLlStatus;

        /**
         * This is the adapter position as of the last bindItem, not a live position, so it is
         * stale if rows move without a rebind.
         */
        private int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private UserDoingThing doingThing;

        public void setDoingThing(UserDoingThing doingThing) {
            this.doingThing = doingThing;
        }

        /**
         * Builds a JSON record of the status text (an empty string when null), the stored position
         * and the user id. With no record bound it returns "{}". A JSONException is logged, and
         * whatever keys were already put are still returned.
         */
        private String toJsonString() {
            MethodTracer.i(113483);
            JSONObject json = new JSONObject();
            if (doingThing != null) {
                try {
                    json.put("text", doingThing.status != null ? doingThing.status : "");
                    json.put("position", getItemPosition());
                    json.put("userId", doingThing.userPlus.user.userId);
                } catch (JSONException e) {
                    Logz.e(e);
                }
            }
            String record = json.toString();
            MethodTracer.o(113483);
            return record;
        }

        /**
         * Reached through the debouncing listener that the binding class sets on the row layout.
         */
        @OnClick(9009)
        public void onViewClicked() {
            MethodTracer.i(113482);
            // Nothing bound to this row yet.
            if (doingThing == null) {
                MethodTracer.o(113482);
                return;
            }
            // A non-empty action string takes precedence and is handed to RouteHelper. Otherwise
            // the user's page opens if a user is present, and with neither, the tap does nothing.
            if (!TextUtils.isEmpty(doingThing.action)) {
                RouteHelper.instance.handleAction(itemView.getContext(), doingThing.action, null);
            } else if (doingThing.userPlus != null && doingThing.userPlus.user != null) {
                new UserPageIntent(itemView.getContext(), doingThing.userPlus.user.userId).start();
            }
            MethodTracer.o(113482);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getItemPosition() {
            return position;
        }
    }
}

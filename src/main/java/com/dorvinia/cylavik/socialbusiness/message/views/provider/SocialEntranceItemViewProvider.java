/*
 * Supplies the list row for an interaction entrance. onCreateViewHolder inflates the row layout,
 * and onBindViewHolder records the position and hands the SocialEntranceItem to the holder, which
 * fills the image, hint and title from item.entrance. A click reads the item stored by bindItem
 * and first logs an analytics event. It then sends a logged-out user to login when the entrance's
 * flag requires it; otherwise it parses the action JSON and dispatches it through the host action
 * service, or shows an update-needed toast for any other entrance type. Views are attached in the
 * holder constructor, so its fields are usable only after construction.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.provider;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.SocialEntrance;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.adapters.BaseItemViewProvider;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.common.base.utils.LoginUtils;
import com.dorvinia.cylavik.socialbusiness.message.views.items.SocialEntranceItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动入口
 */
public class SocialEntranceItemViewProvider extends BaseItemViewProvider<SocialEntranceItem, SocialEntranceItemViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SocialEntranceItem item,final int position) {
        holder.setPosition(position);
        holder.bindItem(item);
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout params resolve.
        return new ViewHolder(
                inflater.inflate(R.layout.view_social_entrance_item, parent, false)
        );
    }

    class ViewHolder extends BaseItemViewProvider.ItemViewHolder {

        private SocialEntranceItem item;

        @BindView(R.id.social_entrance_image_view)
        ImageView socialEntranceImageView;

        @BindView(R.id.social_entrance_title_view)
        TextView socialEntrancTitleView;

        @BindView(R.id.social_entrance_item_view)
        RelativeLayout socialEntranceItemView;

        @BindView(R.id.social_entrance_tag_view)
        IconFontTextView mSocialEntranceTag;

        @BindView(R.id.social_entrance_hint_view)
        TextView mSocialEntranceHint;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bindItem(SocialEntranceItem item) {
            this.item = item;
            // A null item or entrance leaves every view as it was, so a recycled row keeps the
            // previous item's image and text, while clicks then do nothing.
            if (item != null && item.entrance != null) {
                // With no imageUrl no load starts and the old image stays; a failed load shows the
                // same background drawable used as the placeholder.
                if (item.entrance.imageUrl != null) {
                    ImageLoaderOptions.ImageLoaderOptionsBuilder builder = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                            .centerCrop()
                            .roundCorner(4)
                            .placeholder(R.drawable.social_entrance_bg)
                            .error(R.drawable.social_entrance_bg);
                    LZImageLoader.getInstance().displayImage(
                            item.entrance.imageUrl, socialEntranceImageView,
                            builder.build());
                }

                // The hint is set on every bind, even to null, which shows empty text.
                mSocialEntranceHint.setText(item.entrance.text);


                // A null or empty title skips setText, so a recycled row keeps the title from its
                // previous bind.
                if(!StringUtils.isNullOrEmpty(item.entrance.title)){
                    socialEntrancTitleView.setText(item.entrance.title);
                }

            }
        }

        @OnClick(R.id.social_entrance_item_view)
        public void onViewClicked() {
            // Without a bound entrance that has a non-null action string, the click does nothing
            // at all, not even the analytics event.
            if(socialEntranceItemView.getContext()!=null && item!=null&&item.entrance != null&&item.entrance.action!=null){
                UmsAgent.onEvent(socialEntranceItemView.getContext(), "EVENT_SOCIAL_ITEM_CLICK", buildEventParams());
                // If the flag is FLAG_END_LOGIN and no user is logged in, login starts only when
                // the context is an Activity, and the click ends here either way; the action is
                // not run after login.
                if (item.entrance.flag == SocialEntrance.FLAG_END_LOGIN && !LoginUtils.isLoggedIn()) {
                    Context context = socialEntranceItemView.getContext();
                    if(context instanceof Activity){
                        LoginUtils.startLogin((Activity) context);
                    }
                    return;
                }
                if(item.entrance.type == SocialEntrance.TYPE_ACTION){
                    try {
                        // The action string must parse as a JSON object; malformed text throws
                        // JSONException, which is logged and ends the click. A null result from
                        // parseJson is also skipped.
                        Action action = Action.parseJson(new JSONObject(item.entrance.action), "");
                        if(action!=null){
                            ModuleServiceUtil.HostService.actionService.action(action,socialEntranceItemView.getContext(),"");
                        }
                    } catch (JSONException e) {
                        Logger.error(e);
                    }
                }else{
                    // Any type other than TYPE_ACTION lands here; the message is read through the
                    // image view's context, which belongs to the same row.
                    ToastUtils.showToast(socialEntranceItemView.getContext(), socialEntranceImageView.getContext().getString(R.string.str_social_entrance_need_to_update));
                }

            }
        }

        /**
         * Builds a JSON object with one key, text, holding the entrance title; for example, title
         * "Chat" gives {"text":"Chat"}. A null title removes the key, giving {}. It is only called
         * after onViewClicked has checked item and entrance.
         */
        private String buildEventParams() {
            JSONObject obj = new JSONObject();
            try {
                obj.put("text", item.entrance.title);
            } catch (JSONException e) {
                Logger.error(e);
            }
            return obj.toString();
        }
    }
}

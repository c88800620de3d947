/*
 * Displays a card for two matched users, with a scene tip, a line of text, two avatars and a
 * delete button. Each constructor inflates the same layout, sets the rounded background and wires
 * the delete button to an optional callback. bindMessage reads the message content as JSON and
 * fills the text, the scene tip and up to two avatars from its users array. Each avatar gets a
 * listener that holds that user's JSON object and opens the user's profile only when the object
 * carries a positive id. Parse errors are logged, and views filled before the error keep their
 * values.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.router.ChatNavigator;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.OneVsMatchedMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ChatOneVsMatchedView extends RelativeLayout {

    private CircleImageView otherAvatarView;
    private CircleImageView myAvatarView;
    private TextView contentText;
    private TextView sceneTipText;
    private IconFontTextView deleteView;
    /**
     * May be null; a delete tap then does nothing beyond the tracking calls.
     */
    private OnDeleteClickListenter deleteClickListener;

    public void setOnDeleteClickListenter(OnDeleteClickListenter onDeleteClickListenter) {
        deleteClickListener = onDeleteClickListenter;
    }

    public ChatOneVsMatchedView(Context context) {
        super(context);
        initView(context);
    }

    public ChatOneVsMatchedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatOneVsMatchedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Inflating in the constructor means the views found below exist before any bindMessage
        // call.
        inflate(context, R.layout.view_one_vs_matched_chat, this);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_radius_8_3dbeff));
        otherAvatarView = findViewById(R.id.iv_other_avatar);
        myAvatarView = findViewById(R.id.iv_my_avatar);
        contentText = findViewById(R.id.tv_text);
        sceneTipText = findViewById(R.id.tv_scene_tip);
        deleteView = findViewById(R.id.tv_delete);

        // The listener reads deleteClickListener when tapped, so a callback set after construction
        // still takes effect.
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (deleteClickListener != null) {
                    deleteClickListener.onDeleteClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    /**
     * A null or empty content leaves every view as the previous bind left it.
     */
    public void bindMessage(OneVsMatchedMessage matchedMessage) {
        String content = matchedMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(content);
                // optString with "" turns a missing text or sceneName into an empty field instead
                // of an exception.
                contentText.setText(object.optString("text", ""));
                sceneTipText.setText(object.optString("sceneName", ""));
                // getJSONArray throws when "users" is missing or not an array; the catch below
                // then leaves only the text and scene tip set.
                JSONArray jsonArray = object.getJSONArray("users");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The index picks the slot: entry 0 fills the other-user avatar and entry 1
                    // fills the own avatar. Later entries are skipped, and so are entries without
                    // an "icon" key, which get neither an image nor a listener.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null && jsonObject.has("icon")) {
                            CircleImageView imageView = null;
                            if (i == 0) {
                                imageView = otherAvatarView;
                                // A new listener per bind replaces the old one, so a tap always
                                // uses the user object from the latest message.
                                otherAvatarView.setOnClickListener(new OtherAvatarClickListener(this, jsonObject));
                            } else if (i == 1) {
                                imageView = myAvatarView;
                                myAvatarView.setOnClickListener(new MyAvatarClickListener(this, jsonObject));
                            }
                            if (imageView != null) {
                                // A missing icon value becomes "", which is passed to the image
                                // loader unchanged.
                                LZImageLoader.getInstance().displayImage(jsonObject.optString("icon", ""),
                                        imageView, ModelConstants.ImageOptions.AVATAR_OPTIONS);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // After logging, fields set before the failing read keep their new values while
                // the rest keep their old ones.
                Logger.log(e);
            }
        }
    }

    /**
     * A static class holding an explicit outer reference, so the listener keeps only this view and
     * one user object. It forwards to openSecondUserProfile.
     */
    private static class OtherAvatarClickListener implements View.OnClickListener {

        private ChatOneVsMatchedView mOuter;
        private JSONObject mObject;

        public OtherAvatarClickListener(ChatOneVsMatchedView outer, JSONObject jsonObject) {
            mObject = jsonObject;
            mOuter = outer;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            mOuter.openSecondUserProfile(mObject, v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Same shape as the listener above, but it forwards to openFirstUserProfile.
     */
    private static class MyAvatarClickListener implements View.OnClickListener {

        private ChatOneVsMatchedView mOuter;
        private JSONObject mObject;

        public MyAvatarClickListener(ChatOneVsMatchedView outer, JSONObject jsonObject) {
            mObject = jsonObject;
            mOuter = outer;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            mOuter.openFirstUserProfile(mObject, v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * optLong falls back to 0, so a missing, zero or negative id opens nothing; for example,
     * {"id":42} opens profile 42 and {"icon":"x"} is ignored.
     */
    final void openSecondUserProfile(JSONObject jsonObject, View v) {
        long id = jsonObject.optLong("id", 0);
        if (id > 0) {
            ChatNavigator.openUserProfile(getContext(), id);
        }
    }

    /**
     * Same rule as openSecondUserProfile: navigation happens only for a positive id.
     */
    final void openFirstUserProfile(JSONObject jsonObject, View v) {
        long id = jsonObject.optLong("id", 0);
        if (id > 0) {
            ChatNavigator.openUserProfile(getContext(), id);
        }
    }

    /**
     * Callback for taps on the delete button; it is spelled as it stands and must be matched by
     * implementers.
     */
    public interface OnDeleteClickListenter {
        void onDeleteClick();
    }
}

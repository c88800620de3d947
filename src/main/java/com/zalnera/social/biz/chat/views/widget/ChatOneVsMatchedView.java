/*
 * Shows a chat message announcing a one-on-one match, with two avatars, a text line, a scene tip
 * and a delete button. Each constructor inflates the layout into this view and wires the delete
 * button to a listener the host sets later. bindMessage parses the message content as JSON and
 * fills the text and scene tip. It maps the users array by index: the first entry goes to the
 * other-user avatar and the second to the own avatar. It loads each icon and makes each avatar
 * open that user's profile.
 */
package com.zalnera.social.biz.chat.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.models.bean.OneVsMatchedMessage;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1v1匹配成功的聊天消息显示view
 */
public class ChatOneVsMatchedView extends RelativeLayout {

    //对方头像
    private CircleImageView otherAvatarView;

    //自己头像
    private CircleImageView myAvatarView;

    //内容tip
    private TextView contentTextView;

    //场景提示
    private TextView sceneTipView;

    //删除按钮
    private IconFontTextView deleteView;

    /**
     * Optional. When it is null, a delete tap only reports the click and does nothing else.
     */
    private OnDeleteClickListenter deleteClickListener;


    public ChatOneVsMatchedView(Context context) {
        super(context);
        initView(context);
    }

    public void setOnDeleteClickListenter(OnDeleteClickListenter listenter){
        this.deleteClickListener = listenter;
    }

    /**
     * Called by every constructor after super. Inflating with this as the root adds the layout's
     * children directly under this RelativeLayout. The 10 dp bottom padding is converted to pixels
     * for the screen density.
     */
    private void initView(Context context){
        MethodTracer.i(112329);
        inflate(context, R.layout.view_one_vs_matched_chat, this);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_radius_8_3dbeff));
        setPadding(0,0,0, DensityUtils.dpToPx(context,10.0f));
        otherAvatarView = findViewById(R.id.iv_other_avatar);
        myAvatarView = findViewById(R.id.iv_my_avatar);
        contentTextView = findViewById(R.id.tv_text);
        sceneTipView = findViewById(R.id.tv_scene_tip);
        deleteView = findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(110946);
                // Time is measured around the callback so the click report includes how long the
                // host's listener took, in elapsedRealtime milliseconds.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (deleteClickListener != null){
                    deleteClickListener.onDeleteClick();
                }
                CobraClickReport.reportSafely((Object) view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(110946);
            }
        });
        MethodTracer.o(112329);
    }

    public ChatOneVsMatchedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatOneVsMatchedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Empty or null content leaves the views as they were. optString gives "" for a missing text
     * or sceneName, but getJSONArray throws when users is missing. That exception is caught below,
     * after the text fields have already been set.
     */
    public void bindMessage(OneVsMatchedMessage message){
        MethodTracer.i(112330);
        String data = message.getContent();
        if (!TextUtils.isEmpty(data)){
            try {
                JSONObject jsonObject = new JSONObject(data);
                String text = jsonObject.optString("text","");
                String sceneName = jsonObject.optString("sceneName","");
                contentTextView.setText(text);
                sceneTipView.setText(sceneName);
                JSONArray jsonArray = jsonObject.getJSONArray("users");
                // Entries past the second are skipped, as is any entry without an icon key. For
                // example, users [{id:5,icon:a},{id:9}] loads only the other-user avatar and
                // leaves the own avatar untouched.
                if (jsonArray != null && jsonArray.length() > 0 ){
                    for (int i = 0; i < jsonArray.length(); i ++){
                        JSONObject userObject = jsonArray.getJSONObject(i);
                        if (userObject != null && userObject.has("icon")){
                            CircleImageView circleImageView = null;
                            if (i == 0){
                                circleImageView = otherAvatarView;
                                otherAvatarView.setOnClickListener(view -> {
                                    MethodTracer.i(112332);
                                    // The id is read at tap time from the captured entry. A
                                    // missing, zero or negative id opens nothing.
                                    long userId = userObject.optLong("id",0L);
                                    if (userId > 0){
                                        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(getContext(), userId);
                                    }
                                    MethodTracer.o(112332);
                                });
                            } else if (i == 1){
                                circleImageView = myAvatarView;
                                myAvatarView.setOnClickListener(view -> {
                                    MethodTracer.i(112331);
                                    long userId = userObject.optLong("id",0L);
                                    if (userId > 0){
                                        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(getContext(), userId);
                                    }
                                    MethodTracer.o(112331);
                                });
                            }
                            if (circleImageView != null){
                                LZImageLoader.getInstance().displayImage(userObject.optString("icon",""),
                                        circleImageView, ImageOptionsModel.avatarOptions);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse error is only logged; views set before the failure keep their new
                // values.
                Logz.e(e);
            }
        }
        MethodTracer.o(112330);
    }


    /**
     * 删除按钮点击监听
     */
    public interface OnDeleteClickListenter{
        /**
         * Invoked from the delete button's click handler, so it runs on the UI thread.
         */
        void onDeleteClick();
    }
}

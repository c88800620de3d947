/*
 * Shows the host block inside the live room header: avatar, name, FM waveband plus audience count
 * in one text view, pp value, and the live-status icon. bindUser sets fmText, and both
 * refreshPersonNum and setStatusText put it in front of their text, so a count update before any
 * bind shows no FM prefix. View tags remember the last name and waveband: the name is only
 * re-rendered when it changes, and the display listener fires only when the waveband changes.
 * clearHeadViewTag resets the waveband tag and the head-click report flag, so the next bind and
 * the next click act as first ones. formatNumber shortens large counts with Chinese units for both
 * the audience and pp texts.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.service.common.event.LiveUserHeadClickEvent;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.manager.report.ServerEventReportManager;
import com.zalnera.common.manager.report.UserAppEvent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveJokeyInfoBinding;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 直播间顶部主播信息布局
 */
public class LiveStudioJokeyInfoLayout extends ConstraintLayout {

    private ViewLiveJokeyInfoBinding binding;

    /**
     * Last audience count received through updatePersonNum, reformatted by refreshPersonNum.
     */
    private long personNum;     // 基本人数
    /**
     * Empty until bindUser fills it from the waveband, so earlier texts show without the FM part.
     */
    private String fmText = ""; // FM 的文本显示
    /**
     * Set on the first head click and cleared by clearHeadViewTag, which limits server reporting
     * to one click per cycle.
     */
    private boolean reportedFlag; // 是否已经上报过头像点击事件
    /**
     * 头像加载的 监听器
     */
    public interface onHeaderDisPlayListener {
        void onSuccess();
    }

    public LiveStudioJokeyInfoLayout(Context context) {
        this(context, null);
    }

    public LiveStudioJokeyInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStudioJokeyInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        long pptime = System.currentTimeMillis();
        initView(context);
        // Logs how long initView took, and increments the shared task counter on
        // LiveStudioActivity as a side effect of the log call.
        PPLogUtil.logFormatted("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView LiveStudioJokeyInfoLayout 耗时：%s", ++LiveStudioActivity.mTaskId, (System.currentTimeMillis() - pptime));

    }
    // CHECKSTYLE IGNORE 1 LINE
    private String formatNumber(long personNum) {
        // Values from 1000 to 9999 are returned as plain digits, and so are values below 1000 and
        // negative values, since no branch matches them. From 10,000 up the value is divided and
        // printed with one decimal plus a unit.
        MethodTracer.i(18390);
        String num = personNum + "";
        NumberFormat df = new DecimalFormat("0.0");
        if (personNum < 10000 && personNum >= 1000) {
            MethodTracer.o(18390);
            return num;
        }
        // For example, 123456 / 10000 = 12.3456, which is printed as "12.3万".
        if (personNum < 10000000 && personNum >= 10000) {
            float p = (float) personNum / 10000;
            try {
                num = df.format(p) + "万";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (personNum >= 100000000) {
            float p = (float) personNum / 100000000;
            try {
                num = df.format(p) + "亿";
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (personNum >= 10000000) {
            float p = (float) personNum / 10000000;
            try {
                num = df.format(p) + "千万";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MethodTracer.o(18390);
        return num;
    }

    private void initView(Context context) {
        MethodTracer.i(18384);

        // Turning off clipping lets children draw outside this layout's bounds.
        setClipChildren(false);
        // The binding inflates with this view as parent, so the children are added directly into
        // this layout.
        binding = ViewLiveJokeyInfoBinding.inflate(LayoutInflater.from(context), this);

        // Sets this view's own params to full width, 60 dp tall and an 8 dp top margin;
        // adjustLayoutSize later changes the root height to 52 or 40 dp.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(context, 60.0f));
        layoutParams.topMargin = ViewUtils.dpToPx(context, 8.0f);
        setLayoutParams(layoutParams);


        // 设置点击事件
        OnLizhiClickListener clickListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18383);
                // 点击事件
                triggerHeadClick();

                MethodTracer.o(18383);
            }
        };
        binding.liveJockeyImg.setOnClickListener(clickListener);
        binding.liveHeadName.setOnClickListener(clickListener);

        MethodTracer.o(18384);
    }

    /**
     * 调整头部尺寸，头部高度 52 或 40
     *
     * @param isSlave true 使用较小尺寸
     */
    public void adjustLayoutSize(boolean isSlave) {
        MethodTracer.i(18385);
        // 头部布局
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        // The root params are checked for null; the avatar and subscribe button params are used
        // without a check.
        if (layoutParams != null) {
            layoutParams.height = ViewUtils.dpToPx(getContext(), isSlave ? 40.0f : 52.0f);
            binding.getRoot().setLayoutParams(layoutParams);
        }
        // 头像 40*40 或 30*30
        layoutParams = binding.liveJockeyImg.getLayoutParams();
        layoutParams.width = ViewUtils.dpToPx(getContext(), isSlave ? 30.0f : 40.0f);
        layoutParams.height = ViewUtils.dpToPx(getContext(), isSlave ? 30.0f : 40.0f);
        binding.liveJockeyImg.setLayoutParams(layoutParams);

        // 关注按钮
        layoutParams = binding.liveHeadSubscribe.getLayoutParams();
        layoutParams.width = ViewUtils.dpToPx(getContext(), isSlave ? 36.0f : 44.0f);
        layoutParams.height = ViewUtils.dpToPx(getContext(), isSlave ? 16.0f : 20.0f);
        binding.liveHeadSubscribe.setLayoutParams(layoutParams);
        binding.liveHeadSubscribe.setBackground(ContextCompat.getDrawable(getContext(), isSlave ? R.drawable.live_shape_rect_14dp_solid_19baff : R.drawable.btn_live_follow));
        // 名称字号
        binding.liveHeadName.setTextSize(isSlave ? 13.0f : 16.0f);
        MethodTracer.o(18385);
    }

    /**
     * 点击事件
     */
    private void triggerHeadClick() {
        MethodTracer.i(18386);
        // The click event is posted on every tap, but the server event is sent only on the first
        // tap since the last clearHeadViewTag.
        EventBus.getDefault().post(new LiveUserHeadClickEvent(LivePlayerHelper.getInstance().getOnlineCount(), 5));
        if (!reportedFlag) {
            reportedFlag = true;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("liveId", LivePlayerHelper.getInstance().getLiveId());
                jsonObject.put("tgtUid", LivePlayerHelper.getInstance().getOnlineCount());
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // The JSON payload is sent as a string inside a UserAppEvent built with type 2.
            UserAppEvent event = new UserAppEvent(2, jsonObject.toString());
            ServerEventReportManager.INSTANCE.reportEvent(event);
        }
        MethodTracer.o(18386);
    }

    public void clearHeadViewTag() {
        MethodTracer.i(18387);
        // An empty tag makes the next bindUser treat the waveband as new, so its listener fires
        // again.
        binding.liveFmNumberAndPeopleNumber.setTag(R.id.live_header_fm_number, "");
        reportedFlag = false;
        MethodTracer.o(18387);
    }

    /**
     * 刷新人数
     */
    private void refreshPersonNum() {
        MethodTracer.i(18389);
        // The text is fmText followed by the formatted count placed into the string resource. For
        // example, a count of 123456 is inserted as "12.3万".
        String content = fmText + String.format(getResources().getString(R.string.live_person_num_simple), formatNumber(personNum));
        binding.liveFmNumberAndPeopleNumber.setText(content);
        MethodTracer.o(18389);
    }

    /**
     * 渲染直播间状态
     *
     * @param liveStatus 0 等待 1运行 -1结束 -2暂停
     */
    public void renderLiveStatus(int liveStatus) {
        MethodTracer.i(18393);
        // Status 0 and 1 only recolor the icon. -1 and -2 also replace the count text with the
        // ended text, keeping the FM prefix, until a later count update overwrites it. Any other
        // value changes nothing.
        switch (liveStatus) {
            case 0:
                binding.liveStatusIcon.setTextColor(Color.parseColor("#66625b"));
                break;
            case 1:
                binding.liveStatusIcon.setTextColor(Color.parseColor("#00c853"));
                break;
            case -1:
            case -2:
                setStatusText(Color.parseColor("#fe5353"), getResources().getString(R.string.live_is_end_hasempty));
                break;
        }
        MethodTracer.o(18393);
    }

    /**
     * 直播间状态
     */
    private void setStatusText(int colorId, String textStr) {
        MethodTracer.i(18392);
        binding.liveStatusIcon.setTextColor(colorId);
        binding.liveFmNumberAndPeopleNumber.setText(fmText + textStr);
        MethodTracer.o(18392);
    }

    /**
     * 设置 pp 值
     *
     * @param ppVal
     */
    public void setPPNumber(long ppVal) {
        MethodTracer.i(18391);
        // The pp value is shortened with the same formatNumber rules as the audience count.
        String ppStr = String.format(getResources().getString(R.string.live_pp_number), formatNumber(ppVal));
        binding.livePpNum.setText(ppStr);
        MethodTracer.o(18391);
    }

    /**
     * 更新人数
     */
    public void updatePersonNum(long personNum, long personTotal) {
        MethodTracer.i(18394);
        this.personNum = personNum;
        refreshPersonNum();
        MethodTracer.o(18394);
    }

    public void bindUser(UserPlus userPlus, OnHeaderDisPlayAdapter listener) {
        MethodTracer.i(18388);
        // A null user is ignored entirely, so neither the views nor the listener are touched.
        if (userPlus == null) {
            MethodTracer.o(18388);
            return;
        }
        // 加载头像信息
        binding.liveJockeyImg.loadSimpleUser(userPlus.user, false);

        // 加载名称信息
        Object tagObj = binding.liveHeadName.getTag();
        String lastName = null;
        if (tagObj != null) {
            lastName = (String) tagObj;
        }
        // A UserPlus without a user renders an empty name.
        String name = userPlus.user != null ? userPlus.user.name : "";
        if (lastName == null || !lastName.equals(name)) {
            binding.liveHeadName.setText(ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(name).toString());
            binding.liveHeadName.setTag(name);
            PPLogUtil.logFormatted(" name = %s", name);
        }

        // 加载fm值信息
        fmText = String.format(getResources().getString(R.string.fm), userPlus.waveband);
        refreshPersonNum();
        String lastWaveband = (String) binding.liveFmNumberAndPeopleNumber.getTag(R.id.live_header_fm_number);
        // The listener fires when the stored waveband is null, empty or different, and the tag is
        // then updated. For example, binding "A" twice fires once, and binding "A" again after
        // clearHeadViewTag fires again.
        if ((TextUtils.isNullOrEmpty(lastWaveband) || !lastWaveband.equals(userPlus.waveband)) &&
                listener != null) {
            PPLogUtil.logFormatted("listener.onSuccess();");
            listener.onSuccess();
        }
        binding.liveFmNumberAndPeopleNumber.setTag(R.id.live_header_fm_number, userPlus.waveband);
        MethodTracer.o(18388);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18395);
        super.onDetachedFromWindow();
        MethodTracer.o(18395);
    }


    /**
     * Carries a user id and implements onSuccess as a no-op; a subclass overrides onSuccess to
     * react when the waveband changes.
     */
    public static class OnHeaderDisPlayAdapter implements onHeaderDisPlayListener {
        public long userId;

        public OnHeaderDisPlayAdapter(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }

        @Override
        public void onSuccess() {
        }
    }
}

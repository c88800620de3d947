/*
 * Shows a banner image described by a JSON extra and sized by a width-to-height aspect from that
 * JSON. setImageModel parses an optional action, photo and aspect, loads the photo's original
 * file, and hides the view if the JSON cannot be read. onMeasure then sets the image height from
 * the aspect. Tapping the image runs the action through the host action service and logs a click
 * event; tapping the close icon hides the banner.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.socialbusiness.R;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ImageModelView extends FrameLayout {

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.close_view)
    ImageView closeView;
    /**
     * action, aspect and photo are only overwritten by keys present in the extra, so a key missing
     * from a later call keeps the earlier value.
     */
    private Action action;
    private double aspect;
    private Photo photo;

    public ImageModelView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageModelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageModelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_image_model, this);
        ButterKnife.bind(this);
    }

    public void setCloseViewVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }

    @OnClick({R.id.image_view, R.id.close_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_view:
                IActionService actionService = ModuleServiceUtil.HostService.actionService;
                if (action != null && actionService != null) {
                    actionService.action(action, getContext(), "");
                }
                // The event is logged even when there is no action or no action service.
                UmsAgent.onEvent(getContext(), "EVENT_MESSAGE_LIST_BANNER_CLICK");
                break;
            case R.id.close_view:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * A JSON error logs the exception and hides the view, but fields parsed before the failing key
     * stay set.
     */
    public void setImageModel(String extra) {
        try {
            JSONObject extraJson = NBSJSONObjectInstrumentation.init(extra);
            if (extraJson.has("action")) {
                action = Action.parseJson(extraJson.getJSONObject("action"), "");
            }
            if (extraJson.has("photo")) {
                photo = Photo.parseJson(extraJson.getJSONObject("photo"));
            }
            if (extraJson.has("aspect")) {
                aspect = extraJson.getDouble("aspect");
            }
            if (photo != null && photo.original != null) {
                LZImageLoader.getInstance().displayImage(photo.original.file, imageView);
            }
        } catch (JSONException e) {
            Logger.logException(e);
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height equals width × aspect, using 0.142 when aspect is zero or negative. A 1080 px
        // width with no aspect gives (int)(1080 × 0.142) = 153 px. The image's layout height is
        // changed before super.onMeasure so that this pass uses it.
        int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
        // height follows the aspect ratio, with a default when none is set
        int imageHeight = (int) (imageWidth * (aspect <= 0 ? 0.142f : aspect));
        Logger.debug("ConversationListActivityView onMeasure imageView.height = %d", imageHeight);
        imageView.getLayoutParams().height = imageHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Shows a banner image whose height is its width times an aspect ratio, with a close button that
 * hides the whole view. setImageModel parses a JSON string into an action, a photo and an aspect
 * and loads the photo's original file into the image; onMeasure then reads the stored aspect.
 * Clicking the image runs the parsed action through the host action service and logs a click
 * event, and clicking close sets the view to GONE.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.router.provider.host.IActionService;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageModelView extends FrameLayout {

    /**
     * Height-to-width ratio used while aspect is zero or negative, which includes the time before
     * any model with an aspect key has been set, since the field starts at 0.0.
     */
    public static final float DEFAULT_ASPECT = 0.142f;

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.close_view)
    ImageView closeView;

    private double aspect;

    private Photo photo;
    private Action action;

    public ImageModelView(Context context) {
        super(context);
        initView(context, null);
    }

    public ImageModelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageModelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageModelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        MethodTracer.i(113509);
        inflate(context, R.layout.view_image_model, this);
        // Binding must follow inflate, because the bound ids live in the inflated layout.
        ButterKnife.bind(this);
        MethodTracer.o(113509);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(113513);
        double width = MeasureSpec.getSize(widthMeasureSpec);
        double _aspect = aspect <= 0 ? DEFAULT_ASPECT : aspect;
        // The cast truncates: a width of 1080 px with the default ratio gives 1080 * 0.142 =
        // 153.36, so 153 px.
        int height = (int) (width * _aspect);
        Logz.d("ConversationListActivityView onMeasure imageView.height = %d", height);
        // Set before super.onMeasure so that the child image is measured with the new height; the
        // height spec itself is passed on unchanged.
        imageView.getLayoutParams().height = height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        MethodTracer.o(113513);
    }

    @OnClick({R.id.image_view, R.id.close_view})
    public void onViewClicked(View view) {
        MethodTracer.i(113511);
        if (view.getId() == R.id.image_view) {
            IActionService iActionService = ModuleServiceUtil.HostService.actionService;
            // Without a parsed action or an available service, the click does nothing except log
            // the event below.
            if (action != null && iActionService != null) {
                iActionService.action(action, getContext(), "");
            }
            com.wbtech.ums.UmsAgent.d(getContext(), "EVENT_MESSAGE_LIST_BANNER_CLICK");
        } else if (view.getId() == R.id.close_view) {
            setVisibility(GONE);
        }
        MethodTracer.o(113511);
    }

    public void setCloseViewVisibility(int visibility) {
        MethodTracer.i(113510);
        closeView.setVisibility(visibility);
        MethodTracer.o(113510);
    }

    public void setImageModel(String imageModel) {
        MethodTracer.i(113512);
        try {
            JSONObject object = new JSONObject(imageModel);
            // Each key is optional; a missing key keeps the value from an earlier call instead of
            // clearing it.
            if (object.has("action")) {
                JSONObject obj = object.getJSONObject("action");
                action = Action.parseJson(obj, "");
            }
            if (object.has("photo")) {
                JSONObject obj = object.getJSONObject("photo");
                photo = Photo.parseJson(obj);
            }
            if (object.has("aspect")) {
                // The new aspect is used on the next measure pass; this method does not request a
                // layout itself.
                aspect = object.getDouble("aspect");
            }

            // The image is loaded only when the photo has an original; otherwise it keeps whatever
            // it was showing.
            if (photo != null && photo.original != null) {
                LZImageLoader.getInstance().displayImage(photo.original.file, imageView);
            }
        } catch (JSONException e) {
            Logz.e(e);
            setVisibility(GONE);
        }
        MethodTracer.o(113512);
    }
}

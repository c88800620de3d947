/*
 * Shows one image over a black full-screen overlay and closes on taps or on dismiss. Both public
 * show overloads go through showImage, which calls the listener's onBeforeShow, loads the image,
 * sets the option buttons, attaches this view to the given ViewGroup or WindowManager if it has no
 * parent yet, and switches the host Activity window to fullscreen. dismiss undoes those steps and
 * then calls onAfterDismiss. okAction carries the save callback from show to the click that runs
 * it, and onClick sorts clicks from the image, cancel and save views by id.
 */
package com.zalnera.social.biz.chat.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.zalnera.social.databinding.ViewPreviewImageBinding;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * Use ImageLoader load image with uri like content://, http://
 *
 */
public class PreviewImage extends FrameLayout {

    /**
     * Inflated into this view by initView. Holds the image view and the button views that
     * showImage and onClick work with.
     */
    private ViewPreviewImageBinding binding;
    /**
     * Built on the first show into a WindowManager and reused on later shows: full size, not
     * focusable, and placed at the top-left corner.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Set by showImage only when the option buttons are shown, and null otherwise. onClick reads a
     * null here as "tapping the image closes the preview".
     */
    private Runnable okAction;
    /**
     * May be null; it is checked before each call.
     */
    private OnBeforeShowOrAfterDismissListener listener;

    public PreviewImage(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Acts only when the context is an Activity; with any other context the window flags stay as
     * they are. Turning fullscreen on sets FLAG_FULLSCREEN through the window attributes and adds
     * FLAG_LAYOUT_NO_LIMITS, and turning it off clears both flags.
     */
    private void setFullscreenFlag(boolean fullscreen) {
        MethodTracer.i(107804);
        if (getContext() instanceof Activity) {
            Window myWindow = ((Activity) getContext()).getWindow();
            if (fullscreen) {
                WindowManager.LayoutParams lp = myWindow.getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                myWindow.setAttributes(lp);
                myWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            } else {
                WindowManager.LayoutParams attrs = myWindow.getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                myWindow.setAttributes(attrs);
                myWindow.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
        MethodTracer.o(107804);
    }

    private void initView(Context context) {
        MethodTracer.i(107797);
        // Passing this view as the parent puts the layout's views directly under this FrameLayout,
        // so the binding's views are its children.
        binding = ViewPreviewImageBinding.inflate(LayoutInflater.from(context), this);
        // Starts hidden, so isShowing returns false until showImage sets the view to VISIBLE.
        setVisibility(GONE);
        setBackgroundColor(getResources().getColor(R.color.color_000000));
        // One listener serves all three views, and onClick tells them apart by view id.
        OnLizhiClickListener l = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(107221);
                PreviewImage.this.onClick(v);
                MethodTracer.o(107221);
            }
        };
        binding.imageView.setOnClickListener(l);
        binding.cancel.setOnClickListener(l);
        binding.save.setOnClickListener(l);
        MethodTracer.o(107797);
    }

    /**
     * The generic container lets both show overloads share this body. Any container that is not a
     * WindowManager is cast to ViewGroup.
     */
    private <T> void showImage(T container, Uri previewUri, Uri imageUri, boolean showOkBtn, Runnable okRun) {
        MethodTracer.i(107800);
        if (null != listener)
            listener.onBeforeShow();
        // A file image is set directly on the view. For any other scheme, the preview is shown
        // first if one is given; otherwise the view is cleared so that an earlier image is not
        // left showing. The full image is then loaded by the image loader, whose callbacks only
        // write log lines.
        if (imageUri.getScheme().equals("file")) {
            binding.imageView.setImageURI(imageUri);
        } else {
            if (previewUri != null) {
                binding.imageView.setImageURI(previewUri);
            } else {
                binding.imageView.setImageBitmap(null);
            }
            LZImageLoader.getInstance().displayImage(imageUri.toString(), binding.imageView, ImageOptionsModel.defaultOptions, new ImageLoadingListener() {
                @Override
                public void onResourceReady(String url, View view, Bitmap bitmap) {
                    MethodTracer.i(107719);
                    Logz.d("PreviewImage show onLoadingComplete loadedImage width = %d, height = %d", bitmap.getWidth(), bitmap.getHeight());
                    MethodTracer.o(107719);
                }

                @Override
                public void onException(String url, View view, Exception e) {
                    MethodTracer.i(107718);
                    Logz.d("PreviewImage show onLoadingFailed imageUri = %s", url);
                    MethodTracer.o(107718);
                }
            });
        }

        // okAction is reset on every show, so a callback from an earlier show cannot run on this
        // one.
        if (showOkBtn) {
            okAction = okRun;
            binding.optionsBtnLayout.setVisibility(VISIBLE);
        } else {
            okAction = null;
            binding.optionsBtnLayout.setVisibility(GONE);
        }

        // The view is attached only when it has no parent, so calling show again while it is
        // showing only refreshes the image and the buttons.
        if (getParent() == null) {
            if (container instanceof WindowManager) {
                if (null == windowParams) {
                    windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    windowParams.y = 0;
                    windowParams.x = 0;
                    windowParams.gravity = Gravity.LEFT | Gravity.TOP;
                }
                ((WindowManager) container).addView(this, windowParams);
            } else {
                ((ViewGroup) container).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Visibility, fullscreen and low-profile system UI are applied on every call, after the
        // view is attached.
        setVisibility(VISIBLE);
        setFullscreenFlag(true);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        MethodTracer.o(107800);
    }

    /**
     * A ViewGroup parent removes the view directly. For any other parent, the view is removed
     * through the Activity's WindowManager, but only when the context is an Activity. The window
     * flags and system UI are then restored, and the listener is notified last.
     */
    public void dismiss() {
        MethodTracer.i(107802);
        setVisibility(GONE);
        if (getParent() != null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).getWindowManager().removeView(this);
            }
        }
        setFullscreenFlag(false);
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if (null != listener)
            listener.onAfterDismiss();
        MethodTracer.o(107802);
    }

    /**
     * Reports visibility only; it does not check whether the view is attached.
     */
    public boolean isShowing() {
        MethodTracer.i(107801);
        boolean b = getVisibility() == View.VISIBLE;
        MethodTracer.o(107801);
        return b;
    }

    /**
     * The typed overloads limit the container passed to showImage to a ViewGroup or a
     * WindowManager.
     */
    public void show(ViewGroup container, Uri previewUri, Uri imageUri, boolean showOkBtn, Runnable okRun) {
        MethodTracer.i(107799);
        showImage(container, previewUri, imageUri, showOkBtn, okRun);
        MethodTracer.o(107799);
    }

    public void show(WindowManager container, Uri previewUri, Uri imageUri, boolean showOkBtn, Runnable okRun) {
        MethodTracer.i(107798);
        showImage(container, previewUri, imageUri, showOkBtn, okRun);
        MethodTracer.o(107798);
    }

    /**
     * Tapping the image closes the preview only when no okAction was set. Cancel closes it. Save
     * runs okAction if there is one and then closes, so the callback runs while the preview is
     * still attached.
     */
    public void onClick(View v) {
        MethodTracer.i(107803);
        int id = v.getId();
        if (id == R.id.image_view) {
            if (okAction == null) {
                dismiss();
            }
        } else if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.save) {
            if (okAction != null) {
                okAction.run();
            }
            dismiss();
        }
        MethodTracer.o(107803);
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnPreShowOrPreDismissListener(OnBeforeShowOrAfterDismissListener l) {
        this.listener = l;
    }

    /**
     * onBeforeShow runs at the start of each show, before the image is set. onAfterDismiss runs at
     * the end of each dismiss.
     */
    public interface OnBeforeShowOrAfterDismissListener {
        void onBeforeShow();

        void onAfterDismiss();
    }

    public PreviewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PreviewImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreviewImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
}

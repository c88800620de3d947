/*
 * Shows a pop-up image dialog, described either by page JSON or by data set directly, with a close
 * icon and an optional never-remind link. parse fills data from the JSON with Gson and passes this
 * model, as listener, to ImageDialogHelper. showDialog lazily builds the dialog through
 * getViewInternal and shows it only when no never-remind marker for the data's id is stored. The
 * three click handlers report events, store that marker or run the inherited action, and dismiss
 * the dialog. mIsFromJson picks which family of event names is reported, and releaseSelf tears the
 * dialog down and clears both contexts.
 */
package com.dorvinia.cylavik.page.json.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.base.utils.LogUtils;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.AppCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.EventReportUtils;
import com.dorvinia.cylavik.commonbusiness.page.PageFragment;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.BasePageModel;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.model.util.ImageDialog;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.page.json.utils.ImageDialogHelper;
import com.dorvinia.cylavik.page.json.utils.ImageDialogListner;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.keyvalue.KeyValue;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDialogModel extends BasePageModel implements ImageDialogListner {

    /**
     * Dialog description. Its id keys the never-remind marker and the event reports, aspect sets
     * the image height, and showNeverRemind equal to 1 reveals the never-remind link.
     */
    public ImageDialog data;

    private ImageView image;
    private IconFontTextView exitImage;
    private TextView nerverRemindText;
    /**
     * Fallback context, used only when no fragment context is set; see getImageDialogContext.
     */
    private Context mActivityContext;

    /**
     * Built on first need and then reused. showDialog treats null as not yet built.
     */
    private Dialog commonDialog;
    /**
     * True selects the finder pop-up event names and false the first-ad names. releaseSelf resets
     * it to true.
     */
    private boolean mIsFromJson = true;

    /**
     * A model made without a fragment needs setActivityContext before the dialog can be built.
     */
    public ImageDialogModel() {
        this(null);
    }

    public ImageDialogModel(PageFragment context) {
        super(context);
        if (context != null) {
            mContext = context;
        }
    }


    public void setActivityContext(Context context) {
        mActivityContext = context;
    }



    /**
     * Setting data after the dialog is built does not resize the image or change the link's
     * visibility, because both are applied only in getViewInternal.
     */
    public void setData(ImageDialog data) {
        this.data = data;
    }

    // Builds the dialog; no inline view is returned.
    @Override
    protected View getViewInternal() {
        MethodTracer.i(2865);
        try {
            // Without any context the dialog cannot be created, and showDialog then returns
            // without showing anything.
            if (getImageDialogContext() == null) {
                MethodTracer.o(2865);
                return null;
            }
            int height;
            if (data != null) {
                // The dialog is 284 dp wide and the image height scales with aspect, truncated to
                // whole dp. For example, aspect 0.75 gives 213 dp and aspect 1.5 gives 426 dp.
                height = (int) (284 * data.aspect);
            } else {
                height = 284;
            }
            commonDialog = new Dialog(getImageDialogContext(), R.style.CommonDialogNoBackground);
            commonDialog.setContentView(R.layout.image_dialog_view);
            // Back presses and outside taps cannot close the dialog, so it closes only through the
            // click handlers below or through releaseSelf.
            commonDialog.setCancelable(false);
            commonDialog.setCanceledOnTouchOutside(false);
            Window window = commonDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.dpToPx(getImageDialogContext(), 284);
            window.setAttributes(params);
            LogUtils.logDebug(" imageDialog width=%s,height=%s", 284, height);
            image = commonDialog.findViewById(R.id.image_dialog_bg);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    DensityUtils.dpToPx(getImageDialogContext(),
                            284), DensityUtils.dpToPx(getImageDialogContext(), height));
            image.setLayoutParams(param);
            if (data != null) {
                LZImageLoader.getInstance().displayImage(
                        data.image,
                        image
                );
            }
            exitImage = commonDialog.findViewById(R.id.image_dialog_exit);
            nerverRemindText = commonDialog.findViewById(R.id.image_dialog_nerver_remind);
            if (data != null) {
                // The never-remind link shows only when showNeverRemind is exactly 1, and any
                // other value or missing data hides it.
                if (data.showNeverRemind == 1) {
                    nerverRemindText.setVisibility(View.VISIBLE);
                } else {
                    nerverRemindText.setVisibility(View.GONE);
                }
            } else {
                nerverRemindText.setVisibility(View.GONE);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(2925);
                    long beginTime = SystemClock.elapsedRealtime();
                    // Tapping the image takes the same path as a model click, which fires the
                    // action and dismisses the dialog.
                    onModelClicked();
                    CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - beginTime, 0);
                    MethodTracer.o(2925);
                }
            });
            nerverRemindText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(2961);
                    long beginTime = SystemClock.elapsedRealtime();
                    if (getImageDialogContext() != null) {
                        if (mIsFromJson) {
                            UmsAgent.onEvent(getImageDialogContext(), "EVENT_FINDER_POPUP_NEVER_CLICK");
                        } else {
                            if (data != null) {
                                EventReportUtils.reportEvent(getImageDialogContext(), "EVENT_FIRST_AD_NEVER", data.id);
                            }

                        }
                    }
                    if (data != null) {
                        // Remember that this dialog should not be shown again
                        KeyValue data1 = new KeyValue();
                        data1.key = "image_dialog_nerver_remind" + data.id;
                        data1.value = String.valueOf(data.id);
                        AppCore.getInstance().getKeyValueStorage().addValue(data1);
                    }
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - beginTime, 0);
                    MethodTracer.o(2961);
                }
            });
            exitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(3628);
                    long beginTime = SystemClock.elapsedRealtime();
                    if (getImageDialogContext() != null) {
                        if (mIsFromJson) {
                            UmsAgent.onEvent(getImageDialogContext(), "EVENT_FINDER_POPUP_CLOSE");
                        } else {
                            if (data != null) {
                                EventReportUtils.reportEvent(getImageDialogContext(), "EVENT_FIRST_AD_CLOSE_CLICK", data.id);
                            }
                        }
                    }
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - beginTime, 0);
                    MethodTracer.o(3628);

                }
            });

        } catch (Exception e) {
            // Errors while building are logged and not rethrown, so callers see only the null
            // return and possibly an unset dialog.
            Logz.e(e);
        }
        MethodTracer.o(2865);
        return null;
    }

    @Override
    public void onModelClicked() {
        MethodTracer.i(2867);
        // The action runs only when both the inherited action and a context exist, but the dialog
        // is dismissed in every case.
        if (action != null && getImageDialogContext() != null) {
            if (mIsFromJson) {
                // JSON-sourced dialogs report a labelled click with the id, or "0" when data is
                // missing. Other dialogs report only when data exists.
                EventReportUtils.reportEventWithLabel(getImageDialogContext(), "EVENT_FINDER_POPUP_CLICK", data == null ? "0" : String.valueOf(data.id), 1);
            } else {
                if (data != null) {
                    EventReportUtils.reportEvent(getImageDialogContext(), "EVENT_FIRST_AD_CLICK", data.id);
                }
            }
            ActionEngine.getInstance().action(action, getImageDialogContext(), "");
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        MethodTracer.o(2867);
    }

    @Override
    public void parse(JSONObject obj) throws JSONException {
        MethodTracer.i(2864);
        // super.parse runs outside the try, so its JSONException still reaches the caller, while
        // any later failure is only logged.
        super.parse(obj);
        try {
            data = new Gson().fromJson(obj.toString(), ImageDialog.class);
            if (obj != null) {
                LogUtils.logDebug(" data=%s,parse json=%s",data, obj.toString());
            }
            if (data != null) {
                LogUtils.logDebug(" delay=%s,id=%s,image=%s,interval=%s", data.delay, data.id, data.image, data.interval);
            }
            LogUtils.logDebug("  mContext=%s", getImageDialogContext());
            if (getImageDialogContext() != null) {
                LogUtils.logDebug("  mContext.getActivity()=%s", getImageDialogContext());
            }
            // Display is handed to ImageDialogHelper with this model as its listener.
            ImageDialogHelper.getInstance().display(data, this);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(2864);
    }

    @Override
    protected void releaseSelf() {
        MethodTracer.i(2870);
        LogUtils.logDebug(" releaseSelf");
        // Dismissing and dropping the dialog makes the next showDialog rebuild it from scratch
        // with whatever context is set by then.
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        // Data is kept, so the model can be shown again once a context is supplied.
        mIsFromJson = true;
        mContext = null;
        mActivityContext = null;
        action = null;
        MethodTracer.o(2870);
    }

    @Override
    public void showDialog() {
        MethodTracer.i(2869);
        // Builds the dialog lazily. If it is still null afterwards, there was no context or the
        // build failed.
        if (commonDialog == null) {
            getViewInternal();
        }
        if (commonDialog == null) {
            MethodTracer.o(2869);
            return;
        }

        // If the dialog is already showing, nothing is reported again, so an exposure is counted
        // only when show is actually called.
        if (commonDialog.isShowing()) {
            MethodTracer.o(2869);
            return;
        }

        // Without data there is nothing to show.
        if (data == null) {
            MethodTracer.o(2869);
            return;
        }
        // Reads the values stored under the never-remind key for this id. For id 7 the key is
        // image_dialog_nerver_remind7, and a stored value "7" suppresses the dialog.
        List<String> dataList = AppCore.getInstance().getKeyValueStorage().getValues("image_dialog_nerver_remind" + data.id);
        if (dataList != null && dataList.size() > 0) {
            for (String value : dataList) {
                LogUtils.logDebug("showDialog value=%s，data.id=%s", value, data.id);
            }
        } else {
            LogUtils.logDebug("showDialog list null data.id=%s", data.id);
        }

        // A null list keeps the dialog hidden, while an empty list lets it show.
        if (dataList != null) {
            if (!dataList.contains(String.valueOf(data.id))) {
                // Exposure is reported right after showing, with the same finder versus first-ad
                // split as the click events.
                commonDialog.show();

                if (getImageDialogContext() != null) {
                    if (mIsFromJson) {
                        EventReportUtils.reportEventWithLabel(getImageDialogContext(), "EVENT_FINDER_POPUP_EXPOSURE", String.valueOf(data.id), 1);
                    } else {
                        EventReportUtils.reportEvent(getImageDialogContext(), "EVENT_FIRST_AD_EXPOSURE", data.id);
                    }
                }
            }
        }
        MethodTracer.o(2869);
    }


    /**
     * The fragment's context wins whenever mContext is set. The activity context is only a
     * fallback, and the result may be null.
     */
    private Context getImageDialogContext() {
        MethodTracer.i(2871);
        Context context;
        if (mContext != null) {
            context = mContext.getContext();
        } else {
            context = mActivityContext;
        }
        MethodTracer.o(2871);
        return context;
    }

    /**
     * The flag is read at each report, so changing it also affects exposures and clicks that
     * happen later.
     */
    public void setIsFromJson(boolean isFromJson) {
        mIsFromJson = isFromJson;
    }



}

/*
 * Maps upload outcomes to activity actions. An InvalidAccessKeyId error calls activity.a with
 * ZcodeConstants.Q. Other errors are logged and post message 1002 to the activity handler e.
 * Completion of all files posts 1001.
 */
package elnedor;

import com.dtf.face.ToygerConst;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.upload.FileUploadManager;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 文件上传监听
 */
public class UploadListener implements FileUploadManager.IUploadListener {

    public final OcrGuideBaseActivity activity;

    public UploadListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUploadSuccess(int seq, String cosKey, String domain) {
        // A per-file success triggers nothing here and returns false.
        return false;
    }

    @Override
    public boolean onUploadError(int seq, String cosKey, String tag, String error) {
        MethodTracer.i(113986);

        // The comparison ignores case, and this branch returns true without the error log or
        // message 1002.
        if ("InvalidAccessKeyId".equalsIgnoreCase(error)) {
            activity.a(ToygerConst.ZcodeConstants.Q);
            MethodTracer.o(113986);
            return true;
        }

        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "ossUploadFileError", "idx", "" + seq, "fileName", tag, "errMsg", error);
        activity.e.sendEmptyMessage(1002);

        MethodTracer.o(113986);
        return false;
    }

    @Override
    public void onFinish(int totalCount, int finishedCount) {
        MethodTracer.i(113987);
        // Example: 3 of 3 finished posts 1001, 2 of 3 does not, and 0 of 0 also posts.
        if (totalCount == finishedCount) {
            activity.e.sendEmptyMessage(1001);
        }
        MethodTracer.o(113987);
    }

}

/*
 * Handles a draft that forwards an existing post: the forwarded author and content are shown in a
 * view inflated from a ViewStub, and one image can be attached. setContentInfo has to run before
 * initView, because the values are copied into the view only inside the inflate listener; later
 * calls change the fields but not the view. On inflation it reports a non-empty state under type
 * 9, which reaches only a listener set beforehand. The upload list holds at most one TrendImage,
 * built from the view's image.
 */
package com.zentezo.zalnera.trend.ui.provider

import com.zentezo.zalnera.trend.bean.ITrendMedia
import android.content.Intent
import android.view.ViewStub
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.ui.view.TrendForwardTrendPublishView
import com.zalnera.base.ext.isNull
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia

class TrendForwardTrendProvider() : ITrendProvider {
    private var publishView: TrendForwardTrendPublishView? = null

    private var listener: TrendProvider.OnTrendProviderListener? = null

    private var content: CharSequence? = null

    private var author: String? = null

    fun setContentInfo(author: String, content: CharSequence) {
        MethodTracer.i(38602)
        this.author = author
        this.content = content
        MethodTracer.o(38602)

    }

    override fun getTrendType(): Int {
        return 9
    }

    override fun getUploadInfos(): List<ITrendMedia> {
        MethodTracer.i(38595)
        val uploadInfos = ArrayList<ITrendMedia>()
        publishView?.getImage()?.let {
            // At most one entry. The list is empty when there is no view or the view has no image.
            uploadInfos.add(TrendImage(it))
        }
        MethodTracer.o(38595)

        return uploadInfos
    }

    override fun hasContent(): Boolean {
        MethodTracer.i(38598)
        // Looks only at the view's content; before initView the value is null, which counts as
        // empty, so this returns false.
        val hasContent = !(publishView?.getContent().isNullOrEmpty())
        MethodTracer.o(38598)

        return hasContent
    }

    override fun initView(activity: BaseActivity) {
        MethodTracer.i(38600)
        val viewStub = activity.findViewById<ViewStub>(R.id.viewstub_trend_forward)
        viewStub.setOnInflateListener { stub, inflated ->
            if (inflated is TrendForwardTrendPublishView) {
                publishView = inflated
                publishView?.let {
                    // A missing author or content is shown as an empty string.
                    it.setAuthorAndContent(author ?: "", content ?: "")
                }
                // Reported right after inflation, because the forwarded content is present from
                // the start.
                listener?.onTrendEmptyChange(false, getTrendType())
            }
        }
        viewStub.inflate()
        MethodTracer.o(38600)
    }

    override fun onDestroy() {
        // Dropping the reference turns every later view call into a no-op.
        publishView = null
    }

    override fun setOnTrendProviderListener(listener: TrendProvider.OnTrendProviderListener) {
        MethodTracer.i(38599)
        this.listener = listener
        MethodTracer.o(38599)

    }

    override fun setVisible(show: Boolean) {
        MethodTracer.i(38601)
        publishView?.quickVisible(show)
        MethodTracer.o(38601)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun isEmpty(): Boolean {
        MethodTracer.i(38596)
        // Empty only when the view has neither an image nor content; before initView both sides
        // are null, so this returns true.
        val isEmpty = publishView?.getImage().isNull() && publishView?.getContent().isNullOrEmpty()
        MethodTracer.o(38596)

        return isEmpty
    }

    /**
     * 设置图片
     */
    fun setImage(baseMedia: BaseMedia) {
        MethodTracer.i(38603)
        // Has no effect before initView.
        publishView?.bindMedia(baseMedia)
        MethodTracer.o(38603)
    }

    override fun isFullEmpty(): Boolean {
        MethodTracer.i(38597)
        val isFullEmpty = isEmpty()
        MethodTracer.o(38597)

        return isFullEmpty
    }

}

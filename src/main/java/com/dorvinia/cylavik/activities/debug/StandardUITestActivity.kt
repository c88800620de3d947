/*
 * A debug screen for checking shared UI components by hand: plain and rich-text confirm dialogs,
 * loading overlays, a loading button and a loading fragment. initView inflates
 * activity_standard_ui_test, and initListener then binds each button in that layout to one private
 * handler. The findViewById calls in initListener therefore depend on initView having set the
 * layout first. Every handler has the same shape: start a CobraClickReport trace for the clicked
 * view, show the component, report with 0, all wrapped in a MethodTracer i/o pair with its own
 * number. The two string fields hold sample text shared across handlers.
 */
package com.dorvinia.cylavik.activities.debug

import android.view.View
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getColor
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.zalnera.component.ui.dialog.showRichTextConfirmDialog
import com.zalnera.component.ui.loading.util.showLoading
import com.zalnera.component.ui.widget.PPIFontButton
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class StandardUITestActivity: BaseActivity() {
    /**
     * All four plain confirm-dialog handlers share this message, so those variants differ only in
     * title and buttons.
     */
    private val reviewSubmittedMessage = "你的审核信息已经提交，审核结果会再3-5个工作日内完成。"

    /**
     * The rich-text handler pairs this text with colored span entries; of its five bracketed
     * titles, only 《隐私政策》 gets no entry.
     */
    private val userAgreementText = "在你使用约玩APP前,请你认真阅读并了解《改进计划》和《版权投诉指引》和《隐私政策》利《PP约玩服务协议》和《儿童隐私协议》,点击同意即表示你已阅读并同意全部条款。"

    /**
     * Each handler is declared as an extension on its own class, so both the extension receiver
     * and the dispatch receiver are this activity. The labeled this@ picks the extension receiver
     * explicitly, which is the same object here.
     */
    private fun StandardUITestActivity.showConfirmDialogWithTwoButtons(view: View) {
        MethodTracer.i(127)
        CobraClickReport.startTrace(view)
        // This call passes title 提示, false and two button labels. The one-button variant below
        // passes true and a single label, and the no-title variants repeat both cases with an
        // empty title.
        this@showConfirmDialogWithTwoButtons.showConfirmDialog("提示", reviewSubmittedMessage, false, "确定", "取消")
        CobraClickReport.reportSafely(0)
        MethodTracer.o(127)
    }

    private fun StandardUITestActivity.showConfirmDialogWithOneButton(view: View) {
        MethodTracer.i(128)
        CobraClickReport.startTrace(view)
        this@showConfirmDialogWithOneButton.showConfirmDialog("提示", reviewSubmittedMessage, true, "确定")
        CobraClickReport.reportSafely(0)
        MethodTracer.o(128)
    }

    private fun StandardUITestActivity.showNoTitleConfirmDialogWithTwoButtons(view: View) {
        MethodTracer.i(129)
        CobraClickReport.startTrace(view)
        this@showNoTitleConfirmDialogWithTwoButtons.showConfirmDialog("", reviewSubmittedMessage, false, "确定", "取消")
        CobraClickReport.reportSafely(0)
        MethodTracer.o(129)
    }

    private fun StandardUITestActivity.showNoTitleConfirmDialogWithOneButton(view: View) {
        MethodTracer.i(130)
        CobraClickReport.startTrace(view)
        this@showNoTitleConfirmDialogWithOneButton.showConfirmDialog("", reviewSubmittedMessage, true, "确定")
        CobraClickReport.reportSafely(0)
        MethodTracer.o(130)
    }

    private fun StandardUITestActivity.showLoadingWithoutMessage(view: View) {
        MethodTracer.i(131)
        CobraClickReport.startTrace(view)
        // The four loading variants vary only the message: null, a three-character text, a
        // six-character text and a twelve-character text named for a two-line limit. All of them
        // pass true as the second argument.
        this@showLoadingWithoutMessage.showLoading(null, true)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(131)
    }

    private fun StandardUITestActivity.showLoadingWithMessage(view: View) {
        MethodTracer.i(132)
        CobraClickReport.startTrace(view)
        this@showLoadingWithMessage.showLoading("加载中", true)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(132)
    }

    private fun StandardUITestActivity.showLoadingWithSixCharMessage(view: View) {
        MethodTracer.i(133)
        CobraClickReport.startTrace(view)
        this@showLoadingWithSixCharMessage.showLoading("加载中六个字", true)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(133)
    }

    private fun StandardUITestActivity.showLoadingWithTwoLineMessage(view: View) {
        MethodTracer.i(134)
        CobraClickReport.startTrace(view)
        this@showLoadingWithTwoLineMessage.showLoading("加载中六个字文字最多两行", true)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(134)
    }

    private fun StandardUITestActivity.showRichTextConfirmDialog(view: View) {
        MethodTracer.i(135)
        CobraClickReport.startTrace(view)
        // Each span entry names a bracketed substring of userAgreementText and the nb_primary
        // color resolved through getColor; the 同意 and 不同意 labels close the call.
        this@showRichTextConfirmDialog.showRichTextConfirmDialog(
            "提示",
            userAgreementText,
            mutableListOf<DialogRichTextSpanInfo>().apply {
                add(
                    DialogRichTextSpanInfo(
                        "《改进计划》",
                        R.color.nb_primary.getColor()
                    )
                )
                add(
                    DialogRichTextSpanInfo(
                        "《版权投诉指引》",
                        R.color.nb_primary.getColor()
                    )
                )
                add(
                    DialogRichTextSpanInfo(
                        "《PP约玩服务协议》",
                        R.color.nb_primary.getColor()
                    )
                )
                add(
                    DialogRichTextSpanInfo(
                        "《儿童隐私协议》",
                        R.color.nb_primary.getColor()
                    )
                )
            },
            "同意",
            "不同意"
        )
        CobraClickReport.reportSafely(0)
        MethodTracer.o(135)
    }

    private fun StandardUITestActivity.showLoadingButtonTimedLoading(view: View) {
        MethodTracer.i(136)
        CobraClickReport.startTrace(view)
        // The button is looked up again here instead of being held in a field; the loading view it
        // uses is configured in initListener through addLoadingView.
        findViewById<PPIFontButton>(R.id.loadingBtn).startLoading(3000L, null)
        CobraClickReport.reportSafely(0)
        MethodTracer.o(136)
    }

    private fun StandardUITestActivity.showLightSimpleLoadingFragment(view: View) {
        MethodTracer.i(137)
        CobraClickReport.startTrace(view)
        // The light and dark handlers differ only in the argument to newInstance, 1 here and 2
        // below, and both use the same fragment tag.
        PPSimpleLoadingTestFragment.newInstance(1).show(supportFragmentManager, "PPSimpleLoadingTestFragment")
        CobraClickReport.reportSafely(0)
        MethodTracer.o(137)
    }

    private fun StandardUITestActivity.showDarkSimpleLoadingFragment(view: View) {
        MethodTracer.i(138)
        CobraClickReport.startTrace(view)
        PPSimpleLoadingTestFragment.newInstance(2).show(supportFragmentManager, "PPSimpleLoadingTestFragment")
        CobraClickReport.reportSafely(0)
        MethodTracer.o(138)
    }



    override fun initView() {
        MethodTracer.i(125)
        setContentView(R.layout.activity_standard_ui_test)
        MethodTracer.o(125)
    }

    /**
     * Nothing is loaded here, since every action on this screen is driven by clicks.
     */
    override fun initData() {

    }

    override fun initListener() {
        MethodTracer.i(126)
        super.initListener()
        findViewById<View>(R.id.titleAndTwoBtn).setOnClickListener { showConfirmDialogWithTwoButtons(it) }
        findViewById<View>(R.id.titleAndOneBtn).setOnClickListener { showConfirmDialogWithOneButton(it) }
        findViewById<View>(R.id.noTitleTwoBtn).setOnClickListener { showNoTitleConfirmDialogWithTwoButtons(it) }
        findViewById<View>(R.id.noTitleAndOneBtn).setOnClickListener { showNoTitleConfirmDialogWithOneButton(it) }
        findViewById<View>(R.id.loadingNoMsg).setOnClickListener { showLoadingWithoutMessage(it) }
        findViewById<View>(R.id.loadingMsg).setOnClickListener { showLoadingWithMessage(it) }
        findViewById<View>(R.id.loadingSixWordMsg).setOnClickListener { showLoadingWithSixCharMessage(it) }
        findViewById<View>(R.id.loadingTwoLineMsg).setOnClickListener { showLoadingWithTwoLineMessage(it) }
        findViewById<View>(R.id.titleBtnUpAndDown).setOnClickListener { showRichTextConfirmDialog(it) }
        // Configures the loading view of loadingBtn once, before its click handler is set, with
        // font size 20f and font type 2.
        findViewById<PPIFontButton>(R.id.loadingBtn).addLoadingView {
            fontSize = 20f
            fontType = 2
        }
        findViewById<PPIFontButton>(R.id.loadingBtn).setOnClickListener { showLoadingButtonTimedLoading(it) }
        findViewById<PPIFontButton>(R.id.loadingWithoutBgLight).setOnClickListener { showLightSimpleLoadingFragment(it) }
        findViewById<PPIFontButton>(R.id.loadingWithoutBgDark).setOnClickListener { showDarkSimpleLoadingFragment(it) }
        MethodTracer.o(126)
    }
}

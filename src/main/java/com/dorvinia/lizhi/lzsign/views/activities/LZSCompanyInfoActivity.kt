/*
 * Company-information screen. It reads an AuthInfo from its start intent, sets the three
 * photo-hint labels and hands the view binding to LZSCompanyInfoImpl, which does the screen's
 * work. Each edit to the company name, legal person or credit code asks the impl to recheck the
 * next button, which is also checked once after the listeners are set. Tapping the license area
 * opens a select dialog with REQUEST_LICENSE, and RESULT_OK results go to the impl. The next
 * button passes the AuthInfo on, and the impl is released in onDestroy before the superclass runs.
 */
package com.dorvinia.lizhi.lzsign.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsCompanyInfoBinding
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.StatusBarUtil
import com.dorvinia.lizhi.lzsign.utils.onAfterTextChanged
import com.dorvinia.lizhi.lzsign.views.presenter.LZSCompanyInfoImpl

/**
 * 企业信息页：填写企业名称、法人、统一信用代码并上传营业执照，下一步进入实名认证页
 */
class LZSCompanyInfoActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityLzsCompanyInfoBinding
    private lateinit var impl: LZSCompanyInfoImpl
    /**
     * Null when the screen is started without one; it is handed on unchanged to the next step.
     */
    private var authInfo: AuthInfo? = null

    companion object {
        private const val AUTH_INFO = "AUTH_INFO"
        // 拍照结果回到 REQUEST_LICENSE + 1，相册结果回到 REQUEST_LICENSE + 2
        private const val REQUEST_LICENSE = 100

        @JvmStatic
        fun start(context: Context, authInfo: AuthInfo?) {
            val intent = Intent(context, LZSCompanyInfoActivity::class.java)
            intent.putExtra(AUTH_INFO, authInfo)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor3(this, android.R.color.white)
        StatusBarUtil.applyActivityDarkStatusBar(this)
        viewBinding = ActivityLzsCompanyInfoBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        authInfo = intent.getParcelableExtra(AUTH_INFO)
        viewBinding.clCompleted.hintText.setText(R.string.lzsign_id_card_land)
        viewBinding.clClear.hintText.setText(R.string.lzsign_id_card_clear)
        viewBinding.clLight.hintText.setText(R.string.lzsign_id_card_light)
        // The impl must exist after setContentView and before initListener, because every listener
        // set there calls into it.
        impl = LZSCompanyInfoImpl(this, viewBinding)
        initListener()
        impl.updateNextButtonState()
    }

    private fun initListener() {
        viewBinding.ivBack.setOnClickListener { finish() }
        viewBinding.etCompanyName.onAfterTextChanged { impl.updateNextButtonState() }
        viewBinding.etLegalpersonName.onAfterTextChanged { impl.updateNextButtonState() }
        viewBinding.etCommonCreditCode.onAfterTextChanged { impl.updateNextButtonState() }
        viewBinding.businessLicenseLayout.setOnClickListener {
            LZSDiaLogUtils.showSelectDialog(this, REQUEST_LICENSE, null, "general")
        }
        viewBinding.btnNext.setOnClickListener { impl.openAuthorizeActivityWithInfo(authInfo) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here, so the impl only ever sees RESULT_OK.
        if (resultCode == RESULT_OK) {
            impl.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        impl.onDestroy()
        super.onDestroy()
    }
}

/*
 * Drives the company information form. It restores saved input from SharedPreferences and uploads
 * the chosen business license image through LZSCompanyInfoPresenter. The next button is enabled
 * only when the name, credit code, legal person and uploaded license URL are all non-empty. Upload
 * results come back through the IModel methods, which ignore any type other than "business".
 * onDestroy saves companyInfo and then clears the presenter, and the open methods hand the current
 * companyInfo to LZSAuthorizeActivity.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.gson.Gson
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.bean.CompanyInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsCompanyInfoBinding
import com.dorvinia.lizhi.lzsign.network.model.UploadResult
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.RealPathFromUriUtils
import com.dorvinia.lizhi.lzsign.utils.SharedPreferencesUtils
import com.dorvinia.lizhi.lzsign.views.activities.LZSAuthorizeActivity

class LZSCompanyInfoImpl(
    private val mActivity: BaseActivity,
    private val viewBinding: ActivityLzsCompanyInfoBinding
) : LZSCompanyInfoContract.IView,
    LZSCompanyInfoContract.IModel {
    
    /**
     * This object acts as the presenter's model, so the presenter's upload callbacks land in
     * uploadError and uploadSuccess below.
     */
    private val presenter: LZSCompanyInfoPresenter = LZSCompanyInfoPresenter(mActivity, this)
    /**
     * Replaced whole on restore, then updated in place by updateNextButtonState and uploadSuccess;
     * it is the object that gets saved and passed on.
     */
    private var companyInfo = CompanyInfo()

    init {
        LZSUploadManager.getInstance().init(mActivity)
        restoreCompanyInfo()
    }

    /**
     * 恢复公司信息
     */
    private fun restoreCompanyInfo() {
        val companyInfoJson = SharedPreferencesUtils.getCompanyInfo(mActivity)
        if (!companyInfoJson.isNullOrEmpty()) {
            val gson = Gson()
            // Stored JSON replaces the empty default, including both license fields, so a previous
            // upload counts toward enabling the button.
            companyInfo = gson.fromJson(companyInfoJson, CompanyInfo::class.java)

            viewBinding.etCompanyName.setText(companyInfo.enterpriseName)
            viewBinding.etLegalpersonName.setText(companyInfo.legalPerson)
            viewBinding.etCommonCreditCode.setText(companyInfo.unifiedCreditCode)
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // which leaves the license image empty.
            val bitmap = BitmapFactory.decodeFile(companyInfo.localBusinessLicensePic)
            viewBinding.ivLicense.setImageBitmap(bitmap)

            updateNextButtonState()
        }
    }

    /**
     * Request 101 supplies a file path in the "outputFilePath" extra, and 102 supplies a content
     * Uri that is resolved to a path. Any other request code starts no upload.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var photoUri: Uri? = null
        var outputFilePath: String? = null
        when (requestCode) {
            101 -> {
                outputFilePath = data?.getStringExtra("outputFilePath")
            }
            102 -> {
                LogUtils.debug("LZSign", "image path = ${data?.data}")
                photoUri = data?.data
            }
        }
        // A direct file path takes priority. The progress dialog shown here is dismissed in
        // uploadError or uploadSuccess.
        if (outputFilePath != null) {
            mActivity.showProgressDialog(mActivity.getString(R.string.image_uploading))
            presenter.uploadImage(outputFilePath, "business")
        } else {
            photoUri?.let {
                mActivity.showProgressDialog(mActivity.getString(R.string.image_uploading))
                presenter.uploadImage(RealPathFromUriUtils.getRealPath(mActivity, it), "business")
            }
        }
    }

    /**
     * Also copies the text fields into companyInfo, so calling it keeps the saved and forwarded
     * data in step with the screen. Example: all three texts filled but no license uploaded gives
     * a null businessLicensePic, so the button stays disabled.
     */
    fun updateNextButtonState() {
        companyInfo.legalPerson = viewBinding.etLegalpersonName.text.toString()
        companyInfo.enterpriseName = viewBinding.etCompanyName.text.toString()
        companyInfo.unifiedCreditCode = viewBinding.etCommonCreditCode.text.toString()
        viewBinding.btnNext.isEnabled = !companyInfo.enterpriseName.isNullOrEmpty()
                && !companyInfo.unifiedCreditCode.isNullOrEmpty()
                && !companyInfo.legalPerson.isNullOrEmpty()
                && !companyInfo.businessLicensePic.isNullOrEmpty()
    }

    /**
     * Saving comes first, so the form restores from the latest text and license fields next time.
     */
    override fun onDestroy() {
        //保存用户填写信息
        SharedPreferencesUtils.saveCompanyInfo(mActivity, companyInfo)
        presenter.clearDisposables()
    }

    // 打开下个页面提交信息
    fun openAuthorizeActivity() {
        LZSAuthorizeActivity.start(mActivity, companyInfo)
    }

    fun openAuthorizeActivityWithInfo(authInfo: AuthInfo?) {
        LZSAuthorizeActivity.start(mActivity, companyInfo, authInfo)
    }

    override fun uploadError(msg: String?, type: String) {
        if ("business" == type) {
            LZSDiaLogUtils.dismissPopup()
            LZSToastUtils.showShortToast(mActivity, msg)
        }
    }

    /**
     * Stores the local path for redisplay on restore and the returned URL for submission. If
     * uploadResult is null, the URL is set to null and the button is disabled again.
     */
    override fun uploadSuccess(localPath: String, type: String, uploadResult: UploadResult?) {
        if ("business" == type) {
            LZSDiaLogUtils.dismissPopup()
            val bitmap = BitmapFactory.decodeFile(localPath)
            viewBinding.ivLicense.setImageBitmap(bitmap)
            companyInfo.localBusinessLicensePic = localPath
            uploadResult?.url
            companyInfo.businessLicensePic = uploadResult?.url
            updateNextButtonState()
        }
    }

    companion object

}

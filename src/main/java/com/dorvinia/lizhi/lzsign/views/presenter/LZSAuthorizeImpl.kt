/*
 * Runs the ID-verification form screen: it restores cached personal data, fills the form from an
 * AuthInfo, uploads the two ID-card photos through LZSAuthorizePresenter and submits the result.
 * The single mutable personalInfo is the shared state. updateNextButtonState copies the edit texts
 * into it, upload callbacks add photo URLs and local paths, and every exit path writes it to
 * SharedPreferences. The presenter calls back into this class through the contract methods: upload
 * success or error, authorize success or failure, network error, and navigation to the status, H5
 * or bank-card screens. Each method brackets its body with MethodTracer.i and MethodTracer.o, and
 * early returns call o before leaving.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.zentezo.component.basetool.common.TextUtils
import com.zentezo.component.basetool.io.FileUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.LZSConstants
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.RoleType
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.AuthInfo
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.bean.CompanyInfo
import com.dorvinia.lizhi.lzsign.bean.PersonalInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsAuthorizeBinding
import com.dorvinia.lizhi.lzsign.network.model.AuthorizeResult
import com.dorvinia.lizhi.lzsign.network.model.UploadResult
import com.dorvinia.lizhi.lzsign.utils.BitmapUtils
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.RealPathFromUriUtils
import com.dorvinia.lizhi.lzsign.utils.SharedPreferencesUtils
import com.dorvinia.lizhi.lzsign.views.activities.LZSAuthStatusActivity
import com.dorvinia.lizhi.lzsign.views.activities.LZSBankCardInfoActivity
import com.dorvinia.lizhi.lzsign.views.activities.LZSH5Activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as both the IView and IModel side of the contract, passing itself to the presenter, so the
 * presenter's results arrive through the override methods below.
 */
class LZSAuthorizeImpl(private val activity: BaseActivity, viewBinding: ActivityLzsAuthorizeBinding) :
    LZSAuthorizeContract.IView, LZSAuthorizeContract.IModel {
    private val binding: ActivityLzsAuthorizeBinding
    private val presenter: LZSAuthorizePresenter
    /**
     * Replaced wholesale by restoreSavedInfo when a cache exists, so companyInfo.personalInfo is
     * re-pointed afterwards and again before submitting or saving.
     */
    private var personalInfo: PersonalInfo = PersonalInfo()
    private var companyInfo: CompanyInfo = CompanyInfo()
    /**
     * Set only through setAuthInfo and read only by updateAuthInfo, which does nothing while it is
     * null.
     */
    private var authInfo: AuthInfo? = null

    init {
        binding = viewBinding
        presenter = LZSAuthorizePresenter(activity, this)
        // Only the ANCHOR role changes the title; other roles keep the layout's title.
        if (LZSConstants.roleType == RoleType.ANCHOR) {
            binding.titlebarName.setText(R.string.personal_info_title)
        }
        //个人缓存数据回显
        restoreSavedInfo()
    }

    /**
     * A null or empty cached JSON leaves the default PersonalInfo and skips the button update. For
     * each ID side with a stored local path, the file is decoded again. A missing or undecodable
     * file shows the placeholder and tip, and a null path leaves the view untouched.
     */
    private fun restoreSavedInfo() {
        MethodTracer.i(69349)
        val cachePersonInfoJson = SharedPreferencesUtils.getPersonalInfo(activity)
        if (!cachePersonInfoJson.isNullOrEmpty()) {
            personalInfo = Gson().fromJson(cachePersonInfoJson, PersonalInfo::class.java)
            if (companyInfo != null) {
                companyInfo.personalInfo = personalInfo
            }
            if (personalInfo.identityFrontPicLocal != null) {
                val facePhotoBitmap =
                    BitmapFactory.decodeFile(personalInfo.identityFrontPicLocal)
                if (facePhotoBitmap == null) {
                    binding.ivIdentityFace.setImageResource(R.drawable.identity_card_front)
                    binding.tvTipsIdCardFace.visibility = View.VISIBLE
                } else {
                    binding.ivIdentityFace.setImageBitmap(facePhotoBitmap)
                    binding.tvTipsIdCardFace.visibility = View.GONE
                }
            }
            if (personalInfo.identityBackPicLocal != null) {
                val signalPhotoBitmap =
                    BitmapFactory.decodeFile(personalInfo.identityBackPicLocal)
                if (signalPhotoBitmap == null) {
                    binding.ivIdentitySignal.setImageResource(R.drawable.identity_card_back)
                    binding.tvTipsIdCardSignal.visibility = View.VISIBLE
                } else {
                    binding.ivIdentitySignal.setImageBitmap(signalPhotoBitmap)
                    binding.tvTipsIdCardSignal.visibility = View.GONE
                }
            }
            // Selected only when isLegalPerson is exactly 0, so null or 1 both show unselected,
            // mirroring the 0/1 mapping in updateNextButtonState.
            binding.ivNotLegalRepresentative.setSelected(
                personalInfo.isLegalPerson != null && personalInfo.isLegalPerson == 0
            )
            // The fields must be filled before updateNextButtonState runs, because it reads every
            // edit text back into personalInfo and would otherwise overwrite the restored values
            // with empty text.
            binding.etUsername.setText(personalInfo.name)
            binding.etIdentityNumber.setText(personalInfo.identityNo)
            binding.etPhone.setText(personalInfo.phone)
            binding.etAddress.setText(personalInfo.address)
            binding.etMail.setText(personalInfo.email)
            //更新下一步按钮的状态
            updateNextButtonState()
        }
        MethodTracer.o(69349)
    }

    /**
     * Decodes on the IO dispatcher and returns null for a null path or when BitmapUtils throws
     * IllegalStateException; any other exception propagates to the calling coroutine.
     */
    private suspend fun loadImage(localPath: String?): Bitmap? {
        MethodTracer.i(69354)
        var result: Bitmap? = null
        withContext(Dispatchers.IO) {
            try {
                if (localPath != null) result = BitmapUtils.loadScaledBitmap(localPath)
            } catch (illegal: IllegalStateException) {
                illegal.printStackTrace()
            }
        }
        MethodTracer.o(69354)
        return result
    }

    /**
     * Only an existing file reaches the presenter. Otherwise the attempt is just logged and no
     * upload callback follows, which is why handleActivityResult shows the progress dialog only
     * after the same existence check.
     */
    private fun uploadPhoto(filePath: String, photoType: String) {
        MethodTracer.i(69357)
        if (FileUtils.isFileExist(filePath)) {
            presenter.uploadImage(filePath, photoType)
        } else {
            LogUtils.debug(
                "LzSign",
                "uploadPhoto fail, because localPath is not exist!" + "path: " + filePath + " type: " + photoType
            )
        }
        MethodTracer.o(69357)
    }

    /**
     * The error code is ignored; every network error closes the popup and shows the same generic
     * failure text.
     */
    override fun onNetworkError(code: Int) {
        MethodTracer.i(69365)
        LZSDiaLogUtils.dismissPopup()
        LZSToastUtils.showLongToast(
            activity,
            activity.getString(R.string.lzsign_data_request_failed)
        )
        MethodTracer.o(69365)
    }

    /**
     * The server's message is shown as-is, and the code is ignored.
     */
    override fun authorizeFailed(code: Int, message: String?) {
        MethodTracer.i(69364)
        LZSDiaLogUtils.dismissPopup()
        LZSToastUtils.showLongToast(activity, message)
        MethodTracer.o(69364)
    }

    /**
     * personalInfo is saved before finishAll closes the screens, so the next visit restores it.
     */
    override fun authorizeSuccess(msg: String?) {
        MethodTracer.i(69363)
        //实名认证成功，则缓存实名信息
        SharedPreferencesUtils.savePersonalInfo(activity, personalInfo)
        activity.dismissDialog()
        LZSToastUtils.showLongToast(activity, msg)
        activity.finishAll()
        MethodTracer.o(69363)
    }

    /**
     * roleType is stamped with the enum's name. C_FAMILY submits companyInfo, which carries the
     * current personalInfo through the link set just above; every other role submits personalInfo
     * alone.
     */
    public override fun submitInfo() {
        MethodTracer.i(69348)
        personalInfo.roleType = LZSConstants.roleType.name
        companyInfo.personalInfo = personalInfo
        when (LZSConstants.roleType) {
            RoleType.C_FAMILY -> {
                presenter.submitCompanyInfo(companyInfo)
            }
            else -> {
                presenter.submitPersonalInfo(personalInfo)
            }
        }
        MethodTracer.o(69348)
    }

    /**
     * The server URL and local path are stored only when the local file also decodes. A null
     * result changes no views but still refreshes the button. A photoType other than "face" or
     * "signal" updates nothing.
     */
    override fun uploadSuccess(filePath: String, photoType: String, result: UploadResult?) {
        MethodTracer.i(69359)
        LZSDiaLogUtils.dismissPopup()
        if (result != null) {
            //上传成功，把本地文件变成Bitmap
            val bitmap = BitmapFactory.decodeFile(filePath)
            if ("face" == photoType) {
                // When the uploaded file cannot be decoded, the placeholder is shown with the tip,
                // and the URL from result is not saved.
                if (bitmap == null) {
                    binding.ivIdentityFace.setImageResource(R.drawable.identity_card_front)
                    // The tip is shown again with the placeholder, as in resetIdentityImage.
                    binding.tvTipsIdCardFace.visibility = View.VISIBLE
                } else {
                    binding.ivIdentityFace.setImageBitmap(bitmap)
                    //保存服务器图片地址
                    personalInfo.identityFrontPic = result.url
                    personalInfo.identityFrontPicLocal = filePath
                    binding.tvTipsIdCardFace.visibility = View.GONE
                }
            } else if ("signal" == photoType) {
                if (bitmap == null) {
                    binding.ivIdentitySignal.setImageResource(R.drawable.identity_card_back)
                    binding.tvTipsIdCardSignal.visibility = View.VISIBLE
                } else {
                    binding.ivIdentitySignal.setImageBitmap(bitmap)
                    personalInfo.identityBackPic = result.url
                    personalInfo.identityBackPicLocal = filePath
                    binding.tvTipsIdCardSignal.visibility = View.GONE
                }
            }
        }
        //修改按钮的状态
        updateNextButtonState()
        LogUtils.debug(
            "LzSign",
            "生成了实名信息: $personalInfo"
        )
        MethodTracer.o(69359)
    }

    /**
     * Saves personalInfo, opens the status page with the presenter's result, and then finishes
     * this screen.
     */
    override fun toInAuthStatusPage(result: AuthorizeResult) {
        MethodTracer.i(69362)
        //缓存实名信息
        SharedPreferencesUtils.savePersonalInfo(activity, personalInfo)
        activity.dismissDialog()
        LZSAuthStatusActivity.start(activity, result, null)
        activity.finish()
        MethodTracer.o(69362)
    }

    /**
     * Unlike the status and bank-card paths, this screen is not finished, so it stays on the back
     * stack under the H5 page.
     */
    override fun toUrl(targetUrl: String?, roleType: RoleType) {
        MethodTracer.i(69361)
        //缓存实名信息
        SharedPreferencesUtils.savePersonalInfo(activity, personalInfo)
        activity.dismissDialog()
        LZSH5Activity.start(activity, targetUrl, roleType)
        MethodTracer.o(69361)
    }

    /**
     * The bank-card screen starts from an empty BankCardInfo.
     */
    override fun toBankInfo() {
        MethodTracer.i(69366)
        //缓存实名信息
        SharedPreferencesUtils.savePersonalInfo(activity, personalInfo)
        activity.dismissDialog()
        LZSBankCardInfoActivity.start(activity, BankCardInfo())
        activity.finish()
        MethodTracer.o(69366)
    }

    /**
     * Re-links and persists personalInfo so anything typed is kept even without submitting, then
     * has the presenter clear its disposables.
     */
    override fun onDestroy() {
        MethodTracer.i(69358)
        companyInfo.personalInfo = personalInfo
        //缓存个人实名认证信息
        SharedPreferencesUtils.savePersonalInfo(activity, personalInfo)
        presenter.clearDisposables()
        MethodTracer.o(69358)
    }

    /**
     * A null message shows no toast, and an empty one shows a fixed generic text. The view for
     * photoType is then reset and re-enabled before the popup closes.
     */
    override fun uploadError(msg: String?, photoType: String) {
        MethodTracer.i(69360)
        if (msg != null) {
            if (msg.isEmpty()) {
                LZSToastUtils.showLongToast(activity, "上传失败，未知错误")
            } else {
                LZSToastUtils.showLongToast(activity, msg)
            }
        }
        resetIdentityImage(photoType)
        LZSDiaLogUtils.dismissPopup()
        MethodTracer.o(69360)
    }

    /**
     * Example: requestCode 112 gives taskCode 2, so the path is resolved from the picked URI, and
     * type 110 makes it "face". A taskCode other than 1 or 2 leaves the path empty, so nothing is
     * uploaded.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(69356)
        //个位数区分图片来源：2 为相册选择，1 为裁剪结果
        val taskCode: Int = requestCode % 10
        var photoLocalPath: String? = ""
        if (taskCode == 2) {
            if (data != null) {
                if (data.data != null) {
                    photoLocalPath = RealPathFromUriUtils.getRealPath(activity, data.data!!)
                }
            }
        } else if (taskCode == 1) {
            photoLocalPath = data?.getStringExtra("outputFilePath")
        }
        var photoType = ""
        //十位以上区分身份证正反面：110 为正面，120 为反面
        val type: Int = (requestCode / 10) * 10
        if (type == 110) {
            photoType = "face"
        } else if (type == 120) {
            photoType = "signal"
        }
        // The progress dialog is shown only when an upload will start, so an upload callback
        // follows to dismiss it.
        if (!TextUtils.isEmpty(photoLocalPath) && !TextUtils.isEmpty(photoType)) {
            if (FileUtils.isFileExist(photoLocalPath)) {
                activity.showProgressDialog(activity.getString(R.string.image_uploading))
            }
            // The non-empty check above guarantees a non-null path here; uploadPhoto repeats the
            // existence check itself.
            uploadPhoto(photoLocalPath!!, photoType)
        }
        MethodTracer.o(69356)
    }

    /**
     * Copies only the four company fields and keeps the existing companyInfo object, so its link
     * to personalInfo survives.
     */
    fun updateCompanyInfo(companyAuthInfo: CompanyInfo) {
        MethodTracer.i(69350)
        //这里只需要企业的详细信息
        companyInfo.unifiedCreditCode = companyAuthInfo.unifiedCreditCode
        companyInfo.businessLicensePic = companyAuthInfo.businessLicensePic
        companyInfo.enterpriseName = companyAuthInfo.enterpriseName
        companyInfo.legalPerson = companyAuthInfo.legalPerson
        MethodTracer.o(69350)
    }

    /**
     * 重置身份证图片
     *
     * @param photoType 正面还是反面
     */
    fun resetIdentityImage(photoType: String) {
        MethodTracer.i(69352)
        if ("face" == photoType) {
            binding.ivIdentityFace.setImageResource(R.drawable.identity_card_front)
            binding.tvTipsIdCardFace.visibility = View.VISIBLE
            // The view is re-enabled because updateFaceImage disables it while its upload is in
            // progress.
            binding.ivIdentityFace.isEnabled = true
        } else if ("signal" == photoType) {
            binding.ivIdentitySignal.setImageResource(R.drawable.identity_card_back)
            binding.tvTipsIdCardSignal.visibility = View.VISIBLE
            binding.ivIdentitySignal.isEnabled = true
        }
        MethodTracer.o(69352)
    }

    /**
     * Only stores the value; updateAuthInfo must be called afterwards to show it.
     */
    fun setAuthInfo(authInfo: AuthInfo) {
        MethodTracer.i(69351)
        this.authInfo = authInfo
        MethodTracer.o(69351)
    }

    /**
     * A non-empty name, phone or ID number is shown and locked against editing, while email and
     * address stay editable. Empty values clear their field. The two images load in separate
     * coroutines on the activity's lifecycleScope, so they proceed independently and are cancelled
     * with that lifecycle.
     */
    fun updateAuthInfo() {
        MethodTracer.i(69353)
        val authInfo = this.authInfo
        //如果信息不为空，则填充数据
        if (authInfo != null) {
            if (!TextUtils.isEmpty(authInfo.name)) {
                binding.etUsername.setText(authInfo.name)
                binding.etUsername.setEnabled(false)
            } else {
                binding.etUsername.setText("")
            }
            if (!TextUtils.isEmpty(authInfo.phoneNum)) {
                binding.etPhone.setText(authInfo.phoneNum)
                binding.etPhone.setEnabled(false)
            } else {
                binding.etPhone.setText("")
            }
            if (!TextUtils.isEmpty(authInfo.identityNO)) {
                binding.etIdentityNumber.setText(authInfo.identityNO)
                binding.etIdentityNumber.setEnabled(false)
            } else {
                binding.etIdentityNumber.setText("")
            }
            if (!TextUtils.isEmpty(authInfo.email)) {
                binding.etMail.setText(authInfo.email)
            } else {
                binding.etMail.setText("")
            }
            if (!TextUtils.isEmpty(authInfo.address)) {
                binding.etAddress.setText(authInfo.address)
            } else {
                binding.etAddress.setText("")
            }
            val viewModelScope = activity.lifecycleScope
            viewModelScope.launch {
                // Only the local path is recorded, not a server URL, so a loaded image alone does
                // not enable the next button. The post queues the bitmap and path on the view's UI
                // thread.
                val idFrontBitmap = loadImage(authInfo.idFontImg)
                if (idFrontBitmap != null) {
                    binding.ivIdentityFace.post {
                        binding.ivIdentityFace.setImageBitmap(
                            idFrontBitmap
                        )
                        personalInfo.identityFrontPicLocal = authInfo.idFontImg
                    }
                }
                //修改按钮的状态
                updateNextButtonState()
            }
            viewModelScope.launch {
                val idBackBitmap = loadImage(authInfo.idBackImg)
                if (idBackBitmap != null) {
                    binding.ivIdentitySignal.post(Runnable {
                        binding.ivIdentitySignal.setImageBitmap(
                            idBackBitmap
                        )
                        personalInfo.identityBackPicLocal = authInfo.idBackImg
                    })
                }
                //修改按钮的状态
                updateNextButtonState()
            }
        }
        MethodTracer.o(69353)
    }

    /**
     * Example: with all five text fields filled, both identityFrontPic and identityBackPic URLs
     * set, and the legal-representative view unselected, personalInfo gets isLegalPerson 1 and the
     * button is enabled. Clearing the email field disables it again.
     */
    fun updateNextButtonState() {
        MethodTracer.i(69355)
        //先更新用户的信息，然后更新下一步按钮的状态
        personalInfo.name = binding.etUsername.getText()?.toString()
        personalInfo.phone = binding.etPhone.getText()?.toString()
        personalInfo.email = binding.etMail.getText()?.toString()
        personalInfo.identityNo = binding.etIdentityNumber.getText()?.toString()
        personalInfo.address = binding.etAddress.getText()?.toString()
        personalInfo.isLegalPerson = if (binding.ivNotLegalRepresentative.isSelected()) 0 else 1
        // The check uses the server URLs, not the local paths, so the button is enabled only after
        // both photos have been uploaded successfully. The legal-person flag does not take part in
        // the check.
        binding.btnNext.setEnabled(
            !personalInfo.name.isNullOrEmpty()
                    && !personalInfo.phone.isNullOrEmpty()
                    && !personalInfo.address.isNullOrEmpty()
                    && !personalInfo.email.isNullOrEmpty()
                    && !personalInfo.identityFrontPic.isNullOrEmpty()
                    && !personalInfo.identityBackPic.isNullOrEmpty()
                    && !personalInfo.identityNo.isNullOrEmpty()
        )
        MethodTracer.o(69355)
    }

    /**
     * The checks run in order: the file must exist, and then the path must not start with "http".
     * A missing file only shows a toast, while an http path also resets the face view. The toast
     * uses the class's activity, and the message text comes from the parameter's activity.
     */
    internal suspend fun updateFaceImage(info: AuthInfo, activity: BaseActivity) {
        MethodTracer.i(69230)
        val path = info.identityPortraitPicLocalPath
        if (!FileUtils.isFileExist(path)) {
            LZSToastUtils.showLongToast(
                this.activity,
                activity.getString(R.string.image_upload_face_exist_problem)
            )
            MethodTracer.o(69230)
            return
        }

        // The path is treated as non-null because the existence check above has already passed.
        if (path!!.startsWith("http")) {
            LZSToastUtils.showLongToast(
                this.activity,
                activity.getString(R.string.image_upload_http_problem)
            )
            resetIdentityImage("face")
            MethodTracer.o(69230)
            return
        }
        val faceBitmap = loadImage(info.identityPortraitPicLocalPath)
        // The view is disabled while its upload runs; resetIdentityImage re-enables it if the
        // upload fails. A null bitmap starts no upload.
        if (faceBitmap != null) {
            binding.ivIdentityFace.run {
                isEnabled = false
                setImageBitmap(faceBitmap)
            }
            uploadPhoto(path, "face")
        }
        MethodTracer.o(69230)
    }

    /**
     * Follows the same steps as updateFaceImage for the back side, except that a missing file also
     * resets the signal view.
     */
    internal suspend fun updateSignalImage(info: AuthInfo, activity: BaseActivity) {
        MethodTracer.i(69263)
        val path = info.identityEmblemPicLocalPath
        if (!FileUtils.isFileExist(path)) {
            LZSToastUtils.showLongToast(
                this.activity,
                activity.getString(R.string.image_upload_signal_exist_problem)
            )
            resetIdentityImage("signal")
            MethodTracer.o(69263)
            return
        }
        if (path!!.startsWith("http")) {
            LZSToastUtils.showLongToast(
                this.activity,
                activity.getString(R.string.image_upload_http_problem)
            )
            resetIdentityImage("signal")
            MethodTracer.o(69263)
            return
        }

        // The image is decoded on the IO dispatcher through loadImage before the view is updated
        // and the upload is started.
        val signalBitmap = loadImage(info.identityEmblemPicLocalPath)
        if (signalBitmap != null) {
            binding.ivIdentitySignal.run {
                isEnabled = false
                setImageBitmap(signalBitmap)
            }
            uploadPhoto(path, "signal")
        }
        MethodTracer.o(69263)
    }

    companion object
}

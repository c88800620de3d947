/*
 * Collects one supporting document for a bank card application, uploads it and then submits the
 * application. start() passes a BankCardInfo in the intent, and onCreate hands it to the view
 * model before any other view model use, so the lazy imageFileExtensions can be read. A tap on the
 * business license row checks the storage permission, or requests it, before showing the selection
 * dialog. onActivityResult turns the picked item into a path, and handleSelectedPath checks it
 * before the upload begins. The view model's file LiveData drives the preview and the next button,
 * and two flow collectors close the progress dialog and react to the upload and submit results.
 */
package com.dorvinia.lizhi.lzsign.views.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.base.BaseActivity
import com.dorvinia.lizhi.lzsign.bean.BankCardInfo
import com.dorvinia.lizhi.lzsign.databinding.ActivityLzsExtraInfoBinding
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.RealPathFromUriUtils
import com.dorvinia.lizhi.lzsign.utils.StatusBarUtil
import com.dorvinia.lizhi.lzsign.utils.MB
import com.dorvinia.lizhi.lzsign.views.LZSActivityManager
import com.dorvinia.lizhi.lzsign.views.viewmodel.LZSExtraInfoViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.File

class LZSExtraInfoActivity : BaseActivity() {

    /**
     * Read from the intent in onCreate; once onCreate passes that point, it is non-null and has
     * been given to the view model's init.
     */
    private var bankCardInfo: BankCardInfo? = null
    private lateinit var viewBinding: ActivityLzsExtraInfoBinding
    private lateinit var lzsExtraInfoViewModel: LZSExtraInfoViewModel

    /**
     * Matched against File.extension, which is case-sensitive, so "scan.PDF" yields "PDF" and is
     * rejected.
     */
    private val supportedExtensions = listOf("rar", "zip", "doc", "pdf", "jpg", "jpeg", "png")

    // 延迟初始化的 val
    private val imageFileExtensions by lazy {
        lzsExtraInfoViewModel.imageFileExtensions
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            bankCardInfo: BankCardInfo
        ) {
            MethodTracer.i(65426)
            val intent = Intent(context, LZSExtraInfoActivity::class.java)
            // The key must match the one read in onCreate.
            intent.putExtra("bankCardInfo", bankCardInfo)
            context.startActivity(intent)
            MethodTracer.o(65426)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(66576)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor3(this, android.R.color.white)
        StatusBarUtil.applyActivityDarkStatusBar(this)

        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        lzsExtraInfoViewModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[LZSExtraInfoViewModel::class.java]

        viewBinding = ActivityLzsExtraInfoBinding.inflate(layoutInflater)

        // Without the extra, the activity finishes before setContentView, so initView and initData
        // never run. The trace exit call comes first so that it still pairs with the entry call.
        bankCardInfo = intent.getParcelableExtra<BankCardInfo>("bankCardInfo") ?: run {
            finish()
            MethodTracer.o(66576)
            return
        }
        // The null case returned above, so !! cannot throw here.
        lzsExtraInfoViewModel.init(bankCardInfo!!)

        setContentView(viewBinding.root)
        initView()
        initData()
        MethodTracer.o(66576)
    }

    private fun initView() {
        MethodTracer.i(66577)
        viewBinding.apply {
            completedHintBinding.hintText.setText(R.string.lzsign_extra_info_upload_hint_info)
            clearHintBinding.hintText.setText(R.string.lzsign_extra_info_upload_hint_clear)

            businessLicenseLayout.setOnClickListener {
                MethodTracer.i(66583)
                CobraClickReport.startTrace(it)
                hideSoftKeyboard()
                // When permission is missing, only the request is made. The dialog is then opened
                // by onRequestPermissionsResult for request code 101.
                if (!checkExtStoragePermission()) {
                    reqExtStoragePermission()
                } else {
                    LZSDiaLogUtils.showSelectDialog(
                        this@LZSExtraInfoActivity,
                        100,
                        null,
                        "general",
                        LZSDiaLogUtils.SelectMode.COMMON
                    )
                }
                CobraClickReport.reportSafely(0)
                MethodTracer.o(66583)
            }

            backIcon.setOnClickListener {
                MethodTracer.i(66584)
                CobraClickReport.startTrace(it)
                onBackPressed()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(66584)
            }
        }
        MethodTracer.o(66577)
    }

    private fun initData() {
        MethodTracer.i(66578)
        // A null file hides the preview views and disables next. A non-null file shows its name,
        // plus a thumbnail loaded from the file itself when its extension is an image extension,
        // and the generic file icon otherwise.
        lzsExtraInfoViewModel.file.observe(this) { file ->
            MethodTracer.i(66585)
            viewBinding.apply {
                if (file == null) {
                    listOf(
                        fileIconImage,
                        fileNameText,
                        unselectImage
                    ).forEach { it.visibility = View.GONE }
                    btnNext.isEnabled = false
                } else {
                    listOf(
                        fileIconImage,
                        fileNameText,
                        unselectImage
                    ).forEach { it.visibility = View.VISIBLE }
                    btnNext.isEnabled = true
                    fileNameText.text = file.name
                    if (imageFileExtensions.contains(file.extension)) {
                        fileIconImage.setImageURI(Uri.fromFile(file))
                    } else {
                        fileIconImage.setImageResource(R.drawable.lzsign_file_icon)
                    }
                }
            }
            MethodTracer.o(66585)
        }

        // Each collect suspends for as long as its flow runs, so the two are launched as separate
        // children. A second collect placed after the first in one coroutine would not start until
        // the first ended. Both are cancelled with the lifecycle scope.
        lifecycleScope.launch {
            launch {
                lzsExtraInfoViewModel.uploadResult.collect { result ->
                    MethodTracer.i(65552)
                    // Closes the progress dialog opened by handleSelectedPath. A successful upload
                    // shows nothing here.
                    dismissDialog()
                    if (!result.isSuccess) {
                        val message = result.message
                        if (message.isNullOrBlank()) {
                            showToast(getString(R.string.lzsign_file_upload_fail))
                        } else {
                            showToast(message)
                        }
                    }
                    MethodTracer.o(65552)
                }
            }

            launch {
                lzsExtraInfoViewModel.submitResult.collect { result ->
                    MethodTracer.i(65824)
                    dismissDialog()
                    val data = result.data
                    if (result.isSuccess && data != null) {
                        // Runs outside lifecycleScope so the deletion is not tied to this
                        // activity, which finishes just below. Any failure is only logged.
                        GlobalScope.launch {
                            runCatching {
                                val lzsignDir =
                                    RealPathFromUriUtils.getLzsignDir(this@LZSExtraInfoActivity)
                                lzsignDir.deleteRecursively()
                            }.onFailure {
                                LogUtils.logException("LZSign", it)
                            }
                        }

                        // Only needApproval, status and the reason are carried over. A null msg
                        // becomes an empty string.
                        val data1 = BankCardInfo().apply {
                            needApproval = data.needApproval
                            status = data.status
                            statusReason = data.msg ?: ""
                        }
                        LZSAuthStatusActivity.start(this@LZSExtraInfoActivity, data1)
                        LZSActivityManager.removeActivityByClass(LZSBankCardInfoActivity::class.java)
                        finish()
                    } else {
                        val message = result.message
                        if (message.isNullOrBlank()) {
                            showToast(getString(R.string.lzsign_data_request_failed))
                        } else {
                            showToast(message)
                        }
                    }
                    MethodTracer.o(65824)
                }
            }
        }


        viewBinding.unselectImage.setOnClickListener {
            MethodTracer.i(66586)
            CobraClickReport.startTrace(it)
            lzsExtraInfoViewModel.unselect()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(66586)
        }

        // Submits only when a file is selected, it still exists on disk and the view model's
        // material is non-blank. Otherwise the tap does nothing visible.
        viewBinding.btnNext.setOnClickListener {
            MethodTracer.i(66587)
            CobraClickReport.startTrace(it)
            val file = lzsExtraInfoViewModel.file.value
            val bankCardInfo1 = lzsExtraInfoViewModel.bankCardInfo
            if (file == null || !file.exists() || bankCardInfo1.material.isNullOrBlank()) {
                CobraClickReport.reportSafely(0)
                MethodTracer.o(66587)
                return@setOnClickListener
            }
            lzsExtraInfoViewModel.submitBankCardInfo(bankCardInfo1)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(66587)
        }
        MethodTracer.o(66578)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        MethodTracer.i(66579)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // Counts down once per denied entry. For example, three results with one denial give 2
            // against 3, so no dialog is shown. An empty result array leaves both counts at 0 and
            // is treated as all granted.
            var permissionSize = grantResults.size
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    permissionSize--
                }
            }
            if (permissionSize == grantResults.size) {
                LZSDiaLogUtils.showSelectDialog(
                    this@LZSExtraInfoActivity,
                    100,
                    null,
                    "general",
                    LZSDiaLogUtils.SelectMode.COMMON
                )
            }
        }
        MethodTracer.o(66579)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(66580)
        // Code 101 expects a ready path in the "outputFilePath" extra. Code 103 expects a Uri,
        // which is resolved to a real path first. A missing extra, Uri or resolved path is ignored
        // with no message.
        when (requestCode) {
            101 -> {
                data?.getStringExtra("outputFilePath")?.let {
                    handleSelectedPath(it)
                }
            }
            103 -> {
                LogUtils.debug("LZSign", "image path = ${data?.data}")
                data?.data?.let {
                    val realPath =
                        RealPathFromUriUtils.getRealPath(this@LZSExtraInfoActivity, it)
                    LogUtils.debug("LZSign", "image parse path = $realPath")
                    realPath?.let { path -> handleSelectedPath(path) }
                }
            }
        }
        MethodTracer.o(66580)
    }

    private fun handleSelectedPath(path: String) {
        MethodTracer.i(66581)
        val file = File(path)
        // The extension and existence checks come before the size check, so an unsupported file
        // always gets the unsupported toast, whatever its size.
        if (!isSupportedFile(path) || !file.exists() || path.isEmpty()) {
            showToast(getString(R.string.lzsign_select_unsupported_file))
            MethodTracer.o(66581)
            return
        }
        // The 10.MB limit applies only to non-image files. A pdf over it is rejected, while a file
        // whose extension is in imageFileExtensions passes at any length.
        if (file.length() > 10.MB && !imageFileExtensions.contains(file.extension)) {
            showToast(getString(R.string.lzsign_select_file_too_large))
            MethodTracer.o(66581)
            return
        }
        // The dialog stays open until the uploadResult collector dismisses it.
        showProgressDialog(getString(R.string.lzsign_file_uploading))
        lzsExtraInfoViewModel.uploadSelectFilePath(this, File(path))
        MethodTracer.o(66581)
    }

    private fun isSupportedFile(path: String): Boolean {
        MethodTracer.i(66582)
        // Takes the text after the last dot, so "a.tar.gz" gives "gz" and a name with no dot gives
        // an empty extension, and both are rejected.
        val result = File(path).extension in supportedExtensions
        MethodTracer.o(66582)
        return result
    }
}

/*
 * Base for the SDK's screens. It registers each activity with LZSActivityManager in onCreate and
 * removes it in onDestroy, so the activity is known to the manager whose finishAll both
 * LZSign.dismiss and finishAll here call. It also offers permission helpers whose request codes
 * 101–104 pick the toast shown by onRequestPermissionsResult on any denial. It closes the shared
 * LZSDiaLogUtils popup and the soft keyboard on pause and destroy, and exposes two input filters
 * to subclasses. Storage is only requested and checked on API 23–29; below 23 every helper returns
 * early or reports granted.
 */
package com.dorvinia.lizhi.lzsign.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.lzsign.R
import com.dorvinia.lizhi.lzsign.utils.LZSDiaLogUtils
import com.dorvinia.lizhi.lzsign.utils.LZSToastUtils
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import com.dorvinia.lizhi.lzsign.utils.Utils
import com.dorvinia.lizhi.lzsign.views.LZSActivityManager

import java.util.regex.Pattern

import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * @Description 利合的Activity基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Requests read and write external storage together when either is missing, but only on API
     * 23–29; below 23 and on 30 or higher it does nothing. The outcome arrives in
     * onRequestPermissionsResult under code 101.
     */
    fun reqExtStoragePermission() {
        MethodTracer.i(59075)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(59075)
            return
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val isPermissionGranted = !(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
            if (!isPermissionGranted) {
                PrivacyMethodProcessor.requestPermissions(this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), REQUEST_EXT_STORAGE_PERMISSION
                )
            }
        }
        MethodTracer.o(59075)
    }


    /**
     * Asks for CAMERA alone, under code 103, when it is not yet granted.
     */
    fun reqRecordVideoPermission() {
        MethodTracer.i(59076)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(59076)
            return
        }
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (!isPermissionGranted) {
            PrivacyMethodProcessor.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),
                REQUEST_RECORD_VIDEO_PERMISSION
            )
        }
        MethodTracer.o(59076)
    }


    /**
     * Collects only the permissions still missing, so a partly granted set is requested again only
     * in part. For example, on API 29 with storage granted and camera missing, only CAMERA is
     * requested, under code 104. Storage is left out on API 30 and higher, and an empty list means
     * no request is made.
     */
    fun reqStoreRecordVideoAudioPermission() {
        MethodTracer.i(59077)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(59077)
            return
        }
        var permissions = ArrayList<String>()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }

        if (!permissions.isEmpty()) {
            PrivacyMethodProcessor.requestPermissions(this, permissions.toTypedArray(),
                REQUEST_STORAGE_REC_VIDEO_AUDIO_PERMISSION
            )
        }
        MethodTracer.o(59077)
    }

    /**
     * True below API 23 and on 30 or higher, where storage is not requested. On 23–29 it is true
     * only when both read and write are granted.
     */
    fun checkExtStoragePermission(): Boolean {
        MethodTracer.i(59078)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(59078)
            return true
        }
        val result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            !(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED)
        } else {
            true
        }
        MethodTracer.o(59078)
        return result
    }

    /**
     * True only when storage (23–29 only), camera and audio are all granted. Each Ret flag below
     * means the permission is missing, not granted.
     */
    fun checkStoreRecordVideoAudioPermission(): Boolean {
        MethodTracer.i(59080)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(59080)
            return true
        }

        // true when a storage permission is still missing (only checked below Android R)
        var storeRet = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            storeRet = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        }

        val cameraRet = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED
        val audioRet = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO
        ) != PackageManager.PERMISSION_GRANTED

        val result = !(storeRet || cameraRet || audioRet)
        MethodTracer.o(59080)
        return 	result
    }

    fun checkCameraPermission(): Boolean {
        MethodTracer.i(59079)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            MethodTracer.o(59079)
            return true
        }
        val result = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        MethodTracer.o(59079)
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(59074)
        super.onCreate(savedInstanceState)
        // Pairs with removeActivity in onDestroy; a subclass that skips super.onCreate is never
        // known to LZSActivityManager.
        LZSActivityManager.addActivity(this)
        MethodTracer.o(59074)
    }

    override fun onDestroy() {
        MethodTracer.i(59083)
        super.onDestroy()
        // The keyboard and the shared popup are cleared after super.onDestroy, and only then is
        // the activity unregistered.
        hideSoftKeyboard()
        dismissDialog()
        LZSActivityManager.removeActivity(this)
        MethodTracer.o(59083)
    }

    override fun onPause() {
        MethodTracer.i(59082)
        super.onPause()
        // Any popup shown through LZSDiaLogUtils, such as the one from showProgressDialog, is
        // closed on every pause. A caller that needs it after resuming must show it again.
        dismissDialog()
        hideSoftKeyboard()
        MethodTracer.o(59082)
    }

    override fun onBackPressed() {
        MethodTracer.i(59092)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(59092)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        MethodTracer.i(59081)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        LogUtils.debug("BaseActivity", "onRequestPermissionsResult requestCode :$requestCode")
        when (requestCode) {
            REQUEST_EXT_STORAGE_PERMISSION,
            REQUEST_RECORD_VIDEO_AUDIO_PERMISSION,
            REQUEST_RECORD_VIDEO_PERMISSION,
            REQUEST_STORAGE_REC_VIDEO_AUDIO_PERMISSION -> {
                // Counts granted results by starting at the total and subtracting one for each
                // DENIED; any denial makes the count differ from the size. For example, [GRANTED,
                // DENIED] gives 1 against 2, so a toast shows. An empty array, as when the request
                // is cancelled, gives 0 against 0 and shows nothing.
                var isAllGranted = grantResults.size
                for(it in grantResults) {
                    if (it == PackageManager.PERMISSION_DENIED) {
                        isAllGranted--;
                    }
                }
                if (isAllGranted != grantResults.size) {
                    when(requestCode) {
                        REQUEST_EXT_STORAGE_PERMISSION -> {
                            LZSToastUtils.showLongToast(this, getString(R.string.lzsign_permission_ext_storage_not_granted))
                        }
                        REQUEST_RECORD_VIDEO_AUDIO_PERMISSION -> {
                            LZSToastUtils.showLongToast(this, getString(R.string.lzsign_permission_camera_audio_not_granted))
                        }
                        REQUEST_RECORD_VIDEO_PERMISSION -> {
                            LZSToastUtils.showLongToast(this, getString(R.string.lzsign_permission_camera_not_granted))
                        }
                        REQUEST_STORAGE_REC_VIDEO_AUDIO_PERMISSION -> {
                            // Storage was only requested on API 23–29, so only there does the
                            // message mention it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                LZSToastUtils.showLongToast(this, getString(R.string.lzsign_permission_ext_storage_camera_audio_not_granted))
                            } else {
                                LZSToastUtils.showLongToast(this, getString(R.string.lzsign_permission_camera_audio_not_granted))
                            }
                        }
                    }
                }
            }
            else -> { }
        }

        MethodTracer.o(59081)
    }

    /**
     * Both filters follow InputFilter's contract: returning null keeps the typed text, and
     * returning an empty string drops it.
     */
    private val validCharFilter = InputFilter { source, i, i1, spanned, i2, i3 ->
        filterValidChars(source, i, i1, spanned, i2, i3)
    }

    private val validTextFilter = InputFilter { source, i, i1, spanned, i2, i3 ->
        filterValidText(source, i, i1, spanned, i2, i3)
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    open fun hideSoftKeyboard() {
        MethodTracer.i(59084)
        if (currentFocus != null) {
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        MethodTracer.o(59084)
    }

    open fun showSoftKeyboard() {
        MethodTracer.i(59085)
        if (currentFocus != null) {
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(currentFocus, 0)
        }
        MethodTracer.o(59085)
    }

    fun showProgressDialog(content: String) {
        MethodTracer.i(59086)
        LZSDiaLogUtils.showSimpleProgressDialog(this, content)
        MethodTracer.o(59086)
    }

    /**
     * Goes through the shared LZSDiaLogUtils.dismissPopup, the same call that LZSign.dismiss
     * makes.
     */
    fun dismissDialog() {
        MethodTracer.i(59087)
        LZSDiaLogUtils.dismissPopup()
        MethodTracer.o(59087)
    }

    fun showToast(msg: String) {
        MethodTracer.i(59088)
        LZSToastUtils.showShortToast(this, msg)
        MethodTracer.o(59088)
    }

    fun finishAll() {
        MethodTracer.i(59089)
        LZSActivityManager.finishAll()
        MethodTracer.o(59089)
    }

    /**
     * For subclasses to attach to text fields. validCharsFilter tests each character with
     * Utils.isValidChar, and validTextsFilter tests with Utils.isValidText.
     */
    protected val validCharsFilter: InputFilter?
        protected get() = validCharFilter

    protected val validTextsFilter: InputFilter?
        protected get() = validTextFilter

    companion object {
        /**
         * Distinct codes let onRequestPermissionsResult choose the toast for the request that was
         * denied.
         */
        const val REQUEST_EXT_STORAGE_PERMISSION = 101
        const val REQUEST_RECORD_VIDEO_AUDIO_PERMISSION = 102
        const val REQUEST_RECORD_VIDEO_PERMISSION = 103
        const val REQUEST_STORAGE_REC_VIDEO_AUDIO_PERMISSION = 104

        /**
         * 过滤器
         */
        private fun filterValidChars(
            source: CharSequence,
            sourceStart: Int,
            sourceEnd: Int,
            dest: Spanned,
            destStart: Int,
            destEnd: Int
        ): CharSequence? {
            MethodTracer.i(59090)
            // The pattern covers ASCII and full-width punctuation, and any match anywhere in the
            // inserted text rejects it.
            val pt =
                Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?~！@#￥%……&*（）——+【】‘；：”，“’。，、？]")
            val mat = pt.matcher(source.toString())
            // Checks the whole source, ignoring sourceStart, sourceEnd and dest, and rejects the
            // entire insertion if one character fails. For example, pasting "ab!" inserts nothing.
            // An empty source, as when deleting, skips the loop and returns null, so deletions
            // always pass.
            for (i in 0 until source.length) {
                val valid: Boolean = Utils.isValidChar(source[i])
                if (!valid || source === " " || source === "\n" || mat.find()) {
                    MethodTracer.o(59090)
                    return ""
                }
            }
            MethodTracer.o(59090)
            return null
        }

        /**
         * 过滤器
         */
        private fun filterValidText(
            source: CharSequence,
            sourceStart: Int,
            sourceEnd: Int,
            dest: Spanned,
            destStart: Int,
            destEnd: Int
        ): CharSequence? {
            MethodTracer.i(59091)
            val pt =
                Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?~！@#￥%……&*（）——+【】‘；：”，“’。，、？]")
            val mat = pt.matcher(source.toString())
            // Same rules as filterValidChars, except that each character is tested with
            // Utils.isValidText.
            for (i in 0 until source.length) {
                val valid: Boolean = Utils.isValidText(source[i])
                if (!valid || source === " " || source === "\n" || mat.find()) {
                    MethodTracer.o(59091)
                    return ""
                }
            }
            MethodTracer.o(59091)
            return null
        }
    }
}

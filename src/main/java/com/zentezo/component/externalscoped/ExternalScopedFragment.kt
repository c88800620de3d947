/*
 * The caller builds the fragment with newInstance, which sets uri, intentSender and callback
 * before the fragment is attached. onCreate then launches the system prompt under REQUEST_DELETE,
 * and onActivityResult deletes the uri if the user allowed it. Outcomes are reported through
 * finish, which tells the callback, or else a parent fragment or activity that implements
 * DeleteCallback, and then removes the fragment. Only uri and intentSender are written to the
 * saved state, so only they survive a recreation.
 */
package com.zentezo.component.externalscoped

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Headless fragment that asks the user, through the system's prompt ([IntentSender] of a
 * RecoverableSecurityException), to let the app delete a file another app owns; once allowed it
 * deletes [uri] and tells [DeleteCallback] the outcome, then removes itself.
 */
class ExternalScopedFragment : Fragment() {

    fun interface DeleteCallback {
        fun onDelete(success: Boolean, fragment: Fragment)
    }

    private var uri: Uri? = null
    private var intentSender: IntentSender? = null
    private var callback: DeleteCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated fragment restores its fields and returns here without launching the prompt a
        // second time; the prompt's result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable(KEY_URI)
            intentSender = savedInstanceState.getParcelable(KEY_SENDER)
            return
        }
        val sender = intentSender
        // newInstance always supplies a sender, so without one there is nothing to ask and the
        // outcome is a failure at once.
        if (sender == null) {
            finish(false)
            return
        }
        try {
            startIntentSenderForResult(sender, REQUEST_DELETE, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            finish(false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_URI, uri)
        outState.putParcelable(KEY_SENDER, intentSender)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_DELETE) return
        val target = uri
        // The delete counts only if the user allowed it and exactly one row was removed; a cancel,
        // a missing uri or a thrown exception all give false.
        val deleted = resultCode == Activity.RESULT_OK && target != null &&
            runCatching { requireContext().contentResolver.delete(target, null, null) == 1 }.getOrDefault(false)
        finish(deleted)
    }

    private fun finish(success: Boolean) {
        (callback ?: parentFragment as? DeleteCallback ?: activity as? DeleteCallback)?.onDelete(success, this)
        callback = null
        // Removal is attempted only while attached, and commitAllowingStateLoss lets it go through
        // even after the host has saved its state.
        if (isAdded) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val REQUEST_DELETE = 0x5E1
        private const val KEY_URI = "external_scoped_uri"
        private const val KEY_SENDER = "external_scoped_sender"

        @JvmStatic
        fun newInstance(uri: Uri, intentSender: IntentSender, callback: DeleteCallback): ExternalScopedFragment {
            return ExternalScopedFragment().also {
                it.uri = uri
                it.intentSender = intentSender
                it.callback = callback
            }
        }
    }
}

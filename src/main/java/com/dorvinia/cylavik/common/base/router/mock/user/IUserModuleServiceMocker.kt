/*
 * Stands in for the user module service with inert stubs: each Intent-returning member hands back
 * a freshly built empty Intent, each start or report member does nothing, and
 * checkPrivacyDialogExist reports false. No state is kept between calls, so call order never
 * matters. Many bodies are wrapped in a MethodTracer.i/MethodTracer.o pair sharing one number,
 * while the rest are bare empty bodies.
 */
package com.dorvinia.cylavik.common.base.router.mock.user

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.router.mock.IMocker
import com.dorvinia.cylavik.common.base.router.provider.user.IUserModuleService

/**
 * Combines the IMocker base with the IUserModuleService contract, so an instance can be passed
 * wherever that service type is expected; every argument, including nullable contexts, is ignored.
 */
@StabilityInferred(parameters = 1)
class IUserModuleServiceMocker : IMocker(), IUserModuleService {

    override fun getFeedBackIntent(
        context: Context,
        cid: Int,
        content: String?,
        contact: String?,
        proid: Int,
        fromWhere: Int
    ): Intent {
        // The entry and exit tracer calls carry the same number and enclose the whole body, so the
        // Intent creation falls inside the traced span.
        MethodTracer.i(53633)
        // A new Intent is built on every call, so callers that add extras or flags to one never
        // affect another.
        val mockerIntent = Intent()
        MethodTracer.o(53633)
        return mockerIntent
    }

    override fun getFeddBackTypeIntent(context: Context, fromWhere: Int): Intent {
        MethodTracer.i(53635)
        val mockerIntent = Intent()
        MethodTracer.o(53635)
        return mockerIntent
    }

    override fun getFeedBackType(
        context: Context,
        content: String?,
        contact: String?,
        fromWhere: Int
    ): Intent {
        MethodTracer.i(53634)
        val mockerIntent = Intent()
        MethodTracer.o(53634)
        return mockerIntent
    }

    override fun startPrivacyDialogActivity(context: Context) {
        MethodTracer.i(53637)
        MethodTracer.o(53637)
    }

    override fun startPrivacyDialogActivity(context: Context, modifyContent: String, modifyTitle: String) {
        MethodTracer.i(53638)
        MethodTracer.o(53638)
    }

    /**
     * This member and the startUserPlusActivity overloads below have no tracer calls; they accept
     * a null context and return at once.
     */
    override fun checkPrivacyDialogActivity(context: Context?) {}

    /**
     * Always false, so a caller checking for an existing privacy dialog never finds one.
     */
    override fun checkPrivacyDialogExist(): Boolean {
        return false
    }

    override fun startUserPlusActivity(context: Context?, userId: Long) {}

    override fun startUserPlusActivity(context: Context?, userId: Long, source: String?, flag: String?) {}

    override fun startUserPlusActivity(context: Context?, userId: Long, source: String?, jumpAction: Int) {}

    override fun startUserPlusActivity(context: Context?, userId: Long, source: String?) {
    }

    /**
     * Despite the start prefix, this only returns an empty Intent with no target set and launches
     * nothing.
     */
    override fun startUserPlusIntent(context: Context?, userId: Long, source: String?): Intent {
        MethodTracer.i(53640)
        val mockerIntent = Intent()
        MethodTracer.o(53640)
        return mockerIntent
    }

    override fun startSettingActivity(context: Context, clearTop: Boolean) {
        MethodTracer.i(53641)
        MethodTracer.o(53641)
    }

    override fun startQRCodeActivity(context: Context) {
        MethodTracer.i(53642)
        MethodTracer.o(53642)
    }

    override fun startChangeUserInfoActivity(context: Context) {
        MethodTracer.i(53643)
        MethodTracer.o(53643)
    }

    override fun startPrivacyRecentlyEnterRoom(context: Context) {
        MethodTracer.i(53644)
        MethodTracer.o(53644)
    }

    override fun startPrivacyPermissionSet(context: Context) {
        MethodTracer.i(53645)
        MethodTracer.o(53645)
    }

    override fun startPrivacyThirdAccount(context: Context) {
        MethodTracer.i(53646)
        MethodTracer.o(53646)
    }

    override fun startUserNote(context: Context, userId: Long, source: String) {
        MethodTracer.i(53647)
        MethodTracer.o(53647)
    }

    override fun startTestComposeActivity(context: Context) {
        MethodTracer.i(53648)
        MethodTracer.o(53648)
    }

    override fun getPromptDiagnosisActivityInent(context: Context): Intent {
        MethodTracer.i(53639)
        val mockerIntent = Intent()
        MethodTracer.o(53639)
        return mockerIntent
    }

    /**
     * The trend id is received and nothing is recorded.
     */
    override fun reportTrendListItemAppClick(trendId: Long) {
    }

    override fun getAccountSecurityListActivityIntent(context: Context): Intent {
        MethodTracer.i(53636)
        val mockerIntent = Intent()
        MethodTracer.o(53636)
        return mockerIntent
    }

    /**
     * Like the other startUserPlusActivity variants, userId and skillName are ignored.
     */
    override fun startUserPlusActivityWithSeverName(context: Context?, userId: Long, skillName: String?) {
    }
}

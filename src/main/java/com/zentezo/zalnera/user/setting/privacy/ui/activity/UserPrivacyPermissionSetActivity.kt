/*
 * Shows a vertical list of privacy permission entries supplied by
 * UserPrivacyPermissionSetViewModel and lets the user act on each one. The view model's items
 * LiveData fills a local list that both the adapter and the description-click handler read, and
 * its refreshList LiveData forces a full redraw. Tapping an entry opens the system permission
 * settings, while tapping its description text opens a web page. A PrivacyPermissionState built on
 * the same view model follows the activity lifecycle from initObserver until onDestroy.
 */
package com.zentezo.zalnera.user.setting.privacy.ui.activity

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.profile.util.PrivacyPermissionState
import com.zentezo.zalnera.user.setting.privacy.adapter.UserPrivacyPermissionSetProvider
import com.zentezo.zalnera.user.setting.privacy.bean.UserPrivacyPermissionSetBean
import com.zentezo.zalnera.user.setting.privacy.manager.UserPrivacyPermissionSetManager
import com.zentezo.zalnera.user.setting.privacy.mvvm.viewmodel.UserPrivacyPermissionSetViewModel
import com.zalnera.base.ext.isNull
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.authentication.ui.widgets.Header
import com.dorvinia.cylavik.permission.LzPermission

class UserPrivacyPermissionSetActivity : VmV2BaseActivity<UserPrivacyPermissionSetViewModel>() {

    private lateinit var privacyRecyclerView: RecyclerView
    private lateinit var header: Header
    private var itemAdapter: LzMultipleItemAdapter<UserPrivacyPermissionSetBean>? = null
    /**
     * Backing list for the adapter; child clicks index into it by adapter position, so it must
     * match what the adapter shows.
     */
    private val permissionItems = mutableListOf<UserPrivacyPermissionSetBean>()

    /**
     * Created lazily in initObserver and removed as a lifecycle observer in onDestroy.
     */
    private var privacyPermissionState: PrivacyPermissionState? = null


    override fun getLayoutReIds(): Int {
        return R.layout.user_privacy_activity_permission_set
    }

    override fun initView() {
        super.initView()
        header = findViewById(R.id.header)
        initRecyclerView()
        initHeader()
    }


    private fun initHeader() {
        header.setLeftButtonOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        privacyRecyclerView = findViewById(R.id.rvPrivacyPermission)
        itemAdapter = LzMultipleItemAdapter(
            privacyRecyclerView,
            UserPrivacyPermissionSetProvider().apply {
                setItemClickListener(object :
                    ItemProvider.OnItemClickListener<UserPrivacyPermissionSetBean> {
                    // Any item click opens the system permission settings page
                    override fun onClick(context: Context, view: View, data: UserPrivacyPermissionSetBean, position: Int) {
                        // Any exception while opening the settings page is swallowed, so a failed
                        // launch leaves the screen unchanged instead of crashing.
                        kotlin.runCatching {
                            LzPermission.with(this@UserPrivacyPermissionSetActivity)
                                .runtime()
                                .overOnce()
                                .setting()
                                .start(1)
                        }
                    }
                })
            }
        )

        // Only taps on the description view react; other child views are ignored.
        itemAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvPermissionDesc) {
                openWebView(
                    UserPrivacyPermissionSetManager.run {
                        permissionItems[position].item.getPermissionDescUrl()
                    }
                )
            }
        }

        privacyRecyclerView.adapter = itemAdapter
        privacyRecyclerView.layoutManager = LinearLayoutManager(privacyRecyclerView.context, RecyclerView.VERTICAL, false)
    }

    private fun openWebView(url: String?) {
        // Passes an empty string as the third argument to the host module's web view intent.
        startActivity(
            ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(
                this@UserPrivacyPermissionSetActivity,
                url,
                ""
            )
        )
    }

    override fun initObserver() {
        super.initObserver()
        // The null check keeps the state object from being created and registered twice if
        // initObserver runs again.
        if (privacyPermissionState.isNull()) {
            privacyPermissionState = PrivacyPermissionState(getViewModel())
            lifecycle.addObserver(privacyPermissionState!!)
        }

        getViewModel().items.observe(this) {
            // Clearing and refilling keeps the same list instance, so permissionItems and the
            // adapter data stay aligned for position lookups.
            permissionItems.clear()
            permissionItems.addAll(it)
            itemAdapter?.setNewData(permissionItems)
        }

        getViewModel().refreshList.observe(this) {
            // A null or false value does nothing; only true triggers the full redraw.
            if (it == true) {
                itemAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun getViewModel(): UserPrivacyPermissionSetViewModel {
        // ViewModelProvider returns the same instance for this activity on every call, so repeated
        // getViewModel calls share one state.
        return ViewModelProvider(this).get(UserPrivacyPermissionSetViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        privacyPermissionState?.let {
            lifecycle.removeObserver(it)
        }
    }
}

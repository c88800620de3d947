/*
 * Hosts the phone-rebind flow. preInit reads the original phone number, the auth flag and the
 * verify scene from the launching intent. initView then inflates the rebind navigation graph and
 * picks its start destination from login state, bound-phone state and those fields. Each logged-in
 * start gets an argument bundle carrying the user id from getBundle and the original phone number.
 * The two companion launchers write the same extra keys that preInit reads, and configureGraph
 * relies on preInit having filled the fields first.
 */
package com.zalnera.login.rebindphone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.zalnera.common.auth.UserAuthOperator
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.login.R
import com.zalnera.login.rebindphone.mvvm.viewmodel.UserPhoneRebindViewModel

/**
 *  绑定新手机号码界面
 *
 */
class UserPhoneRebindActivity : VmV2BaseActivity<UserPhoneRebindViewModel>() {

    private var originalPhoneNum: String = ""
    /**
     * False unless startUserPhoneRebind passes true; when true, it sends a logged-in user with a
     * bound phone to the account-type screen instead of original-phone verification.
     */
    private var hasAuth: Boolean = false
    /**
     * Stays 0 when the extra is absent; only startUserPhoneVerifyForAuth sets 2, and scene 1 is
     * never read from the intent but is written into the start bundle.
     */
    private var verifyScene: Int = 0

    @Override
    override fun getLayoutReIds(): Int {
        return R.layout.login_user_phone_rebind_activity
    }

    /**
     * 获取activity的ViewModel对象
     * @return ViewModel
     */
    @Override
    override fun getViewModel(): UserPhoneRebindViewModel {
        // Scoped to this activity, so the same instance survives configuration changes.
        return ViewModelProvider(this).get(UserPhoneRebindViewModel::class.java)
    }

    @Override
    override fun initView() {
        super.initView()
        setupNavGraph()
    }

    @Override
    override fun preInit(savedInstanceState: Bundle?) {
        super.preInit(savedInstanceState)
        // Both a null intent and a missing extra fall back to an empty string.
        originalPhoneNum = intent?.getStringExtra("key_user_original_phone_num")?:""
        hasAuth = intent?.getBooleanExtra("key_user_auth_state", false)?:false
        verifyScene = intent?.getIntExtra("key_user_phone_verify_scene", 0)?:0
    }

    /**
     * Assigned in setupNavGraph, so configureGraph must run after it.
     */
    private lateinit var navController: NavController

    private fun setupNavGraph() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_phone_rebind)
        // The graph is not attached to the controller until configureGraph assigns it, so the
        // start destination is set before it goes live.
        configureGraph(navGraph)
    }

    private fun configureGraph(navGraph: NavGraph) {
        if(!LoginUserInfoUtil.isLoggedIn()) {
            //未登录场景
            navGraph.setStartDestination(R.id.findAccount)
            // This branch attaches no arguments, so the start fragment's userId falls back to 0.
            navController.graph = navGraph
        } else if(verifyScene == 2) {
            //认证场景
            navGraph.setStartDestination(R.id.phoneRebindFragment)
            navController.apply {
                val bundle = getBundle()
                bundle.putInt("key_user_phone_verify_scene", 2)//认证场景
                bundle.putString("key_user_original_phone_num", originalPhoneNum)
                setGraph(navGraph, bundle)
            }

        } else {
            // isLoggedIn is already known to be true here. Example: logged in, phone bound and
            // hasAuth false gives scene 1 on phoneRebindFragment.
            if(LoginUserInfoUtil.isLoggedIn() && UserAuthOperator.get().isBindPhone() && !hasAuth) {
                //原手机验证场景
                navGraph.setStartDestination(R.id.phoneRebindFragment)
                navController.apply {
                    val bundle = getBundle()
                    bundle.putInt("key_user_phone_verify_scene", 1)//原手机验证场景
                    bundle.putString("key_user_original_phone_num", originalPhoneNum)
                    setGraph(navGraph, bundle)
                }
            } else {
                //身份&充值验证场景
                navGraph.setStartDestination(R.id.accountTypeVerifyFragment)
                navController.apply {
                    val bundle = getBundle()
                    bundle.putString("key_user_original_phone_num", originalPhoneNum)
                    setGraph(navGraph, bundle)
                }
            }
        }
    }

    /**
     * Builds a new bundle on each call with the current user id under KEY_USER_ID, which
     * UserPhoneRebindBaseFragment.userId reads back.
     */
    fun getBundle() : Bundle {
        return Bundle().apply {
            putLong(KEY_USER_ID, LoginUserInfoUtil.getUserId())
        }
    }
    companion object {

        // Bundle中保存用户id 的字段名
        const val KEY_USER_ID:String = "key_user_id"

        /**
         * Sends no scene extra, so verifyScene is 0 and configureGraph chooses by login and
         * binding state.
         */
        fun startUserPhoneRebind(context: Context, phonNum: String, hasAuth : Boolean = false) {
            val intent = Intent(context, UserPhoneRebindActivity::class.java)
            intent.putExtra("key_user_original_phone_num", phonNum)
            intent.putExtra("key_user_auth_state", hasAuth)
            context.startActivity(intent)
        }

        /**
         * Scene 2 routes a logged-in user straight to phoneRebindFragment; the auth flag is left
         * at its default of false.
         */
        fun startUserPhoneVerifyForAuth(context: Context, phoneNum: String) {
            val intent = Intent(context, UserPhoneRebindActivity::class.java)
            intent.putExtra("key_user_original_phone_num", phoneNum)
            intent.putExtra("key_user_phone_verify_scene", 2)
            context.startActivity(intent)
        }
    }

}

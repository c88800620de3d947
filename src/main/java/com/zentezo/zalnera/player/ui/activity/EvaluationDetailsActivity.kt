/*
 * Shows the evaluation details of one skill: a header row with the skill's icon and name, then a
 * paged list of evaluations, and an order button when the viewed user is not the signed-in user.
 * onPreInit copies the intent extras into fields. onMounted pushes the layouts below the status
 * bar, wires the refresh layout and list, and then calls autoRefresh. autoRefresh reaches
 * fetchSkillHistoryEvalList(true) through the refresh listener. Each view model callback rebuilds
 * or extends the list and decides whether more pages may load. The companion start method builds
 * the intent whose extra keys onPreInit reads back.
 */
package com.zentezo.zalnera.player.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.EvaluationItemBean
import com.zentezo.zalnera.player.bean.EvaluationSkillInfoBean
import com.zentezo.zalnera.player.mvvm.viewmodel.EvaluationDetailsViewModel
import com.zentezo.zalnera.player.ui.adapter.providers.EvaluationItemProvider
import com.zentezo.zalnera.player.ui.adapter.providers.EvaluationSkillInfoProvider
import com.zentezo.zalnera.player.util.UserSkillOrderDialogHelper
import com.zalnera.base.ext.gone
import com.zalnera.common.mvvm.view.VmBaseActivity
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dorvinia.cylavik.common.base.models.StatusBarHelper
import com.dorvinia.cylavik.common.base.utils.shape.IconShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.LzMultipleItemAdapter
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager

class EvaluationDetailsActivity : VmBaseActivity<EvaluationDetailsViewModel>() {
    private lateinit var mAdapter: LzMultipleItemAdapter<ItemBean>

    private var skillIcon: String = ""

    private var skillName: String = ""

    /**
     * One instance for the screen's lifetime: skillId and playerOrderCount come from the extras,
     * and each refresh copies the latest satisfaction rate and tag stats into it.
     */
    private var skillInfoBean: EvaluationSkillInfoBean = EvaluationSkillInfoBean()

    /**
     * Compared with the session user id in isMySelf; it stays 0 when the extra is absent.
     */
    private var userId: Long = 0

    private var gender: Int = 0

    /**
     * Created on the first order click and reused after that; released in onDestroy.
     */
    private var mOrderDialogHelper: UserSkillOrderDialogHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.social_activity_evaluation_details
    }

    override fun bindViewModel(): Class<EvaluationDetailsViewModel> {
        return EvaluationDetailsViewModel::class.java
    }

    override fun onPreInit() {
        super.onPreInit()
        // Each extra is read only when present, so a missing key keeps the field default, and a
        // null string becomes "".
        if (this.intent.hasExtra("skillIcon")) {
            this.skillIcon = intent.getStringExtra("skillIcon") ?: ""
        }

        if (this.intent.hasExtra("skillName")) {
            this.skillName = intent.getStringExtra("skillName") ?: ""
        }

        if (this.intent.hasExtra("skillId")) {
            val skillId: Long = getIntent().getLongExtra("skillId", 0)
            this.skillInfoBean.skillId = skillId
        }

        if (this.intent.hasExtra("playerOrderCount")) {
            val orderCount: Int = getIntent().getIntExtra("playerOrderCount", 0)
            this.skillInfoBean.playerOrderCount = orderCount
        }

        if (this.intent.hasExtra("userId")) {
            this.userId = intent.getLongExtra("userId", 0)
        }

        if (this.intent.hasExtra("gender")) {
            this.gender = intent.getIntExtra("gender", 0)
        }
    }

    protected override fun onMounted() {
        super.onMounted()
        var statusBarHeight = 0
        try {
            // A result of 0 means the platform dimen was not found, so the offset stays 0 and the
            // margins below are unchanged.
            val resourceId: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
            //根据资源ID获取响应的尺寸值
            statusBarHeight = if (resourceId > 0) {
                getResources().getDimensionPixelSize(resourceId)
            } else {
                0
            }
        } catch (e: Exception) {
        }
        val skillTopInfoLayout: LinearLayout = findViewById<LinearLayout>(R.id.mEvaDetailsTitleLayout)
        val views = skillTopInfoLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The title row and the refresh layout both get the same offset, for example a topMargin
        // of 20 plus a status bar of 63 gives 83 px.
        views.topMargin = views.topMargin + statusBarHeight

        val refreshLayout: SmartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.mEvaDetailsRefreshLayout)
        val refreshLayoutViews = refreshLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        refreshLayoutViews.topMargin = refreshLayoutViews.topMargin + statusBarHeight

        val mEvaDetailsBackBtn: IconFontTextView = findViewById<IconFontTextView>(R.id.mEvaDetailsBackBtn)
        mEvaDetailsBackBtn.setOnClickListener { finish() }

        val mEvaDetailsSkillName: TextView = findViewById<TextView>(R.id.mEvaDetailsSkillName)
        mEvaDetailsSkillName.text = skillName

        loadSkillIcon()

        // The listener and the adapter must exist before autoRefresh, because the refresh callback
        // calls into mAdapter, which is lateinit.
        initRefreshLayout()

        initRecyclerView()

        findViewById<SmartRefreshLayout>(R.id.mEvaDetailsRefreshLayout).autoRefresh()

        val orderBtn: TextView = findViewById<TextView>(R.id.mEvaDetailsOrderBtn)
        // Stays hidden until a refresh result arrives, and the callback then shows it for other
        // users only.
        orderBtn.gone()
        // The click listener is attached only when viewing another user, so the signed-in user's
        // own profile never opens the order dialog.
        if (!isMySelf()) {
            IconShapeUtils.create(0)
                .setCornerRadius(100f)
                .setGradientColors(
                    "#3de5ff",
                    "#3dbeff"
                )
                .setGradientOrientation("LEFT_RIGHT")
                .into(findViewById<TextView>(R.id.mEvaDetailsOrderBtn))
            findViewById<TextView>(R.id.mEvaDetailsOrderBtn).setOnClickListener {
                if (mOrderDialogHelper == null) {
                    mOrderDialogHelper = UserSkillOrderDialogHelper(this, userId, gender, true)
                    // The order callback ignores both values, so nothing on this screen reacts to
                    // a submitted order.
                    mOrderDialogHelper!!.setOrderCallback { _: Long, _: Long -> }
                }

                mOrderDialogHelper?.showSubmitOrderDialog(
                    null,
                    skillInfoBean.skillId,
                    false
                )
            }
        }

    }

    private fun loadSkillIcon() {
        val options = ImageLoaderOptions.Builder()
            .setLoadingAnim(R.anim.anim_load_img)
            .setPlaceholder(R.drawable.default_image)
            .setErrorImage(R.drawable.default_image)
            .build()
        LZImageLoader.getInstance().displayImage(
            this.skillIcon,
            findViewById<ImageView>(R.id.mEvaDetailsSkillIcon),
            options
        )
    }

    private fun initRefreshLayout() {
        val headerView: ClassicsHeader = ClassicsHeader(this)
        val footerView: ClassicsFooter = ClassicsFooter(this)
        headerView.a_4(ContextCompat.getColor(this, R.color.black))
        // Load more starts disabled, and only a result with lastPage false turns it on.
        findViewById<SmartRefreshLayout>(R.id.mEvaDetailsRefreshLayout)
            .setRefreshHeader(headerView)
            .setRefreshFooter(footerView)
            .setEnableLoadMore(false)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load more passes false, so the list is not cleared and new items follow the
                    // existing ones.
                    fetchSkillHistoryEvalList(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    fetchSkillHistoryEvalList(true)
                }
            })
    }

    private fun initRecyclerView() {
        mAdapter = LzMultipleItemAdapter<ItemBean>(
            findViewById<RecyclerView>(R.id.mEvaDetailsRv),
            EvaluationSkillInfoProvider(),
            EvaluationItemProvider()
        )
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mEvaDetailsRv).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.mEvaDetailsRv).adapter = mAdapter
    }

    private fun fetchSkillHistoryEvalList(isRefresh: Boolean) {
        val viewModel = getViewModel()

        viewModel?.fetchSkillHistoryEvalList(
            isRefresh,
            skillInfoBean.skillId
        ) { evalStatInfo: ZalneRaBusiness.structSkillEvalStatInfo?, evalItemList: List<EvaluationItemBean>?, lastPage: Boolean ->
            findViewById<SmartRefreshLayout>(R.id.mEvaDetailsRefreshLayout).finishRefresh()
            // Both indicators are closed whichever gesture started the request, because one
            // callback serves refresh and load more alike.
            findViewById<SmartRefreshLayout>(R.id.mEvaDetailsRefreshLayout).finishLoadMore()
            // Only a refresh resets the list, re-adds the skill header entry and updates the order
            // button's visibility.
            if (isRefresh) {
                val orderBtn = findViewById<TextView>(R.id.mEvaDetailsOrderBtn)
                orderBtn.visibility = if (!isMySelf()) View.VISIBLE else View.GONE
                mAdapter.d().clear()
                // When the stats are null, skillInfoBean keeps its earlier rate and tags but is
                // still added as the header entry.
                evalStatInfo?.let {
                    skillInfoBean.satisfyRate = it.satisfyRate
                    skillInfoBean.evalTagStats = it.evalTagStatsList
                }
                mAdapter.a(skillInfoBean)
            }

            // A null item list adds nothing, though the refresh indicators have already been
            // closed.
            if (evalItemList != null) {
                mAdapter.a(evalItemList)
            }

            // For example, lastPage false enables load more; a later page with lastPage true
            // disables it, so no further onLoadMore fires.
            findViewById<SmartRefreshLayout>(R.id.mEvaDetailsRefreshLayout)
                .setEnableLoadMore(!lastPage)
        }
    }

    /**
     * 是否是当前用户
     */
    private fun isMySelf(): Boolean {
        // Compares against the id of the current session, so the result follows whichever user is
        // signed in when it is called.
        return userId == SessionManager.getSession().getUserId()
    }

    override fun onCreate(bundle: Bundle?) {
        // The status bar is set up before super.onCreate, so it is already translucent when
        // onMounted measures its height.
        StatusBarHelper.setTranslucent(this)
        StatusBarHelper.setDarkMode(this, true)
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and only if the helper was ever created.
        mOrderDialogHelper?.onDestroy()
    }

    companion object {
        fun start(
            context: Context,
            skillId: Long,
            skillIcon: String,
            skillName: String,
            playerOrderCount: Int,
            userId: Long?,
            gender: Int?,
        ) {
            val intent = Intent(context, EvaluationDetailsActivity::class.java)
            intent.putExtra("skillId", skillId)
            intent.putExtra("skillIcon", skillIcon)
            intent.putExtra("skillName", skillName)
            intent.putExtra("playerOrderCount", playerOrderCount)
            // A null userId is stored as 0L, so onPreInit always finds the key, and a null gender
            // is stored as 1.
            intent.putExtra("userId", userId ?: 0L)
            intent.putExtra("gender", gender ?: 1)
            context.startActivity(intent)
        }
    }
}

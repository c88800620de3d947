/*
 * Runs a network diagnosis screen that the user starts, and shows each stage's results as rounded
 * info cards. onCreate inflates the layout, binds the views and shows the current network info.
 * The start button resets state, shows a loading card in every section and starts
 * UserDiagnosisManager, whose callback is moved to the UI thread. Each callback goes through
 * callbackTask, which turns the result objects into InfoItem lists with the top-level helpers and
 * rebuilds that section with buildInfoView. Results are also stored by type name in resultMap for
 * the copy button; a TRACEROUTE callback ends the run, while CANCEL collapses the sections.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zentezo.component.itnet.base.ext.gson
import com.zentezo.component.itnet.diagnosis.R
import com.zentezo.component.itnet.diagnosis.entity.HttpPing
import com.zentezo.component.itnet.diagnosis.entity.NetworkInfo
import com.zentezo.component.itnet.diagnosis.entity.TracerouteResult
import com.zentezo.component.itnet.diagnosis.userdiagnosis.UserDiagnosisManager
import com.zentezo.component.itnet.diagnosis.userdiagnosis.UserDiagnosisType
import com.zentezo.component.itnet.ping.PingResult
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.Objects
import java.util.UUID
import kotlin.math.roundToInt
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * Converts dp to pixels using the system display metrics, not the activity's, and rounds to the
 * nearest pixel; at density 3, 12.dip2px() returns 36.
 */
fun Int.dip2px(): Int {
    MethodTracer.i(80621)
    val v = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    ).roundToInt()
    MethodTracer.o(80621)
    return v
}


/**
 * Bolds only the first occurrence of target and does nothing if target is absent. For text that
 * begins with "ip:", the span covers indices 0 to 3.
 */
private fun boldTargetText(spannable: SpannableString, target: String) {
    MethodTracer.i(80620)
    val str = spannable.toString()
    if (str.indexOf(target) != -1) {
        val startIndex: Int = str.indexOf(target)
        val endIndex: Int = startIndex + target.length
        spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    MethodTracer.o(80620)
}

/**
 * Appends a level label to the score: levels 1, 2 and 3 map to good, medium and bad, and any other
 * level maps to unavailable. Because score is a Float, a score of 85 at level 1 gives "85.0, "
 * followed by the good label.
 */
private fun getScoreText(context: Context, score: Float, scoreLevel: Int): String {
    MethodTracer.i(80617)
    var text = ""
    when (scoreLevel) {
        1 -> {
            text = "$score, " + context.getString(R.string.diagnosis_score_good)
        }
        2 -> {
            text = "$score, " + context.getString(R.string.diagnosis_score_medium)
        }
        3 -> {
            text = "$score, " + context.getString(R.string.diagnosis_score_bad)
        }
        else -> {
            text = "$score, " + context.getString(R.string.diagnosis_score_unavailable)
        }
    }
    MethodTracer.o(80617)
    return text
}

/**
 * Colors the first occurrence of the label that getScoreText picked for the same level, so the two
 * must agree on levels and strings. Levels outside 1 to 3 get Color.RED on the unavailable label.
 */
private fun hightLightTText(context: Context, spannable: SpannableString, scoreLevel: Int) {
    MethodTracer.i(80619)
    var color = 0
    var target: String = ""
    when (scoreLevel) {
        1 -> {
            color = Color.parseColor("#FF2EA833")
            target = context.getString(R.string.diagnosis_score_good)
        }
        2 -> {
            color = Color.BLUE
            target = context.getString(R.string.diagnosis_score_medium)
        }
        3 -> {
            color = Color.parseColor("#FFFF9800")
            target = context.getString(R.string.diagnosis_score_bad)
        }
        else -> {
            color = Color.RED
            target = context.getString(R.string.diagnosis_score_unavailable)
        }
    }
    val str = spannable.toString()
    if (str.indexOf(target) != -1) {
        val startIndex: Int = str.indexOf(target)
        val endIndex: Int = startIndex + target.length
        spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    MethodTracer.o(80619)
}


/**
 * Turns a ping result into a vertical card. The host is the title, and three lines show ip,
 * response and score, with their prefixes bolded and the score label colored.
 */
private fun PingResult.resultToInfoItem(context: Context): InfoItem {
    MethodTracer.i(80616)
    val title = host
    val spannable = SpannableString(buildString {
        append("ip:")
        append(ip)
        append("\nresponse:")
        append(response)
        append("\nscore:")
        append(getScoreText(context, score, scoreLevel))
    })
    boldTargetText(spannable, "ip:")
    boldTargetText(spannable, "response:")
    boldTargetText(spannable, "score:")
    hightLightTText(context, spannable, scoreLevel)
    val infoItem = InfoItem(title, spannable, LinearLayout.VERTICAL)
    MethodTracer.o(80616)
    return infoItem
}

/**
 * Builds the same card layout for an HTTP probe. successRate is a fraction shown as a truncated
 * percentage, so 0.987 appears as 98%, and avg is shown with an ms suffix.
 */
private fun HttpPing.resultToInfoItem(context: Context): InfoItem {
    MethodTracer.i(80618)
    val title = host
    val spannable = SpannableString(buildString {
        append("successRate:")
        append((successRate * 100).toInt())
        append("%")
        append("\navg:")
        append(avg)
        append("ms")
        append("\nscore:")

        append(getScoreText(context, score, scoreLevel))
    })
    boldTargetText(spannable, "avg:")
    boldTargetText(spannable, "successRate:")
    boldTargetText(spannable, "score:")
    hightLightTText(context, spannable, scoreLevel)
    val infoItem = InfoItem(title, spannable, LinearLayout.VERTICAL)
    MethodTracer.o(80618)
    return infoItem
}

/**
 * Screen state lives in the lateinit view fields bound by initViews and in one InfoItem list per
 * section, which is refilled on each callback for that section.
 */
class UserDiagnosisActivity : AppCompatActivity() {

    private lateinit var backBtn: TextView
    internal lateinit var btnStartdiag: View
    internal lateinit var btnCopy: View

    /**
     * 开始诊断过程中的文字提示
     */
    internal lateinit var tipTv: TextView
    internal lateinit var topLayout: LinearLayout
    private lateinit var diagScrollview: ScrollView
    internal lateinit var layoutNet: LinearLayout
    private lateinit var layoutConnector: LinearLayout
    internal lateinit var layoutDns: LinearLayout
    internal lateinit var layoutHostping: LinearLayout
    internal lateinit var layoutHosthttp: LinearLayout
    internal lateinit var layoutTraceroute: LinearLayout

    internal lateinit var tvDns: TextView
    private lateinit var tvConnect: TextView
    internal lateinit var tvHostHttp: TextView
    internal lateinit var tvHost: TextView
    internal lateinit var tvTrace: TextView

    /**
     * Holds raw callback data keyed by the UserDiagnosisType name. It is replaced at each start,
     * so the copy button exports only the latest run, and a repeated type overwrites the earlier
     * entry.
     */
    internal var resultMap = hashMapOf<String, Any>()

    /**
     * Rows of the network summary card. They are kept between calls because onCreate and the
     * cancel path redraw layoutNet from them when no network info is available.
     */
    internal val infoResults = arrayListOf<InfoItem>()
    /**
     * Each list is cleared at the start of its callback branch, so a repeated callback replaces
     * its rows instead of appending.
     */
    private val dnsResults = arrayListOf<InfoItem>()
    private val connectorResults = arrayListOf<InfoItem>()
    private val traceResults = arrayListOf<InfoItem>()
    private val pingResults = arrayListOf<InfoItem>()
    private val httpResults = arrayListOf<InfoItem>()

    /**
     * Builds one white rounded card with a divider between rows. Each row holds a bold title, a
     * weight-1 spacer and the description. HORIZONTAL rows push the description to the end of the
     * line; any other orientation stacks it under the title with a 12dp top gap. An empty list
     * gives an empty card.
     */
    internal fun buildInfoView(infoList: List<InfoItem>): View {
        val view = RoundLinearLayout(this)
        view.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        view.dividerPadding = 12.dip2px()
        view.dividerDrawable = getDrawable(R.drawable.divider)
        view.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        view.orientation = LinearLayout.VERTICAL
        for (info in infoList) {
            val item = LinearLayout(this)
            // Only HORIZONTAL is kept, and every other value falls back to VERTICAL. InfoItem's
            // default of 0 equals HORIZONTAL, which is why the network summary rows are
            // horizontal.
            item.orientation = if (info.orientation == LinearLayout.HORIZONTAL) {
                LinearLayout.HORIZONTAL
            } else {
                LinearLayout.VERTICAL
            }
            item.setPadding(12.dip2px(), 12.dip2px(), 12.dip2px(), 12.dip2px())
            item.gravity = Gravity.CENTER_VERTICAL

            val title = TextView(this)
            title.textDirection = View.TEXT_DIRECTION_LOCALE
            val ss = SpannableString(info.title ?: "")
            // A null title becomes an empty string, and the bold span then covers 0 to 0.
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, info.title?.length ?: 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            title.textSize = 16f
            title.text = ss
            title.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            val text_title_layoutParams = ViewGroup.LayoutParams(-2, -2)
            title.layoutParams = text_title_layoutParams
            item.addView(title)

            val spacer = View(this)
            val view_layoutParams = LinearLayout.LayoutParams(-1, -2)
            view_layoutParams.weight = 1f
            spacer.layoutParams = view_layoutParams
            item.addView(spacer)

            val text = TextView(this)
            text.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            text.textDirection = View.TEXT_DIRECTION_LOCALE
            text.text = info.desc
            text.textSize = 14f
            val text_layoutParams = LinearLayout.LayoutParams(-2, -2)
            text.layoutParams = text_layoutParams
            if (info.orientation == LinearLayout.VERTICAL) {
                text_layoutParams.topMargin = 12.dip2px()
            }
            item.addView(text)

            view.addView(item)
        }

        // Both dimensions are MATCH_PARENT (-1). The caller adds the returned card to its
        // container.
        val viewLayoutParams = ViewGroup.LayoutParams(-1, -1)
        view.apply { layoutParams = viewLayoutParams }
        return view
    }

    /**
     * Builds a placeholder card with a spinner and a message. As a side effect it makes all five
     * section headers visible, undoing any header hidden by an earlier empty result.
     * minimumHeight, the spinner size and its margins are raw pixels, not dp.
     */
    private fun buildLoadingView(content: String): View {
        val view = RoundLinearLayout(this)
        view.minimumHeight = 120
        tvDns.visibility = View.VISIBLE
        tvConnect.visibility = View.VISIBLE
        tvHostHttp.visibility = View.VISIBLE
        tvHost.visibility = View.VISIBLE
        tvTrace.visibility = View.VISIBLE
        val view_layoutParams = ViewGroup.LayoutParams(-1, -2)
        view.layoutParams = view_layoutParams
        view.orientation = LinearLayout.HORIZONTAL
        view.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        val progress = ProgressBar(this)
        val progress_layoutParams = RelativeLayout.LayoutParams(50, 50)

        progress_layoutParams.setMarginStart(30)
        progress_layoutParams.setMarginEnd(30)
        view.gravity = Gravity.CENTER_VERTICAL
        progress.layoutParams = progress_layoutParams
        val text = TextView(this)
        text.textDirection = View.TEXT_DIRECTION_LOCALE
        text.text = content
        text.setTextColor(ContextCompat.getColor(this, android.R.color.black))
        view.addView(progress)
        view.addView(text)
        return view
    }

    /**
     * Does nothing when result is null, leaving layoutNet and infoResults unchanged. Otherwise it
     * refills infoResults with seven HORIZONTAL rows and connectorResults with one VERTICAL row
     * per connector, then replaces the contents of both containers.
     */
    internal fun buildNetworkView(result: NetworkInfo?) {
        // 展示网络信息和各网卡信息
        result?.run {
            infoResults.clear()
            connectorResults.clear()
            infoResults.add(
                    InfoItem(getString(R.string.diagnosis_addipv4), SpannableString(ipv4Address))
            )
            infoResults.add(
                    InfoItem(getString(R.string.diagnosis_addipv6), SpannableString(ipv6Address))
            )
            infoResults.add(
                    InfoItem(getString(R.string.diagnosis_operator), SpannableString(operator))
            )
            infoResults.add(
                    InfoItem(getString(R.string.diagnosis_conntype), SpannableString(connectType))
            )
            infoResults.add(
                    InfoItem(getString(R.string.diagnosis_nettype), SpannableString(netType))
            )
            infoResults.add(
                    InfoItem(getString(R.string.diagnosis_signal), SpannableString(signalStrength))
            )
            infoResults.add(
                    InfoItem(getString(R.string.diagnosis_proxy), SpannableString(proxy))
            )
            // Connector titles get a 1-based number, so the first entry shows the connect label
            // followed by 1.
            this.connectors.forEachIndexed { index, connectorInfo ->
                connectorResults.add(
                        InfoItem(
                                getString(R.string.diagnosis_connect) + (index + 1).toString(),
                                SpannableString(
                                        getString(R.string.diagnosis_name) + ": " + connectorInfo.name + "\n" +
                                            getString(R.string.diagnosis_ipv4) + ": " + connectorInfo.ipv4 + "\n" +
                                            getString(R.string.diagnosis_ipv6) + ": " + connectorInfo.ipv6 + "\n" +
                                            getString(R.string.diagnosis_mtu) + ": " + connectorInfo.mtu
                                ),
                                LinearLayout.VERTICAL
                        )
                )
            }
            layoutNet.removeAllViews()
            layoutNet.addView(buildInfoView(infoResults))
            layoutConnector.removeAllViews()
            // With no connectors the header is hidden and layoutConnector stays empty, but
            // layoutConnector's own visibility is not changed.
            if (connectorResults.size == 0) {
                tvConnect.visibility = View.GONE
            } else {
                tvConnect.visibility = View.VISIBLE
                layoutConnector.addView(buildInfoView(connectorResults))
            }
        }
    }

    /**
     * Rebuilds the section for one callback type. A list payload is read as List<*>, and each
     * element is cast to the expected type; an element of another type becomes a "none" row. A
     * null or non-list payload gives an empty list, which hides the header but still adds an empty
     * card. Every call, including unhandled types, schedules a scroll to the bottom.
     */
    internal fun callbackTask(type: UserDiagnosisType, data: Any?) {
        when (type) {
            UserDiagnosisType.INFO -> {
                // A payload that is not a NetworkInfo becomes null, which buildNetworkView
                // ignores.
                val netWorkInfo = data as? NetworkInfo?
                buildNetworkView(netWorkInfo)
            }
            UserDiagnosisType.DNS -> {
                dnsResults.clear()
                val dnsResultList = data as? List<*>
                dnsResultList?.forEach {
                    val dnsResult = it as? PingResult
                    // DNS results use the PingResult card format.
                    val item = dnsResult?.run { this.resultToInfoItem(this@UserDiagnosisActivity) }
                            ?: InfoItem("none", SpannableString("none"), LinearLayout.VERTICAL)
                    dnsResults.add(item)
                }

                layoutDns.removeAllViews()

                // Headers are only hidden here; showAllLoading and buildLoadingView make them
                // visible again on the next run.
                if (dnsResults.size == 0) {
                    // 没有解析到 DNS
                    tvDns.visibility = View.GONE
                }
                layoutDns.addView(buildInfoView(dnsResults))
            }
            UserDiagnosisType.PING -> {
                pingResults.clear()
                val pingResultList = data as? List<*>
                pingResultList?.forEach {
                    val pingResult = it as? PingResult
                    val item = pingResult?.run { this.resultToInfoItem(this@UserDiagnosisActivity) }
                            ?: InfoItem("none", SpannableString("none"), LinearLayout.VERTICAL)
                    pingResults.add(item)
                }

                layoutHostping.removeAllViews()
                if (pingResults.size == 0) {
                    // 没有解析到 Ping
                    tvHost.visibility = View.GONE
                }
                layoutHostping.addView(buildInfoView(pingResults))
            }

            UserDiagnosisType.HTTP -> {
                httpResults.clear()
                val httpResultList = data as? List<*>
                httpResultList?.forEach {
                    val httpResult = it as? HttpPing
                    val item = httpResult?.run { this.resultToInfoItem(this@UserDiagnosisActivity) }
                            ?: InfoItem("none", SpannableString("none"), LinearLayout.VERTICAL)
                    httpResults.add(item)
                }
                layoutHosthttp.removeAllViews()
                if (httpResults.size == 0) {
                    // 没有解析到 HTTP
                    tvHostHttp.visibility = View.GONE
                }
                layoutHosthttp.addView(buildInfoView(httpResults))
            }
            UserDiagnosisType.TRACEROUTE -> {
                traceResults.clear()
                val traceResultList = data as? List<*>
                traceResultList?.forEach {
                    val trace = it as? TracerouteResult
                    // A non-null trace shows its response, or toUIString() when the response is
                    // null. Its host is shown through toString().
                    val item = InfoItem(trace?.host.toString(), SpannableString(trace?.run {
                        this.response ?: this.toUIString()
                    }), LinearLayout.VERTICAL)
                    traceResults.add(item)
                }
                if (traceResults.size == 0) {
                    // 没有解析到 traceroute
                    tvTrace.visibility = View.GONE
                }
                layoutTraceroute.removeAllViews()
                layoutTraceroute.addView(buildInfoView(traceResults))
            }
            else -> {
            }
        }
        // The 50ms delay lets the new card be laid out first, so fullScroll reaches the real
        // bottom and not the old content's end.
        diagScrollview.postDelayed({
            diagScrollview.fullScroll(ScrollView.FOCUS_DOWN)
        }, 50)
    }

    /**
     * Puts the text on the clipboard as plain text labeled with the package name. It goes through
     * PrivacyMethodProcessor rather than calling setPrimaryClip on the manager directly.
     */
    private fun copyText(text: CharSequence) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(packageName, text)
        PrivacyMethodProcessor.setPrimaryClip(clipboardManager, clipData)
    }

    /**
     * Must run after setContentView and before any method touches these lateinit fields; otherwise
     * access throws UninitializedPropertyAccessException.
     */
    private fun initViews() {
        backBtn = findViewById(R.id.back_btn)
        btnStartdiag = findViewById(R.id.btn_startdiag)
        btnCopy = findViewById(R.id.btn_copy)
        tipTv = findViewById(R.id.tip_tv)
        topLayout = findViewById(R.id.topLayout)
        diagScrollview = findViewById(R.id.diag_scrollview)
        layoutNet = findViewById(R.id.layout_net)
        layoutConnector = findViewById(R.id.layout_connector)
        layoutDns = findViewById(R.id.layout_dns)
        layoutHostping = findViewById(R.id.layout_hostping)
        layoutHosthttp = findViewById(R.id.layout_hosthttp)
        layoutTraceroute = findViewById(R.id.layout_traceroute)
        tvDns = findViewById(R.id.tv_dns)
        tvConnect = findViewById(R.id.tv_connect)
        tvHostHttp = findViewById(R.id.tv_host_http)
        tvHost = findViewById(R.id.tv_host)
        tvTrace = findViewById(R.id.tv_trace)
    }

    /**
     * Resets every section for a new run. It empties the six containers, makes containers and
     * headers visible again (including those hidden by the cancel path) and puts a loading card in
     * each.
     */
    private fun showAllLoading() {
        layoutDns.removeAllViews()
        layoutNet.removeAllViews()
        layoutTraceroute.removeAllViews()
        layoutHosthttp.removeAllViews()
        layoutConnector.removeAllViews()
        layoutHostping.removeAllViews()

        layoutHostping.visibility = View.VISIBLE
        layoutTraceroute.visibility = View.VISIBLE
        layoutNet.visibility = View.VISIBLE
        layoutDns.visibility = View.VISIBLE

        tvDns.visibility = View.VISIBLE
        tvTrace.visibility = View.VISIBLE
        tvHost.visibility = View.VISIBLE
        tvHostHttp.visibility = View.VISIBLE
        tvConnect.visibility = View.VISIBLE
        layoutHosthttp.visibility = View.VISIBLE
        layoutConnector.visibility = View.VISIBLE

        layoutDns.addView(buildLoadingView(getString(R.string.diagnosis_dnswait)))
        layoutNet.addView(buildLoadingView(getString(R.string.diagnosis_netwait)))
        layoutTraceroute.addView(buildLoadingView(getString(R.string.diagnosis_tracewait)))
        layoutConnector.addView(buildLoadingView(getString(R.string.diagnosis_connwait)))
        layoutHostping.addView(buildLoadingView(getString(R.string.diagnosis_pingwait)))
        layoutHosthttp.addView(buildLoadingView(getString(R.string.diagnosis_httpwait)))
    }

    /**
     * Reports the back press after the default handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
    }

    /**
     * Order matters here: layout and view binding come first, then the current network info is
     * shown before any run, and the button listeners are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_userdiag)
        initViews()

        // The network info is read synchronously, apart from any diagnosis run.
        val info = UserDiagnosisManager.getNetWorkInfo()
        // The nonNull check only chooses between info and null, so info is passed on unchanged.
        buildNetworkView(if (Objects.nonNull(info)) info else null)
        // Same pattern as on cancel. With non-null info buildNetworkView already added the card;
        // with null info layoutNet gets one empty card.
        if (info == null) {
            layoutNet.addView(buildInfoView(infoResults))
        }

        // Starting a run hides the start and copy buttons until the run finishes or is cancelled.
        btnStartdiag.setOnClickListener { v ->
            CobraClickReport.startTrace(v)
            resultMap = hashMapOf()
            btnStartdiag.visibility = View.GONE
            tipTv.visibility = View.VISIBLE
            showAllLoading()
            btnCopy.visibility = View.GONE
            (btnStartdiag as TextView).text = getString(R.string.diagnosis_start)
            // The first argument is passed as given. The run id is a random UUID with its dashes
            // removed, which leaves 32 hex characters.
            UserDiagnosisManager.start(2,
                    UUID.randomUUID().toString().replace("-", "")) { type, data ->
                runOnUiThread {
                    // Views are touched inside runOnUiThread because the callback may arrive on
                    // another thread. Null data skips the redraw and resultMap, but the TRACEROUTE
                    // and CANCEL handling below still runs.
                    data?.run {
                        callbackTask(type, data)
                        resultMap[type.name] = data
                    }
                    // A TRACEROUTE callback counts as the end of the run, so only then do the
                    // restart label, the copy button and the start button return.
                    if (type == UserDiagnosisType.TRACEROUTE) {
                        // 路由检测完成，整个检测结束
                        (btnStartdiag as TextView).text = getString(R.string.diagnosis_restart)
                        Toast.makeText(this@UserDiagnosisActivity, getString(R.string.diagnosis_complete), Toast.LENGTH_SHORT).show()
                        btnCopy.visibility = View.VISIBLE
                        topLayout.visibility = View.VISIBLE
                        btnStartdiag.visibility = View.VISIBLE
                        tipTv.visibility = View.GONE
                    } else if (type == UserDiagnosisType.CANCEL) {
                        // 诊断被取消
                        (btnStartdiag as TextView).text = getString(R.string.diagnosis_start)
                        btnCopy.visibility = View.GONE
                        topLayout.visibility = View.VISIBLE
                        // Cancelling hides the DNS, ping, traceroute and HTTP sections but leaves
                        // the connector section showing.
                        layoutDns.visibility = View.GONE
                        tvDns.visibility = View.GONE
                        layoutHostping.visibility = View.GONE
                        tvHost.visibility = View.GONE
                        layoutTraceroute.visibility = View.GONE
                        tvTrace.visibility = View.GONE
                        layoutHosthttp.visibility = View.GONE
                        tvHostHttp.visibility = View.GONE
                        // Network info is read again so the summary card replaces the loading card
                        // that showAllLoading placed in layoutNet.
                        val info = UserDiagnosisManager.getNetWorkInfo()
                        buildNetworkView(if (Objects.nonNull(info)) info else null)
                        // buildNetworkView only clears and fills layoutNet when the info is
                        // non-null. When it is null, layoutNet is cleared here and shows the
                        // old infoResults instead of the loading view from showAllLoading.
                        if (info == null) {
                            layoutNet.removeAllViews()
                            layoutNet.addView(buildInfoView(infoResults))
                        }
                    }
                }
            }
            CobraClickReport.reportSafely(0)
        }

        resources.getDrawable(R.drawable.back, null).apply {
            isAutoMirrored = true
        }
        // The back button finishes the activity between the two click-report calls.
        backBtn.setOnClickListener {
            CobraClickReport.startTrace(it)
            finish()
            CobraClickReport.reportSafely(0)
        }

        // Exports resultMap as JSON through the shared gson instance. If no callback has stored
        // data, the export is {}.
        btnCopy.setOnClickListener {
            CobraClickReport.startTrace(it)
            copyText(gson.toJson(resultMap))
            Toast.makeText(this, getString(R.string.diagnosis_copylog), Toast.LENGTH_SHORT).show()
            CobraClickReport.reportSafely(0)
        }
    }

    /**
     * Calls stop on UserDiagnosisManager when the screen is destroyed, pairing with the start call
     * in the button handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserDiagnosisManager.stop()
    }

}

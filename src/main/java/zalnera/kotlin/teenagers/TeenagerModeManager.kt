/*
 * Holds the teenager-mode state in a singleton whose fields start from shared preferences and are
 * overwritten by the presenter once the server config arrives. The presenter sets showInterval,
 * configAction, state and isUserVerified first, then calls shouldShowPopup. That method compares
 * the stored last-shown timestamp with initTime, which is captured once when the object is first
 * used, and saves a new timestamp whenever it decides to show the popup. runConfigAction parses
 * configAction as action JSON and runs it through the action engine, and resetState writes the off
 * state back to preferences.
 */
package zalnera.kotlin.teenagers

import com.zentezo.zalnera.managers.AppCloudTestManager
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.page.json.model.element.ActionEngine
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.json.JSONException
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 青少年相关业务源数据控制类
 */
object TeenagerModeManager {

    //青少年模式预留可触发动作
    var configAction: String = SharedPreferencesUtils.getString5("key_config_action")

    //青少年模式入口弹窗间隔时间(天)，0则代表永不弹窗
    var showInterval: Int = 1

    //青少年模式开关状态 0:关闭 2.开启
    var state: Int = SharedPreferencesUtils.getInt3("key_state_open", 0)

    //上次显示青少年入口弹窗时间
    private var showDate: String = SharedPreferencesUtils.getString5("key_show_date")

    //青少年是否已认证
    var isUserVerified: Boolean = false

    //是否已经打开过青少年模式
    @JvmStatic
    val isOpened: Boolean
        get() {
            // State 2 is the only value treated as on; 0 and any other value count as not opened.
            return state == 2
        }

    //初始化时的时间，用于计算弹窗间隔
    private val initTime: Date = Date()

    /**
     * 是否该显示青少年模式入口弹窗
     */
    fun shouldShowPopup(): Boolean {
        try {
            // Returns false on a cloud test, an interval of 0, a verified user or the mode already
            // on; any exception, including a parse failure, is logged and also yields false.
            if (AppCloudTestManager.getInstance().isCloudTest()) {
                return false
            }
            if (showInterval == 0) {
                return false
            }
            if (isUserVerified) {
                return false
            }
            // showDate is both written and parsed with this pattern, so a stored value in any
            // other format makes parse throw and the catch returns false.
            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            if (state == 2) {
                // While the mode is on, only the in-memory date moves to initTime; the preference
                // is left unchanged.
                showDate = formatter.format(initTime)
                return false
            } else {
                // An empty stored date means the popup has never been shown, so it shows at once
                // and records initTime.
                if (showDate == "") {
                    showDate = formatter.format(initTime)
                    SharedPreferencesUtils.setString3("key_show_date", formatter.format(initTime))
                    return true
                } else {
                    val date: Date = formatter.parse(showDate) as Date
                    // Example: with showInterval 3, last shown on day 10 and initTime on day 13, 3
                    // >= 3, so the popup shows and the date is rewritten; on day 12 the result is
                    // 2 and it returns false. initTime never changes, so every call in one process
                    // measures against the same moment.
                    if (daysBetween(date, initTime) >= showInterval) {
                        showDate = formatter.format(initTime)
                        SharedPreferencesUtils.setString3("key_show_date", formatter.format(initTime))
                        return true
                    }
                }
                return false
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
        return false
    }


    /**
     * 计算两个日期相差的天数
     */
    fun daysBetween(date1: Date, date2: Date): Int {
        val cal1: Calendar = Calendar.getInstance()
        cal1.setTime(date1)
        val cal2: Calendar = Calendar.getInstance()
        cal2.setTime(date2)
        // Only calendar days are compared and the time of day is ignored, so 23:59 on one day to
        // 00:01 on the next counts as 1.
        val day1: Int = cal1.get(Calendar.DAY_OF_YEAR)
        val day2: Int = cal2.get(Calendar.DAY_OF_YEAR)
        val year1: Int = cal1.get(Calendar.YEAR)
        val year2: Int = cal2.get(Calendar.YEAR)
        if (year1 != year2) {   //不同一年
            var timeDistance: Int = 0
            // Adds the length of each year from year1 up to but not including year2, then adds the
            // day-of-year difference; for example, 2023-12-31 (day 365) to 2024-01-02 (day 2)
            // gives 365 + (2 - 365) = 2.
            for (i in year1 until year2) {
                timeDistance += (if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) 366 else 365)
            }
            return timeDistance + (day2 - day1)
        } else {    //同年
            val result: Int = day2 - day1
            println("判断day2 - day1 : $result")
            return result
        }
    }


    //运行配置方案
    fun runConfigAction() {
        if ((configAction != null) && (configAction != "")) {
            try {
                // An empty string skips parsing, and malformed JSON throws a JSONException that is
                // logged, so no action runs.
                val action = Action.parseJson(JSONObject(configAction), "")
                ActionEngine.getInstance().action(action, ApplicationContext.getAppContext())
            } catch (e: JSONException) {
                Logz.e(e)
            }
        }
    }

    //重置青少年模式状态为关闭
    fun resetState(){
        // Both the preference and the field are cleared, so the off state also holds the next time
        // the object is initialized from preferences.
        SharedPreferencesUtils.setInt3("key_state_open", 0)
        state = 0
    }
}

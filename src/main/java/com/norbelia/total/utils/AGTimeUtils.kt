/*
 * Converts between timestamps, date strings and display text for clocks, durations, relative ages
 * and weekdays, using the device default locale and time zone through Calendar and
 * SimpleDateFormat. Most methods build a new formatter per call, but stringForTime reuses the
 * shared sFormatBuilder and sFormatter pair and clears the buffer before each write. Label text
 * for uptime, study time and the today and yesterday prefixes comes from string resources read
 * through AGBase.mContext, so those methods need that context set first. The run-by helpers keep a
 * per-name timestamp or flag in the default MMKV store, which limits how often a block runs even
 * across app restarts.
 */
package com.norbelia.total.utils

import com.norbelia.total.AGBase
import com.norbelia.total.R
import com.tencent.mmkv.MMKV
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale

object AGTimeUtils {
    /***
     * 复用的格式化缓冲区和 Formatter，供 stringForTime 使用
     */
    var sFormatBuilder = StringBuilder()
    /**
     * Writes into sFormatBuilder, so its toString returns the whole buffer, and callers must clear
     * the builder before each format call.
     */
    var sFormatter = Formatter(sFormatBuilder, Locale.getDefault())

    /**
     * Default pattern of formatTime and the only pattern getTimeMillis parses, so strings made
     * with it parse back to the same second.
     */
    var PATTERN1 = "yyyy-MM-dd HH:mm:ss"
    /**
     * Same fields joined by underscores, with no spaces or colons, so currentTimeByFile can be
     * used in file names.
     */
    var PATTERN2 = "yyyy_MM_dd_HH_mm_ss"


    val currentTime: String
        get() = formatTime(System.currentTimeMillis(), PATTERN1)

    val currentTimeByFile: String
        get() = formatTime(System.currentTimeMillis(), PATTERN2)

    /**
     *  将字符串转为日期，解析失败时返回当前时间
     */
    fun stringToDate(strTime: String?, formatType: String?): Date {
        // Starts as now, so any failure, including a null string or pattern, returns the current
        // time instead of throwing.
        var date = Date()
        try {
            date = SimpleDateFormat(formatType).parse(strTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * 按指定格式格式化时间
     *
     * @param timeMillis 时间戳
     * @return 日历字符串
     */
    fun formatTime(timeMillis: Long, pattern: String = PATTERN1): String {
        //执行格式化 并且 将格式化的数据返回
        return SimpleDateFormat(pattern).format(Date(timeMillis))
    }

    /**
     * 格式化开机时长
     */
    fun formatUptime(uptimeMillis: Long): String {
        // Each unit is taken from the full millisecond count and wrapped by the next larger unit;
        // e.g. 90061000 ms gives 1 day, 01 hours, 01 minutes and 01 seconds.
        val totalSeconds = uptimeMillis / 1000
        val seconds = totalSeconds % 60
        val minutes = uptimeMillis / (60 * 1000) % 60
        val hours = uptimeMillis / (60 * 60 * 1000) % 24
        val days = uptimeMillis / (24 * 60 * 60 * 1000)
        val daysLabel = AGBase.mContext.getString(R.string.uptime_days)
        var sb = StringBuilder()
        // Days are not padded, while the other fields are zero-padded to two digits and joined
        // with hyphens.
        sb.append(days)
            .append(" ").append(daysLabel).append("-")
        sb.append(String.format("%02d", hours))
            .append(" ").append(AGBase.mContext.getString(R.string.uptime_hours))
            .append("-")
        sb.append(String.format("%02d", minutes))
            .append(" ").append(AGBase.mContext.getString(R.string.uptime_minutes))
            .append("-")
        sb.append(String.format("%02d", seconds)).append(" ")
            .append(AGBase.mContext.getString(R.string.uptime_seconds))
        return sb.toString()
    }

    /***
     * 格式化为 分钟:秒，超过一小时时为 小时:分钟:秒
     */

    fun stringForTime(timeMs: Long): String {
        // Hours appear only when nonzero.
        return stringForTime(false, timeMs)
    }

    /**
     * showHour forces the three-field form even under an hour; e.g. 65000 ms gives 01:05, or
     * 00:01:05 with showHour. Hours are not wrapped, so 90000000 ms gives 25:00:00.
     */
    fun stringForTime(showHour: Boolean, timeMs: Long): String {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // Clears the shared buffer; without this the returned string would also hold text from
        // earlier calls.
        sFormatBuilder.setLength(0)
        return if (hours <=0 && !showHour) {
            sFormatter.format("%02d:%02d", minutes, seconds).toString()
        } else {
            sFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
        }
    }

    /***
     * 时间格式化，支持今天昨天格式化
     */

    fun formatTimeWithDayContext(timestamp: Long): String {

        // Days are matched by year plus day-of-year in the default time zone, not by a 24-hour
        // window, so 00:10 today and 23:50 yesterday fall in different branches.
        val date = Calendar.getInstance()
        date.timeInMillis = timestamp

        val today = Calendar.getInstance()
        val yesterday = Calendar.getInstance()
        // Subtracting through Calendar handles month and year rollover, so on January 1 yesterday
        // is December 31 of the year before.
        yesterday.add(Calendar.DAY_OF_MONTH, -1)

        val context = AGBase.mContext

        return if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)){
            context.getString(R.string.today) + " " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                date.time
            )
        }else if (date.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
            date.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)){
            context.getString(R.string.yesterday) + " " + SimpleDateFormat("HH:mm", Locale.getDefault()).format(
                date.time
            )
        }else{
            // Any other day, past or future, gets the full date and time.
            val format = SimpleDateFormat(PATTERN1, Locale.getDefault())
            format.format(date.time)
        }

    }

    /***
     * 格式化学习时长
     */

    fun formatStudyTime(timeSecond : Int) : String{
        var timeString = ""
        val seconds = timeSecond % 60 //秒
        val minutes = (timeSecond / 60) % 60 //分钟

        val hours = timeSecond / 3600 //小时

        // Whole hours switch to the hours-and-minutes format and leftover seconds are dropped;
        // e.g. 3725 s gives 1 and 2, and 59 s gives 0 minutes.
        if (hours > 0) {
            timeString = String.format(AGBase.mContext.getString(R.string.format_hours_minutes), hours, minutes)
        }else{
            timeString = String.format(AGBase.mContext.getString(R.string.format_minutes), minutes)
        }

        return timeString

    }

    /***
     * 格式化课程学习时长
     */

    fun formatCourseStudyTime(timeSecond : Int) : String{
        var timeString = ""
        val seconds = timeSecond % 60 //秒
        val minutes = (timeSecond / 60) % 60 //分钟

        val hours = timeSecond / 3600 //小时

        // Always passes both hours and minutes, even when hours is 0; e.g. 1800 s gives 0 and 30.
        timeString = String.format(AGBase.mContext.getString(R.string.format_hours_minutes_shorter), hours, minutes)

        return timeString
    }

    /***
     * 获取时间戳
     */
    fun getTimeMillis(time:String?):Long{
        // Null or empty input returns 0 instead of a parse error.
        if (time.isNullOrEmpty()) return 0

        try {
            // Text must start with a PATTERN1 date and is read in the default time zone; a
            // ParseException also yields 0.
            return SimpleDateFormat(PATTERN1).parse(time)!!.time
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }

    }

    /***
     * 转换小时
     */

    fun fromatHHToInt(time:Long) : Int{

        // The argument is in seconds and is scaled to milliseconds; the result is the hour of day,
        // 0 to 23, in the default time zone, e.g. 3600 in a UTC zone gives 1.
        var hh = formatTime(time*1000, "HH")

        if (hh.isNotEmpty()){
            try {
                return hh.toInt()
            }catch (e: NumberFormatException){
                e.printStackTrace()
            }
        }

        return 0
    }

    /***
     * 判断日期是否为今天
     */

    fun isToday(date: Date?) : Boolean{

        val today = Date()

        // Comparing yyyyMMdd strings matches on calendar date only; a null date leaves dateStr
        // null, so the result is false.
        val sdf = SimpleDateFormat("yyyyMMdd")

        val todayStr = sdf.format(today)

        val dateStr = date?.let { sdf.format(it) }

        return  dateStr == todayStr


    }

    /***
     * 格式化直播开始时间
     */
    fun formatLiveStartTime(startTime : Long) : String
    {

        val startDate = Date().apply {
            time = startTime
        }

        val today = Date()

        val sdf = SimpleDateFormat("yyyyMMdd")

        val todayStr = sdf.format(today)

        val dateStr = sdf.format(startDate)

        // A start on the same calendar day gets the today prefix with hour and minute.
        return if (dateStr == todayStr) "今天${formatTime(startTime,"HH:mm")}开播"

        else {

            // Adds exactly 24 hours to now to get tomorrow's date string. A day that is neither
            // today nor tomorrow, including any past day, gets month and day instead.
            today.time = today.time+(24*60*60*1000)

            val tomorrowStr = sdf.format(today)

            if (dateStr == tomorrowStr){
                "明天${formatTime(startTime,"HH:mm")}开播"
            }else{
                formatTime(startTime,"M月d日 HH:mm开播")
            }

        }


    }

    /***
     * 获取大写星期几
     */

    fun getWeekDayUpperCase(weekDay: Int) : String{

        // Expects Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, as getWeekDay
        // returns; any other value gives an empty string.
        return when(weekDay){

            Calendar.SUNDAY  -> "周日"
            Calendar.MONDAY  -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            else -> ""

        }

    }

    /**
     * 获取星期几
     * 这个是 public int java.util.Calendar.get(int field) 这个方法是属于 Calendar（日历）的
     * 其中 field 即为 DAY_OF_WEEK（周几）， 从参数为 1 开始
     */

    fun getWeekDay(timeMillis: Long) : Int{

        val mCalendar = Calendar.getInstance()

        mCalendar.timeInMillis = timeMillis

        return mCalendar.get(Calendar.DAY_OF_WEEK)

    }

    fun getWeekOfYear(timeMillis: Long) : Int{
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = timeMillis
        // Numbering follows the default locale's first-day-of-week and minimal-days rules, so the
        // same instant can give different week numbers in different locales.
        return mCalendar.get(Calendar.WEEK_OF_YEAR)

    }

    /***
     * 格式化讨论区问题回答时间
     */

    fun formatAnswerTime(threadTime:Int) : String{
        // threadTime is in seconds, so the difference is in seconds; e.g. 7300 s ago gives 2 hours
        // and 150 s ago gives 2 minutes.
        var nowTime = System.currentTimeMillis()/1000

        val relative = nowTime - threadTime

        // A negative difference, from a time in the future, also lands here.
        if (relative<60){

            return "刚刚"

        }

        if (relative<3600){

            return "${relative / 60}分钟前"

        }

        if (relative<24*3600){

            return "${relative / 60 / 60}小时前"
        }

        val today = Calendar.getInstance()

        val thatDay = Calendar.getInstance()

        thatDay.timeInMillis = threadTime.toLong()*1000

        // Subtracting day-of-year values counts calendar days, not 24-hour spans; a post from
        // 23:00 two days back, seen at 00:30, gives 2 although about 25.5 hours passed.
        val dayOfYear = today.get(Calendar.DAY_OF_YEAR) - thatDay.get(Calendar.DAY_OF_YEAR)

        // The year check sends dates from another year, where the difference is not meaningful, to
        // the full date branch.
        if (dayOfYear <= 7 && today.get(Calendar.YEAR) == thatDay.get(Calendar.YEAR)){

            return "${dayOfYear}天前"

        }else{

            return formatTime(threadTime.toLong() * 1000,"yyyy年MM月dd日HH:mm")

        }


    }

    /**
     * Runs the block when more than an hour has passed since the time stored under funName, then
     * stores now; a name never stored reads as 0, so the first call runs. The time is saved only
     * after the block returns, so a block that throws runs again on the next call.
     */
    fun runByOneHour(funName: String, somthing: () -> Unit) {

        if (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong(funName) > 1000 * 60 * 60) {
            somthing()
            MMKV.defaultMMKV().encode(funName, System.currentTimeMillis())
        }
    }

    /**
     * Same as runByOneHour, with the interval given in millis.
     */
    fun runByTime(funName: String, somthing: () -> Unit, millis: Long) {

        if (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong(funName) > millis) {
            somthing()
            MMKV.defaultMMKV().encode(funName, System.currentTimeMillis())
        }
    }

    /**
     * Runs the block once per name; the flag is set only after the block returns.
     */
    fun runByOneTime(funName: String, somthing: () -> Unit) {
        if (!MMKV.defaultMMKV().decodeBool(funName)) {
            somthing()
            MMKV.defaultMMKV().encode(funName, true)
        }
    }

}

/*
 * Date helpers for the job schedulers and chart filters: fixed hour/minute slots and the delay
 * until the next one, local-midnight boundaries for week, month and year ranges, and string forms
 * of dates, durations and elapsed time. Most boundary getters truncate by formatting milliseconds
 * as "yyyy MM dd" and parsing the text back, so they return local midnight in seconds, not
 * milliseconds. The last two methods keep a chart date range in Hawk under "time_filter_chart" as
 * "firstMillis,lastMillis". getTimeFilterLabel seeds it when absent, and initTimeToday moves it to
 * end at today's midnight once "time_today" exists.
 */
package unnamed

import android.util.Log
import com.orhanobut.hawk.Hawk
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateUtils {
    companion object {
        /**
         * Slots are [hour, minute] pairs read by getMillisUntil. The getters hand out the arrays
         * themselves, so a caller that writes into one changes the slot for every later call.
         */
        private var defaultSlot: Array<Int> = arrayOf(15, 0)
        private var alternateSlot: Array<Int> = arrayOf(20, 0) //20h00p


        fun getDefaultSlot(): Array<Int> {
            return defaultSlot
        }

        fun getAlternateSlot(): Array<Int> {
            return alternateSlot
        }

        /**
         * Steps back one day at a time until Monday (three steps from Thursday, none on Monday),
         * then truncates to local midnight, in seconds.
         */
        fun getWeekStart(): Long {
            var cal = Calendar.getInstance()
            while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                cal.add(Calendar.DAY_OF_MONTH, -1)
            }

            return parseDateKey(formatDateKey(cal.getTime().getTime())!!)
        }

        /**
         * Example with Sunday as first day of week and today a Wednesday (DAY_OF_WEEK 4): the
         * first add moves back (4-1)+6 = 9 days to the previous week's Monday, the second moves
         * forward 6 days to the Sunday that starts this week; both ends are local midnight in
         * seconds.
         */
        fun getWeekRange(): Array<Long> {
            val date = Date()

            val c = Calendar.getInstance()
            c.time = date


            val dayOfWeek: Int = c.get(Calendar.DAY_OF_WEEK)
            c.add(Calendar.DAY_OF_MONTH, -(dayOfWeek - c.firstDayOfWeek) - 6)
            val first: Long =  parseDateKey(formatDateKey(c.time.time)!!)
            c.add(Calendar.DAY_OF_MONTH, 6)
            val last = parseDateKey(formatDateKey(c.time.time)!!)

            return arrayOf(first, last)
        }


        /**
         * Local midnight on the 1st of the current month, in seconds. getLastMonthStart also steps
         * back one month, getYearStart moves to January 1, and the variants after it step back one
         * to four years from there.
         */
        fun getMonthStart(): Long {
            var cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            return parseDateKey(formatDateKey(cal.getTime().getTime())!!)
        }

        fun getLastMonthStart(): Long {
            var cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.add(Calendar.MONTH, -1)
            return parseDateKey(formatDateKey(cal.getTime().getTime())!!)
        }

        fun getYearStart(): Long {
            var cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MONTH, 0)
            return parseDateKey(formatDateKey(cal.getTime().getTime())!!)
        }

        fun getLastYearStart(): Long {
            var cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MONTH, 0)
            cal.add(Calendar.YEAR, -1)
            return parseDateKey(formatDateKey(cal.getTime().getTime())!!)
        }


        fun getTwoYearsAgoStart(): Long {
            var cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MONTH, 0)
            cal.add(Calendar.YEAR, -2)
            return parseDateKey(formatDateKey(cal.getTime().getTime())!!)
        }

        fun getThreeYearsAgoStart(): Long {
            var cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MONTH, 0)
            cal.add(Calendar.YEAR, -3)
            return parseDateKey(formatDateKey(cal.getTime().getTime())!!)
        }

        fun getFourYearsAgoStart(): Long {
            var cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.clear(Calendar.MINUTE)
            cal.clear(Calendar.SECOND)
            cal.clear(Calendar.MILLISECOND)
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MONTH, 0)
            cal.add(Calendar.YEAR, -4)
            return parseDateKey(formatDateKey(cal.getTime().getTime())!!)
        }



        /**
         * Returns milliseconds from now until the next arrArray[0]:arrArray[1]: tomorrow's once
         * today's has passed (the first branch). arrArray needs at least two elements.
         */
        fun getMillisUntil(arrArray: Array<Int>): Long {
            val slot = Calendar.getInstance()
            val now = slot.time.getTime()

            // Clearing the time fields and then setting HOUR_OF_DAY and MINUTE leaves today's date
            // at exactly hour:minute:00.000 local time.
            slot.clear(Calendar.HOUR)
            slot.clear(Calendar.HOUR_OF_DAY)
            slot.clear(Calendar.MINUTE)
            slot.clear(Calendar.SECOND)
            slot.clear(Calendar.MILLISECOND)

            slot.set(Calendar.HOUR_OF_DAY, arrArray[0])
            slot.set(Calendar.MINUTE, arrArray[1])

            // Example with slot [15, 0] at 16:30: today's 15:00 is 5,400,000 ms past, so this
            // returns 86,400,000 - 5,400,000 = 81,000,000 ms (22.5 h); at 14:00 it returns
            // 3,600,000.
            return if (slot.time.getTime() < now) {
                //besok
                86400000 - (now - slot.time.getTime())
            } else {
                //hari ini
                slot.time.getTime() - now
            }
        }


        /**
         * Produces the day key that parseDateKey reads back; the pattern has no time fields, so
         * the round trip drops everything below the day.
         */
        fun formatDateKey(milis : Long ): String? {
            val formatter = SimpleDateFormat("yyyy MM dd")
            val date = Date(milis)
            return formatter.format(date)
        }
        /**
         * Buckets now minus startTime: under a minute gives "just now", under an hour gives
         * minutes, under a day gives hours (90 minutes gives "1h"), one to seven days gives days
         * ("3d"), seven days up to the current month's length gives whole weeks (10 days gives
         * "1w"), and anything longer gives a "yyyy MMM dd" date.
         */
        fun formatTimeAgo(startTime: Long): String? {
            val calendar = Calendar.getInstance()

            val curentTime = calendar.time.time

            val milis: Long = 24 * 60 * 60 * 1000
            // The month length comes from the current calendar month, so the weeks bucket ends at
            // 28 to 31 days depending on when this runs.
            var monthTime =1 * milis * calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            var diff = curentTime - startTime
            if(7*milis <= diff  && monthTime > diff){
                val amount = diff / (7 * milis)

                // so weeks
                return "${amount.toInt()}w"
            }else if(milis <= diff && 7*milis > diff){
                // so day
                val amount = diff / (milis)

                return "${amount.toInt()}d"
            }
            else if(60 * 60 * 1000 <= diff && milis > diff){
                // so h
                // so m

                val h = (diff / (60 * 60 * 1000)).toInt()
                val m = (diff % (60 * 60 * 1000) / (1000 * 60)).toInt()

                if(h >0){
                    return "${h}h"
                }
                if(m !=0){
                    return "${m}m"
                }
                return "just now"

            }else if(diff < 60 * 60 * 1000){
                // so h
                // so m
                val h = (diff / (60 * 60 * 1000)).toInt()
                // In this branch h is 0 for any non-negative diff, so the minute count decides; a
                // diff below 60,000 ms leaves m at 0 and returns "just now".
                val m = (diff % (60 * 60 * 1000) / (1000 * 60)).toInt()

                if(h >0){
                    return "${h}h"
                }
                if(m !=0){
                    return "${m}m"
                }
                return "just now"
            }else{
                val formatter = SimpleDateFormat("yyyy MMM dd")
                val date = Date(startTime)
                return formatter.format(date)
            }
        }

        /**
         * Returns seconds since the epoch, not milliseconds, and 0 when the text does not match
         * "yyyy MM dd".
         */
        fun parseDateKey(date: String): Long {
            val formatter = SimpleDateFormat("yyyy MM dd")
            return try {
                formatter.parse(date)!!.time / 1000
            } catch (e: ParseException) {
                e.printStackTrace()
                0
            }
        }

        /**
         * The UTC zone makes the value read as an elapsed duration: 3,725,000 ms gives "01:02:05".
         * HH wraps at 24 hours, so 90,000,000 ms (25 h) gives "01:00:00".
         */
        fun formatDuration(milis : Long ): String {
            val formatter = SimpleDateFormat("HH:mm:ss")
            val date = Date(milis)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                formatter.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Formats now as day/month/year and parses it back to get today's local midnight in
         * milliseconds; any exception yields 0.
         */
        fun getTodayMillis(): Long {
            return try {
                val cal = Calendar.getInstance()
                var sdf = SimpleDateFormat("dd/MM/yyyy")
                val sdf2 = SimpleDateFormat("dd/MM/yyyy")
                val date = sdf2.parse(sdf.format(cal.time.time))
                date.time
            } catch (ex: Exception) {
                0L
            }
        }

        /**
         * Returns 0 unless the filter holds at least two dates. The clears change the Calendar that
         * getCalendar returned.
         */
        fun getFirstTimestamp(it: ChartTimeFilter): Long {
            var timestampL : Long = 0
            if (it.getDates().size > 1) {
                val calendar: Calendar = it.getDates()[0].getCalendar()
                calendar.clear(Calendar.HOUR)
                calendar.clear(Calendar.AM_PM)
                calendar.clear(Calendar.HOUR_OF_DAY)
                calendar.clear(Calendar.MINUTE)
                calendar.clear(Calendar.MILLISECOND)
                calendar.clear(Calendar.SECOND)
                timestampL = calendar.time.time
            }

            return timestampL
        }

        /**
         * Mirrors getFirstTimestamp for the filter's last date, with the same at-least-two-dates
         * rule and the same in-place clearing of that date's Calendar.
         */
        fun getLastTimestamp(it: ChartTimeFilter): Long {
            var timestampR : Long = 0
            if (it.getDates().size > 1) {
                val calendarR: Calendar = it.getDates()[it.getDates().size - 1].getCalendar()
                calendarR.clear(Calendar.HOUR)
                calendarR.clear(Calendar.AM_PM)
                calendarR.clear(Calendar.HOUR_OF_DAY)
                calendarR.clear(Calendar.MINUTE)
                calendarR.clear(Calendar.MILLISECOND)
                calendarR.clear(Calendar.SECOND)
                timestampR = calendarR.time.time
            }

            return timestampR
        }


        fun formatShortDate(milis : Long ): String {
            return try {
                val formatter =
                    SimpleDateFormat("MM/dd")
                // DateFormat.format accepts the Long as a Number of milliseconds.
                formatter.format(milis)
            } catch (e: ParseException) {
                ""
            }
        }

        fun subtractDays(milis : Long,day : Int): Long {
            // Subtracts whole 24-hour blocks in Long arithmetic (24L), so large day counts cannot
            // overflow Int; day = 1 removes 86,400,000 ms, regardless of daylight-saving shifts.
            return milis - (day * 24L * 60 * 60 * 1000)
        }

        fun formatSlashDate(milis : Long ): String? {
            val formatter = SimpleDateFormat("yyyy/MM/dd")
            val date = Date(milis)
            return formatter.format(date)
        }


        /**
         * A stored value must hold two comma-separated Long millisecond values, or split/toLong
         * throws. When nothing is stored, the range runs from local midnight six days ago to the
         * current instant, is saved, and is labelled "yyyy/MM/dd - yyyy/MM/dd".
         */
        fun getTimeFilterLabel(): String{
            val timeFilterSave = Hawk.get<String>("time_filter_chart", "")
            return if(timeFilterSave.isNotEmpty()){
                val array : Array<String> = timeFilterSave.split(",").toTypedArray()
                "${formatSlashDate(array[0].toLong())} - ${formatSlashDate(array[1].toLong())}"
            }else{
                    var cali = Calendar.getInstance()
                    cali.clear(Calendar.HOUR)
                    cali.clear(Calendar.AM_PM)
                    cali.clear(Calendar.HOUR_OF_DAY)
                    cali.clear(Calendar.MINUTE)
                    cali.clear(Calendar.SECOND)
                    cali.clear(Calendar.MILLISECOND)
                    cali.add(Calendar.DAY_OF_YEAR, -6)

                    var c = Calendar.getInstance()
                    var curentTime = c.time.time

                    var firstTime = cali.time.time
                    Hawk.put("time_filter_chart", "$firstTime,$curentTime")
                    "${formatSlashDate(firstTime)} - ${formatSlashDate(curentTime)}"
            }
        }

        /**
         * The first call only stores today's midnight under "time_today", and no shown code writes
         * that key again. Later calls move the chart range to [midnight six days ago, today's
         * midnight] whenever its stored end differs from today's midnight. That includes the
         * current-instant end that getTimeFilterLabel saves.
         */
        fun initTimeToday(){
            val timeFilterSave = Hawk.get<String>("time_today", "")
            var cali = Calendar.getInstance()
            cali.clear(Calendar.HOUR)
            cali.clear(Calendar.AM_PM)
            cali.clear(Calendar.HOUR_OF_DAY)
            cali.clear(Calendar.MINUTE)
            cali.clear(Calendar.SECOND)
            cali.clear(Calendar.MILLISECOND)
            if (timeFilterSave.isEmpty()) {
                var curentTime = cali.time.time
                Hawk.put("time_today", "$curentTime")
            } else {
                val timeFilterChartSave = Hawk.get<String>("time_filter_chart", "")
                var array: Array<String> = timeFilterChartSave.split(",").toTypedArray()

                Log.d("TimeResult=",Hawk.get("time_filter_chart", ""))
                // Splitting an empty stored string yields one empty element, so a missing chart
                // range fails the size check and nothing is written.
                if (array.isNotEmpty()) {
                    if (array.size > 1) {
                        var curentTime = cali.time.time
                        Log.d("TimeResult=","${curentTime};${array[1].toLong()}")
                        if (curentTime != array[1].toLong()) {
                            Log.d("TimeResult=","khac")
                            var lastTime = curentTime

                            cali.add(Calendar.DAY_OF_YEAR, -6)
                           curentTime = cali.time.time
                            Hawk.put("time_filter_chart", "$curentTime,$lastTime")
                        }
                    }
                }

            }
        }

    }
}

/*
 * Lists shifts that can be swapped, each row showing a formatted date and a start-to-end time
 * range. Binding parses the shift's numeric start date as yyyyMMdd and reformats it with the
 * app-wide weekday-month-day pattern. It then computes the end time as start plus duration,
 * wrapped past midnight, and shows the check mark only for shifts that start at 0. A subclass
 * implements onItemSelected, which the click handler calls with the tapped item.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valmeza.android.rws.ess.commons.AppLog
import com.valmeza.android.rws.ess.commons.DateTimeUtils
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao
import com.valmeza.android.rws.ess.util.AppGlobals
import com.valmeza.android.rws.ess.views.MyTextView
import com.reflexisinc.reflexisess42.R
import java.text.SimpleDateFormat
import java.util.Locale

abstract class SwapListAdapter constructor(
    mContext: Context, mSwapWithList: List<ESSMeetingTaskBODao>
) : RecyclerView.Adapter<SwapListAdapter.SwapViewHolder>() {

    private val context: Context = mContext
    private val items: List<ESSMeetingTaskBODao> = mSwapWithList

    companion object SwapListAdapterCompanion {
        private val tag = "$" + SwapListAdapter::class.java.simpleName + "$"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwapViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.ess_swap_list_item, parent, false)
        return SwapViewHolder(view)
    }

    /**
     * One view type per position keeps each row's holder apart instead of recycling it across
     * rows.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: SwapViewHolder, position: Int) {
        holder.bind(items[position])
    }

    abstract fun onItemSelected(swapShiftDao: ESSMeetingTaskBODao)

    inner class SwapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }


        fun bind(swapShiftDao: ESSMeetingTaskBODao) {
            try {
                val outPutPattern = AppGlobals.weekdayMonthDayPattern
                // Both formats use Locale.US, so parsing and weekday and month names do not depend
                // on the device locale. A start date that does not parse throws, and the catch
                // below handles it.
                val inPutFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
                val lDate = inPutFormat.parse(swapShiftDao.startDate.toString())
                val outPutFormat = SimpleDateFormat(outPutPattern, Locale.US)
                val lFormattedDateString = outPutFormat.format(lDate)
                itemView.findViewById<MyTextView>(R.id.swapDateTv).text = lFormattedDateString

                if (DateTimeUtils.isPortrait(context)) {
                    itemView.findViewById<MyTextView>(R.id.swapTv).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<MyTextView>(R.id.swapTv).visibility = View.GONE
                }
                // end time in minutes, wrapped past midnight (1440 minutes per day)
                val endTime = if (swapShiftDao.startTime + swapShiftDao.duration > 1440)
                    (swapShiftDao.startTime + swapShiftDao.duration - 1440)
                else (swapShiftDao.startTime + swapShiftDao.duration)
                // For example, start 1380 with duration 120 sums to 1500, which exceeds 1440 and
                // wraps to 60. That wrapped value is the end passed to formatTimeRange.
                itemView.findViewById<MyTextView>(R.id.tv_associate_name).text =
                    DateTimeUtils.formatTimeRange(
                        swapShiftDao.startTime, endTime, context
                    )
                // Only a start time of exactly 0 shows the check mark; any other value hides it.
                if ((swapShiftDao.startTime == 0))
                    itemView.findViewById<ImageView>(R.id.checkMark).visibility = View.VISIBLE
                else
                    itemView.findViewById<ImageView>(R.id.checkMark).visibility = View.GONE
            } catch (e: Exception) {
                AppLog.error(tag, e)
            }
        }

        override fun onClick(view: View) {
            onItemSelected(items[adapterPosition])
        }
    }
}

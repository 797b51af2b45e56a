/*
 * Lists non-home units as tappable rows, each labelled with unit id and name, using the same
 * drop-down row layout as the associate list. A subclass implements onItemSelected, and the
 * holder's click handler calls it with the item at the tapped position. Binding always hides the
 * check mark, and the secondary label shows only in portrait.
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
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao
import com.valmeza.android.rws.ess.views.MyTextView
import com.reflexisinc.reflexisess42.R

abstract class NonHomeUnitAdapter constructor(
    mContext: Context, nonHomeStoreList: List<ESSNonHomeUnitDetailsDao>
) : RecyclerView.Adapter<NonHomeUnitAdapter.NonHomeUnitViewHolder>() {

    private val context: Context = mContext
    /**
     * The list is held by reference and read at bind and click time, so changes to it must be
     * reported to the adapter through RecyclerView's notify calls.
     */
    private val items: List<ESSNonHomeUnitDetailsDao> = nonHomeStoreList

    companion object NonHomeUnitAdapterCompanion {
        private val tag = "$" + NonHomeUnitAdapter::class.java.simpleName + "$"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * There is no getItemViewType override, so all rows share one view type and holders are
     * recycled between positions. That is why bind sets every view state on each call.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NonHomeUnitViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.associate_drop_down_item, parent, false)
        return NonHomeUnitViewHolder(view)
    }

    override fun onBindViewHolder(holder: NonHomeUnitViewHolder, position: Int) {
        holder.bind(items[position])
    }

    abstract fun onItemSelected(nonHomeUnitDao: ESSNonHomeUnitDetailsDao)

    inner class NonHomeUnitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }


        fun bind(user: ESSNonHomeUnitDetailsDao) {
            try {
                itemView.findViewById<MyTextView>(R.id.tv_associate_name).apply {
                    // The label is the unit id, a spaced dash, then the unit name; for example, id
                    // 12 with name Main gives "12 - Main".
                    text = String.format("%s - %s", user.unitId, user.unitName)
                }
                itemView.findViewById<ImageView>(R.id.checkMark).apply {
                    visibility = View.GONE
                }
                if (DateTimeUtils.isPortrait(context)) {
                    itemView.findViewById<MyTextView>(R.id.tv_associate).apply {
                        visibility = View.VISIBLE
                    }

                } else {
                    itemView.findViewById<MyTextView>(R.id.tv_associate).apply {
                        visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // Any failure while binding is logged, and the views not yet set keep their
                // previous state.
                AppLog.error(tag, e)
            }
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            onItemSelected(items[position])
        }
    }
}

/*
 * Shows a list of associates as tappable rows, each labelled with the associate's display name. A
 * concrete subclass supplies onItemSelected. Each view holder registers itself as its row's click
 * listener and passes the item at the tapped position to that method. Binding also hides the check
 * mark and shows the secondary label only in portrait.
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
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAssociateListDao
import com.valmeza.android.rws.ess.views.MyTextView
import com.reflexisinc.reflexisess42.R

abstract class AssociateListAdapter constructor(mContext: Context, associateList: List<ESSAssociateListDao>) :
    RecyclerView.Adapter<AssociateListAdapter.AssociateViewHolder>() {

    private val context: Context = mContext
    private val items: List<ESSAssociateListDao> = associateList

    companion object AssociateAdapterCompanion {
        private val tag = "$" + NonHomeUnitAdapter::class.java.simpleName + "$"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssociateViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.associate_drop_down_item, parent, false)
        return AssociateViewHolder(view)

    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView keeps a separate
     * holder pool per row and does not reuse one row's holder for another.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: AssociateViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Receives the tapped item; the subclass decides what a selection does.
     */
    abstract fun onItemSelected(swapShiftDao: ESSAssociateListDao)

    inner class AssociateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }


        fun bind(user: ESSAssociateListDao) {
            try {
                itemView.findViewById<MyTextView>(R.id.tv_associate_name).apply {
                    text = user.dispName
                }
                itemView.findViewById<ImageView>(R.id.checkMark).apply {
                    visibility = View.GONE
                }
                // Orientation is checked on every bind, so rows bound after a rotation follow the
                // new orientation.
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
                AppLog.error(tag, e)
            }
        }

        override fun onClick(view: View) {
            val position = adapterPosition
            // A holder that is being removed or is not yet laid out reports NO_POSITION, and
            // returning here keeps -1 from being used as a list index.
            if (position == RecyclerView.NO_POSITION) return
            onItemSelected(items[position])
        }
    }
}

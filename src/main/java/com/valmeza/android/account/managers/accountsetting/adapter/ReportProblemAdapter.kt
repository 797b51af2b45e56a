/*
 * Shows a list of strings as tappable rows in a RecyclerView and reports each tap to a listener.
 * The listener gets the row position and the bottom sheet dialog that was given to the adapter, so
 * the caller can act on the choice and close the sheet itself.
 */
package com.valmeza.android.account.managers.accountsetting.adapter

import com.reflexisinc.reflexisess42.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList

class ReportProblemAdapter(
    var context: Context,
    var itemList: ArrayList<String>,
    var listner: OnProblemCLickListener,
    var bottomSheetDialog: BottomSheetDialog
) :
    RecyclerView.Adapter<ReportProblemAdapter.ViewHolder>() {
    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click listener below captures the position as it was at bind time, so the adapter
        // must be notified whenever itemList changes, or taps will report stale indexes.
        holder.optionName?.text = itemList.get(position)
        holder.optionName?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is passed along unchanged; the adapter never shows or dismisses it.
                listner.onReportProblemCLicked(position, bottomSheetDialog)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.domain_list_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is nullable, so the safe calls in onBindViewHolder quietly skip a row whose
         * inflated layout has no title_text_view.
         */
        internal var optionName: TextView? = null

        init {
            optionName = itemView.findViewById(R.id.title_text_view)
        }
    }

    interface OnProblemCLickListener {
        fun onReportProblemCLicked(adapterPosition: Int, dialog: BottomSheetDialog)
    }

}

/*
 * Shows a dialog listing domains, read from UrlUtils as one comma-separated string. A tapped row
 * shows a tick and passes its text to the listener. onCreateDialog force-unwraps the context, the
 * domain string and the listener, so all three must exist before the dialog is created. Touches
 * outside the dialog do not cancel it, and from onResume on every key event is consumed. The
 * dialog therefore closes only when other code dismisses it, typically from onDomainSelected.
 */
package com.valmeza.android.account.managers.accountsetting.fragments

import com.reflexisinc.reflexisess42.R
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmeza.android.account.managers.urls.UrlUtils
import java.util.ArrayList

class RFLXDomainSelectionDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): RFLXDomainSelectionDialogFragment {
            val args = Bundle()
            val fragment = RFLXDomainSelectionDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var domainRV: RecyclerView? = null
    private var mainContent: ConstraintLayout? = null
    private var mDialog: AlertDialog? = null
    private var domainString: String? = null

    /**
     * This must be assigned before the fragment is shown, because onCreateDialog passes it with !!
     * and throws if it is null.
     */
    var listener: onDomainSelectListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.fragment_domain_selection_dialog, null)
        mainContent = view.findViewById(R.id.mainContent)
        // A null domainKeyList throws at the adapter construction below. An empty string is
        // allowed and gives a dialog with no rows.
        domainString = UrlUtils(context).domainKeyList
        domainRV = view.findViewById(R.id.domainList)
        domainRV?.layoutManager = LinearLayoutManager(context)
        domainRV?.adapter = DomainListAdapter(context!!, domainString!!, listener!!)

        mDialog = AlertDialog.Builder(activity!!)
            .setView(view)
            .setCancelable(false)
            .setPositiveButton("", null)
            .setNegativeButton("", null)
            .create()
        // The cancel setting on the builder above does not cover outside touches, so they are
        // turned off separately here.
        mDialog?.setCanceledOnTouchOutside(false)
        return mDialog!!
    }

    override fun onResume() {
        super.onResume()
        // Consume every key so the dialog cannot be dismissed with Back
        mDialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            // This is set in onResume rather than onCreateDialog, so key events are only blocked
            // once the fragment has resumed.
            override fun onKey(arg0: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                return true
            }
        })
    }

    class DomainListAdapter(
        var context: Context,
        var domainString: String,
        var listener: onDomainSelectListener
    ) : RecyclerView.Adapter<DomainListAdapter.DomainListViewHolder>() {

        /**
         * Filled once from the constructor's domainString. Reassigning domainString later does not
         * change the rows until updateList is called again and the adapter is notified.
         */
        internal var items: ArrayList<String> = ArrayList(0)

        init {
            updateList()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The string is split on commas with no trimming. For example, "a, b" gives the rows "a"
         * and " b". The empty check matters because splitting "" would give one blank row instead
         * of none.
         */
        internal fun updateList() {
            items.clear()
            if (!TextUtils.isEmpty(domainString)) {
                val s = domainString.split(",")
                items.addAll(s)
            }
        }

        override fun onBindViewHolder(holder: DomainListViewHolder, position: Int) {
            val item = items[position]
            // Holders are recycled, so the tick is hidden again on every bind. A tick shown by a
            // tap does not survive once the row is rebound.
            holder.mTick.visibility = View.GONE
            holder.itemView.setBackgroundColor(Color.WHITE)
            holder.titleTextView.visibility = View.VISIBLE
            holder.titleTextView.setText(item)

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only the tapped row gets a tick. Ticks on rows tapped earlier stay visible
                    // until those rows are rebound.
                    holder.mTick.visibility = View.VISIBLE
                    listener?.onDomainSelected(item)
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): DomainListViewHolder {
            return DomainListViewHolder(parent)
        }

        inner class DomainListViewHolder (parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.domain_list_item, parent, false)) {
            internal var titleTextView: TextView = itemView.findViewById(R.id.title_text_view)
            var mTick: ImageView = itemView.findViewById(R.id.iv_tick)
        }

    }

    /**
     * Receives the raw text of the tapped row, exactly as split from the comma list.
     */
    interface onDomainSelectListener {
        fun onDomainSelected(domain: String)
    }

}

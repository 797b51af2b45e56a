/*
 * Shows a cancelable dialog listing languages, decoded by Gson from a JSON string stored in
 * UrlUtils. The row whose langCode matches the currently selected language shows a tick. Tapping a
 * row passes its LangCodeModel to the listener. onCreateDialog force-unwraps the context, the
 * language list, the selected model and the listener, so each must be available before the dialog
 * is built.
 */
package com.valmeza.android.account.managers.accountsetting.fragments

import com.reflexisinc.reflexisess42.R
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeza.android.account.managers.qrcodeproject.models.LangCodeModel
import com.valmeza.android.account.managers.urls.UrlUtils
import java.util.ArrayList

class RFLXLangSelectionDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): RFLXLangSelectionDialogFragment {
            val args = Bundle()
            val fragment = RFLXLangSelectionDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var languageRV: RecyclerView? = null
    private var mDialog: AlertDialog? = null
    private var langListString: String? = null
    private var selectedLangCodeModel: LangCodeModel? = null

    var listener: onLanguageSelectListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.fragment_language_selection, null)
        langListString = UrlUtils(context).languageList
        // A separate UrlUtils instance supplies the current selection. If it is null, the !! below
        // throws before the dialog exists.
        selectedLangCodeModel = UrlUtils(context).selectedLangCodeModel
        languageRV = view.findViewById(R.id.languageList)
        languageRV?.layoutManager = LinearLayoutManager(context)
        // The selection is copied into the adapter once, so the ticks reflect the language that
        // was selected when the dialog was created.
        languageRV?.adapter = LanguageAdapter(langListString!!, selectedLangCodeModel!!, listener!!)

        mDialog = AlertDialog.Builder(activity!!)
            .setView(view)
            .setCancelable(true)
            .setPositiveButton("", null)
            .setNegativeButton("", null)
            .create()
        return mDialog!!
    }

    class LanguageAdapter(
        var langListString: String,
        var selectedLangCodeModel: LangCodeModel,
        var listener: onLanguageSelectListener
    ) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        internal var items: ArrayList<LangCodeModel> = ArrayList(0)

        init {
            updateList()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * After clear(), the list is replaced with the one Gson builds rather than appended to,
         * and an empty string leaves no rows. Malformed JSON makes Gson throw a
         * JsonSyntaxException during construction.
         */
        internal fun updateList() {
            items.clear()
            if (!TextUtils.isEmpty(langListString)) {
                items = Gson().fromJson(langListString, object : TypeToken<ArrayList<LangCodeModel>>() {}.type)
            }
        }

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
            val item = items[position]

            // The shared row layout has an undo button that this list never uses, so it is hidden
            // on every bind.
            holder.undoButton.visibility = View.GONE
            holder.itemView.setBackgroundColor(Color.WHITE)
            holder.titleTextView.visibility = View.VISIBLE
            holder.titleTextView.setText(item.description)
            // Rows are matched by langCode, not by description. For example, if the selected model
            // and a row share the same langCode, only that row shows the tick, even if the
            // descriptions differ.
            if(selectedLangCodeModel.langCode.equals(item.langCode)){
                holder.mTick.visibility = View.VISIBLE
            }else{
                // Hiding the tick in the else branch is needed because holders are recycled.
                // Without it, a tick could carry over to another language's row.
                holder.mTick.visibility = View.GONE
            }

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The adapter's selectedLangCodeModel is not changed here, so the tick stays
                    // on the old row until the caller updates the selection and rebinds.
                    listener?.onLanguageSelected(item)
                }
            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): LanguageViewHolder {
            return LanguageViewHolder(parent)
        }

        /**
         * The inflated row must contain title_text_view, undo_button and iv_tick, because
         * findViewById here assigns to non-null fields.
         */
        inner class LanguageViewHolder (parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.account_setting_row_item, parent, false)) {
            internal var titleTextView: TextView = itemView.findViewById(R.id.title_text_view)
            internal var undoButton: Button = itemView.findViewById(R.id.undo_button)
            var mTick: ImageView = itemView.findViewById(R.id.iv_tick)
        }

    }

    /**
     * Receives the whole decoded model of the tapped row, so the callee has both its langCode and
     * its description.
     */
    interface onLanguageSelectListener {
        fun onLanguageSelected(language: LangCodeModel)
    }

}

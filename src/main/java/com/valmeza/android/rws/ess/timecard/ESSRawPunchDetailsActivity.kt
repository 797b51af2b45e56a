/*
 * Shows one clocked punch, read in onCreate from shared global data along with the associate, the
 * unit and lookup maps stored there. When the punch names a manager other than the associate,
 * manager names are first fetched over the network behind a progress indicator; otherwise the
 * punch is bound right away. Both paths end in postPunchDetails, which posts a BindDetailsRunnable
 * to the main looper. That runnable fills the status header, the detail rows, device and unit, and
 * adds a warning block when the punch has an error code. The callback stores the fetched names in
 * managerNames before posting, so binding can use them.
 */
package com.valmeza.android.rws.ess.timecard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.users.UserNameService
import app.collections.CollectionUtil
import butterknife.ButterKnife
import com.google.gson.reflect.TypeToken
import com.valmeza.android.commons.CommonUtils
import com.valmeza.android.rws.ess.commons.AppLog
import com.valmeza.android.rws.ess.commons.DateTimeUtils
import com.valmeza.android.rws.ess.commons.ESSDataLookups
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData
import com.valmeza.android.rws.ess.core.BaseActivity
import com.valmeza.android.rws.ess.core.ESSApplication
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO
import com.valmeza.android.rws.ess.model.ESSTmcardRawPunches
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO
import com.valmeza.android.rws.ess.util.ApiUtils
import com.valmeza.android.rws.ess.util.AppGlobals
import com.valmeza.android.rws.ess.util.RwsNetUtil
import com.valmeza.android.rws.ess.views.MyTextView
import com.reflexisinc.reflexisess42.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Activity that displays the details of a Clocked Transaction (Raw Punch).
 *
 */
class ESSRawPunchDetailsActivity : BaseActivity() {
    /**
     * Cast from applicationContext in onCreate and used to show the progress indicator before the
     * manager-name request.
     */
    private var application: ESSApplication? = null
    /**
     * Its personId decides whether a manager lookup is needed. Its home department and primary
     * staff group fill in when the punch has no staff group.
     */
    private var associateDetails: ESSAssociateDetailsDAO? = null
    private var unitBasicDetails: ESSUnitBasicDetailsDAO? = null
    /**
     * Maps transaction type ids, as strings, to display descriptions. The bind methods read it
     * with !!, so it must be loaded before binding runs.
     */
    private var transactionTypeDescriptions: Map<String, String>? = null
    /**
     * Maps error codes to warning text, which addWarningLayout shows for a punch that carries an
     * error code.
     */
    private var errorCodeDescriptions: Map<String, String>? = null
    /**
     * Filled by RawPunchDetailsCallback from the response body and keyed by manager user id as a
     * string. It stays null when no fetch is made.
     */
    internal var managerNames: Map<String, String>? = null
    /**
     * Wraps the simple class name in dollar signs, giving "$ESSRawPunchDetailsActivity$" as the
     * log tag.
     */
    internal val TAG = "$" + ESSRawPunchDetailsActivity::class.java.simpleName + "$"
    /**
     * Bound to the main looper, so view updates run on the UI thread whichever thread calls
     * postPunchDetails.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.ess_raw_punch_details_activity)
            ButterKnife.bind(this)
            application = applicationContext as ESSApplication
            // The punch is read from global data under "RAW_PUNCH_CLICKED_DATA"; a missing entry
            // gives null.
            val punchDetails = ESSGlobalData.getInstance().get(RawPunchTypeToken().type, "RAW_PUNCH_CLICKED_DATA") as ESSTmcardRawPunches?
            associateDetails = ESSDataLookups.getGlobalValue(object : TypeToken<ESSAssociateDetailsDAO?>() {}.type, "ASSOCIATE_DATA") as ESSAssociateDetailsDAO?
            unitBasicDetails = ESSDataLookups.getGlobalValue(UnitBasicDetailsTypeToken().type, "UNIT_BASIC_DETAILS") as ESSUnitBasicDetailsDAO?
            transactionTypeDescriptions = ESSDataLookups.getGlobalMap("TRANSACTION_TYPE_DESC_MAP") as Map<String, String>?
            errorCodeDescriptions = ESSDataLookups.getGlobalMap("ERROR_CODE_DESC_MAP") as Map<String, String>?
            if (punchDetails != null) {
                // A lookup is made only when the punch has a manager id that differs from the
                // associate's own person id. For example, mgrUserId "42" on associate 42 binds at
                // once with no request. A non-numeric id makes parseInt throw, and the catch below
                // logs it.
                if (!CommonUtils.isBlank(punchDetails.mgrUserId) && associateDetails!!.personId != Integer.parseInt(punchDetails.mgrUserId!!)) {
                    val userIds: MutableList<Int> = ArrayList()
                    userIds.add(Integer.parseInt(punchDetails.mgrUserId!!))
                    fetchManagerNames(userIds, punchDetails)
                } else {
                    postPunchDetails(punchDetails)
                }
            } else {
                // A missing punch jumps to the catch, which only logs it; the back button listener
                // below is then not attached.
                throw NullPointerException()
            }
            (findViewById<View>(R.id.ivBack) as ImageButton).setOnClickListener(FinishClickListener(this))
        } catch (e: Exception) {
            // Any failure during setup is only logged, and the screen stays as inflated.
            AppLog.error(TAG, e)
        }
    }

    /**
     * Sets the status icon and header text from the description that the transaction type id maps
     * to, then formats the punch date for the header.
     */
    private fun bindTxnStatus(entry: ESSTmcardRawPunches) {
        try {
            // The id becomes a string key, so id 5 looks up "5". A missing key gives null, which
            // matches no branch and leaves the icon unchanged.
            var transactionDesc = transactionTypeDescriptions!!["${entry.txnTypeId}"]
            // Each branch compares the description with a string resource and picks the icon for
            // the first match.
            if (transactionDesc == getString(R.string.R_1000000000632)) {
                (findViewById<View>(R.id.IV_tcDetailsStatus) as ImageView).setImageResource(R.drawable.ess_break_start)
            } else if (transactionDesc == getString(R.string.R_1000000000633)) {
                (findViewById<View>(R.id.IV_tcDetailsStatus) as ImageView).setImageResource(R.drawable.ess_break_end)
            } else if (transactionDesc == getString(R.string.R_1000000000774)) {
                (findViewById<View>(R.id.IV_tcDetailsStatus) as ImageView).setImageResource(R.drawable.ess_start_white)
            } else if (transactionDesc == getString(R.string.R_1000000000775)) {
                (findViewById<View>(R.id.IV_tcDetailsStatus) as ImageView).setImageResource(R.drawable.ess_stop_white)
            } else if (transactionDesc == getString(R.string.R_1000000000630)) {
                (findViewById<View>(R.id.IV_tcDetailsStatus) as ImageView).setImageResource(R.drawable.ess_meal_start)
            } else if (transactionDesc == getString(R.string.R_1000000000631)) {
                (findViewById<View>(R.id.IV_tcDetailsStatus) as ImageView).setImageResource(R.drawable.ess_meal_end)
            } else if (transactionDesc == getString(R.string.R_1000000000778)) {
                (findViewById<View>(R.id.IV_tcDetailsStatus) as ImageView).setImageResource(R.drawable.ess_borrowed_employee)
            } else if (transactionDesc == getString(R.string.R_1000000000634)) {
                (findViewById<View>(R.id.IV_tcDetailsStatus) as ImageView).setImageResource(R.drawable.ess_meal_end)
            }
            // Two descriptions are swapped for other resource strings before display, after the
            // icon has been chosen from the original text.
            if (getString(R.string.R_1000000000774) == transactionDesc) {
                transactionDesc = resources.getString(R.string.R_1000000000627)
            } else if (getString(R.string.R_1000000000775) == transactionDesc) {
                transactionDesc = resources.getString(R.string.R_1000000000628)
            }
            (findViewById<View>(R.id.txnDescriptionTv) as MyTextView).text = transactionDesc
            // punchDate must read as eight digits in yyyyMMdd. Anything else makes parse throw, so
            // the header date stays unset and the catch logs the error.
            var timeCardTxnDate: String? = "${entry.punchDate}"
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = sdf.parse(timeCardTxnDate)
            // The display pattern comes from AppGlobals and uses the device locale, while parsing
            // uses Locale.US so digits read the same on every device.
            val destDateFormat = SimpleDateFormat(AppGlobals.monthDayCommaYearPattern, Locale.getDefault())
            timeCardTxnDate = destDateFormat.format(date)
            (findViewById<View>(R.id.TV_txnDate) as MyTextView).text = timeCardTxnDate
        } catch (e: Exception) {
            AppLog.error(TAG, e)
        }
    }

    /**
     * Fills the detail rows; a missing source value leaves its row blank or unchanged.
     */
    private fun bindPunchDetails(punchDetails: ESSTmcardRawPunches) {
        try {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = sdf.parse("${punchDetails.punchDate}")
            val destDateFormat = SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
            (findViewById<View>(R.id.punchDateTv) as MyTextView).text = destDateFormat.format(date)
            // Display punch time in 12 or 24 hour format
            val is24HrFormat = "Y" == AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT))
            // Stays empty when punchTime is 0, which is treated as no time recorded.
            var punchTime = ""
            if (punchDetails.punchTime != 0L) {
                if (is24HrFormat) {
                    punchTime = DateTimeUtils.reformatDate("${punchDetails.punchTime}", "yyyyMMddHHmmss", "HH:mm", this)
                            .toLowerCase()
                } else {
                    // The AM/PM marker is lowercased, so 14:05 shows as "02:05 pm"; lowercasing
                    // has no effect on the 24-hour form.
                    punchTime = DateTimeUtils.reformatDate("${punchDetails.punchTime}", "yyyyMMddHHmmss", "hh:mm a", this)
                            .toLowerCase()
                }
            }
            (findViewById<View>(R.id.punchTimeTv) as MyTextView).text = punchTime
            var transactionTypeId = ""
            // Unlike bindTxnStatus, this matches Clock In and Clock Out against fixed English
            // text. Other descriptions are shown as they are, and unknown ids leave the row blank.
            if (transactionTypeDescriptions!!.containsKey("${punchDetails.txnTypeId}")) {
                transactionTypeId = "${transactionTypeDescriptions!!["${punchDetails.txnTypeId}"]}"
                if (transactionTypeId == "Clock In") {
                    transactionTypeId = resources.getString(R.string.R_1000000000627)
                } else if (transactionTypeId == "Clock Out") {
                    transactionTypeId = resources.getString(R.string.R_1000000000628)
                }
            }
            (findViewById<View>(R.id.transactionTypeTv) as MyTextView).text = transactionTypeId
            (findViewById<View>(R.id.departmentTv) as MyTextView).text = ESSDataLookups.getDepartmentNameOrId(if (CommonUtils.isBlank(punchDetails.staffGroupId)) associateDetails!!.homeDeptId else punchDetails.deptId)
            (findViewById<View>(R.id.staffGroupTv) as MyTextView).text = ESSDataLookups.getStaffGroupNameOrId(if (CommonUtils.isBlank(punchDetails.staffGroupId)) associateDetails!!.primaryStaffGroupId else punchDetails.staffGroupId)
            // The activity code is resolved to a description only when present; otherwise the row
            // is cleared.
            var activity = ""
            if (!CommonUtils.isBlank(punchDetails.activityCode)) {
                activity = ESSDataLookups.getActivityCodeDescription(punchDetails.activityCode)
            }
            (findViewById<View>(R.id.activityTv) as MyTextView).text = activity
            (findViewById<View>(R.id.badgeIdTv) as MyTextView).text = punchDetails.badgeId
            // A manager badge on the punch picks the first of two resource strings for the
            // overridden row; no badge picks the second.
            if (!CommonUtils.isBlank(punchDetails.mgrBadgeId)) {
                (findViewById<View>(R.id.overriddenTv) as MyTextView).text = getString(R.string.R_1000000000118)
            } else {
                (findViewById<View>(R.id.overriddenTv) as MyTextView).text = getString(R.string.R_1000000000119)
            }
            // Set only after a fetch returned names. The id is turned into a string to match the
            // map keys, and a missing key sets null text.
            if (!CollectionUtil.isEmptyMap(managerNames)) {
                (findViewById<View>(R.id.managerTv) as MyTextView).text = managerNames!![punchDetails.mgrUserId.toString()]
            }
            // The override time is shown as its raw number, not reformatted; 0 leaves the view
            // untouched.
            if (punchDetails.overrideTime != 0L) {
                (findViewById<View>(R.id.timeOfOverrideTv) as MyTextView).text = "${punchDetails.overrideTime}"
            }
        } catch (e: Exception) {
            AppLog.error(TAG, e)
        }
    }

    /**
     * The single entry point for binding, called from onCreate, the fetch error path and both
     * callback methods. It posts to the main looper rather than binding directly.
     */
    internal fun postPunchDetails(punchDetails: ESSTmcardRawPunches) {
        try {
            mainHandler.post(BindDetailsRunnable(punchDetails))
        } catch (e: Exception) {
            AppLog.error(TAG, e)
        }
    }

    /**
     * The device id comes from the punch, while the unit name comes from the global unit details.
     */
    private fun bindDeviceAndUnit(punchDetails: ESSTmcardRawPunches) {
        try {
            (findViewById<View>(R.id.deviceIdTv) as MyTextView).text = punchDetails.deviceId
            (findViewById<View>(R.id.unitIdTv) as MyTextView).text = unitBasicDetails!!.unitName
        } catch (e: Exception) {
            AppLog.error(TAG, e)
        }
    }

    /**
     * Fetches the manager names associated with the time card
     *
     * @param mgrList     - The list of manager ids
     * @param punchDetails the punch being displayed
     */
    private fun fetchManagerNames(mgrList: MutableList<Int>, punchDetails: ESSTmcardRawPunches) {
        try {
            // Skips the progress indicator when the activity is already closing.
            if (!isFinishing) {
                application!!.showProgress(this)
            }
            // The request is queued to run asynchronously; the callback binds the punch and stops
            // the progress indicator on both success and failure.
            ApiUtils.createService(UserNameService::class.java, RwsNetUtil.getRwsUrl(this), this)
                    .fetchUserNames(mgrList)
                    .enqueue(com.valmeza.android.rws.ess.timecard.RawPunchDetailsCallback(this, punchDetails))
        } catch (e: Exception) {
            // If building or queuing the request throws, the punch is still bound, just without
            // manager names, and the progress indicator is stopped.
            postPunchDetails(punchDetails)
            stopProgressBar()
            AppLog.error(TAG, e)
        }
    }

    /**
     * Method used for adding warning layout
     *
     * @param punchDetails the punch whose error is shown
     */
    private fun addWarningLayout(punchDetails: ESSTmcardRawPunches) {
        try {
            val mContext = this
            val layoutInflater = LayoutInflater.from(mContext)
            // Inflated with no parent and attached at the end, so each call appends one more
            // warning block to the container.
            val warningLayout = layoutInflater.inflate(R.layout.ess_warning_layout, null, false) as LinearLayout
            val tvDescription = warningLayout.findViewById<View>(R.id.warningDescTv) as TextView
            val tvDate = warningLayout.findViewById<View>(R.id.warningPunchDateTv) as TextView
            val tvPunchTime = warningLayout.findViewById<View>(R.id.warningPunchTimeTv) as TextView
            val tvReceiptTime = warningLayout.findViewById<View>(R.id.warningReceiptTimeTv) as TextView
            // The description keeps its layout text when the error code has no entry in the map.
            if (errorCodeDescriptions!!.containsKey(punchDetails.errorCode)) {
                tvDescription.text = errorCodeDescriptions!![punchDetails.errorCode]
            }
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.US)
            val date = sdf.parse("${punchDetails.punchDate}")
            val destDateFormat = SimpleDateFormat(AppGlobals.datePattern, Locale.getDefault())
            tvDate.text = destDateFormat.format(date)
            val is24HrFormat = "Y" == AppGlobals.properties.getProperty(getString(R.string.USE_24HR_FMT))
            var punchTime = ""
            if (punchDetails.punchTime != 0L) {
                if (is24HrFormat) {
                    punchTime = DateTimeUtils.reformatDate("${punchDetails.punchTime}", "yyyyMMddHHmmss", "HH:mm", this)
                            .toLowerCase()
                } else {
                    punchTime = DateTimeUtils.reformatDate("${punchDetails.punchTime}", "yyyyMMddHHmmss", "hh:mm a", this)
                            .toLowerCase()
                }
            }
            tvPunchTime.text = punchTime
            var receiptTime = ""
            // Receipt time follows the punch time rules: 0 gives an empty field, and it uses the
            // same 12 or 24 hour choice.
            if (punchDetails.receiptTime != 0L) {
                if (is24HrFormat) {
                    receiptTime = DateTimeUtils.reformatDate("${punchDetails.receiptTime}", "yyyyMMddHHmmss", "HH:mm", this)
                            .toLowerCase()
                } else {
                    receiptTime = DateTimeUtils.reformatDate("${punchDetails.receiptTime}", "yyyyMMddHHmmss", "hh:mm a", this)
                            .toLowerCase()
                }
            }
            tvReceiptTime.text = receiptTime
            val mainLayout = findViewById<View>(R.id.warningLayout) as LinearLayout
            mainLayout.addView(warningLayout)
        } catch (e: Exception) {
            AppLog.error(TAG, e)
        }
    }

    /**
     * Binds the punch details to the views on the main thread.
     *
     */
    inner class BindDetailsRunnable(private val punchDetails: ESSTmcardRawPunches) : Runnable {
        override fun run() {
            // The header is filled first, then the rows, then device and unit. Each bind method
            // catches its own errors, so one failing step does not stop the rest.
            try {
                bindTxnStatus(punchDetails)
                bindPunchDetails(punchDetails)
                bindDeviceAndUnit(punchDetails)
                // A warning block is added only for a punch that has an error code while the
                // description map is not empty.
                if (!CollectionUtil.isEmptyMap(errorCodeDescriptions) && !CommonUtils.isBlank(punchDetails.errorCode)) {
                    addWarningLayout(punchDetails)
                }
            } catch (e: Exception) {
                AppLog.error(TAG, e)
            }
        }

    }

    /**
     * Callback for the network call fetching manager names.
     *
     */
    inner class RawPunchDetailsCallback(punchDetails: ESSTmcardRawPunches) : Callback<Map<String, String>> {
        /**
         * Kept so the punch can be bound once the request ends, whatever its outcome.
         */
        private val punchDetails: ESSTmcardRawPunches
        override fun onResponse(call: Call<Map<String, String>>,
                                response: Response<Map<String, String>?>) {
            try {
                // Retrofit returns a null body for an unsuccessful response, so managerNames
                // becomes null and binding runs without names.
                managerNames = response.body()
                postPunchDetails(punchDetails)
            } catch (e: Exception) {
                AppLog.error(TAG, e)
            } finally {
                // The finally stops the progress indicator even when storing or posting throws.
                stopProgressBar()
            }
        }

        override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
            // A network failure still shows the punch, just without manager names.
            postPunchDetails(punchDetails)
            stopProgressBar()
            AppLog.error(TAG, t.message)
        }

        init {
            this.punchDetails = punchDetails
        }
    }
}

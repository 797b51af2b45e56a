/*
 * Turns a pass's JSON into a PassInfo named after its file. parsePass copies top-level strings,
 * turns the first barcode entry into a BarcodeRenderer, picks the type from whichever style key is
 * present, and gathers that style's field arrays. Errors are caught and logged or dropped, so the
 * caller gets a PassInfo filled only as far as parsing got.
 */
package com.valmeza.android.rws.ess.pass

import com.valmeza.android.rws.ess.commons.AppLog
import org.json.JSONException
import org.json.JSONObject
import java.io.File

object WalletPassParser {
    /**
     * mapOf keeps insertion order, and parsePass scans these keys in that order, so the last key
     * present wins; for example, "coupon" together with "storeCard" gives LOYALTY.
     */
    private val typeNames = mapOf(
        Pair(PassType.COUPON, "coupon"),
        Pair(PassType.EVENT, "eventTicket"),
        Pair(PassType.BOARDING, "boardingPass"),
        Pair(PassType.GENERIC, "generic"),
        Pair(PassType.LOYALTY, "storeCard")
    )

    /**
     * Returns null for a null json or a missing key, and also when getString throws, in which case
     * the exception is logged first.
     */
    private fun optStringLogged(json: JSONObject?, key: String): String? {
        if (json != null && json.has(key)) {
            try {
                return json.getString(key)
            } catch (e: JSONException) {
                AppLog.error(javaClass.name, e)
            }
        }
        return null
    }

    /**
     * PassInfo is created before any parsing, so every exit path returns it with at least the file
     * name set.
     */
    fun parsePass(file: File, json: JSONObject?): PassInfo {
        val passInfo = PassInfo(file.name)
        try {
            val barcodes = if (json != null) findBarcode(json) else null
            if (barcodes != null) {
                val zxingFormat = BarcodeRenderer.parseFormat(barcodes.getString("format"))
                val message = barcodes.getString("message")
                passInfo.image = BarcodeRenderer(zxingFormat, message)
                if (barcodes.has("altText")) {
                    passInfo.image!!.label = barcodes.getString("altText")
                }
            }
        } catch (e: Exception) {
            // ignored; the barcode is parsed again below
        }

        try {
            // json!! throws on a null json and the outer catch logs it. Otherwise the keys are
            // copied as coded: serialNumber to unitId, authenticationToken to description,
            // webServiceURL to organisation and passTypeIdentifier to barcode, with null for any
            // missing key.
            passInfo.unitId = optStringLogged(json!!, "serialNumber")
            passInfo.description = optStringLogged(json, "authenticationToken")
            passInfo.organisation = optStringLogged(json, "webServiceURL")
            passInfo.barcode = optStringLogged(json, "passTypeIdentifier")
            // A non-integer formatVersion makes IntValueSetter throw NumberFormatException, which
            // applyStringField does not catch, so every step below is skipped.
            applyStringField(
                json,
                "formatVersion",
                com.valmeza.android.rws.ess.pass.IntValueSetter(
                    passInfo
                )
            )
            applyStringField(
                json,
                "description",
                com.valmeza.android.rws.ess.pass.DescriptionSetter(
                    passInfo
                )
            )
            // Failures here are logged and parsing continues, so a bad barcode does not stop the
            // type and fields from being read.
            try {
                val barcodes = findBarcode(json)
                if (barcodes != null) {
                    val zxingFormat = BarcodeRenderer.parseFormat(barcodes.getString("format"))
                    val message = barcodes.getString("message")
                    passInfo.image = BarcodeRenderer(zxingFormat, message)
                    if (barcodes.has("altText")) {
                        passInfo.image!!.label = barcodes.getString("altText")
                    }
                }
            } catch (e: Exception) {
                AppLog.error(javaClass.name, e)
            }

            for (type in typeNames) {
                if (json.has(type.value)) {
                    passInfo.type = type.key
                }
            }
            // getJSONObject throws if the chosen style key is absent, for example when none
            // matched, and the outer catch then skips the fields and expiration.
            val specTypeJson = json.getJSONObject(
                typeNames[passInfo.type]
            )
            if (specTypeJson != null) {
                // Fields are kept in this order: primary, header, secondary and auxiliary, then
                // back fields, the only ones marked editable, then a fixed Type / Store Card
                // entry.
                val allFields = ArrayList<PassField>()
                addFields(allFields, specTypeJson, "primaryFields", false)
                addFields(allFields, specTypeJson, "headerFields", false)
                addFields(allFields, specTypeJson, "secondaryFields", false)
                addFields(allFields, specTypeJson, "auxiliaryFields", false)
                addFields(allFields, specTypeJson, "backFields", true)
                allFields.add(PassField("", "Type", "Store Card", false))
                passInfo.fields = allFields
            }

            passInfo.expiration = optStringLogged(json, "expirationDate")
            AppLog.info("Pass Info", "Pass Info : " + passInfo.name)
        } catch (e: Exception) {
            AppLog.error(javaClass.name, e)
        }
        return passInfo
    }

    /**
     * Calls the setter only when the key exists and logs JSONExceptions; anything else the setter
     * throws reaches the caller.
     */
    private fun applyStringField(json: JSONObject, key: String, setter: ValueSetter) {
        if (json.has(key)) {
            try {
                val value = json.getString(key)
                setter.accept(value)
            } catch (e: JSONException) {
                AppLog.error(javaClass.name, e)
            }
        }
    }

    interface ValueSetter {
        fun accept(value: String)
    }

    /**
     * A single "barcode" object takes precedence over the "barcodes" array, and only the array's
     * first entry is used. An empty array or neither key gives null.
     */
    private fun findBarcode(json: JSONObject): JSONObject? {
        if (json.has("barcode")) {
            return json.getJSONObject("barcode")
        } else if (json.has("barcodes")) {
            val barcodes = json.getJSONArray("barcodes")
            if (barcodes.length() > 0) {
                return barcodes.getJSONObject(0)
            }
        }
        return null
    }

    /**
     * Appends one PassField per array entry from its "key", "label" and "value" strings. A
     * non-object entry is logged and skipped, and an absent array adds nothing.
     */
    private fun addFields(
        result: ArrayList<PassField>,
        json: JSONObject,
        key: String,
        editable: Boolean
    ) {
        try {
            if (json.has(key)) {
                val fields = json.getJSONArray(key)
                val numFields = fields.length()
                for (i in 0 until numFields) {
                    try {
                        val field = fields.getJSONObject(i)
                        val attribute = optString(field, "key")
                        val label = optString(field, "label")
                        val value = optString(field, "value")
                        result.add(PassField(attribute, label, value, editable))
                    } catch (e: JSONException) {
                        AppLog.error(javaClass.name, e)
                    }
                }
            }
        } catch (e: JSONException) {
            AppLog.error(javaClass.name, e)
        }
    }

    /**
     * The same lookup as optStringLogged, but failures go to printStackTrace instead of AppLog.
     */
    private fun optString(json: JSONObject, key: String): String? {
        if (json.has(key)) {
            try {
                return json.getString(key)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        return null
    }
}

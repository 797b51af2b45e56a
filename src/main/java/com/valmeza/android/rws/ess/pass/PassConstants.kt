/*
 * Holds the JSON repair patterns parseJson tries in order, and image base names loadBitmap turns
 * into PNG files.
 */
package com.valmeza.android.rws.ess.pass

class PassConstants {
    companion object {
        /**
         * Each regex maps to its replacement, kept in order by mapOf; "[1,]" becomes "[1]".
         */
        val jsonCleanupPatterns = mapOf(
            Pair("", ""),
            Pair(",[\n\r\t ]*\\}", "}"),
            Pair(",[\n\r\t ]*\\]", "]"),
            Pair(":[ ]*,[\n\r\t ]*\"", ":\"\",\""),
            Pair(",[\n\r\t ]*,", ",")
        )
        val stripKey = "strip"
        val iconKey = "icon@3x"
        val logoKey = "logo"
        val thumbnailKey = "thumbnail"
        val footerKey = "footer"
        val backgroundKey = "background@2x"
    }
}

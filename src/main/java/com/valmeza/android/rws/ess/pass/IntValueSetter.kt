/*
 * Parses the string as an Int into the pass version and throws NumberFormatException on
 * non-numeric text.
 */
package com.valmeza.android.rws.ess.pass

internal class IntValueSetter(private val pass: PassInfo) :
    WalletPassParser.ValueSetter {
    override fun accept(value: String) {
        this.pass.version = value.toInt()
    }
}

/*
 * Stores the given string as the PassInfo name; the parser feeds it the "description" value.
 */
package com.valmeza.android.rws.ess.pass

internal class DescriptionSetter(private val pass: PassInfo) :
    WalletPassParser.ValueSetter {
    override fun accept(value: String) {
        this.pass.name = value
    }
}

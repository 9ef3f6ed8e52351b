/*
 * Callbacks for a dialog; implementers must supply all but integralUnMoney, which defaults to
 * 0.1f.
 */
package com.norbelia.total.interfacee

interface OpenVipTipsDialogListener {
    fun onOpenVipClick()
    fun onLookADClick()

    fun onDoSomething()

    fun onIsVip()

    fun integralUnMoney():Float = 0.1f
}

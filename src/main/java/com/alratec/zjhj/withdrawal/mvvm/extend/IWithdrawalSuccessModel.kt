/*
 * Network callback that also takes a new gold balance as a Double.
 */
package com.alratec.zjhj.withdrawal.mvvm.extend

import com.alratec.zjhj.util.base.IBaseNetworkCallback

interface IWithdrawalSuccessModel : IBaseNetworkCallback {
    fun updateGold(gold: Double)
}

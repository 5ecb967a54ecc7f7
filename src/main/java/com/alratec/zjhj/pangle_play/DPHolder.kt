/*
 * One eagerly created shared instance asks the drama SDK factory for a draw widget built from the
 * given params; the result may be null.
 */
package com.alratec.zjhj.pangle_play

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

class DPHolder private constructor() {
    fun buildDrawWidget(params: DPWidgetDrawParams): IDPWidget? = DPSdk.factory().createDraw(params)

    companion object {
        private val sInstance = DPHolder()

        fun getInstance() = sInstance
    }
}

/*
 * Builds the main screen's bottom tabs and runs its user and reward requests through the
 * callback's request extension. getUserInfo saves the SDK token to preferences and then asks the
 * backend for the user, copying the reply into UserInfoEntity. The two reward calls send the body
 * from encryptionRequest().
 */
package com.alratec.zjhj.login.mvvm.model

import com.alratec.util.SharedPreferencesTool
import com.alratec.zjhj.R
import com.alratec.zjhj.login.api.bean.UserInfoResponse
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.base.IBaseNetworkCallback
import com.alratec.zjhj.util.base.request
import com.alratec.zjhj.util.encryptionRequest
import com.alratec.zjhj.util.retrofit.RetrofitApi
import com.flyco.tablayout.listener.CustomTabEntity
import com.sdk.jumeng.JMConstant


class MainModel(var mCallback: IBaseNetworkCallback) {

    fun getTabEntities(): ArrayList<CustomTabEntity> {
        // The three arrays are read by the same index, so they must keep the same length and
        // order; index 0 pairs the first title with the tab_home icons.
        val titles = arrayOf("首页", "短视频", "任务", "提现")
        val selectIcons = intArrayOf(
            R.drawable.tab_home_select, R.drawable.tab_video_select,
            R.drawable.tab_task_select, R.drawable.tab_withdrawal_select
        )
        val unselectIcons = intArrayOf(
            R.drawable.tab_home_unselect, R.drawable.tab_video_unselect,
            R.drawable.tab_task_unselect, R.drawable.tab_withdrawal_unselect
        )
        val tabEntities = ArrayList<CustomTabEntity>()
        for (i in titles.indices) {
            // Each pass of the loop captures its own i, so every entity returns its own title and
            // icons.
            tabEntities.add(object : CustomTabEntity {
                override fun getTabTitle() = titles[i]
                override fun getTabSelectedIcon() = selectIcons[i]
                override fun getTabUnselectedIcon() = unselectIcons[i]
            })
        }
        return tabEntities
    }

    /**
     * After the SDK sign-in: keeps its token for the app API, then fills UserInfoEntity from the backend.
     */
    fun getUserInfo() {
        val token: String? = JMConstant.getInstance().getToken()
        // A null or empty token leaves any stored USER_TOKEN as it was.
        if (!token.isNullOrEmpty()) SharedPreferencesTool.putSp("USER_TOKEN", token)
        mCallback.request(RetrofitApi.USER_API.userInfo(), "getUserInfo") { response ->
            response.data?.let {
                // Id and gold are LiveData values, so setting them notifies observers; the other
                // fields are plain assignments.
                UserInfoEntity.sUserIdLive.value = it.user_id
                UserInfoEntity.sGoldLive.value = it.gold
                UserInfoEntity.sNewUserReward = it.new_user_reward
                UserInfoEntity.sWxOpenid = it.wx_openid
                UserInfoEntity.sAlipayOpenid = it.alipay_openid
                UserInfoEntity.sHeadImg = it.head_img
                UserInfoEntity.sNickName = it.nick_name
            }
        }
    }

    fun getBoxReward() {
        // No success block is passed here, only the request and the name "getBoxReward".
        mCallback.request(RetrofitApi.SHORT_VIDEO_API.getBoxReward(encryptionRequest()), "getBoxReward")
    }

    fun getNewUserReward() {
        mCallback.request(RetrofitApi.USER_API.getNewUserReward(encryptionRequest()), "getNewUserReward") {
            // The block ignores the reply body and only sets the flag to true.
            UserInfoEntity.sNewUserReward = true
        }
    }
}

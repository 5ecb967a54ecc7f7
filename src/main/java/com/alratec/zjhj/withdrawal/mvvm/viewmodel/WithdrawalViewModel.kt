/*
 * Runs the withdrawal screen, loading the amount options into a three-column grid and tracking
 * which one is selected. It shows the user's gold against the selected option's threshold and
 * starts a WeChat withdrawal once the checks pass. The model calls back into success, which
 * selects the first option, and into updateGold after a payout. An EventBus subscription,
 * registered in initView and released in onCleared, resumes a withdrawal once WeChat binding
 * succeeds. mGoldNum is the gold figure that every display and check here reads.
 */
package com.alratec.zjhj.withdrawal.mvvm.viewmodel

import android.app.Activity

import com.alratec.util.ToastUtil
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.FragmentWithdrawalBinding
import com.alratec.zjhj.util.AppConfigureUtil
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.SpannableBuilder
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.XPopupViewUtil
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.BaseViewModel
import com.alratec.zjhj.util.setGridRecyclerView
import com.alratec.zjhj.util.twoDecimalPlaces
import com.alratec.zjhj.withdrawal.adapter.GoldListAdapter
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalListResponse
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalListResponse.WithdrawalListBean.GoldenListBean
import com.alratec.zjhj.withdrawal.event.WxLoginSuccessEvent
import com.alratec.zjhj.withdrawal.mvvm.extend.IWithdrawalSuccessModel
import com.alratec.zjhj.withdrawal.mvvm.model.WithdrawalModel
import com.alratec.zjhj.withdrawal.window.WechatTipPopupView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WithdrawalViewModel : BaseViewModel<FragmentWithdrawalBinding>(), IWithdrawalSuccessModel {
    private val mModel = WithdrawalModel(this)

    private lateinit var mGoldListAdapter: GoldListAdapter
    var mGoldNum = 0

    /**
     * Index of the selected row in the adapter's list, and withdrawNow reads the option at this
     * index.
     */
    private var mOldGoldListPosition: Int = 0

    //当前选中的金币配置
    private var mGoldenBean: GoldenListBean? = null

    fun initView() {
        EveBusUtil.eventBusRegister(this)
        mModel.withdrawList()
        mGoldListAdapter = GoldListAdapter(getMContext())
        mGoldListAdapter.iGoldListCallBack = object : GoldListAdapter.IGoldListCallBack {
            override fun selectItem(item: GoldenListBean, position: Int) {
                // Tapping the row that is already selected does nothing. Otherwise, with row 0
                // selected and row 2 tapped, row 2 is marked and redrawn, row 0 is unmarked and
                // redrawn, and the index becomes 2.
                if (item.isSelect)
                    return
                mGoldenBean = item
                item.isSelect = true
                mGoldListAdapter.notifyItemChanged(position)
                if (mOldGoldListPosition != -1) {
                    mGoldListAdapter.dataList[mOldGoldListPosition].isSelect = false
                    mGoldListAdapter.notifyItemChanged(mOldGoldListPosition)
                }
                mOldGoldListPosition = position
                setGoldenListInfo()
            }
        }
        mDataBinding.rvGold.setGridRecyclerView(getMContext(), mGoldListAdapter, 3)
    }

    fun withdrawNow() {
        mGoldListAdapter.dataList.let {
            // Nothing happens until the list has loaded.
            if (it.isNullOrEmpty())
                return
            val item: GoldenListBean =
                mGoldListAdapter.dataList[mOldGoldListPosition]
            // The checks run in order: WeChat bound, enough gold, then withdrawals left. The first
            // check that fails shows its message and stops. For example, 800 gold against a
            // limit_golen of 1000 gives the not-enough-gold toast.
            val wxOpenId = UserInfoEntity.sWxOpenid
            //检测是否绑定微信号
            if (wxOpenId.isNullOrEmpty()) {
                XPopupViewUtil.showCenterPopupViewDismissOutside(WechatTipPopupView(getMContext()))
            } else {
                if (mGoldNum < item.limit_golen) {//检查金币是否足够
                    ToastUtil.showShort("金币不足")
                } else {
                    if (item.remain_times <= 0) { //检查提现次数是否用完
                        ToastUtil.showShort("提现次数已用完，选择其它金额吧")
                    } else {
                        mModel.wxWithdrawal(getMContext() as Activity, item.id)
                    }
                }
            }
        }
    }

    fun setGoldenListInfo() {
        mGoldenBean?.let {
            mDataBinding.tvGoldNum.text = mGoldNum.toString()
            // For 12345 gold and a goldProportion of 10000, the quotient is 1.2345 before
            // twoDecimalPlaces formats it.
            val moneyNum =
                twoDecimalPlaces(mGoldNum.toDouble().div(AppConfigureUtil.goldProportion))
                    .toString()
            mDataBinding.tvMoneyNum.text = moneyNum
            val goldCondition = SpannableBuilder.create(getMContext())
                .append("达到", R.dimen.dimen13, R.color.color_333)
                .append(it.limit_golen.toString(), R.dimen.dimen13, R.color.color_5c00)
                .append("金币可提，当前有", R.dimen.dimen13, R.color.color_333)
                .append(mGoldNum.toString(), R.dimen.dimen13, R.color.color_5c00)
                .append("金币", R.dimen.dimen13, R.color.color_333)
                .build()
            mDataBinding.tvGoldCondition.text = goldCondition
            mDataBinding.tvGoldProgress.text = "$mGoldNum/${it.limit_golen}"
            // The bar's max is the threshold, so gold at or above it shows a full bar.
            mDataBinding.progressGold.max = it.limit_golen
            mDataBinding.progressGold.progress = mGoldNum
        }
    }

    override fun success(json: BaseResponse) {
        super.success(json)
        if (json.responseName == "withdrawList") {
            val response = json as WithdrawalListResponse
            response.data?.let { data ->
                data.golden_list?.let {
                    // An empty list returns from success without touching the adapter or the
                    // selection.
                    if (it.isNullOrEmpty())
                        return

                    // Each loaded list resets the selection to its first option, including the
                    // reload that follows a payout.
                    mOldGoldListPosition = 0
                    val item: GoldenListBean = it[0];
                    item.isSelect = true;
                    mGoldListAdapter.setData(it)
                    mGoldenBean = item;
                    setGoldenListInfo()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxLoginSuccessEvent(message: WxLoginSuccessEvent) {
        // Bound now, so the withdrawal the tip popup interrupted goes ahead.
        UserInfoEntity.sWxOpenid = JSONObject(message.data.ifEmpty { "{}" }).optJSONObject("data")?.optString("openid")
        // With empty event data the openid is parsed from {} and ends up null, so this call shows
        // the tip popup again.
        withdrawNow()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // view model.
        EveBusUtil.eventBusUnRegister(this)
    }

    override fun updateGold(gold: Double) {
        // Sets the shared gold to mGoldNum minus the response's golden, truncated to Int, so 5000
        // minus 1000.0 gives 4000. mGoldNum itself is not changed here.
        UserInfoEntity.sGoldLive.value = (mGoldNum - gold).toInt()
    }
}

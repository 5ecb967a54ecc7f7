/*
 * Hosts the main screen: a ViewPager2 of fragment pages driven by a tab bar, a looping box
 * animation and a tappable box area, with MainViewModel holding the logic. A page change can come
 * from the tab bar through onTabSelect or from the view model's page-switch event. In both cases
 * setCurrentItem is called, and the pager callback keeps the tab highlight in step. Tab selections
 * also send tracking events, and Back needs a second press within two seconds to close the screen.
 */
package com.alratec.zjhj.login.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.OnTabSelectListener
import com.alratec.util.SharedPreferencesTool
import com.alratec.util.ToastUtil
import com.alratec.zjhj.R
import com.alratec.zjhj.databinding.ActivityMainBinding
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.first_enter_loading
import com.alratec.zjhj.escalation.bean.page_show
import com.alratec.zjhj.escalation.bean.tab_click
import com.alratec.zjhj.login.adapter.MyPagerAdapter
import com.alratec.zjhj.login.mvvm.viewmodel.MainViewModel
import com.alratec.zjhj.util.base.BaseMvvmActivity
import org.libpag.PAGFile

class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>(),OnTabSelectListener {

    private lateinit var mMyPagerAdapter : MyPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and view model must exist before initViewModel, which reads mTabLayout from
        // the binding.
        initDataBindingViewModel(MainViewModel::class.java,R.layout.activity_main)
        mViewModel.initViewModel()

        mMyPagerAdapter = MyPagerAdapter(supportFragmentManager,lifecycle)
        // Keeps up to three pages on each side of the current one created, so nearby pages stay
        // alive across tab switches.
        mDataBinding.mainViewPager.setOffscreenPageLimit(3)
        mDataBinding.mainViewPager.setAdapter(mMyPagerAdapter)
        mDataBinding.mainViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab highlight in step when the page is changed from code, such as by
                // the view model's page-switch event.
                mDataBinding.mTabLayout.setCurrentTab(position)
            }
        })
        //禁止滑屏
        mDataBinding.mainViewPager.setUserInputEnabled(false)

        //初始化 pag 动画
        val file = assets?.let { PAGFile.Load(it,"box.pag") }
        // Because assets is read with a safe call, a null asset manager leaves the composition
        // null.
        mDataBinding.pagReward.composition = file
        // A repeat count of 0 loops the box animation; the view model plays it once during a
        // reward and then sets 0 again.
        mDataBinding.pagReward.setRepeatCount(0)
        mDataBinding.pagReward.play()

        mDataBinding.mTabLayout.setOnTabSelectListener(this)
        mDataBinding.clBox.setOnClickListener(this)
    }

    var permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
    )
    var mPermissionList = ArrayList<String>()

    private val MY_PERMISSIONS_REQUEST_CODE = 10000

    //权限2
    private fun getPermissions_2() {
        //检测哪些权限未授予
        mPermissionList.clear()
        for (i in permissions.indices) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permissions[i]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mPermissionList.add(permissions[i])
            }
        }
        if (mPermissionList.size > 0) { // 有权限没有通过，需要申请
            ActivityCompat.requestPermissions(this, permissions, MY_PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun clickView(v: View) {
        when (v.id) {
            R.id.clBox -> {
                // The view model decides whether the box popup opens or a toast asks the user to
                // wait.
                mViewModel.showBoxInfoPopupView()
            }
        }
    }

    override fun onTabSelect(position: Int) {
        // Each tab sends a page-show event and a tab-click event. Tab 3 also sends the one-time
        // first-visit event, guarded by the FIRST_ENTER_WITHDRAWAL flag it shares with
        // MainViewModel.onPageSwitchEvent.
        when(position){
            0 -> {
                TDTracker.trackerEvent(page_show("首页"))
                TDTracker.trackerEvent(tab_click("首页tab"))
            }
            1 -> {
                TDTracker.trackerEvent(page_show("短视频页"))
                TDTracker.trackerEvent(tab_click("短视频tab"))
            }
            2 -> {
                TDTracker.trackerEvent(page_show("任务页"))
                TDTracker.trackerEvent(tab_click("任务tab"))
            }
            3 -> {
                if(SharedPreferencesTool.getSpBoolean("FIRST_ENTER_WITHDRAWAL",true)){
                    TDTracker.trackerEvent(first_enter_loading("首次进入提现页"))
                    SharedPreferencesTool.putSp("FIRST_ENTER_WITHDRAWAL",false)
                }
                TDTracker.trackerEvent(page_show("提现页"))
                TDTracker.trackerEvent(tab_click("提现tab"))
            }
        }
        // Jumps without a smooth scroll, which matches the disabled swipe input.
        mDataBinding.mainViewPager.setCurrentItem(position,false)
    }

    override fun onTabReselect(position: Int) {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back is consumed here by returning true, so the default handling does not close the
            // screen; exit decides instead.
            KeyEvent.KEYCODE_BACK -> {
                exit()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private var clickTime: Long = 0 //再次点击退出的时间

    private fun exit() {
        // clickTime starts at 0, so the first press always shows the toast. For example, a press
        // at time T records T; another press at T+1500 finishes the screen, while one at T+2500
        // shows the toast again and records the new time.
        if (System.currentTimeMillis() - clickTime > 2000) {
            ToastUtil.showShort("再按一次退出")
            clickTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }
}

/*
 * Sets up the application process. On creation it stores itself in the companion field, then
 * initializes device info, startup code, YwSDK, the ad SDK, push and analytics, in that fixed
 * order. The companion getters only return the instance after onCreate has run.
 */
package com.example.app_cartoon

import android.app.Application
import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.component.dly.xzzq_ywsdk.YwSDK
import com.example.cartoon360.util.DeviceInfo
import com.tongyangsheng.pangolin.TTAdManagerHolder
import com.umeng.commonsdk.UMConfigure
import lib.analytics.core.EventTracker
import lib.startup.core.StartupInitializer
import vendor.app.core.BaseApplication

class CartoonApplication : BaseApplication() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }


    override fun onCreate() {
        super.onCreate()
        // Stored before any SDK setup, so getApplication() and getAppContext() work for everything
        // that runs after this line. Before it, they return null or throw.
        application = this
        DeviceInfo.init(this)
        StartupInitializer.init(this)
        initYwSdk()
        initAdSdk()
        // Debug mode is set before JPushInterface.init so that the setting is in effect when push
        // starts.
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
        initReserved()
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            "youmeng",
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        EventTracker.init(this)
    }

    private fun initReserved() {

    }


    private fun initYwSdk() {
        YwSDK.init(
            this,
            "YOUR_YWSDK_APP_SECRET",
            "YOUR_YWSDK_APP_ID",
            "",
            ""
        )
    }

    private fun initAdSdk() {
        // Permission codes handed to TTAdManagerHolder.init. Their values come from the private
        // constants at the bottom of this file.
        val authorities: MutableList<Int> = ArrayList()
        authorities.add(READ_PHONE_STATE)
        authorities.add(WRITE_EXTERNAL_STORAGE)
        TTAdManagerHolder.init(
            this,
            "YOUR_PANGOLIN_APP_ID",
            true,
            "漫画360_android",
            false,
            true,
            false,
            false,
            authorities
        )
    }


    companion object {
        private var application: Application? = null
        public fun getApplication(): Application? {
            return application
        }

        fun getAppContext(): Context {
            // Throws NullPointerException if called before onCreate has assigned application.
            return getApplication()!!
        }

    }
}
/**
 * File-private. They are used only to build the list in initAdSdk().
 */
private const val READ_PHONE_STATE = 4
private const val WRITE_EXTERNAL_STORAGE = 5

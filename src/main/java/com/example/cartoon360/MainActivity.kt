/*
 * Hosts the Flutter UI and bridges it to native code in both directions. Calls from Dart arrive on
 * one MethodChannel and are dispatched by name to push, analytics, YwSDK and screen-opening code.
 * Events posted on the EventBus come back through onMessageEvent and are forwarded to Dart on the
 * same channel. The channel is created only in configureFlutterEngine, while the EventBus
 * subscription lasts from onCreate to onDestroy.
 */
package com.example.cartoon360

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.component.dly.xzzq_ywsdk.YwSDK
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity
import com.example.cartoon360.mainpage.CartoonBarPlugin
import com.example.cartoon360.manba.ManbaPlugin
import com.example.cartoon360.user.UserManager
import com.umeng.analytics.MobclickAgent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.util.Timer
import java.util.TimerTask
import lib.analytics.core.EventTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : FlutterActivity() {

    /**
     * Assigned only in configureFlutterEngine(). An event handled before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var methodChannel: MethodChannel
    /**
     * Must match the name the Dart side opens; with a mismatch, calls arrive in neither direction.
     */
    private val channelName = "com.flutter.cartoon.native"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        ManbaPlugin().attach(this, flutterEngine)
        CartoonBarPlugin().attach(this, flutterEngine)

        methodChannel = MethodChannel(flutterEngine.dartExecutor, channelName)
        // Each branch that completes answers exactly once: known names with success, unknown names
        // with error.
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "refreshOAid" -> {
                    refreshOaid()
                    result.success("success")
                }
                "registerJpush" -> {
                    // A missing deviceID skips both the push alias and the analytics sign-in, but
                    // the call still reports success.
                    val deviceId: String? = call.argument("deviceID")
                    deviceId?.let { setJpushAlias(it);
                     profileSignIn(deviceId)}

                    result.success("success")
                }
                "refreshMediaUserId" -> {
                    val mediaUserId: String? = call.argument("mediaUserId")
                    mediaUserId?.let { YwSDK.refreshMediaUserId(it) }
                    result.success("success")
                }
                // 跳转到章节详情
                "to_cartoon_detail" -> {
                    // All three arguments are required. If any is missing, its !! throws before
                    // the activity starts and before result is answered.
                    val chapterId: Int = call.argument<Int>("chapterId")!!
                    val title: String = call.argument<String>("title")!!
                    val uniqueId: String = call.argument<String>("uniqueId")!!
                    Log.i("MainActivity", "to cartoon tail activity chapterId:$chapterId title:$title uniqueID:$uniqueId");
                    val intent = Intent(this, CartoonDetailActivity::class.java)
                    intent.putExtra("chapterId", chapterId)
                    intent.putExtra("title", title)
                    intent.putExtra("uniqueId", uniqueId)
                    startActivity(intent)
                    result.success("success")
                }
                "wx_login_callback" -> {
                    Log.i("main", "微信登录返回")
                    // The event is posted whether or not a token came back, so listeners can
                    // receive it without one. Only a present token is saved through UserManager.
                    val event = AppEvent("login_wx_callback")
                    val token: String? = call.argument("token")
                    if (token != null) {
                        Log.i("main", "微信登录返回: token saved")
                        UserManager.getInstance().saveToken(token)
                        event.token = token

                    }
                    EventBus.getDefault().post(event)
                    result.success("success")
                }

                "YwSDK_WebActivity_Open_Detail" -> {
                    val stageId: Int = call.argument<Int>("stageId")!!
                    val type: Int = call.argument<Int>("detailType")!!
                    // stageId is passed as its decimal string; for example, 12 becomes "12".
                    YwSDK_WebActivity.open(this, stageId.toString(), type)
                    result.success("success")
                }
                "YwSDK_WebActivity_Open_Home" -> {
                    YwSDK_WebActivity.open(this)
                    result.success("success")
                }

                "um_e" -> {
                    val eventID: String? = call.argument("eventID")
                    eventID?.let { EventTracker.getInstance().onEvent(it) }
                    result.success("success")
                }
                "envType" -> {
                    // Always replies with the same fixed string and reads no arguments.
                    result.success("2")
                }
                else -> {
                    // Unknown method names get error code "404" and a message that includes the
                    // received name.
                    result.error(
                        "404",
                        "未匹配到对应的方法${call.method}", null
                    )
                }
            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshOaid()
        // Registration comes after super.onCreate, during which FlutterActivity configures the
        // engine and so creates methodChannel. The channel therefore exists before any event is
        // delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, which MethodChannel.invokeMethod requires. Names are compared
     * with Kotlin's nullable equals, so a null event or name matches no branch and is ignored, as
     * are unlisted names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: AppEvent?) {
        when {
            event?.name.equals("login_wx") -> {
                methodChannel.invokeMethod("login_wx", "")
            }

            event?.name.equals("to_flutter_logout") -> {
                methodChannel.invokeMethod("to_flutter_logout", "")
            }
            event?.name.equals("refresh_oaid") -> {
                // Unlike the other branches, this one stays native and does not use the channel.
                refreshOaid()
            }
            event?.name.equals("to_flutter_detail_page") -> {
                // The !! cannot fail here, because a null event would already have failed the name
                // comparison. The id is sent in a map under the key "id".
                methodChannel.invokeMethod("to_flutter_detail_page", mapOf("id" to event!!.id))
            }
            event?.name.equals("to_flutter_bar_page") -> {
                methodChannel.invokeMethod("to_flutter_bar_page", "")
            }
            event?.name.equals("to_flutter_welfare_page") -> {
                methodChannel.invokeMethod("to_flutter_welfare_page", "")
            }

        }
    }

    /**
     * Reads the value cached under "oaid". A missing key yields the default, and isEmpty skips the
     * SDK call for both missing and empty values.
     */
    private fun refreshOaid() {
        Log.i("main", "refresh oaid")
        val preferences =
            getSharedPreferences("jfqoaid", MODE_PRIVATE)
        val oaid = preferences.getString("oaid", "")
        if (!TextUtils.isEmpty(oaid)) {
            YwSDK.refreshOaid(oaid!!)
        }
    }

    /**
     * Sets the push alias 200 ms later on a Timer thread rather than immediately. Hyphens become
     * underscores, so "ab-12-cd" is sent as "ab_12_cd".
     */
    private fun setJpushAlias(tagName: String) {

        val task: TimerTask = object : TimerTask() {
            override fun run() {
                Log.i("push", "tagName:" + tagName.replace("-", "_"))
                JPushInterface.setAlias(
                    this@MainActivity,
                    0,
                    tagName.replace("-", "_")
                )
            }
        }
        Timer().schedule(task, 200) // 200ms 后请求

    }
    private fun profileSignIn(deviceId:String) {
        // Signs in the analytics profile under the raw deviceId, with hyphens kept, unlike the
        // push alias.
        MobclickAgent.onProfileSignIn(deviceId)
    }


}

/*
 * An accessibility service that turns BackBean events from BackEventBus into global system
 * actions. A back value of 1 presses Back, 2 goes Home and 3 opens Recents, and any other value is
 * ignored. The subscription is made in onCreate and delivered on the main thread, and onDestroy
 * disposes it so that the service stops receiving events. Accessibility events and interrupts are
 * not handled.
 */
package com.dorlavio.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import com.dorlavio.util.BackEventBus
import com.dorlavio.bean.BackBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MyAccessibility : AccessibilityService() {

    private var subscription: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        subscription = BackEventBus.getInstance().toObservable(BackBean::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BackBean> {
                    override fun accept(event: BackBean) {
                        when (event.back) {
                            1 -> {
                                // 执行返回事件
                                performGlobalAction(GLOBAL_ACTION_BACK)
                            }
                            2 -> {
                                // 执行回到桌面
                                performGlobalAction(GLOBAL_ACTION_HOME)
                            }
                            3 -> {
                                // 显示多任务
                                performGlobalAction(GLOBAL_ACTION_RECENTS)
                            }

                        }
                    }
                })
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy means no further event can trigger a global action
        // while the service is being torn down.
        subscription?.dispose()
        super.onDestroy()
    }

    override fun onInterrupt() {
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {

    }
}

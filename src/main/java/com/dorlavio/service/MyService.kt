package com.dorlavio.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dorlavio.FloatingView

/**
 * Keeps the one edge strip of the app: the extra "action" shows it ("show") or takes it away ("hide").
 */
class MyService : Service() {

    private lateinit var floatingView: FloatingView

    override fun onCreate() {
        super.onCreate()
        floatingView = FloatingView(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getStringExtra("action")) {
            "show" -> floatingView.showFloatingView()
            "hide" -> floatingView.hideFloatingView()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}

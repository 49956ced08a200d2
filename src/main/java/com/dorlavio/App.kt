/*
 * Keeps the running Application object in a static field, set when the process starts.
 */
package com.dorlavio

import android.app.Application

class App : Application() {
    companion object {
        var instance: App? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}

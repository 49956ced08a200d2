/*
 * Shows the usage guide as a dialog anchored to the bottom of the screen, at full width, with a
 * transparent background and a custom window animation. It closes on a tap outside or when the
 * DiyLinearLayout with id dismiss reports its dismiss click. onCreate inflates the content and
 * wires that listener, and onStart applies the window settings each time the dialog is shown.
 */
package com.dorlavio

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.dorlavio.widget.DiyLinearLayout

/**
 * 使用指南Dialog
 */

class UseGuideDialog(private val context: Context) : AlertDialog(context) {

    private var contentView: View? = null

    override fun onStart() {
        super.onStart()
        val window = window
        window!!.setWindowAnimations(R.style.DialogAni)
        val wl = window.attributes
        window.setGravity(Gravity.BOTTOM)
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // Assigning attributes back makes the window apply the changed width and height.
        window.attributes = wl
        setCanceledOnTouchOutside(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_useguide, null)
        setContentView(contentView!!)
        setupDismissListener()
    }

    private fun setupDismissListener() {
        val dismissLayout = contentView?.findViewById<DiyLinearLayout>(R.id.dismiss)
        dismissLayout?.setOnDismissClick(object : DiyLinearLayout.OnDismissListener {
            override fun onDismissClick() {
                dismiss()
            }
        })
    }


}

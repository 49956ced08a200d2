/*
 * Builds the settings screen for the swipe-back feature: a one-time tap-target guide, a left/right
 * hand picker, and entries that open accessibility settings, the overlay permission screen, a
 * usage guide dialog and an email chooser. The chosen side is saved in preferences under
 * "slidearea" and also kept in slideDirection, which showService reads to pick its hint text.
 * Whenever the side changes, MyService is sent a "hide" intent followed by a "show" intent.
 * Request code 11 ties the overlay permission screen to onActivityResult, which starts the service
 * only once permission is granted.
 */
package com.dorlavio

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.dorlavio.util.PrefUtils
import com.dorlavio.service.MyService
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    // 滑动侧边 默认左边
    private var slideDirection: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        toolbar.popupTheme = R.style.poptheme
        toolbar.title = "侧滑返回"
        // The flag is 0 until the sequence has been started once. It is set to 1 right after
        // start(), so the guide is not shown again even if the user leaves before finishing it.
        if (PrefUtils.getInt(this, "guide", 0) == 0) {
            TapTargetSequence(this)
                .targets(
                    TapTarget.forView(tv_acc, "开启全局辅助服务", "开启此服务后，可以方便的使用侧滑返回，呼出多任务和回到桌面等功能")
                        .cancelable(false)
                        .id(2),
                    TapTarget.forView(tv_limit, "申请权限", "需要全局覆盖到其他app上面的权限，该权限不会泄漏隐私，请放心")
                        .cancelable(false)
                        .id(1)
                )
                .start()
            PrefUtils.putInt(this, "guide", 1)
        }
        // This is read before the listener is set so that the dialog preselects the saved side.
        // Here 0 means left hand and 1 means right hand, matching the order of arr.
        slideDirection = PrefUtils.getInt(this@MainActivity, "slidearea", 0)
        tv_operamode.setOnClickListener {
            val arr = arrayOf("左手", "右手")
            AlertDialog.Builder(this)
                .setSingleChoiceItems(arr, slideDirection) { dialog, which ->
                    slideDirection = which
                    dialog.dismiss()
                    // 保存
                    PrefUtils.putInt(this@MainActivity, "slidearea", which)
                    // The new side is already saved when hide and then show are sent, so the
                    // service receives both commands in that order.
                    hideService()
                    showService()
                }
                .setTitle(R.string.choosedirection)
                .show()
        }

        ll_acc.setOnClickListener { startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)) }
        ll_useguide.setOnClickListener { UseGuideDialog(this).show() }
        ll_limit.setOnClickListener {
            // This branch only runs on API 23 and above, where Settings.canDrawOverlays and the
            // per-package overlay screen exist.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    val intent =
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                    // onActivityResult ignores resultCode and asks canDrawOverlays directly,
                    // because this settings screen's result is not relied on.
                    startActivityForResult(intent, 11)
                } else {
                    showService()
                }
            }
        }
        // 发邮箱
        tv_email.setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. The subject and
            // body start empty.
            val uri = Uri.parse("mailto:contact@mail.example")
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra(Intent.EXTRA_CC, arrayOf("contact@mail.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            startActivity(Intent.createChooser(intent, "请选择邮件类应用"))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            if (Settings.canDrawOverlays(this)) {
                showService()
            } else {
                Snackbar.make(root, "权限被拒绝,无法使用该功能", 1000).show()
            }
        }
    }


    // Sends a "show" command, then shows a hint naming the side to swipe from. A value of 0 gives
    // left and 1 gives right, and any other value says both sides work.
    private fun showService() {
        val intent = Intent(this, MyService::class.java)
        intent.putExtra("action", "show")
        startService(intent)
        if (slideDirection == 0) {
            Snackbar.make(root, "试试在屏幕左侧往右滑动吧", 1000).show()
        } else if (slideDirection == 1) {
            Snackbar.make(root, "试试在屏幕右侧往左滑动吧", 1000).show()
        } else {
            Snackbar.make(root, "现在两边都可以滑动啦!", 1000).show()
        }
    }

    // Sends only the "hide" command, with no hint. The side picker follows it at once with
    // showService.
    private fun hideService() {
        val intent = Intent(this, MyService::class.java)
        intent.putExtra("action", "hide")
        startService(intent)
    }
}

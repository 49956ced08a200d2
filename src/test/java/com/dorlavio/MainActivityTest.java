package com.dorlavio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlavio.service.MyAccessibility;
import com.dorlavio.util.PrefUtils;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static boolean guideShown(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return true;
            }
        }
        return false;
    }

    private static String nextServiceAction() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return intent == null ? null : intent.getStringExtra("action");
    }

    private static String snackbarText(Activity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text.getText().toString();
    }

    @Test
    public void launchSetsTheToolbarAndShowsTheGuideOnlyOnce() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("侧滑返回", activity.getSupportActionBar().getTitle());
        assertEquals(R.style.poptheme, toolbar.getPopupTheme());
        assertTrue(guideShown(activity));
        assertEquals(1, PrefUtils.getInt(activity, "guide", 0));

        assertFalse(guideShown(launch()));
    }

    @Test
    public void handChoiceSavesTheSideAndRestartsTheStrip() {
        MainActivity activity = launch();
        activity.findViewById(R.id.tv_operamode).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals(activity.getString(R.string.choosedirection), title.getText().toString());
        ListView list = dialog.getListView();
        assertEquals(0, list.getCheckedItemPosition());

        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(1, PrefUtils.getInt(activity, "slidearea", 0));
        assertEquals("hide", nextServiceAction());
        assertEquals("show", nextServiceAction());
        assertEquals("试试在屏幕右侧往左滑动吧", snackbarText(activity));

        activity.findViewById(R.id.tv_operamode).performClick();
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void accessibilityRowOpensTheSettingsWhereTheServiceIsListed() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.ll_acc).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        ServiceInfo info = activity.getPackageManager().getServiceInfo(
                new ComponentName(activity, MyAccessibility.class), PackageManager.GET_META_DATA);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, info.permission);
        assertEquals(R.xml.accessibility, info.metaData.getInt("android.accessibilityservice"));
    }

    @Test
    public void overlayPermissionIsRequestedAndItsAnswerDecidesTheStrip() {
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = launch();
        activity.findViewById(R.id.ll_limit).performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, request.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals("package:com.dorlavio", request.intent.getDataString());
        assertNull(nextServiceAction());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("权限被拒绝,无法使用该功能", snackbarText(activity));
        assertNull(nextServiceAction());

        // The grant itself decides, whatever the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("show", nextServiceAction());
        assertEquals("试试在屏幕左侧往右滑动吧", snackbarText(activity));

        activity.findViewById(R.id.ll_limit).performClick();
        assertEquals("show", nextServiceAction());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void useGuideOpensAsABottomPanelAndClosesOnDismiss() {
        MainActivity activity = launch();
        activity.findViewById(R.id.ll_useguide).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UseGuideDialog);
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(R.style.DialogAni, params.windowAnimations);

        dialog.findViewById(R.id.dismiss).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emailOpensAMailChooser() {
        MainActivity activity = launch();
        activity.findViewById(R.id.tv_email).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());
    }
}

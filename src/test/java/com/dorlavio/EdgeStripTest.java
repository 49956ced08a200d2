package com.dorlavio;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorlavio.bean.BackBean;
import com.dorlavio.service.MyAccessibility;
import com.dorlavio.service.MyService;
import com.dorlavio.util.BackEventBus;
import com.dorlavio.util.PrefUtils;
import com.dorlavio.widget.slide.SlideBackView;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class EdgeStripTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();

    private List<View> windows() {
        ShadowWindowManagerImpl shadow = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return shadow.getViews();
    }

    private void send(String action) {
        service.withIntent(new Intent(app, MyService.class).putExtra("action", action)).startCommand(0, 1);
    }

    private static void touch(View strip, int action, float x) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 200, 0);
        strip.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void swipe(View strip, float fromX, float toX, long holdMillis) throws InterruptedException {
        touch(strip, MotionEvent.ACTION_DOWN, fromX);
        touch(strip, MotionEvent.ACTION_MOVE, toX);
        Thread.sleep(holdMillis);
        touch(strip, MotionEvent.ACTION_UP, toX);
    }

    @Test
    public void showPutsTheStripOnTheSavedSideAndHideTakesItAway() {
        send("hide");
        assertTrue(windows().isEmpty());
        send("show");
        send("show");
        assertEquals(1, windows().size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) windows().get(0).getLayoutParams();
        assertEquals(Gravity.LEFT, params.gravity);
        assertEquals(PrefUtils.dp2px(25), params.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);

        send("hide");
        assertTrue(windows().isEmpty());
        PrefUtils.putInt(app, "slidearea", 1);
        send("show");
        assertEquals(Gravity.RIGHT, ((WindowManager.LayoutParams) windows().get(0).getLayoutParams()).gravity);
    }

    @Test
    public void swipesOnTheStripBecomeBackHomeAndRecents() throws InterruptedException {
        // The default screen is 320 px wide: back between 35 and 106 px in from the edge, home or
        // recents past 106 px, however far the finger travelled from where it came down.
        send("show");
        View strip = windows().get(0);
        TestObserver<BackBean> posted = BackEventBus.getInstance().toObservable(BackBean.class).test();
        touch(strip, MotionEvent.ACTION_DOWN, 5);
        View backView = ((ViewGroup) strip).getChildAt(0);
        int top = 200 - PrefUtils.dp2px(SlideBackView.VIEW_HEIGHT) / 2;
        assertEquals(top, ((FrameLayout.LayoutParams) backView.getLayoutParams()).topMargin);
        touch(strip, MotionEvent.ACTION_UP, 60);
        swipe(strip, 5, 200, 0);
        swipe(strip, 5, 200, 400);
        swipe(strip, 20, 60, 0);
        swipe(strip, 5, 20, 0);
        swipe(strip, 5, 110, 0);

        send("hide");
        PrefUtils.putInt(app, "slidearea", 1);
        send("show");
        swipe(strip, 310, 212, 0);
        swipe(strip, 310, 250, 0);
        swipe(strip, 310, 100, 0);
        posted.dispose();

        int[] codes = new int[posted.values().size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = posted.values().get(i).getBack();
        }
        assertEquals("[1, 2, 3, 2, 2, 1, 2]", Arrays.toString(codes));
    }

    @Test
    public void busEventsBecomeGlobalActions() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            MyAccessibility accessibility = Robolectric.setupService(MyAccessibility.class);
            for (int code = 1; code <= 4; code++) {
                BackBean event = new BackBean();
                event.setBack(code);
                BackEventBus.getInstance().post(event);
            }
            shadowOf(getMainLooper()).idle();
            assertEquals(Arrays.asList(GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS),
                    shadowOf(accessibility).getGlobalActionsPerformed());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slideBackViewDrawsOnItsSideAndClearsAtZero() {
        SlideBackView view = new SlideBackView(app, null);
        int width = PrefUtils.dp2px(25);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, width, view.getMeasuredHeight());
        int y = view.getHeight() / 2;

        view.updateSlide(20, 0);
        Bitmap left = draw(view);
        assertNotEquals(0, left.getPixel(2, y));
        assertEquals(0, left.getPixel(width - 2, y));

        view.updateSlide(20, 1);
        Bitmap right = draw(view);
        assertEquals(0, right.getPixel(2, y));
        assertNotEquals(0, right.getPixel(width - 2, y));

        view.updateSlide(0, 1);
        Bitmap cleared = draw(view);
        assertEquals(0, cleared.getPixel(width - 2, y));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

/*
 * Turns touches on a thin overlay strip at one screen edge into navigation requests.
 * showFloatingView reads the chosen side from preferences and adds the strip as an overlay window.
 * The touch listener set up in the constructor tracks each gesture through rawX, downRawX,
 * isSliding, canTriggerAction and triggerStartTime, which carry state from one event to the next.
 * On release, the distance from the edge and the time spent past the threshold pick one of three
 * codes, posted as a BackBean on BackEventBus.
 */
package com.dorlavio;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorlavio.util.FloatingWindowManager;
import com.dorlavio.util.BackEventBus;
import com.dorlavio.util.PrefUtils;
import com.dorlavio.bean.BackBean;
import com.dorlavio.widget.slide.SlideBackView;

public class FloatingView extends LinearLayout {

    /**
     * Static, so every instance shares the width measured by whichever constructor ran last.
     */
    public static float screenWidth;
    float downRawX, rawX, rawY;
    boolean isSliding = false;
    /**
     * Selected side: 0 is the left edge and 1 the right. showFloatingView may also set 2, which
     * gets no gravity and no release action. The value stays 1 until showFloatingView reads the
     * preference.
     */
    private int slideArea = 1;
    private Context appContext;
    private WindowManager windowManager;
    private FloatingWindowManager floatingWindowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Distance in px from the edge that separates a back gesture from home or multitask; set to a
     * third of the screen width, 360 on a 1080 px wide screen.
     */
    float triggerDistance = 0;
    float screenHeight = 0;
    int edgeWidth = 16;

    FrameLayout slideContainer;
    View backView;
    SlideBackView slideBackView;
    View containerView;
    private boolean canTriggerAction = true;
    /**
     * Milliseconds from System.currentTimeMillis when the threshold was first crossed; cleared to
     * 0 only after a multitask action.
     */
    private Long triggerStartTime = 0L;

    public FloatingView(final Context context) {
        super(context);
        appContext = context.getApplicationContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatingWindowManager = FloatingWindowManager.getInstance(appContext);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        triggerDistance = screenWidth / 3;
        backView = layoutInflater.inflate(R.layout.chentian_view_slideback, null);
        slideBackView = backView.findViewById(R.id.slideBackView);
        containerView = layoutInflater.inflate(R.layout.chentian_view_slide_container, null);
        slideContainer = containerView.findViewById(R.id.slide_container);
        slideContainer.addView(backView);

        slideContainer.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rawX = motionEvent.getRawX();
                rawY = motionEvent.getRawY();

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = motionEvent.getRawX();
                        // Left side: a gesture starts only when the touch lands within edgeWidth
                        // dp of the left edge, and the indicator shows at once. Any other side
                        // starts one when rawX is at least that far from the left edge, without
                        // updating the indicator.
                        if (slideArea == 0) {
                            if (rawX <= PrefUtils.dp2px(edgeWidth)) {
                                isSliding = true;
                                slideBackView.updateSlide(Math.abs(rawX),slideArea);
                                setBackViewY(backView, (int) motionEvent.getRawY());
                            }
                        } else {
                            if (rawX >= PrefUtils.dp2px(edgeWidth)) {
                                isSliding = true;
                                setBackViewY(backView, (int) motionEvent.getRawY());
                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveDistanceX = rawX - downRawX;
                        Log.i("slideview", "slide" + moveDistanceX);
                        if (isSliding) {
                            // The indicator grows at half the finger's travel and stops updating
                            // past triggerDistance. With 360 px, a 200 px move gives 100, and a
                            // 400 px move leaves the last value shown.
                            if (Math.abs(moveDistanceX) <= triggerDistance) {
                                slideBackView.updateSlide(Math.abs(moveDistanceX) / 2, slideArea);
                            }
                            // canTriggerAction limits this to the first crossing in each gesture,
                            // so triggerStartTime marks when the finger first reached
                            // triggerDistance from the screen edge, measured as the release is.
                            float edgeDistance = slideArea == 0 ? rawX : screenWidth - rawX;
                            if (canTriggerAction && edgeDistance >= triggerDistance) {
                                triggerStartTime = System.currentTimeMillis();
                                canTriggerAction = false;
                                Log.i("slidestate", "达到触发距离" + triggerStartTime);
                            }
                            setBackViewY(backView, (int) motionEvent.getRawY());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("slidestate", "x=" + rawX);
                        // Left side with triggerDistance 360: a release at 121 to 359 px goes
                        // back. At 360 or more it is multitask if over 300 ms have passed since
                        // the stamp and home if under. 120 or less, or exactly 300 ms, does
                        // nothing.
                        if (isSliding && slideArea == 0) {
                            if (rawX > triggerDistance / 3 && rawX < triggerDistance) {
                                Log.i("slidestate", "返回操作");
                                performBack();
                            } else if (rawX >= triggerDistance && System.currentTimeMillis() - triggerStartTime > 300) {
                                Log.i("slidestate", "多任务操作");
                                triggerStartTime = 0L;
                                performMultitask();
                            } else if (rawX >= triggerDistance && System.currentTimeMillis() - triggerStartTime < 300) {
                                Log.i("slidestate", "home操作");
                                performHome();
                            }
                        } else if (isSliding && slideArea == 1) {
                            // distance measured from the right screen edge
                            if (screenWidth - rawX > triggerDistance / 3 && screenWidth - rawX < triggerDistance) {
                                // Same bands as the left side, measured as screenWidth - rawX.
                                // slideArea 2 matches neither branch, so its release triggers
                                // nothing.
                                Log.i("slidestate", "返回操作");
                                performBack();
                            } else if (screenWidth - rawX >= triggerDistance && System.currentTimeMillis() - triggerStartTime > 300) {
                                triggerStartTime = 0L;
                                Log.i("slidestate", "多任务操作");
                                performMultitask();
                            } else if (screenWidth - rawX >= triggerDistance && System.currentTimeMillis() - triggerStartTime < 300) {
                                Log.i("slidestate", "home操作");
                                performHome();
                            }
                        }
                        // Reset for the next gesture: re-arm the threshold stamp, end the slide
                        // and collapse the indicator to zero.
                        canTriggerAction = true;
                        isSliding = false;
                        slideBackView.updateSlide(0,slideArea);
                        break;
                }
                // A false return on DOWN means the view gets no MOVE or UP for that touch, so only
                // touches that started a slide are followed.
                if (isSliding) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    /**
     * Centers backView on screen y by setting its top margin to y minus half the indicator height.
     * For a 200 px tall view, y = 50 gives -50, and any y within 100 px of the bottom passes the
     * limit; both cases leave the view where it was.
     */
    public void setBackViewY(View backView, int y) {
        int action_y = y - PrefUtils.dp2px(SlideBackView.VIEW_HEIGHT) / 2;

        if (action_y < 0) {
            return;
        } else {
            if (y > screenHeight - PrefUtils.dp2px(SlideBackView.VIEW_HEIGHT) / 2) {
                return;
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(backView.getLayoutParams());
                params.topMargin = action_y;
                backView.setLayoutParams(params);
            }
        }
    }

    /**
     * Codes posted on BackEventBus: 1 here for back, 2 from performHome, 3 from performMultitask.
     */
    protected void performBack() {
        BackBean backBean = new BackBean();
        backBean.setBack(1);
        BackEventBus.getInstance().post(backBean);
    }

    protected void performHome() {
        BackBean backBean = new BackBean();
        backBean.setBack(2);
        BackEventBus.getInstance().post(backBean);
    }

    protected void performMultitask() {
        BackBean backBean = new BackBean();
        backBean.setBack(3);
        BackEventBus.getInstance().post(backBean);
    }

    /**
     * Must run before any gesture is seen, since it adds slideContainer, the view carrying the
     * touch listener, to the window. A stored value outside 0 to 2 leaves slideArea as it was.
     */
    public void showFloatingView() {
        int area = PrefUtils.getInt(App.Companion.getInstance(), "slidearea", 0);
        if (area == 0) {
            slideArea = 0;
        } else if (area == 1) {
            slideArea = 1;
        } else if (area == 2) {
            slideArea = 2;
        }
        layoutParams = new WindowManager.LayoutParams();
        if (slideArea == 0) {
            layoutParams.gravity = Gravity.LEFT;
        } else if (slideArea == 1) {
            layoutParams.gravity = Gravity.RIGHT;
        } else if (slideArea == 2) {

        }
        // Apps cannot use TYPE_SYSTEM_ALERT for overlays from API 26, so TYPE_APPLICATION_OVERLAY
        // is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_TOUCH_MODAL lets touches outside the strip reach the windows behind it, and
        // NOT_FOCUSABLE keeps key events away from this window.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        /**
         * 左右的滑动区域
         */
        layoutParams.width = PrefUtils.dp2px(25);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The strip is 25 dp wide and full height, while the left-side start check in the touch
        // listener uses edgeWidth, 16 dp.
        floatingWindowManager.addView(slideContainer,layoutParams);
    }

    public void hideFloatingView(){
        floatingWindowManager.removeView(slideContainer);
    }
}

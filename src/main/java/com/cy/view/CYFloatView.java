/*
 * Adds a small logo to the activity's window as a non-focusable overlay and drives it from touch
 * events on the logo. A touch-down cancels the pending hide task. Moving more than 10 pixels turns
 * the gesture into a drag that follows the finger, while a release without a drag toggles the
 * menu. After a drag, the release pins the view to the nearer left or right edge and moves the
 * menu to that side. Every release schedules the hide task again for three seconds later; the task
 * marks the view hideable and sends message 100 to the handler.
 */
package com.cy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.activity.CyUserinfoActivity;
import com.cy.config.CyAppConfig;

/**
 * The floating logo shown on the game's window after a login. A tap opens or closes its menu, a
 * drag moves it and it snaps to the nearer edge; left alone it collapses to the side's icon.
 */
public class CYFloatView extends FrameLayout implements View.OnTouchListener {
    private static final long HIDE_DELAY = 3000;
    boolean mCanHide;
    boolean mIsRight;
    ImageView mIvFloatLogo;
    Context mContext;
    WindowManager.LayoutParams mWmParams;
    WindowManager mWindowManager;
    LinearLayout mLlFloatMenu;
    private final LinearLayout mLlFloatView;
    private final FloatViewHandler mHandler = new FloatViewHandler(this);
    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            // The flag is set before the message is sent, so it is already true when message 100
            // is handled.
            mCanHide = true;
            mHandler.sendEmptyMessage(100);
        }
    };
    private float mDownX;
    private float mDownY;
    private boolean mDragged;

    public CYFloatView(Activity activity) {
        super(activity);
        mContext = activity;
        mWindowManager = activity.getWindowManager();
        inflate(activity, id("cy_float_view", "layout"), this);
        mLlFloatView = (LinearLayout) findViewById(id("float_view", "id"));
        mIvFloatLogo = (ImageView) findViewById(id("float_view_icon_imageView", "id"));
        mLlFloatMenu = (LinearLayout) findViewById(id("ll_menu", "id"));
        mIvFloatLogo.setOnTouchListener(this);
        openOnClick("tv_account", CyAppConfig.USERURL);
        openOnClick("tv_kefu", CyAppConfig.SERVICEURL);
        openOnClick("tv_tuijian", CyAppConfig.TUIJIANURL);
        mWmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The logo starts at the top-left, a third of the way down. On a display 1920 pixels high,
        // y is 640.
        mWmParams.y = activity.getResources().getDisplayMetrics().heightPixels / 3;
        mWindowManager.addView(this, mWmParams);
        // The first hide is scheduled straight away, so a logo nobody touches becomes hideable
        // after three seconds.
        mHandler.postDelayed(mHideTask, HIDE_DELAY);
    }

    private int id(String name, String type) {
        return CyAppConfig.resourceId(mContext, name, type);
    }

    private void openOnClick(String viewName, final String url) {
        findViewById(id(viewName, "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlFloatMenu.setVisibility(View.GONE);
                // Each entry hides the menu and then opens CyUserinfoActivity with its page
                // address in the "url" extra.
                mContext.startActivity(new Intent(mContext, CyUserinfoActivity.class).putExtra("url", url));
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling the pending hide task stops the view from becoming hideable while the
                // finger is down.
                mHandler.removeCallbacks(mHideTask);
                mCanHide = false;
                mDragged = false;
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mIvFloatLogo.setImageResource(id("cy_float_logo", "drawable"));
                break;
            case MotionEvent.ACTION_MOVE:
                // The summed x and y travel decides when a drag starts. Moving 6 right and 5 down
                // gives 11, which is past 10. Once started, the gesture stays a drag even if the
                // finger returns near its start.
                if (mDragged || Math.abs(event.getRawX() - mDownX) + Math.abs(event.getRawY() - mDownY) > 10) {
                    mDragged = true;
                    mLlFloatMenu.setVisibility(View.GONE);
                    mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
                    // Raw screen coordinates are used as the window offset, so the logo's top-left
                    // corner follows the finger.
                    mWmParams.x = (int) event.getRawX();
                    mWmParams.y = (int) event.getRawY();
                    mWindowManager.updateViewLayout(this, mWmParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    // The release point picks the side. On a screen 1080 pixels wide, a release at
                    // x 600 is past 540, so the logo pins to the right edge.
                    mIsRight = event.getRawX() > getResources().getDisplayMetrics().widthPixels / 2;
                    mWmParams.gravity = (mIsRight ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP;
                    // With x at zero and gravity set to one side, the logo sits flush against that
                    // edge, and y keeps the last value from the drag.
                    mWmParams.x = 0;
                    mWindowManager.updateViewLayout(this, mWmParams);
                    refreshFloatMenu(mIsRight);
                } else {
                    mLlFloatMenu.setVisibility(mLlFloatMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                mHandler.postDelayed(mHideTask, HIDE_DELAY);
                break;
        }
        // Consuming every event keeps the move and up events of the gesture coming to the logo.
        return true;
    }

    /** Puts the menu on the side of the logo that faces the screen. */
    void refreshFloatMenu(boolean right) {
        mLlFloatView.removeView(mLlFloatMenu);
        // The menu is removed first so the same view can be added back at index 0, before the
        // logo, or index 1, after it.
        mLlFloatView.addView(mLlFloatMenu, right ? 0 : 1);
    }

    /** Takes the logo off the window. */
    public void remove() {
        // Pending hide tasks and messages are dropped first, so none of them runs after the view
        // has left the window.
        mHandler.removeCallbacksAndMessages(null);
        mWindowManager.removeView(this);
    }
}

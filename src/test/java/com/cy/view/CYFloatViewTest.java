/*
 * Robolectric tests of the floating logo that CYApi adds to the game's window after login. setUp
 * starts login from inside the init success callback, waits for the login answer and takes the
 * last window view as the CYFloatView. The helpers tap the logo directly, read which drawable
 * resource it shows and advance the main looper's clock so delayed tasks run.
 */
package com.cy.view;

import static com.cy.Support.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cy.Support;
import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyInitListener;
import com.cy.config.CyAppConfig;
import com.cy.main.CyMainActivity;
import com.cy.session.GameSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CYFloatViewTest {
    private CyMainActivity game;
    private CYFloatView floatView;

    /** Init and a Xiaomi login through CYApi; the float view is what it adds to the window. */
    @Before
    public void setUp() throws Exception {
        Support.startPlatform();
        GameSession.flagT = "0";
        game = Robolectric.setupActivity(CyMainActivity.class);
        // A one-element array lets the anonymous listener set the flag, since locals captured by
        // an inner class must be effectively final.
        final boolean[] loggedIn = new boolean[1];
        CYApi.initInterface(game, 100674, "YOUR_APP_KEY", new CyInitListener() {
            @Override
            public void Success(String msg) {
                CYApi.login(game, 100674, "YOUR_APP_KEY", new CyApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        loggedIn[0] = true;
                    }
                });
            }

            @Override
            public void fail(String msg) {
            }
        });
        await(() -> loggedIn[0]);
        // Relies on the float view being the last view added to the window by the time login has
        // answered.
        floatView = (CYFloatView) windowViews().get(windowViews().size() - 1);
    }

    private List<View> windowViews() {
        return ((ShadowWindowManagerImpl) shadowOf(game.getWindowManager())).getViews();
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and y is fixed at 200, so only the action and x
        // vary; the event goes to the logo, not through the window.
        floatView.mIvFloatLogo.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 200, 0));
    }

    private int icon() {
        // Robolectric records the resource id a drawable was loaded from, so the tests compare ids
        // rather than images.
        return shadowOf(floatView.mIvFloatLogo.getDrawable()).getCreatedFromResId();
    }

    private void leaveAlone() {
        // Advances the paused main looper by three seconds, running the tasks posted with a delay
        // that falls within them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void showsAfterLoginOpensItsMenuAndCollapses() {
        // Masking keeps only the horizontal bits, so a vertical gravity on the same params doesn't
        // affect the check.
        assertEquals(Gravity.LEFT, floatView.mWmParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(CyAppConfig.resourceId(game, "cy_float_logo", "drawable"), icon());
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        assertEquals(View.VISIBLE, floatView.mLlFloatMenu.getVisibility());
        floatView.findViewById(CyAppConfig.resourceId(game, "tv_kefu", "id")).performClick();
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(CyUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(CyAppConfig.SERVICEURL, page.getStringExtra("url"));

        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        // Three idle seconds after the second tap, the view must be collapsed: menu gone, mCanHide
        // false and the left-edge icon shown.
        leaveAlone();
        assertFalse(floatView.mCanHide);
        assertEquals(View.GONE, floatView.mLlFloatMenu.getVisibility());
        assertEquals(CyAppConfig.resourceId(game, "cy_floatleft", "drawable"), icon());
        CYApi.switchAccount();
        assertFalse(windowViews().contains(floatView));
    }

    @Test
    public void snapsToTheNearerEdgeAndCollapsesToItsIcon() {
        GameSession.flagT = "1";
        touch(MotionEvent.ACTION_DOWN, 10);
        // The test relies on x 250 lying in the right half of the test screen, so the release must
        // snap the view right.
        touch(MotionEvent.ACTION_MOVE, 250);
        touch(MotionEvent.ACTION_UP, 250);
        assertTrue(floatView.mIsRight);
        assertEquals(Gravity.RIGHT, floatView.mWmParams.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        leaveAlone();
        assertEquals(CyAppConfig.resourceId(game, "cy_floatrightr", "drawable"), icon());
        // On the right edge the menu must be the first child of its parent.
        assertEquals(floatView.mLlFloatMenu, ((ViewGroup) floatView.mLlFloatMenu.getParent()).getChildAt(0));
    }
}

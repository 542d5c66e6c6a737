package com.cy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cy.fusion.CYFusion;
import com.cy.utils.CyUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

import platformserver.PlatformServer;

/** Starts the platform stand-in on the settings' address and waits for its answers. */
public final class Support {
    public static void startPlatform() throws Exception {
        PlatformServer.start(CyUtils.getSetting(RuntimeEnvironment.getApplication(), "server"));
        // The server may already be running from an earlier test, so its state is reset to
        // defaults.
        PlatformServer.reset();
        // These are static and outlive a test, so each test restarts from the same defaults.
        CYFusion.iscut = "0";
        MiCommplatform.getInstance().setLoginCode(0);
        MiCommplatform.getInstance().setPayCode(MiCommplatform.UNPAID);
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Checked before the first sleep, so a condition that already holds returns at once.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            // The sleep gives other threads time to answer. Idling then runs what they posted to
            // the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether a log line of the tag holds the text. */
    public static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static void awaitLog(String tag, String text) throws InterruptedException {
        await(() -> logged(tag, text));
    }
}

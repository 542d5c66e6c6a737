// Stand-in for the channel framework's base class of a channel plug-in: the framework itself,
// which loads the plug-in and drives it, can't be had here. It keeps what the framework hands
// the plug-in and does nothing of its own in the callbacks.
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

public abstract class SingleSDK {
    /** The channel's keys, as the framework reads them from its configuration. */
    public static class Config {
        public String appID;
        public String appKey;
    }

    public final Config config = new Config();
    public String mChannelId;
    /** The uid of the current login, which the framework takes from the login answer. */
    public String uid;
    protected IAccountActionListener accountActionListener;

    public String getUid() {
        return uid;
    }

    public abstract void init(Activity activity, boolean isLandscape, IDispatcherCb cb);

    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        this.accountActionListener = accountActionListener;
    }

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
    }

    public void uploadUserData(Activity activity, UserUploadParam userParam) {
    }

    public abstract void exit(Activity activity, IDispatcherCb cb);

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }
}

package com.cy.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CYApi;
import com.cy.config.CyAppConfig;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.LoginResponse;
import com.cy.utils.CySeference;

/** What the own account screens share: their layout, messages, toasts and the login result. */
public abstract class CyBaseFragment extends Fragment implements View.OnClickListener {
    CySeference accountHelper;
    /**
     * Subclasses may replace this in their constructors with their own handler.
     */
    Handler handler = new LoginHandler(this);
    private View root;

    static Handler getHandler(CyBaseFragment fragment) {
        return fragment.handler;
    }

    /** Inflates the named layout and listens to the named buttons. */
    View inflate(LayoutInflater inflater, ViewGroup container, String layout, String... buttons) {
        // accountHelper exists only once this has run, so subclasses must build their view through
        // it.
        accountHelper = new CySeference(getActivity());
        root = inflater.inflate(CyAppConfig.resourceId(getActivity(), layout, "layout"), container, false);
        for (String button : buttons) {
            // Every named button must exist in the layout, or this throws a NullPointerException.
            view(button).setOnClickListener(this);
        }
        return root;
    }

    View view(String name) {
        return root.findViewById(CyAppConfig.resourceId(getActivity(), name, "id"));
    }

    String text(String name) {
        return ((EditText) view(name)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by resource entry name, so the names passed to inflate must match the
        // layout's ids.
        onClick(getResources().getResourceEntryName(v.getId()));
    }

    abstract void onClick(String name);

    /** Opens another account screen in this one's place; back returns here. */
    void show(Fragment fragment) {
        // getId() is the container this fragment sits in, so the new screen takes the same place.
        getFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commit();
    }

    void back() {
        getFragmentManager().popBackStack();
    }

    void sendMessage(int what, Object obj, Handler target) {
        target.sendMessage(target.obtainMessage(what, obj));
    }

    /** Hands the result to the game's login listener, as the Xiaomi login does. */
    void notifyLoginResult(String result, String msg, String userName, String uid, String sign, String token, String gameId) {
        // Stored before the listener runs, so the game can read them from CyAppConfig inside its
        // callback.
        CyAppConfig.uid = uid;
        CyAppConfig.userName = userName;
        CyAppConfig.gametoken = token;
        CyLoginMessageinfo info = new CyLoginMessageinfo();
        info.setResult(result);
        info.setMsg(msg);
        info.setUid(uid);
        info.setSessid(sign);
        info.setGametoken(token);
        // Seconds, e.g. 1700000000123 ms gives "1700000000".
        info.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        // Needs CYApi.login to have run first; loginListener is null before that.
        CYApi.loginListener.onSuccess(info);
    }

    void showToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    /** Opens the platform's notice page, when the login answer names one. */
    void showNotice(String notice) {
        // optString gives "" for a missing notice, so an empty one opens nothing.
        if (notice != null && notice.length() > 0) {
            startActivity(new Intent(getActivity(), CyUserinfoActivity.class).putExtra("url", notice));
        }
    }

    /** Completes a login whose answer came without the account being kept yet (message 4). */
    void onLogin(LoginResponse response) {
        // Here it only finishes; CyUserLoginFragment overrides it to keep the account first.
        loginDone(response);
    }

    void loginDone(LoginResponse response) {
        CYApi.saveUserToSd(getActivity());
        showNotice(response.getNotice());
        showToast("\u767B\u5F55\u6210\u529F");
        // Finishing the host activity closes every account screen at once.
        getActivity().finish();
    }

    /** The user login and register screens' messages: 4 and 5 end a login, 20 shows a message. */
    static class LoginHandler extends Handler {
        final CyBaseFragment fragment;

        LoginHandler(CyBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            // Messages with any other what are ignored here.
            switch (message.what) {
                case 4:
                    fragment.onLogin((LoginResponse) message.obj);
                    break;
                case 5:
                    fragment.loginDone((LoginResponse) message.obj);
                    break;
                case 20:
                    fragment.showToast((String) message.obj);
                    break;
            }
        }
    }
}

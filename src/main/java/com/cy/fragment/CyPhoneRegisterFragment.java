/*
 * The phone login screen. The send-code button asks the platform for a code, makes itself
 * unclickable and starts a once-a-second tick that posts message 19 to this fragment's handler.
 * The login button sends the phone number, the code and a fresh random password. The handler and
 * callbacks reach the fields through the static accessors.
 */
package com.cy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cy.sdk.CySDK;

import java.util.Random;

/** Phone login: a code sent to the phone, checked by the platform, signs it in under a password made here. */
public class CyPhoneRegisterFragment extends CyBaseFragment {
    private Button sendCodeButton;
    private int countdown;
    private boolean countingDown;
    private String password;
    /**
     * Reschedules itself every second while countingDown is true; setting it false ends the loop
     * at the next tick.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (countingDown) {
                sendMessage(19, null, handler);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CyPhoneRegisterFragment() {
        // Replaces the LoginHandler set by the base field initializer, which has already run; tick
        // posts to whichever handler the field holds when it runs.
        handler = new PhoneRegisterHandler(this);
    }

    static String getPassword(CyPhoneRegisterFragment fragment) {
        return fragment.password;
    }

    static int getCountdown(CyPhoneRegisterFragment fragment) {
        return fragment.countdown;
    }

    static void setCountdown(CyPhoneRegisterFragment fragment, int countdown) {
        fragment.countdown = countdown;
    }

    static Button getSendCodeButton(CyPhoneRegisterFragment fragment) {
        return fragment.sendCodeButton;
    }

    static void setCountingDown(CyPhoneRegisterFragment fragment, boolean countingDown) {
        fragment.countingDown = countingDown;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflate(inflater, container, "cyphoneregister", "qy_ivback", "qy_btcode", "qy_phoneregister");
        sendCodeButton = (Button) view("qy_btcode");
        return root;
    }

    @Override
    void onClick(String name) {
        // Back is tested before the phone, so it works with the field empty; every other button
        // needs a phone number.
        String phone = text("qy_edit_phone");
        if (name.equals("qy_ivback")) {
            back();
        } else if (phone.length() == 0) {
            showToast("\u8BF7\u8F93\u5165\u624B\u673A\u53F7");
        } else if (name.equals("qy_btcode")) {
            CySDK.get().phoneCode(getActivity(), phone, new RegisterCallback(this));
            sendCodeButton.setClickable(false);
            countingDown = true;
            handler.post(tick);
        } else if (name.equals("qy_phoneregister")) {
            // Six digits from 100000 to 999999, since nextInt(900000) yields 0 to 899999: for
            // example, 23456 gives "123456". It is kept in password for getPassword.
            password = String.valueOf(100000 + new Random().nextInt(900000));
            CySDK.get().phoneLogin(getActivity(), phone, text("qy_edit_code"), password, new PhoneLoginCallback(this, phone));
        }
    }
}

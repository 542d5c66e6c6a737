/*
 * Turns the codes posted by the register and phone login callbacks into UI work on the fragment's
 * handler. Code 19 advances the send-code countdown, 4 finishes a login, 3 shows a register result
 * and 20 toasts a text. Any other code is ignored.
 */
package com.cy.fragment;

import android.os.Handler;
import android.os.Message;

import com.cy.common.CYApi;
import com.cy.model.LoginResponse;
import com.cy.model.RegisterResponse;

class PhoneRegisterHandler extends Handler {
    final CyPhoneRegisterFragment fragment;
    PhoneRegisterHandler(CyPhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }
    public void handleMessage(Message message) {
        switch(message.what) {
            default:
                break;

            case 19:
                // one tick of the 60 second wait before a new code can be requested
                if(60 - CyPhoneRegisterFragment.getCountdown(fragment) == 0) {
                    CyPhoneRegisterFragment.getSendCodeButton(fragment).setClickable(true);
                    CyPhoneRegisterFragment.setCountingDown(fragment, false);
                    CyPhoneRegisterFragment.getSendCodeButton(fragment).setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
                    CyPhoneRegisterFragment.setCountdown(fragment, 0);
                } else
                {
                    CyPhoneRegisterFragment.getSendCodeButton(fragment).setText("\u53D1\u9001" + (60 - CyPhoneRegisterFragment.getCountdown(fragment)) + "\u79D2");
                }
                // Runs after either branch, so the count moves only when another code 19 message
                // arrives.
                CyPhoneRegisterFragment.setCountdown(fragment, CyPhoneRegisterFragment.getCountdown(fragment) + 1);
                break;

            case 4:
                LoginResponse loginresponse = (LoginResponse)message.obj;
                // The user is saved and the notice and toast are shown before finish, since the
                // activity closes at the end of this case.
                CYApi.saveUserToSd(fragment.getActivity());
                fragment.showNotice(loginresponse.getNotice());
                fragment.showToast("\u767B\u5F55\u6210\u529F");
                fragment.getActivity().finish();
                break;

            case 3:
                RegisterResponse registerresponse = (RegisterResponse)message.obj;
                fragment.showToast(registerresponse.getMessage());
                break;

            case 20:
                fragment.showToast((String)message.obj);
                break;
        }
    }
}

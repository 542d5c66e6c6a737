package com.cy.fragment;

import android.os.Handler;
import android.os.Message;

import com.cy.common.CYApi;
import com.cy.model.LoginResponse;
import com.cy.model.RegisterResponse;

class PhoneRegisterHandler extends Handler {
    final CyPhoneRegisterFragment fragment;
    PhoneRegisterHandler(CyPhoneRegisterFragment cyphoneregisterfragment) {
        fragment = cyphoneregisterfragment;
    }
    public void handleMessage(Message message) {
        switch(message.what) {
            default:
                break;

            case 19: // 0x13
                // one tick of the 60 second wait before a new code can be requested
                if(60 - CyPhoneRegisterFragment.getCountdown(fragment) == 0) {
                    CyPhoneRegisterFragment.getSendCodeButton(fragment).setClickable(true);
                    CyPhoneRegisterFragment.setCountingDown(fragment, false);
                    CyPhoneRegisterFragment.getSendCodeButton(fragment).setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
                    CyPhoneRegisterFragment.setCountdown(fragment, 0);
                } else
                {
                    CyPhoneRegisterFragment.getSendCodeButton(fragment).setText((new StringBuilder("\u53D1\u9001")).append(60 - CyPhoneRegisterFragment.getCountdown(fragment)).append("\u79D2").toString());
                }
                CyPhoneRegisterFragment.setCountdown(fragment, CyPhoneRegisterFragment.getCountdown(fragment) + 1);
                break;

            case 4: // '\004'
                LoginResponse loginresponse1 = (LoginResponse)message.obj;
                CYApi.saveUserToSd(fragment.getActivity());
                fragment.showNotice(loginresponse1.getNotice());
                fragment.showToast("\u767B\u5F55\u6210\u529F");
                fragment.getActivity().finish();
                break;

            case 3: // '\003'
                RegisterResponse registerresponse = (RegisterResponse)message.obj;
                fragment.showToast(registerresponse.getMessage());
                break;

            case 20: // '\024'
                String s = (String)message.obj;
                fragment.showToast(s);
                break;
        }
    }
}

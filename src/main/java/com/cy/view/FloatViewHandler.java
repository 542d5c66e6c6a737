/*
 * Collapses the floating view when it receives message code 100. If CYFloatView's mCanHide is set,
 * it clears the flag and swaps the logo for a left- or right-edge drawable. It then makes the
 * window fully opaque, refreshes the menu for that side and hides it. Messages with any other code
 * go straight to the base Handler.
 */
package com.cy.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cy.session.GameSession;

class FloatViewHandler extends Handler {
    final CYFloatView floatView;

    FloatViewHandler(CYFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void handleMessage(Message message) {
    	
    	
        switch (message.what) {
	        	case 100:
	        if (floatView.mCanHide) {
	        	// The flag is cleared first, so a repeated or late 100 message does nothing until
	        	// mCanHide is set again.
	        	floatView.mCanHide=false;
	            if (floatView.mIsRight) {
					// If either session flag equals "1", the drawable whose name ends in "r" is
					// chosen; equals is called on the flags, so neither may be null.
					if (GameSession.flagT.equals("1")||GameSession.flagU.equals("1")) {
						
						floatView.mIvFloatLogo.setImageResource(GameSession.getResId(
								floatView.mContext, "cy_floatrightr", "drawable"));	
					}else{
						
						floatView.mIvFloatLogo.setImageResource(GameSession.getResId(
								floatView.mContext, "cy_floatright", "drawable"));
					}
					
				} else {
					if (GameSession.flagT.equals("1")||GameSession.flagU.equals("1")) {
						
						floatView.mIvFloatLogo.setImageResource(GameSession.getResId(
								floatView.mContext, "cy_floatleftr", "drawable"));							
					}else{
						
						floatView.mIvFloatLogo.setImageResource(GameSession.getResId(
								floatView.mContext, "cy_floatleft", "drawable"));		
					}

				}
				floatView.mWmParams.alpha = 1.0f;
				// The new alpha only takes effect once updateViewLayout pushes mWmParams to the
				// window manager.
				floatView.mWindowManager.updateViewLayout(floatView, floatView.mWmParams);
				floatView.refreshFloatMenu(floatView.mIsRight);
				floatView.mLlFloatMenu.setVisibility(View.GONE);
	        }	
                break;
        }

        super.handleMessage(message);
    }
}

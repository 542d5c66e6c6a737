/*
 * Shows a two-button dialog. The setters store each button's label and click action, and onCreate
 * applies them when the layout is built. Because onCreate reads the fields once, the setters must
 * be called before the dialog is first shown, and each button needs its listener set before it can
 * be clicked.
 */
package com.cy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cy.config.CyAppConfig;

/** Asks how to pay: two buttons whose words and actions the caller sets. */
public class PYDialog extends Dialog {
    private String yesText;
    private String noText;
    private onYesOnclickListener yesListener;
    private onNoOnclickListener noListener;

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public PYDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesText = text;
        yesListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noText = text;
        noListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // The layout and button ids are looked up by name at run time through CyAppConfig, so the
        // cy_pydialog layout must contain views named yes and no.
        setContentView(CyAppConfig.resourceId(context, "cy_pydialog", "layout"));
        Button yes = (Button) findViewById(CyAppConfig.resourceId(context, "yes", "id"));
        Button no = (Button) findViewById(CyAppConfig.resourceId(context, "no", "id"));
        yes.setText(yesText);
        no.setText(noText);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only calls the listener; the dialog stays open unless the listener
                // dismisses it.
                yesListener.onYesOnclick();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noListener.onNoClick();
            }
        });
    }
}

package com.cy.activity;

/** The account, notice and service pages: shown as the payment page is. */
public class CyUserinfoActivity extends CyPymentActivity {
}

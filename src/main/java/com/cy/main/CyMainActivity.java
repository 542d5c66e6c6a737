/*
 * A demo Activity that calls the CYApi entry points. Each button starts one operation: init,
 * login, account switch, role-data report, a payment of 1 or of 50, exit, or a network check.
 * Lifecycle events, onActivityResult and onNewIntent are all forwarded to CYApi. The back key goes
 * through the same exit flow as the exit button, and the process ends only when CYApi reports
 * ExitSuccess.
 */
package com.cy.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.cy.utils.CyUtils;
import com.gartavia.mi.R;

public class CyMainActivity extends Activity implements View.OnClickListener {
	public Button mBtninit;
	public Button mBtnlogin;
	public Button mBtninfo;
	public Button mBtnpay;
	public Button mBtnexit;
	public Button mBtaccount;
	public Button mbpayyuan;
	public Button mBcesi;

	/**
	 * Shared by init, login and both payment buttons, so all calls use the same app identity.
	 */
	private int appid = 100674;
	private String appkey = "YOUR_APP_KEY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android throws if a window feature is requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// CYApi.onCreate runs before the buttons and the logout listener are set up.
		CYApi.onCreate(this);

		initView();

		CYApi.setUserListener(new CyUserApiListenerInfo() {
			@Override
			public void onLogout(Object obj) {
				super.onLogout(obj);
				Toast.makeText(CyMainActivity.this, obj.toString() + "登出",
						Toast.LENGTH_LONG).show();
			}
		});
		Log.i("kk", "重启");

	}

	private void initView() {
		mBtninit = findViewById(R.id.initbt);
		mBtnlogin = findViewById(R.id.loginbt);
		mBtninfo = findViewById(R.id.info);
		mBtnpay = findViewById(R.id.paybt);
		mBtnexit = findViewById(R.id.exitbt);
		mBtaccount = findViewById(R.id.account);
		mbpayyuan = findViewById(R.id.payyuan);

		mBcesi = findViewById(R.id.cesibt);
		mBtninit.setOnClickListener(this);
		mBtnlogin.setOnClickListener(this);
		mBtninfo.setOnClickListener(this);
		mBtnpay.setOnClickListener(this);
		mBtnexit.setOnClickListener(this);
		mBtaccount.setOnClickListener(this);
		mbpayyuan.setOnClickListener(this);
		mBcesi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.initbt) {// 初始化
			CYApi.initInterface(this, appid, appkey, new CyInitListener() {

				@Override
				public void fail(String msg) {
					Log.i("kk", msg);
				}

				@Override
				public void Success(String msg) {
					Log.i("kk", "初始化成功" + msg);
				}
			});
		} else if (v.getId() == R.id.loginbt) {// 登录
			CYApi.login(this, appid, appkey, new CyApiListenerInfo() {

				@Override
				public void onSuccess(Object obj) {
					// The object is assumed to be a CyLoginMessageinfo. Its fields are only logged
					// here, and success or failure is told apart by getResult().
					if (obj != null) {
						CyLoginMessageinfo data = (CyLoginMessageinfo) obj;
						String result = data.getResult();
						String msg = data.getMsg();
						String gametoken = data.getGametoken();
						String time = data.getTime();
						String uid = data.getUid();
						String sessid = data.getSessid();
						Log.i("kk", "登录结果:" + result + "|msg" + msg + "|gametoken"
								+ gametoken + "|time" + time + "|uid" + uid
								+ "|sessid" + sessid
								+ CYApi.getGameurl(CyMainActivity.this));
					}

				}
			});
		} else if (v.getId() == R.id.account) {// 切换帐号
			CYApi.switchAccount();
		} else if (v.getId() == R.id.info) {// 进入游戏调用
			// Reports an "enterServer" event with fixed sample role and server values.
			CYApi.setExtData(this, "enterServer", "11", "奇遇天下", "99", "1",
					"1区", "80", "8", "逍遥", "21322220", "54456588");
		} else if (v.getId() == R.id.paybt) {// 充值
			CyPaymentInfo paymentInfo = new CyPaymentInfo();
			paymentInfo.setAppid(appid);
			paymentInfo.setAppKey(appkey);
			paymentInfo.setAgent("");// 渠道号
			paymentInfo.setAmount("1");// 金额
			// The bill number comes from the current time in milliseconds, so each tap gets a new
			// number unless two taps fall in the same millisecond.
			paymentInfo.setBillno(System.currentTimeMillis() + "");// 订单号
			paymentInfo.setExtrainfo("");// 游戏传值
			paymentInfo.setSubject("元宝");
			// Marks the order as a test order through setIstest("1").
			paymentInfo.setIstest("1");
			paymentInfo.setRoleid("1111");
			paymentInfo.setRolename("jq");
			paymentInfo.setRolelevel("100");
			paymentInfo.setServerid("8888");
			paymentInfo.setUid("");
			CYApi.payment(this, paymentInfo, new CyApiListenerInfo() {

				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					if (obj != null) {
						Log.i("kk", "充值界面关闭" + obj.toString());
					}
				}
			});
		} else if (v.getId() == R.id.payyuan) {// 充值50
			// Same fields as the payment above except the amount, "50".
			CyPaymentInfo paymentInfo = new CyPaymentInfo();
			paymentInfo.setAppid(appid);
			paymentInfo.setAppKey(appkey);
			paymentInfo.setAgent("");// 渠道号
			paymentInfo.setAmount("50");// 金额
			paymentInfo.setBillno(System.currentTimeMillis() + "");// 订单号
			paymentInfo.setExtrainfo("");// 游戏传值
			paymentInfo.setSubject("元宝");
			paymentInfo.setIstest("1");
			paymentInfo.setRoleid("1111");
			paymentInfo.setRolename("jq");
			paymentInfo.setRolelevel("100");
			paymentInfo.setServerid("8888");
			paymentInfo.setUid("");
			CYApi.payment(this, paymentInfo, new CyApiListenerInfo() {

				@Override
				public void onSuccess(Object obj) {
					super.onSuccess(obj);
					if (obj != null) {
						Log.i("kk", "充值界面关闭" + obj.toString());
					}
				}
			});
		} else if (v.getId() == R.id.exitbt) {// 退出游戏
			CYApi.exit(this, new CyExitListener() {

				@Override
				public void fail(String msg) {

				}

				@Override
				public void ExitSuccess(String msg) {
					// System.exit(0) ends the process at once, so onDestroy and its
					// CYApi.onDestroy call do not run.
					System.exit(0);
				}
			});
		} else if (v.getId() == R.id.cesibt) {// 网络测试
			// Only logs whether CyUtils reports the network as available.
			Log.i("kk", "ww" + CyUtils.isNetworkAvailable(this));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on so CYApi can handle replies from activities it started.
		CYApi.onActivityResult(this, requestCode, resultCode, data);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CYApi.onDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CYApi.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		CYApi.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CYApi.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		CYApi.onstop(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		CYApi.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the Activity is not finished by default. It
		// closes only through ExitSuccess; fail leaves it running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CYApi.exit(this, new CyExitListener() {
				@Override
				public void ExitSuccess(String msg) {
					System.exit(0);
				}

				@Override
				public void fail(String msg) {
				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Runs three server round trips through CySDK: initialization, login and payment. Each reply is a
 * JSON object whose boolean "result" decides whether its "data" string is parsed further. Parsed
 * values go into static fields of CyAppConfig and CYFusion, where later code reads them. Init
 * failures reach the listener as "fail", login failures as a CyLoginMessageinfo with result
 * "fail", and payment failures as "close". Payment then branches on the reply: it opens a web
 * page, shows a two-option dialog that sends a second request with a fusion code, or passes an
 * order id to the CyCallBack.
 */
package com.cy.fusion;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cy.activity.CyPymentActivity;
import com.cy.activity.CyUserinfoActivity;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyInitListener;
import com.cy.config.CyAppConfig;
import com.cy.httpnew.CyCallBackString;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.cy.sdk.CySDK;
import com.cy.utils.CySeference;
import com.cy.utils.CyUtils;
import com.cy.view.PYDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CYFusionRequest {
	/**
	 * Single instance, created eagerly; every request method returns it so calls can be chained.
	 */
	private static CYFusionRequest instance = new CYFusionRequest();

	public static CYFusionRequest Request() {
		return instance;
	}

	public CYFusionRequest InitRequest(final Context context,
			final CyInitListener listener, int appid, String appkey,
			final CyCallBack callback) {
		CySDK.get().startFusionInit(context, appid, appkey,
				CyUtils.getAgent(context), new CyCallBackString() {

					@Override
					public void onResponse(String response) {
						// An empty body counts as a failure; a JSONException from parsing, or from
						// a missing "result" key, ends in the same listener.fail call below.
						if (response.equals("")) {
							listener.fail("fail");
						} else {
							JSONObject js;
							try {
								js = new JSONObject(response);
								if (js.getBoolean("result")) {
									// Keys missing from "data" throw inside initJson and land in
									// the catch. Any CyAppConfig fields assigned before the
									// missing key stay set.
									initJson(js, callback, listener);
								} else {
									listener.fail("fail");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listener.fail("fail");
							}
						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						listener.fail("fail");

					}
				});
		return instance;
	}

	/**
	 * 聚合登录接口
	 * 
	 * @param context
	 * @param listener
	 * @param verinfo
	 * @return
	 */
	public CYFusionRequest LoginRequest(final Context context,
			final CyApiListenerInfo listener, String verinfo) {
		// App id and key come from the static CyAppConfig fields, not from parameters, so they
		// must hold usable values before login is called.
		CySDK.get().startFusionLogin(context, CyAppConfig.appId,
				CyAppConfig.appKey, CyUtils.getAgent(context), verinfo,
				new CyCallBackString() {

					@Override
					public void onResponse(String response) {
						// An empty body and a network failure both report through onSuccess with
						// result "fail", so callers must check getResult() rather than which
						// callback fired.
						if (response.equals("")) {
							CyLoginMessageinfo logininfo = new CyLoginMessageinfo();
							logininfo.setResult("fail");
							logininfo.setMsg("登录失败");
							listener.onSuccess(logininfo);
						} else {
							JSONObject js;
							try {
								js = new JSONObject(response);
								if (js.getBoolean("result")) {
									loginJson(js, listener, context);

								} else {
									// A false "result" and parse errors go to CYFusion.loginfail
									// instead of the inline failure object built above and below.
									CYFusion.loginfail(listener);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								CYFusion.loginfail(listener);
							}
						}

					}

					@Override
					public void onFailure(int errorCode, String msg) {
						CyLoginMessageinfo logininfo = new CyLoginMessageinfo();
						logininfo.setResult("fail");
						logininfo.setMsg("登录失败");
						listener.onSuccess(logininfo);
					}
				});
		return instance;
	}

	/**
	 * 聚合充值接口
	 * 
	 * @param context
	 * @param payInfo
	 * @param listener
	 * @param callback
	 * @return
	 */
	public CYFusionRequest payRequest(final Context context,
			final CyPaymentInfo payInfo, final CyApiListenerInfo listener,
			final CyCallBack callback) {
		// Every failure path reports "close" to the listener; only a true "result" goes on to
		// payJson.
		CySDK.get().startFusionPay(context, payInfo.getAppid(),
				payInfo.getAppKey(), CyUtils.getAgent(context), "",
				payInfo.getBillno(), payInfo.getAmount(),
				payInfo.getExtrainfo(), payInfo.getServerid(),
				payInfo.getIstest(), payInfo.getRolename(),
				payInfo.getRolelevel(), payInfo.getRoleid(),
				new CyCallBackString() {

					@Override
					public void onResponse(String response) {
						if (!response.equals("")) {
							JSONObject js;
							try {
								js = new JSONObject(response);
								if (js.getBoolean("result")) {
									payJson(context, js, payInfo, callback,
											listener);
								} else {
									listener.onSuccess("close");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listener.onSuccess("close");
							}

						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						listener.onSuccess("close");
					}
				});
		return instance;
	}

	/**
	 * 聚合充值接口带1个参数
	 * 
	 * @param context
	 * @param payInfo
	 * @param listener
	 * @param callback
	 * @param fusion
	 * @return
	 */
	public CYFusionRequest payRequest(final Context context,
			final CyPaymentInfo payInfo, final CyApiListenerInfo listener,
			final CyCallBack callback, final int fusion) {
		// Same request as the overload above, but fusion goes both to startFusionPay and to the
		// matching payJson, so the reply is handled by the branch the user chose in the dialog.
		CySDK.get().startFusionPay(context, payInfo.getAppid(),
				payInfo.getAppKey(), CyUtils.getAgent(context), "",
				payInfo.getBillno(), payInfo.getAmount(),
				payInfo.getExtrainfo(), payInfo.getServerid(),
				payInfo.getIstest(), payInfo.getRolename(),
				payInfo.getRolelevel(), payInfo.getRoleid(),
				new CyCallBackString() {

					@Override
					public void onResponse(String response) {
						if (!response.equals("")) {
							JSONObject js;
							try {
								js = new JSONObject(response);
								if (js.getBoolean("result")) {
									payJson(context, js, payInfo, callback,
											listener, fusion);
								} else {
									listener.onSuccess("close");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								listener.onSuccess("close");
							}

						}
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						listener.onSuccess("close");
					}
				}, fusion);
		return instance;
	}

	/**
	 * "data" is a JSON string parsed a second time. If iscut is "0", the CyCallBack gets "success"
	 * and CYFusion.iscut is left unchanged. Any other value, for example "1", calls
	 * listener.Success("success") and stores "1" in CYFusion.iscut.
	 */
	private void initJson(JSONObject js, CyCallBack callback,
			CyInitListener listener) throws JSONException {

		JSONObject jsobj = new JSONObject(js.getString("data"));

		CyAppConfig.Token = jsobj.getString("token");
		CyAppConfig.Sessid = jsobj.getString("sessid");
		CyAppConfig.FPWD = jsobj.getString("fpwd");
		if (jsobj.getString("iscut").equals("0")) {
			callback.callback("success");
		} else {
			listener.Success("success");
			CYFusion.iscut = jsobj.getString("iscut");

		}

	}

	/**
	 * Copies the login reply into CyAppConfig and CYFusion, builds the success object, may open a
	 * notice page, saves the account, then reports to the listener. A missing required key throws
	 * before the listener is called, and LoginRequest turns that into loginfail.
	 */
	private void loginJson(JSONObject js, CyApiListenerInfo listener,
			Context context) throws JSONException {
		JSONObject jsobj = new JSONObject(js.getString("data"));
		CyAppConfig.gametoken = jsobj.getString("gametoken");
		CyAppConfig.uid = jsobj.getString("uid");
		CyAppConfig.userName = jsobj.getString("uname");
		CyAppConfig.USERURL = jsobj.getString("userurl");
		CyAppConfig.ORDERURL = jsobj.getString("orderurl");
		CyAppConfig.TUIJIANURL = jsobj.getString("tuijian");
		CyAppConfig.gametoken = jsobj.getString("gametoken");
		CyAppConfig.SERVICEURL = jsobj.getString("service");
		// 获取聚合充值回调地址
		CYFusion.payCallback = jsobj.getString("ext");

		CyLoginMessageinfo logininfo = new CyLoginMessageinfo();
		logininfo.setResult("success");
		logininfo.setMsg("登录成功");
		logininfo.setGametoken(jsobj.getString("gametoken"));
		logininfo.setSessid(jsobj.getString("sessid"));
		logininfo.setUid(jsobj.getString("uid"));
		logininfo.setTime(jsobj.getString("time"));
		try {
			// The page opens only when is_notice is 1 and "valid" is neither empty nor "false".
			// Errors in this block, such as a missing key, are caught here so they do not stop the
			// login.
			if (jsobj.getInt("is_notice") == 1) {

				if (!(jsobj.getString("valid").equals(""))
						&& !(jsobj.getString("valid").equals("false"))) {

					Intent intent = new Intent();
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);

					intent.putExtra("url", jsobj.getString("valid"));
					intent.setClass(context, CyUserinfoActivity.class);
					context.startActivity(intent);
				}

			}
		} catch (Exception e) {
		}
		// 保存用户登录信息
		CySeference mSeference = new CySeference(context);
		// Needs "pwd" and "gameurl" in the reply; either one missing throws before the listener
		// below is reached.
		mSeference.saveAccount(jsobj.getString("uname"),
				jsobj.getString("pwd"), jsobj.getString("uid"));
		mSeference.savePreferenceData("gameuser", "gameurl",
				jsobj.getString("gameurl"));

		// Runs last, so the listener sees the CyAppConfig values and the saved account already in
		// place.
		listener.onSuccess(logininfo);

	}

	/**
	 * 聚合充值接口回调处理
	 * 
	 * @param mContext
	 * @param js
	 * @param payInfo
	 * @param callback
	 * @param listener
	 * @throws JSONException
	 */
	private void payJson(final Context mContext, JSONObject js,
			final CyPaymentInfo payInfo, final CyCallBack callback,
			final CyApiListenerInfo listener) throws JSONException {
		// A payself of 1 opens the web page and 2 shows the choice dialog. Any other value, 0 for
		// example, goes straight to the order-id callback.
		JSONObject jsobj = new JSONObject(js.getString("data"));
		if (jsobj.getInt("payself") == 1) {
			// 1直接拉取webview充值
			payByWeb(mContext, jsobj);
		} else if (jsobj.getInt("payself") == 2) {
			// 2弹出选择充值方式
			final PYDialog dialog = new PYDialog(mContext,
					CyAppConfig.resourceId(mContext, "PYDialog", "style"));
			// Each button calls payWith with its own fusion code, 0 for this one and 1 for the
			// other. That sends a second pay request and then dismisses the dialog.
			dialog.setYesOnclickListener("微信或支付宝",
					new PYDialog.onYesOnclickListener() {
						@Override
						public void onYesOnclick() {
							payWith(mContext, payInfo, listener, callback, dialog, 0);

						}
					});
			dialog.setNoOnclickListener("小米支付", new PYDialog.onNoOnclickListener() {
				@Override
				public void onNoClick() {

					payWith(mContext, payInfo, listener, callback, dialog, 1);

				}
			});
			dialog.show();

		} else {
			// 其他情况拉起小米支付
			payByXiaomi(callback, jsobj);
		}
	}

	/**
	 * 聚合充值接口带一个参数处理
	 * 
	 * @param mContext
	 * @param js
	 * @param payInfo
	 * @param callback
	 * @param listener
	 * @param fusion
	 * @throws JSONException
	 */
	private void payJson(final Context mContext, JSONObject js,
			final CyPaymentInfo payInfo, final CyCallBack callback,
			final CyApiListenerInfo listener, int fusion) throws JSONException {
		JSONObject jsobj = new JSONObject(js.getString("data"));
		// Fusion values other than 0 and 1 do nothing with the parsed data.
		if (fusion == 1) {
			// 1拉取小米支付
			payByXiaomi(callback, jsobj);
		} else if (fusion == 0) {
			// 0webview拉取其他
			payByWeb(mContext, jsobj);
		}

	}

	private void payWith(final Context context, final CyPaymentInfo payInfo,
			final CyApiListenerInfo listener, final CyCallBack callback,
			final PYDialog dialog, int fusion) {
		// The request is asynchronous, so the dialog is dismissed at once, before the reply
		// arrives.
		payRequest(context, payInfo, listener, callback, fusion);
		Log.e("kk--py", "py");
		dialog.dismiss();

	}

	/**
	 * 拉起网页充值页面
	 * 
	 * @param mContext
	 * @param jsobj
	 * @throws JSONException
	 */
	private void payByWeb(Context mContext, JSONObject jsobj) throws JSONException {
		Log.e("kk--py", "1");
		Intent intent = new Intent(mContext, CyPymentActivity.class);
		// The page URL comes from "purl"; a missing key throws back to payRequest, which reports
		// "close".
		intent.putExtra("url", jsobj.getString("purl"));
		mContext.startActivity(intent);
	}

	/**
	 * 调用小米支付接口
	 * 
	 * @param callback
	 * @param jsobj
	 * @throws JSONException
	 */
	private void payByXiaomi(CyCallBack callback, JSONObject jsobj)
			throws JSONException {
		Log.e("kk--py", "2");
		// Passes the server's "orderid" to the callback, which carries out the payment itself.
		callback.callback(jsobj.getString("orderid"));
	}

}

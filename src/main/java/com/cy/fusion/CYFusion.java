/*
 * Plugs the MiCommplatform SDK into CYApi by installing a CyForeign implementation in
 * CYApi.foreign. FusionInit must run first: it reads appid and appkey from the map and installs
 * the hooks that later carry init, login, payment, lifecycle and exit calls. Role data passed to
 * setExtData is kept in static fields and read back when a payment builds its extra info bundle.
 * Login either opens CyLoginActivity, when iscut is "1", or runs the Mi login, whose success is
 * sent to CYFusionRequest as a JSON of uid and session.
 */
package com.cy.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cy.activity.CyLoginActivity;
import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyForeign;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.cysdk.util.CyHashmapToJson;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class CYFusion {
	public static String mi_appid;
	public static String mi_appkey;
    /**
     * partyName, vip and zoneName are set by setExtData and read when a payment builds its bundle,
     * and stay null until setExtData has run.
     */
    static String partyName;
    static String vip;
    static String zoneName;
    /**
     * Compared with "1" on each login call, and any other value selects the Mi login.
     */
    public static String iscut="0";
    private static JSONObject emptyJson = new JSONObject();
    public static String payCallback = "";

	
	public static void FusionInit(HashMap<String, String> map ) {
		// Both keys must be in the map, because a missing key makes get return null and trim then
		// throws a NullPointerException.
		mi_appid = map.get("appid").trim();
		mi_appkey = map.get("appkey").trim();
		
        CYApi.foreign=new CyForeign() {

            @Override
            public void initInterface(final Context context, int appid, String appkey, final CyInitListener listener) {
                // The listener hears success only when the init request calls back, and the status
                // it passes is not checked.
                CYFusionRequest.Request().InitRequest(context, listener, appid,appkey,new CyCallBack() {
                    @Override
                    public void callback(String status) {
                        listener.Success("success");
                    }
                });

            }

            @Override
            public void login(final Activity context, int appid, String appkey, final CyApiListenerInfo listener) {
            	// On this branch only the login activity is started, and the listener given here
            	// is not called.
            	if(iscut.equals("1")){
            		Intent intent = new Intent(context, CyLoginActivity.class);
                    context.startActivity(intent);
            	}else{
            		
                    MiCommplatform.getInstance().miLogin(context, new OnLoginProcessListener() {
                        public void finishLoginProcess(int code, final MiAccountInfo accountInfo) {
                            System.out.println("--------code-----"+code);
                            // Code 0 forwards uid and session to the server login, and -12 and
                            // -102 report a fail result. Any other code matches no case, so the
                            // listener is not called.
                            switch (code) {
                                case 0:

                                    String uid = accountInfo.getUid();///登录用户的ID
                                    String session = accountInfo.getSessionId();///session会话标志
                                    HashMap<String, Object> mapInfo = new HashMap<String, Object>();
                                    mapInfo.put("uid", uid);
                                    mapInfo.put("session",session);
                                    // For example, uid "1" and session "s" become one JSON object
                                    // with keys uid and session, which loginsucces sends in the
                                    // login request.
                                    String jsobj = new CyHashmapToJson().toJson(mapInfo);
                                    loginsucces(context,listener,jsobj);
                                    break;
                                case -12:
                                	loginfail(listener);
                                    break;
                                case -102:
                                	Log.i("kk", "登录失败-102");
                                	loginfail(listener);
                                	break;
                            }

                        }
                    });
                    
            	}

            }

            @Override
            public void switchAccount() {
            	
            }
            @Override
            public void setUserListener(CyUserApiListenerInfo listener) {

            }

            @Override
            public void onCreate(Activity activity) {
            	// Kept in the static activity field before the SDK is told the main activity was
            	// created.
            	CYFusion.activity = activity;
  
                MiCommplatform.getInstance().onMainActivityCreate(activity);
            }
            @Override
            public void setExtData(Context context, String scene_Id, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String balance, String Vip, String partyName, String roleCTime, String roleLevelMTime) {
                // Only vip, partyName and zoneName are kept and the other role arguments are
                // dropped; payment reads role name, id and level from CyPaymentInfo instead.
                CYFusion.vip=Vip;
                CYFusion.partyName=partyName;
                CYFusion.zoneName=zoneName;
            }

            @Override
            public void payment(final Activity activity, final CyPaymentInfo payInfo, final CyApiListenerInfo listener) {
                // The Mi payment starts only once the order request calls back with an order id,
                // which is used both as the cp order id and as the cp user info.
                CYFusionRequest.Request().payRequest(activity,payInfo,listener,new CyCallBack() {
                    @Override
                    public void callback(String orderid) {
                        String extrainfo = orderid;
                        payInfo.getSubject();//商品名称
                        payInfo.getIstest();//正式模式还是测试模式
                        String price = payInfo.getAmount();//价格
                        String rolename = payInfo.getRolename();
                        String roleid   = payInfo.getRoleid();//角色
                        String roleLevel=payInfo.getRolelevel();


                        final MiBuyInfo miBuyInfo = new MiBuyInfo();
                        miBuyInfo.setCpOrderId(orderid);
                        miBuyInfo.setCpUserInfo(extrainfo);
                        // The amount must be a whole-number string: "6" gives 6, while "6.00" or
                        // an empty string makes Integer.parseInt throw NumberFormatException
                        // before the payment starts.
                        Log.e("kk--pay", orderid+"  "+extrainfo+"   "+Integer.parseInt(price));
                        miBuyInfo.setAmount(Integer.parseInt(price)); ///充值整数
                        Bundle mBundle = new Bundle();
                        // Balance is always sent as "0", and the other bundle values come from the
                        // static role fields and from payInfo.
                        mBundle.putString("balance", "0");
                        mBundle.putString("vip",vip); // 角色vip等级.
                        mBundle.putString("lv", roleLevel); // 角色当前等级.
                        mBundle.putString("partyName", partyName); // 游戏帮派。
                        mBundle.putString("roleName", rolename); // 角色名。
                        mBundle.putString("roleId", roleid); // 角色ID。
                        mBundle.putString("serverName",zoneName ); // 所属服务器。
                        miBuyInfo.setExtraInfo(mBundle);
                        Log.e("kk---用户信息", mBundle.getString("balance")+"   "+ mBundle.getString("vip")+"   "+mBundle.getString("lv")+"   "+mBundle.getString("partyName", partyName)+"   "+mBundle.getString("roleName", rolename)+
                        		"   "+mBundle.getString("roleId")+"   "+mBundle.getString("serverName", zoneName));
                        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, new OnPayProcessListener() {
                            public void finishPayProcess(int code) {
                                // Every final code except -18006 ends with onSuccess("close"), so
                                // success, cancel and failure look the same to the listener. Code
                                // -18006 only logs and leaves the listener uncalled.
                                switch (code) {
                                    case 0:
                                        Log.e("kk--小米支付", "成功     code:"+code);
                                      listener.onSuccess("close");
                                        break;
                                    case -18004:
                                    	  Log.e("kk--小米支付", "取消     code:"+code);
                                        listener.onSuccess("close");
                                        break;
                                    case -18003:
                                        Log.e("kk--小米支付", "失败     code:"+code);
                                        listener.onSuccess("close");
                                        break;
                                    case -18006:
                                        Log.e("kk--小米支付", "进行中     code:"+code);
                                        break;
                                    default:
                                        Log.e("kk--小米支付", "失败     code:"+code);
                                        listener.onSuccess("close");
                                        break;
                                }
                            }
                        });
                    }
                });
            }


            @Override
            public void onResume(Activity activity) {

            }

            @Override
            public void onPause(Activity activity) {

            }

            @Override
            public void onDestroy(Activity activity) {
                // Pairs with onMainActivityCreate in onCreate.
                MiCommplatform.getInstance().onMainActivityDestory();
            }

            @Override
            public void onstop(Activity activity) {

            }

            @Override
            public void onRestart(Activity activity) {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void exit(Activity activity, final CyExitListener exitlistener) {
            	// 捕获退出事件  
            	  MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {  
            	      // The exit listener gets "exit" for whatever code the SDK passes.
            	      public void onExit(int code) {  
            	    	  exitlistener.ExitSuccess("exit");
            	      } 
				}); 
            }

            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

            }
        };
	}
	
    static Activity activity;

    /**
     * Forwards the JSON of the Mi login to the server login request and hands on the listener with
     * it.
     */
    static void loginsucces(Activity context,CyApiListenerInfo listener,String jsobj){
    	CYFusionRequest.Request().LoginRequest(context, listener, jsobj);
    }
    
    /**
     * A failed login reaches the caller through onSuccess, with result set to "fail" and a fixed
     * message, so callers must check the result rather than which method was called.
     */
    static void loginfail(CyApiListenerInfo listener){
        CyLoginMessageinfo logininfo = new CyLoginMessageinfo();
        logininfo.setResult("fail");
        logininfo.setMsg("登录失败");
        listener.onSuccess(logininfo);
    }
}

/*
 * Connects CYApi to the SingleSDK contract. init registers a logout listener and initializes
 * CYApi, and login turns a successful CYApi login into a JSON login response. buy fills a
 * CyPaymentInfo from the PayParam, and uploadUserData forwards role events. Results return through
 * IDispatcherCb codes: 0 for success and 4 for failure in init and login, and 25 on exit. The role
 * level saved by uploadUserData is later read by buy, and every lifecycle callback calls the
 * superclass before the matching CYApi method.
 */
package prj.chameleon.cangyu;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.cy.common.CYApi;
import com.cy.common.CyApiListenerInfo;
import com.cy.common.CyExitListener;
import com.cy.common.CyInitListener;
import com.cy.common.CyUserApiListenerInfo;
import com.cy.model.CyLoginMessageinfo;
import com.cy.model.CyPaymentInfo;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class CangyuChannelAPI extends SingleSDK {

    private String TAG = "cangyu - ";
    /**
     * Set by uploadUserData and sent by buy as the role level, so it is 0 if no upload has
     * happened yet.
     */
    private int roleLevel;
    private String serverName;

    
    
    @Override
    public void init(Activity activity, boolean isLandscape,final IDispatcherCb cb) {
      Log.d("cangyu初始化 appkid = " + config.appID );
      	//注销监听
  		CYApi.setUserListener(new CyUserApiListenerInfo() {

  			// This listener is registered before initInterface, so a later CYApi logout reaches
  			// accountActionListener.onAccountLogout; logout() also relies on this path.
  			@Override
  			public void onLogout(Object data) {
  				super.onLogout(data);
  				Log.d(TAG + "SDK注销成功！");
  				accountActionListener.onAccountLogout();
  			}
  		});
        // appID must be a decimal integer string, or Integer.parseInt throws NumberFormatException
        // before CYApi is called.
        CYApi.initInterface(activity, Integer.parseInt(config.appID), config.appKey, new CyInitListener() {
    		@Override
    		public void fail(String reason) {
    			Log.d(TAG + "初始化失败！ = " + reason);
    			cb.onFinished(4, null);
    		}

    		@Override
    		public void Success(String result) {
    			Log.d(TAG + "初始化成功！");
    			cb.onFinished(0, null);
    		}
    	});
       
    }

    @Override
    public void login(Activity activity,final IDispatcherCb cb, IAccountActionListener accountActionListener) {
        Log.d("cangyu login");
        super.login(activity, cb, accountActionListener);
      
       
        CYApi.login(activity, Integer.parseInt(config.appID), config.appKey, new CyApiListenerInfo() {
			/** 登录成功 */
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				// The cast assumes CYApi passes a CyLoginMessageinfo, and only a result of exactly
				// "success" counts; the literal comes first, so a null result cannot throw.
				if(data != null && "success".equals(((CyLoginMessageinfo) data).getResult())){
					CyLoginMessageinfo info = (CyLoginMessageinfo) data;
					String result = info.getResult();
					String msg = info.getMsg();
					String gametoken = info.getGametoken();
					String time = info.getTime();
					String uid = info.getUid();
					String sessid= info.getSessid();
					Log.d("登录结果:"+result+"|msg"+msg+"|time"+time+"|uid"+uid);
					
					UserInfo userInfo = new UserInfo();
		            userInfo.uid = uid;
		            userInfo.name = "uname";
		            // sessid and gametoken are joined with '#' (for example "s1#t9"), and the
		            // bytes, in the platform default charset, are encoded as URL-safe Base64 with
		            // no line breaks.
		            userInfo.sessionID = Base64.encodeToString((sessid + "#" +gametoken).getBytes(), Base64.URL_SAFE+Base64.NO_WRAP);

		            // The response uses the fixed name "uname", the channel ID, false and an empty
		            // string.
		            JSONObject loginResult = JsonMaker.makeLoginResponse(userInfo.uid,userInfo.name,userInfo.sessionID,mChannelId,false,"");
		            cb.onFinished(0, loginResult);
				}else{
					// A null or failed login payload is reported as code 4, the same code init
					// uses for failure.
					cb.onFinished(4, null);
				}
				
			}
		});
       
    }

    @Override
    public void logout(Activity activity,final IDispatcherCb cb) {
        Log.d("cangyu logout");
        // cb is not called here; the outcome reaches the game through the onLogout listener set in
        // init.
        CYApi.switchAccount();
    }

    @Override
    public void buy(Activity activity, PayParam payParam, final IDispatcherCb cb) {
        super.buy(activity, payParam, cb);
        Log.d("cangyu开始支付" + config.appID);
        
        // Integer division by 100 drops any remainder, so 600 gives 6 and 650 also gives 6.
        final int payRmb = payParam.getRealPayMoney() / 100 ;
		final String productDesc = payParam.getPayInfo();// 商品描述
		final String appOrderId = payParam.getOrderId();// 平台订单号
			
		String serverid = payParam.getServerId();
		String roleid = payParam.getRoleId();
		String rolename = payParam.getRoleName();
        
        CyPaymentInfo info = new CyPaymentInfo();
		info.setAppid(Integer.parseInt(config.appID));
		info.setAppKey(config.appKey);
		info.setAgent("");// 渠道
		info.setAmount(""+payRmb);// 充值金额元为单位
		info.setBillno(appOrderId);// 订单号
		// The order ID is sent twice, as both the bill number and the extra info.
		info.setExtrainfo(appOrderId);// 游戏自定义带入参数
		info.setSubject(productDesc);// 订单名称/商品信息
		info.setIstest("");
		info.setRoleid(roleid);// 游戏角色id
		info.setRolename(rolename);// 游戏角色名称
		// The role level comes from the last uploadUserData call, not from payParam.
		info.setRolelevel(""+roleLevel);// 游戏角色等级
		info.setServerid(serverid);// 区服id
		Log.d("cangyu setUid = "+getUid());
		info.setUid(getUid());// 用户平台id

	        // buy reports nothing to cb after payment; this callback only logs when the payment
	        // screen closes.
	        CYApi.payment(activity, info, new CyApiListenerInfo() {
				/** 充值界面关闭 */
				@Override
				public void onSuccess(Object data) {
					super.onSuccess(data);
					if(data != null){
						Log.d("充值界面关闭"+data.toString());
					}
				}
			});
    }

    @Override
    public void uploadUserData(Activity activity, UserUploadParam userParam) {
        super.uploadUserData(activity, userParam);
        Log.d("cangyu uploadUserData");

        // Only action types 1, 2 and 3 are forwarded, as "enterServer", "createRole" and
        // "levelUp". Any other type still updates serverName and roleLevel but sends nothing.
        int actionType = userParam.getActionType();
        String serverId = userParam.getServerId();
        serverName = userParam.getServerName();
        String roleId = userParam.getRoleId();
        String roleName = userParam.getRoleName();
        roleLevel = userParam.getRoleLevel();
        String partyName = userParam.getPartyName();
        String balance = userParam.getBalance() + "";
        int vipLevel = userParam.getVipLevel();
        long roleCreateTime = userParam.getRoleCreateTime();
        long roleUpdateTime = userParam.getRoleUpdateTime();
        switch (actionType) {
            case 1:
                CYApi.setExtData(activity, "enterServer", roleId, roleName, roleLevel + "", serverId, serverName, balance, vipLevel + "", partyName, roleCreateTime + "", roleUpdateTime + "");
                break;
            case 2:
                CYApi.setExtData(activity, "createRole", roleId, roleName, roleLevel + "", serverId, serverName, balance, vipLevel + "", partyName, roleCreateTime + "", roleUpdateTime + "");
                break;
            case 3:
                CYApi.setExtData(activity, "levelUp", roleId, roleName, roleLevel + "", serverId, serverName, balance, vipLevel + "", partyName, roleCreateTime + "", roleUpdateTime + "");
                break;
            default:
                break;
        }

    }

    @Override
    public void exit(final Activity activity,final IDispatcherCb cb) {
        Log.d("cangyu exit");
			// Only ExitSuccess reports back: it sends cb code 25 with msg, content 32 and an empty
			// extra.
			CYApi.exit(activity, new CyExitListener() {
				@Override
				public void fail(String reason) {
				}

				@Override
				public void ExitSuccess(String result) {
					Log.d(TAG + "SDK退出成功！");
					// If put throws JSONException, the trace is printed and cb is not called.
					try {
							JSONObject cbJSon = new JSONObject();
		                    cbJSon.put("msg","退出游戏");
		                    cbJSon.put("content", 32);
		                    cbJSon.put("extra","");
		                    cb.onFinished(25, cbJSon);
		            }catch (JSONException e) {
		                e.printStackTrace();
		            }
				}
			});
    }
    
    
    /**
     * Each lifecycle method below calls super and then the matching CYApi method; onNewIntent
     * passes on only the intent.
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        CYApi.onCreate(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("cangyu onResume");
        super.onResume(activity);
        CYApi.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("cangyu onPause");
        super.onPause(activity);
        CYApi.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("cangyu onDestroy");
        super.onDestroy(activity);
        CYApi.onDestroy(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("cangyu onStop");
        super.onStop(activity);
        CYApi.onstop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("cangyu onRestart");
        super.onRestart(activity);
        CYApi.onRestart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        CYApi.onActivityResult(activity,  requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        CYApi.onNewIntent(intent);
    }
}

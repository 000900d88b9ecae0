/*
 * Shows a dialog that cannot be cancelled, reporting a payment outcome and offering the home
 * screen or the order list. wxApi is built in onCreate from the static appId. It then receives
 * each incoming intent together with this activity, which implements the two a(...) overloads
 * below.
 */
package com.talvetor.palm.sichuanzhongliu.wxapi;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.f.a.b.g.c;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.order.ActivityOrderManage;

public class WXPayEntryActivity extends BaseActivity implements com.f.a.b.g.b {

	/**
	 * Static and read in onCreate, so setAppId must run before this activity is created for a new
	 * value to take effect.
	 */
	public static String appId = "xxxxxx";
	@Inject
	Application application;
	private com.f.a.b.g.a wxApi;
	
	public WXPayEntryActivity(){
		
	}
	
	public static String getAppId(){
		return appId;
	}
	
	public static void setAppId(String appId){
		WXPayEntryActivity.appId = appId;
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        this.wxApi = c.a(this, appId, false);
	        this.wxApi.a(appId);
	        this.wxApi.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // setIntent makes later getIntent calls return the newest intent instead of the launch
	    // intent.
	    setIntent(intent);
	    wxApi.a(intent, this);
	}
	
	@Override
    public void a(com.f.a.b.d.a req) {
        Log.i(getClass().getName(), req.toString());
    }

    @Override
    public void a(com.f.a.b.d.b resp) {
    	
        Log.i("wx", "onPayFinish, errCode = " + resp.a);
        
        // A dialog is built only when resp.a() returns 5; any other value is only logged.
        if(resp.a() == 5){
            Log.i("wx", "resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX); is:" + resp.a());
            AlertDialog.Builder msgBuilder = new AlertDialog.Builder(this);
            // With cancel disabled, back or an outside tap cannot close the dialog, so the user
            // must pick a button.
            msgBuilder.setCancelable(false);
            msgBuilder.setTitle("提示");
            // The message comes from the field a: 0 means success, -1 failure and -2 cancelled.
            // Any other value sets no message.
            if(resp.a == 0){
                msgBuilder.setMessage("支付成功" + ",现在回到首页或是去查看订单?");
            }else if(-1 == resp.a){
                msgBuilder.setMessage("支付失败" + ",现在回到首页或是去查看订单?");
            }else if(-2 == resp.a){
                msgBuilder.setMessage("支付取消" + ",现在回到首页或是去查看订单?");
            }
            msgBuilder.setPositiveButton("查看订单", new ViewOrdersListener(this));
            msgBuilder.setNegativeButton("回到首页", new BackHomeListener(this));
            msgBuilder.show();

        }else{
            Log.i("wx", "resp.getType()!= ConstantsAPI.COMMAND_PAY_BY_WX); is:" + resp.a());
        }
    }

    final void goHomeAndOrders() {
        int entry = ((PalmHospitalApplication) application).getSelectedIndex();

        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes activities above an existing HomeActivity and reuses
        // that instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Started after home, so the order screen sits above it; with the default index it gets
        // entry 1.
        startActivity(ActivityOrderManage.newIntent(this, entry));
    }

    final void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
   
}

/*
 * Payment-method screen for a registration order. It shows the order number and amount from its
 * launch extras, then loads pay channels with StringListTask, and PayChannelCallback fills the
 * channel list. Tapping a row runs WeixinPayParamTask. Its WeixinPayCallback hands the returned
 * parameters to sendWeixinPay, which builds and sends the WeChat pay request.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.f.a.b.g.c;
import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palm.sichuanzhongliu.wxapi.WXPayEntryActivity;
import com.talvetor.palmHospital.task2.StringListTask;
import com.talvetor.server.entity.WeixinPayParamEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_pay_type_select)
public class PayTypeSelectForGuahaoActivity2 extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @InjectView(R.id.payOrderNoTxt)
    TextView orderNoText;
    @InjectView(R.id.payAmountTxt)
    TextView amountText;
    @InjectView(R.id.payChannelList)
    ListView channelList;

    @InjectExtra("orderNo")
    String orderNo;
    /** In fen. */
    @InjectExtra("amount")
    int amount;
    /**
     * This value is used twice: to look up the channels and to request the WeChat pay parameters.
     */
    @InjectExtra("orderType")
    int orderType;

    @Inject
    Application application;

    /**
     * PayChannelCallback clears and refills this list, and the adapter created in onCreate is
     * built over it.
     */
    List<String> channels = new ArrayList<String>();
    ItemListAdapter channelAdapter;

    public static Intent createIntent(Activity activity, String orderNo, int amount,
            boolean fromOrderDetail, int orderType) {
        Intent intent = new Intent(activity, PayTypeSelectForGuahaoActivity2.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("amount", amount);
        intent.putExtra("fromOrderDetail", fromOrderDetail);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarUtil.initActionBar(this, getSupportActionBar(), R.string.guahao_pay_title);
        orderNoText.setText(getString(R.string.guahao_pay_order_no, orderNo));
        // The fen amount is shown in yuan by double division. 1250 shows as "12.5" and 3000 as
        // "30.0".
        amountText.setText(getString(R.string.guahao_pay_amount, amount / 100.0 + ""));
        channelAdapter = new ItemListAdapter(this, channels);
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(this);
        // Channels depend on the application's hospital mark and on the order type. They appear
        // once the callback refills the list.
        new StringListTask(this, ((PalmHospitalApplication) application).getHospitalMark(), orderType,
                new PayChannelCallback(this)).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is not read. Every row starts the same parameter request for this
        // order and order type.
        new WeixinPayParamTask(this, orderNo, orderType, new WeixinPayCallback(this)).execute();
    }

    /**
     * Called by WeixinPayCallback with the server's parameters. The app id is given to
     * WXPayEntryActivity first. Then every request field is copied from param before the request
     * is passed on in the last call.
     */
    final void sendWeixinPay(WeixinPayParamEntity param) {
        WXPayEntryActivity.setAppId(param.getAppId());
        com.f.a.b.g.a api = c.a(this, param.getAppId(), false);
        api.a(param.getAppId());
        com.f.a.b.e.a req = new com.f.a.b.e.a();
        req.appId = param.getAppId();
        req.partnerId = param.getPartnerId();
        req.prepayId = param.getPrepayId();
        req.nonceStr = param.getNonceStr();
        req.timeStamp = param.getTimeStamp();
        req.packageValue = param.getPackageValue();
        api.a(req);
    }

    @Override
    public void onClick(View view) {
        // Only the action-bar home button is handled, and it closes this screen.
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }
}

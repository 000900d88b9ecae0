package com.talvetor.palmHospital.me.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.task2.AppointmentOrderTask;
import com.talvetor.palmHospital.task2.CancelOrderTask;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.AppointmentOrderItem;
import com.talvetor.server.entity.PageEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * The user's orders, page by page. A tap loads the order's detail, from which it can be
 * cancelled; the list is then reloaded so the new state shows. The type (1 appointments,
 * 2 registrations, anything else all orders) only names the screen.
 */
@ContentView(R.layout.order_manage_activity)
public class ActivityOrderManage extends SessionActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	static final int PAGE_SIZE = 10;

	@InjectView(R.id.order_list)
	private ListView orderList;
	@InjectView(R.id.order_empty)
	private View emptyView;
	@InjectView(R.id.order_more)
	private View moreButton;

	private final List<AppointmentOrderItem> orders = new ArrayList<AppointmentOrderItem>();
	private final List<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private int pageNo;

	public static Intent newIntent(Context context, int type) {
		Intent intent = new Intent(context, ActivityOrderManage.class);
		intent.putExtra("type", type);
		return intent;
	}

	public static Intent createIntent(Activity activity, int type) {
		return newIntent(activity, type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int type = getIntent().getIntExtra("type", -1);
		int title = type == 1 ? R.string.me_my_appointments
				: type == 2 ? R.string.me_my_registrations : R.string.title_my_orders;
		ActionBarUtil.initActionBar(this, getSupportActionBar(), title);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		orderList.setAdapter(adapter);
		orderList.setOnItemClickListener(this);
		moreButton.setOnClickListener(this);
		loadPage(1);
	}

	private void loadPage(final int page) {
		new OrderPageTask(this, page, new ResultCallback<PageEntity<AppointmentOrderItem>>() {
			@Override
			public void onSuccess(PageEntity<AppointmentOrderItem> result) {
				showPage(page, result);
			}

			@Override
			public void onFailure(Exception e) {
			}
		}).execute();
	}

	void showPage(int page, PageEntity<AppointmentOrderItem> result) {
		if (page == 1) {
			orders.clear();
			rows.clear();
		}
		pageNo = page;
		for (AppointmentOrderItem item : result.getList()) {
			orders.add(item);
			rows.add(item.getHospDeptName() + " " + item.getExpertName() + "\n" + item.getClinicDate() + " "
					+ item.getClinicTime() + " " + item.getName() + "\n" + item.getOrderStatus());
		}
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
		moreButton.setVisibility(pageNo < result.getTotalPageNumber() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.order_more:
			loadPage(pageNo + 1);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final AppointmentOrderItem item = orders.get(position);
		new AppointmentOrderTask(this, item.getOrderNo(), new ResultCallback<AppointmentOrder>() {
			@Override
			public void onSuccess(AppointmentOrder order) {
				showDetail(order, item.getOrderStatus());
			}

			@Override
			public void onFailure(Exception e) {
			}
		}).execute();
	}

	void showDetail(final AppointmentOrder order, String status) {
		String text = order.getHospitalName() + "\n" + order.getDeptName() + " " + order.getDoctorName()
				+ "\n" + order.getClinicType() + "\n" + order.getPatientName() + " " + order.getPhone() + "\n" + status;
		new AlertDialog.Builder(this).setTitle(order.getOrderNo()).setMessage(text)
				.setPositiveButton(R.string.order_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelOrder(order.getOrderNo());
					}
				})
				.setNegativeButton(R.string.order_close, null)
				.create().show();
	}

	private void cancelOrder(String orderNo) {
		new CancelOrderTask(this, orderNo, new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				ToastUtil.show(ActivityOrderManage.this, getString(R.string.order_cancelled));
				loadPage(1);
			}

			@Override
			public void onFailure(Exception e) {
			}
		}).execute();
	}
}

/*
 * Pages through the user's orders in a plain string list, keeping the loaded orders and their
 * display rows in two parallel lists. loadPage runs OrderPageTask, whose callback hands the page
 * number and result back to showPage. A tap runs AppointmentOrderTask, and the detail comes back
 * to showDetail. The cancel button in that dialog calls cancelOrder, and CancelOrderCallback
 * reloads page 1.
 */
package com.talvetor.palmHospital.me.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvetor.common.baseclass.SessionActivity;
import com.talvetor.common.util.ActionBarUtil;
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
 * 2 registrations, anything else all orders) names the screen and filters the list.
 */
@ContentView(R.layout.order_manage_activity)
public class ActivityOrderManage extends SessionActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Rows per page; OrderPageTask also reads it for its request.
	 */
	static final int PAGE_SIZE = 10;

	@InjectView(R.id.order_list)
	private ListView orderList;
	@InjectView(R.id.order_empty)
	private View emptyView;
	@InjectView(R.id.order_more)
	private View moreButton;

	/**
	 * orders and rows grow together, so one list position indexes both, and onItemClick relies on
	 * that.
	 */
	private final List<AppointmentOrderItem> orders = new ArrayList<AppointmentOrderItem>();
	private final List<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	/**
	 * The last page shown, which the next "more" request builds on.
	 */
	private int pageNo;
	private int type;

	public static Intent newIntent(Context context, int type) {
		Intent intent = new Intent(context, ActivityOrderManage.class);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no type extra this is -1, which takes the all-orders title.
		type = getIntent().getIntExtra("type", -1);
		int title = type == 1 ? R.string.me_my_appointments
				: type == 2 ? R.string.me_my_registrations : R.string.title_my_orders;
		ActionBarUtil.initActionBar(this, getSupportActionBar(), title);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		orderList.setAdapter(adapter);
		orderList.setOnItemClickListener(this);
		moreButton.setOnClickListener(this);
		loadPage(1);
	}

	void loadPage(int page) {
		new OrderPageTask(this, page, type, new OrderPageCallback(this, page)).execute();
	}

	/** The order state (0 unpaid, 1 booked, 2 cancelled, 3 expired) in words. */
	String stateText(String state) {
		// Parses the state as an index into the order_states array; e.g. "2" picks the third
		// entry.
		return getResources().getStringArray(R.array.order_states)[Integer.parseInt(state)];
	}

	void showPage(int page, PageEntity<AppointmentOrderItem> result) {
		// Page 1 replaces the list, so a reload after a cancel starts fresh; later pages append.
		if (page == 1) {
			orders.clear();
			rows.clear();
		}
		pageNo = page;
		for (AppointmentOrderItem item : result.getList()) {
			orders.add(item);
			rows.add(item.getHospDeptName() + " " + item.getExpertName() + "\n" + item.getClinicDate() + " "
					+ item.getClinicTime() + " " + item.getName() + "\n" + stateText(item.getOrderStatus()));
		}
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
		// More is offered while pages remain; e.g. with 3 pages in total it shows after page 2 and
		// hides after page 3.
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
		// Only the order number is sent; the full order is fetched for the detail dialog.
		new AppointmentOrderTask(this, orders.get(position).getOrderNo(), new OrderDetailLoadCallback(this)).execute();
	}

	/** Cancelling is offered only for an order the server marks as cancellable (action 1). */
	void showDetail(AppointmentOrder order) {
		String text = order.getHospitalName() + "\n" + order.getDeptName() + " " + order.getDoctorName()
				+ "\n" + order.getClinicType() + "\n" + order.getPatientName() + " " + order.getPhone() + "\n"
				+ stateText(order.getOrderStatus());
		// The close button has no listener, so it only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(order.getOrderNo()).setMessage(text)
				.setNegativeButton(R.string.order_close, null);
		if (order.getAction() == 1) {
			builder.setPositiveButton(R.string.order_cancel, new CancelClickListener(this, order.getOrderNo()));
		}
		builder.create().show();
	}

	void cancelOrder(String orderNo) {
		new CancelOrderTask(this, orderNo, new CancelOrderCallback(this)).execute();
	}
}

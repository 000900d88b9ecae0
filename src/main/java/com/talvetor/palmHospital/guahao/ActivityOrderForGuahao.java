/*
 * Builds and submits a registration order for one doctor shift. The shift, doctor and order type
 * arrive as intent extras, and the header shows hospital, department, doctor, clinic date and
 * period, clinic type and fee. The user picks a patient, time section, visit type, pay channel and
 * form options in child activities, whose results come back through onActivityResult by request
 * code. Picking a patient runs CreateOrderTask, which fetches the OrderInfo that the update and
 * apply methods read to build the screen. orderEntity collects every choice, and submitting
 * validates it, then either sends the order directly or opens the check-code screen.
 */
package com.talvetor.palmHospital.guahao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.common.util.ExceptionUtil;
import com.talvetor.common.util.IdCardUtil;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.common.util.ViewUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.palmHospital.me.contact.ActivityChooseContact;
import com.talvetor.palmHospital.task2.ContactListTask;
import com.talvetor.palmHospital.task2.CreateOrderTask;
import com.talvetor.palmHospital.task2.QueryStatusTask;
import com.talvetor.palmHospital.task2.SubmitOrderTask;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.NameValues;
import com.talvetor.server.entity.NewOrderEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderInfo.RequiredConfig;
import com.talvetor.server.entity.OrderInfo.RequiredEntry;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubmitOrderResult;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * initViews reads the injected views right after super.onCreate returns, so they must already be
 * bound by the time that call ends.
 */
@ContentView(R.layout.activity_appointment_info)
public class ActivityOrderForGuahao extends BaseActivity implements
		View.OnClickListener {

	// request codes used with startActivityForResult / onActivityResult
	private final int REQUEST_TIME_SECTION = 0;
	private final int REQUEST_CONTACT = 1;
	private final int REQUEST_VISIT_TYPE = 2;
	private final int REQUEST_FORM = 3;
	private final int REQUEST_PAY_TYPE = 4;
	private final int REQUEST_CARD_NO = 5;
	/**
	 * No method here starts an activity with REQUEST_ID_CARD_NO or REQUEST_MOBILE, but an OK
	 * result for either one reopens the contact picker.
	 */
	private final int REQUEST_ID_CARD_NO = 6;
	private final int REQUEST_MOBILE = 7;

	/**
	 * shiftTable and doctorDetail are required extras that createIntent fills. deptId is optional
	 * and is only passed on to the order rules screen.
	 */
	@InjectExtra("shiftTable")
	protected ShiftTable shiftTable;
	@InjectExtra("doctorDetail")
	protected DoctorDetailEntity doctorDetail;
	@InjectExtra(optional = true, value = "deptId")
	String deptId;

	@Inject
	protected Application application;
	@Inject
	protected ServerApi mStub;
	@InjectView(R.id.hosp_name)
	private TextView hospNameTxt;
	@InjectView(R.id.expertNameTxt)
	private TextView expertNameTxt;
	@InjectView(R.id.clinicTimeTxt)
	private TextView clinicTimeTxt;
	@InjectView(R.id.clinicTypeTxt)
	private TextView clinicTypeTxt;
	@InjectView(R.id.clinicFeeTxt)
	private TextView clinicFeeTxt;
	@InjectView(R.id.escortContainer)
	private LinearLayout escortContainer;
	@InjectView(R.id.escortName)
	private EditText escortNameEdit;
	@InjectView(R.id.escortIdNo)
	private EditText escortIdNoEdit;
	@InjectView(R.id.escortPhone)
	private EditText escortPhoneEdit;

	@InjectView(R.id.timeSectionSelectBtn)
	private View timeSectionSelectBtn;
	@InjectView(R.id.patientSelectBtn)
	private View patientSelectBtn;
	@InjectView(R.id.payChannelSelectBtn)
	private View payChannelSelectBtn;
	@InjectView(R.id.ImageView01)
	private ImageView payChannelArrow;
	@InjectView(R.id.visitTypeSelectBtn)
	private View visitTypeSelectBtn;

	@InjectView(R.id.timeSectionTxt)
	private TextView timeSectionTxt;
	@InjectView(R.id.payChannelSelectTxt)
	private TextView payChannelTxt;
	@InjectView(R.id.patientNameTxt)
	TextView patientNameTxt;

	@InjectView(R.id.visitTypeTxt)
	private TextView visitTypeTxt;
	@InjectView(R.id.visitTypeConfigLayout)
	private LinearLayout visitTypeConfigLayout;

	/**
	 * A value of 1 gives the appointment title and the check-code step. A value of 2 gives the
	 * same-day title and direct submission. With any other value, fetchPreOrder shows a mismatch
	 * toast and does nothing else.
	 */
	@InjectExtra("orderType")
	int orderType;

	/**
	 * Stays null until the pre-order result arrives, or until onCreate restores it from the
	 * "orderConfigInfo" key. validatePatient blocks submission while it is null.
	 */
	protected OrderInfo orderInfo = null;
	/**
	 * fetchPreOrder and chooseCard both read its id, so they only work after a contact result has
	 * set it.
	 */
	protected ContactEntity contact = null;
	private ContactEntity escortEntity = null;
	protected String mobile = "";
	/**
	 * Collects every choice for submission. Picker results, applyVisitTypes, applyPayType and
	 * validateInput all write into it.
	 */
	protected NewOrderEntity orderEntity = new NewOrderEntity();
	/**
	 * The numeric form of the current visit type id, which is sent to QueryStatusTask. When an id
	 * does not parse as an integer, the exception is swallowed and the previous value stays,
	 * starting from 0.
	 */
	private int visitTypeId = 0;
	/** The form row whose picker or card button was tapped last; its result goes there. */
	private View formRow;

	/**
	 * Each callback is built with this activity so it can report results back to it.
	 */
	ResultCallback<OrderInfo> orderInfoCallback = new OrderInfoCallback(this);
	protected ResultCallback<SubmitOrderResult> submitCallback = new GuahaoSubmitCallback(
			this);
	ResultCallback<Integer> payTypeCallback = new PayTypeCallback(this);

	public static Intent createIntent(Activity activity, ShiftTable shiftTable,
			DoctorDetailEntity doctorDetail, int orderType, String deptId) {
		Intent intent = new IntentBuilder(activity,
				ActivityOrderForGuahao.class).build();
		intent.putExtra("shiftTable", shiftTable);
		intent.putExtra("doctorDetail", doctorDetail);
		intent.putExtra("orderType", orderType);
		intent.putExtra("deptId", deptId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setupActionBar();
		// Only orderInfo is restored. contact and orderEntity start out empty again, so the
		// patient must be picked again before the order can be submitted.
		if (savedInstanceState != null) {
			orderInfo = (OrderInfo) savedInstanceState
					.getSerializable("orderConfigInfo");
		}
		loadOrderInfo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("orderConfigInfo", orderInfo);
	}

	/**
	 * The four button fields are looked up again here even though injection has already bound them
	 * to the same ids.
	 */
	private void initViews() {
		visitTypeSelectBtn = findViewById(R.id.visitTypeSelectBtn);
		payChannelSelectBtn = findViewById(R.id.payChannelSelectBtn);
		patientSelectBtn = findViewById(R.id.patientSelectBtn);
		timeSectionSelectBtn = findViewById(R.id.timeSectionSelectBtn);

		final PalmHospitalApplication app = (PalmHospitalApplication) application;
		String hospitalName = app.getHospitalName();
		hospNameTxt.setText(hospitalName);
		expertNameTxt.setText(shiftTable.getDepartmentName() + " " + doctorDetail.getName());
		clinicTimeTxt
				.setText(formatDate(shiftTable.getClinicDate()) + " " + shiftTable.getClinicPeriod());
		clinicTypeTxt.setText(shiftTable.getClinicType());
		// The fee is divided by 100.0 before the yuan suffix is added, so a fee of 1250 shows as
		// 12.5.
		clinicFeeTxt.setText(shiftTable.getFee() / 100.0 + getString(R.string.yuan));
	}

	protected void setupActionBar() {
		com.actionbarsherlock.app.ActionBar bar = getSupportActionBar();
		String title = getString(R.string.title_order_type_dangri);
		// The same-day title is the default, so case 2 and any value other than 1 both produce it.
		switch (orderType) {
		case 2:
			title = getString(R.string.title_order_type_dangri);
			break;
		case 1:
			title = getString(R.string.title_order_type_yuyue);
			break;
		}
		String role = getString(R.string.order_role);
		ActionBarUtil.setCustomActionBar(this, bar, getResources().getDrawable(
				R.drawable.ic_back), title, role, null);
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setIcon(R.drawable.ic_back);
	}

	/**
	 * Despite its name, this loads the contact list, without a progress indicator. Its result goes
	 * to ContactSelectCallback, not into orderInfo.
	 */
	private void loadOrderInfo() {
		ContactListTask task = new ContactListTask(this, new ContactSelectCallback(
				this));
		task.setShowProgress(false).setCancelable(true).execute();
	}

	/**
	 * Needs a non-null contact. The doctor, contact, shift and order type ids go to
	 * CreateOrderTask, and its result is delivered to orderInfoCallback.
	 */
	protected void fetchPreOrder() {
		if ((orderType == 2)
				|| (orderType == 1)) {
			CreateOrderTask task = new CreateOrderTask(this, doctorDetail.getDoctorId(),
					contact.getId(), shiftTable.getShiftId(), orderType, orderInfoCallback);
			task.setShowProgress(false);
			task.execute();
		} else {
			ToastUtil.show(this, "订单类型不匹配");
		}
	}

	/**
	 * Visit types are applied first. The selector is then hidden as soon as any config has
	 * entries, and shown only when every config has none. For example, configs with 0 and 2
	 * entries leave it hidden.
	 */
	final void updateVisitTypeVisibility() {
		applyVisitTypes(orderInfo.getRequiredConfigs());

		for (OrderInfo.RequiredConfig requiredConfig : orderInfo
				.getRequiredConfigs()) {
			if (requiredConfig.getEntries().size() == 0) {
				continue;
			} else {
				ViewUtil.setViewVisible(visitTypeSelectBtn, false);
				return;
			}
		}
		ViewUtil.setViewVisible(visitTypeSelectBtn, true);
	}

	/**
	 * The first section is preselected into orderEntity. With several sections the row stays
	 * tappable. A single section named "" or "-" hides the row. Any other single section stays
	 * visible but loses its arrow and can no longer be clicked. With no sections the row is hidden
	 * and orderEntity is left unchanged.
	 */
	final void updateTimeSection() {

		int size = orderInfo.getTimeSections().size();
		if (size > 0) {

			timeSectionSelectBtn.setVisibility(View.VISIBLE);
			String firstTimeSectionKey = orderInfo.getTimeSections().get(0).getName();
			String firstTimeSectionValue = orderInfo.getTimeSections().get(0).getValue();
			orderEntity.setTimeSectionValue(firstTimeSectionValue);
			orderEntity.setTimeSectionName(firstTimeSectionKey);
			timeSectionTxt.setText(formatTimeSection(firstTimeSectionKey));

			if (size > 1) {

			} else if ("".equals(firstTimeSectionKey)
					|| "-".equals(firstTimeSectionKey)) {
				timeSectionSelectBtn.setVisibility(View.GONE);
			} else {
				View arrow = findViewById(R.id.imageView1);
				arrow.setVisibility(View.GONE);
				timeSectionSelectBtn.setClickable(false);
			}
		} else {
			ViewUtil.setViewVisible(timeSectionSelectBtn, false);
		}
	}

	final void updateEscortVisibility() {
		if (orderInfo.isEscortRequired()) {
			escortContainer.setVisibility(View.VISIBLE);
		} else {
			escortContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * The retry button is always added. If the message contains the "完善" text, the other button
	 * leads to completing the profile; otherwise it exits.
	 */
	public void showErrorDialog(Exception err) {

		String message = ExceptionUtil.getMessage(err);
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.tishi)
				.setMessage(message)
				.setPositiveButton(R.string.retry,
						new RetryClickListener(this));
		if (message.contains("完善")) {
			builder.setNegativeButton("去完善",
					new CompleteInfoDialogListener(this));
		} else {
			builder.setNegativeButton(R.string.exit,
					new FinishDialogListener(this));
		}
		builder.create().show();
	}

	/**
	 * The form row buttons store their parent row in formRow before opening a picker, so the
	 * result can be written into that same row. The card type button carries the RequiredEntry
	 * that buildFormFields put in its tag.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.patientSelectBtn) {
			chooseContact();
		} else if (id == R.id.timeSectionSelectBtn) {
			chooseTimeSection();
		} else if (id == R.id.payChannelSelectBtn) {
			choosePayType();
		} else if (id == R.id.visitTypeSelectBtn) {
			chooseVisitType();
		} else if (id == R.id.cardTypeSelectBtn) {
			formRow = (View) v.getParent();
			chooseCardType((RequiredEntry) v.getTag());
		} else if (id == R.id.form_card_select) {
			formRow = (View) v.getParent();
			chooseCard();
		} else if (id == R.id.appointmentBtn) {
			submitAppointment();
		} else if (id == R.id.actionbar_next_step) {
			openOrderRules();
		} else if (id == R.id.actionbar_home_btn) {
			finish();
		}
	}

	/**
	 * Results that are not OK are dropped for every request code. Only unknown codes with an OK
	 * result reach the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_TIME_SECTION:
				onTimeSectionResult(data);
				break;
			case REQUEST_CONTACT:
				onContactResult(data);
				break;
			case REQUEST_VISIT_TYPE:
				onVisitTypeResult(data);
				break;
			case REQUEST_FORM:
				onFormResult(data);
				break;
			case REQUEST_PAY_TYPE:
				onPayTypeResult(data);
				break;
			case REQUEST_CARD_NO:
				onCardNoResult(data);
				break;
			case REQUEST_ID_CARD_NO:
				chooseContact();
				break;
			case REQUEST_MOBILE:
				chooseContact();
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	private void chooseContact() {
		Intent intent = ActivityChooseContact.newIntent(ActivityOrderForGuahao.this, shiftTable, 
				true, true);
		startActivityForResult(intent, REQUEST_CONTACT);
	}

	/** The patient's cards at this hospital; the chosen card number comes back to onCardNoResult. */
	private void chooseCard() {
		Intent intent = new Intent(this, JkkSelectActivity.class);
		// Long.parseLong needs a numeric contact id; any other id throws NumberFormatException.
		intent.putExtra("patientId", Long.parseLong(contact.getId()));
		intent.putExtra("hospitalId", ((PalmHospitalApplication) application).getHospitalMark());
		startActivityForResult(intent, REQUEST_CARD_NO);
	}

	/**
	 * Only the section names go to the picker. onTimeSectionResult maps the returned name back to
	 * its value.
	 */
	private void chooseTimeSection() {
		HashMap<String, List<String>> entries = new HashMap<String, List<String>>();
		List<OrderInfo.TimeSection> timeSections = orderInfo
				.getTimeSections();
		List<String> items = new ArrayList<String>();
		for (OrderInfo.TimeSection timeSection : timeSections) {
			items.add(timeSection.getName());
		}
		entries.put(getString(R.string.select_time_section), items);
		startActivityForResult(
				OrderOptionSelectActivity.createIntent(ActivityOrderForGuahao.this,
						entries), REQUEST_TIME_SECTION);
	}

	/**
	 * The labels come from the pay_type array. findPayTypeCode recognises only two labels and maps
	 * any other one to -1.
	 */
	private void choosePayType() {
		HashMap<String, List<String>> entries = new HashMap<String, List<String>>();
		String[] payTypes = getResources().getStringArray(R.array.pay_type);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < payTypes.length; i++) {
			items.add(payTypes[i]);
		}
		entries.put(getString(R.string.select_pay_type), items);
		startActivityForResult(
				OrderOptionSelectActivity.createIntent(ActivityOrderForGuahao.this,
						entries), REQUEST_PAY_TYPE);
	}

	/**
	 * The picker returns a name, and findVisitTypeId takes the first config with that name, so two
	 * configs with the same name cannot be told apart.
	 */
	private void chooseVisitType() {
		HashMap<String, List<String>> entries = new HashMap<String, List<String>>();
		List<OrderInfo.RequiredConfig> requiredConfigs = orderInfo.getRequiredConfigs();
		List<String> items = new ArrayList<String>();
		for (RequiredConfig requiredConfig : requiredConfigs) {
			items.add(requiredConfig.getName());
		}
		entries.put(getString(R.string.select_visit_type), items);

		startActivityForResult(
				OrderOptionSelectActivity.createIntent(ActivityOrderForGuahao.this,
						entries), REQUEST_VISIT_TYPE);
	}

	/**
	 * Card type names and their user values are added in the same order, so the i-th type pairs
	 * with the i-th number. LinkedHashMap keeps that order. The picker's result is handled by
	 * onFormResult.
	 */
	private void chooseCardType(RequiredEntry entry) {
		List<NameValues> nameValues = entry.getOptions();

		HashMap<String, List<String>> cardTypeDataMap = new LinkedHashMap<String, List<String>>();
		HashMap<String, List<String>> cardDataMap = new LinkedHashMap<String, List<String>>();

		List<String> cardTypes = new ArrayList<String>();
		List<String> cardNos = new ArrayList<String>();

		for (NameValues o : nameValues) {
			cardTypes.add(o.getName());
			cardNos.add(o.getUserValue());
		}

		cardTypeDataMap.put(getString(R.string.select_card_type), cardTypes);
		cardDataMap.put(getString(R.string.card_no), cardNos);

		startActivityForResult(OrderOptionSelectActivity.createIntent(this,
				cardTypeDataMap, cardDataMap), REQUEST_FORM);
	}

	private void openOrderRules() {
		Intent intent = new Intent(this, OrderRuleInfoActivity.class);
		intent.putExtra("deptId", deptId);
		String rule = doctorDetail.getDoctRule();
		// A null rule is sent as an empty string.
		intent.putExtra("doctRule", rule == null ? "" : rule);
		startActivity(intent);
	}

	private void onCardNoResult(Intent data) {
		if (data != null) {
			String cardNo = data.getStringExtra("cardNo");
			if (cardNo != null) {
				// formRow was set in onClick when the card button was tapped, so the number lands
				// in that row's text value.
				TextView textView = (TextView) formRow.findViewById(R.id.form_text_value);
				textView.setText(cardNo);
			}
		}
	}

	/**
	 * A name that matches no section stores an empty value but still stores and shows the name.
	 */
	private void onTimeSectionResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			String timeSectionKey = data.getExtras().getString("data");
			String timeSectionValue = findTimeSectionValue(timeSectionKey);
			orderEntity.setTimeSectionValue(timeSectionValue);
			orderEntity.setTimeSectionName(timeSectionKey);

			timeSectionTxt.setText(formatTimeSection(timeSectionKey));
		}
	}

	private void onPayTypeResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			String payTypeKey = data.getExtras().getString("data");
			int payType = findPayTypeCode(payTypeKey);
			orderEntity.setPayType(payType);
			payChannelTxt.setText(formatPayType(payTypeKey));
		}
	}

	/**
	 * Every new contact is written into orderEntity and triggers a fresh pre-order fetch. That
	 * fetch replaces the visit types, time sections and form built for the previous patient.
	 */
	private void onContactResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			contact = (ContactEntity) data.getExtras().getSerializable(
					"com.talvetor.palm.generalhospital.extra.CONTACT_ENTITY");
			mobile = data.getExtras().getString("com.talvetor.palm.generalhospital.extra.MOBILE");
			orderEntity.setPatient(contact);
			orderEntity.setMobile(mobile);

			patientNameTxt = (TextView) findViewById(R.id.patientNameTxt);
			if (patientNameTxt != null) {
				patientNameTxt.setText(new StringBuilder().append(
						getString(R.string.take_order_people)).append(
						contact.getName()).toString());
			}

			fetchPreOrder();

		}

	}

	/**
	 * After the entity is updated, the pay type query uses visitTypeId. If the new id is not
	 * numeric, that field still holds the previous number, and the form is then rebuilt for the
	 * chosen config.
	 */
	private void onVisitTypeResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			String visitTypeKey = data.getExtras().getString("data");
			String visitTypeValue = findVisitTypeId(visitTypeKey);
			orderEntity.setVisitTypeId(visitTypeValue);
			orderEntity.setVisitTypeName(visitTypeKey);

			visitTypeTxt.setText(formatVisitType(visitTypeKey));

			try {
				visitTypeId = Integer.valueOf(findVisitTypeId(visitTypeKey));
			} catch (Exception e) {

			}
			loadPayType();
			refreshFormForVisitType(findVisitTypeId(visitTypeKey));
		}
	}

	/**
	 * The picker returns the chosen option's name as "data" and, separately, a "value" extra. The
	 * name is shown in the row's tipTxt, and the matching option's code picks the target text row.
	 */
	private void onFormResult(Intent data) {
		if (data != null && data.getExtras() != null) {
			String tip = data.getExtras().getString("data");
			TextView textView = (TextView) formRow
					.findViewById(R.id.tipTxt);
			if (textView != null) {
				textView.setText(tip);
			}
			// The chosen option's ref names the text entry that its value fills; other rows stay.
			String ref = null;
			for (NameValues option : ((RequiredEntry) formRow.findViewById(
					R.id.cardTypeSelectBtn).getTag()).getOptions()) {
				if (option.getName().equals(tip)) {
					ref = option.getCode();
				}
			}
			textView = null;
			// A later match overwrites an earlier one, so the last text row with that key wins. If
			// no option name matched, ref stays null, equals never succeeds, and no text row
			// changes.
			for (int i = 0; i < visitTypeConfigLayout.getChildCount(); i++) {
				TextView field = (TextView) visitTypeConfigLayout.getChildAt(i)
						.findViewById(R.id.form_text_value);
				if (field != null && ((RequiredEntry) field.getTag()).getKey().equals(ref)) {
					textView = field;
				}
			}
			if (textView != null) {
				// A missing "value" extra clears the target row instead of leaving its old text.
				String text = data.getStringExtra("value");
				if (text != null) {
					textView.setText(text);
				} else {
					textView.setText("");
				}
			}
		}
	}

	/**
	 * Returns an empty string when the key is null or matches no section name.
	 */
	private String findTimeSectionValue(String key) {
		String timeSectionValue = "";
		if (key != null) {
			for (OrderInfo.TimeSection timeSection : orderInfo
					.getTimeSections()) {
				if (key.equals(timeSection.getName())) {
					return timeSection.getValue();
				}
			}
		}
		return timeSectionValue;
	}

	/**
	 * The pay-at-hospital label maps to 0 and the online label to 1. Null, empty or any other text
	 * maps to -1.
	 */
	private int findPayTypeCode(String key) {
		int result = -1;
		if (key != null && !"".equals(key)) {
			if ("到医院支付".equals(key)) {
				result = 0;
			} else if ("在线支付".equals(key)) {
				result = 1;
			}
		}
		return result;
	}

	/**
	 * Returns the id of the first config whose name equals the key, or an empty string when none
	 * matches.
	 */
	private String findVisitTypeId(String key) {
		String result = "";
		if (key != null) {
			for (OrderInfo.RequiredConfig visitType : orderInfo
					.getRequiredConfigs()) {
				if (key.equals(visitType.getName())) {
					return visitType.getId();
				}
			}
		}
		return result;
	}

	private void submitAppointment() {

		if (validateInput()) {
			proceedToVerify();
		}
	}

	/**
	 * orderType 2 submits at once through submitCallback. Any other type hands the filled entity
	 * to the check-code screen.
	 */
	protected void proceedToVerify() {
		if (orderType == 2) {
			SubmitOrderTask task = new SubmitOrderTask(this, orderEntity,
					submitCallback);
			task.execute();
		} else {
			Intent intent = ActivityInputCheckCode.createIntent(this, orderEntity, orderType);
			startActivity(intent);
		}

	}

	/**
	 * The patient is checked before the form. The doctor, department, pre-order and shift fields
	 * are written only when both checks pass. payMoney is the raw fee without the division, so
	 * 1250 becomes "1250".
	 */
	private boolean validateInput() {
		if (!validatePatient() || !collectFormValues()) {
			return false;
		}

		orderEntity.setDoctorId(doctorDetail.getDoctorId());
		orderEntity.setDeptId(doctorDetail.getDeptId());
		orderEntity.setPreOrderId(orderInfo.getPreOrderId());
		orderEntity.setShiftId(shiftTable.getShiftId());
		orderEntity.setSchedule(shiftTable);
		orderEntity.setPayMoney(String.valueOf(shiftTable.getFee()));
		return true;
	}

	/**
	 * Checks run in this order: contact chosen, orderInfo loaded, sex, escort fields, then age. An
	 * orderInfo sex of 3 skips the gender check; any other value must equal the gender IdCardUtil
	 * reads from the patient's card number.
	 */
	private boolean validatePatient() {
		if (contact == null) {
			ToastUtil.show(this, getString(R.string.pls_select_patient));
		} else if (orderInfo == null) {
			ToastUtil.show(this, getString(R.string.form_load_failed));
		} else if (orderInfo.getSex() != 3
				&& orderInfo.getSex() != IdCardUtil
						.getGender(orderEntity.getPatient().getCardNo())) {
			ToastUtil.show(this, getString(R.string.patient_sex_invalid));
		} else {
			// The escort entity is attached to orderEntity before its fields are checked, so a
			// failed attempt still leaves it set. The trimmed name, ID number and phone must each
			// be non-empty, checked in that order.
			if (orderInfo.isEscortRequired()) {
				String escort_nameString = escortNameEdit.getText().toString()
						.trim();
				String escort_idString = escortIdNoEdit.getText().toString()
						.trim();
				String escort_phoneString = escortPhoneEdit.getText()
						.toString().trim();

				escortEntity = new ContactEntity();
				escortEntity.setName(escort_nameString);
				escortEntity.setMobile(escort_phoneString);
				escortEntity.setCardNo(escort_idString);
				orderEntity.setEscort(escortEntity);

				if ("".equals(escort_nameString) || escort_nameString == null) {
					ToastUtil.show(this, "陪同人姓名不能为空");
					return false;
				} else if ("".equals(escort_idString) || escort_idString == null) {
					ToastUtil.show(this, "陪同人身份证号不能为空");
					return false;
				} else if ("".equals(escort_phoneString)
						|| escort_phoneString == null) {
					ToastUtil.show(this, "陪同人电话不能为空");
					return false;
				}
			}
			try {
				int age = IdCardUtil.getAge(orderEntity.getPatient()
						.getCardNo());
				// The age bounds are inclusive. With a minimum of 18 and a maximum of 60, an age
				// of 60 passes and 61 fails.
				if (orderInfo.getMinAge() > age || orderInfo.getMaxAge() < age) {
					ToastUtil
							.show(this, getString(R.string.patient_age_invalid));
					return false;
				}
			} catch (ParseException e) {
				ToastUtil.show(this,
						getString(R.string.patient_cardno_incorrect));
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	/**
	 * Each child's tag comes from buildFormFields. A tag of 0 marks a text row, whose trimmed text
	 * is the value. A tag of 1 marks a choice row, whose value is the value of the option with the
	 * shown name. The cast requires every child to carry an Integer tag.
	 */
	private boolean collectFormValues() {
		List<NameValues> props = new ArrayList<NameValues>();
		int childCount = visitTypeConfigLayout.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View view = visitTypeConfigLayout.getChildAt(i);
			TextView textView = null;
			RequiredEntry requiredEntry = null;

			String value = "";
			switch ((Integer) view.getTag()) {
			case 0:
				textView = (TextView) view.findViewById(R.id.form_text_value);
				requiredEntry = (RequiredEntry) textView.getTag();
				value = textView.getText().toString().trim();
				break;
			case 1:
				textView = (TextView) view.findViewById(R.id.tipTxt);
				requiredEntry = (RequiredEntry) view.findViewById(
						R.id.cardTypeSelectBtn).getTag();
				value = findFormValue(requiredEntry, textView.getText()
						.toString().trim());
				break;
			default:
				break;
			}

			NameValues nameValue;
			if (textView != null) {
				if (requiredEntry != null) {
					nameValue = new NameValues();
					// Only required rows that are visible must be non-empty and pass isValid.
					// Optional rows are still added, even when empty.
					if (requiredEntry.isRequired() && (view.getVisibility() == View.VISIBLE)) {
						if (value.equals("")) {
							ToastUtil.show(this, getString(R.string.is_requied,
											requiredEntry.getLabel()));
							return false;
						}
						if (!requiredEntry.isValid(value)) {
							ToastUtil.show(this, getString(R.string.format_incorrect,
											requiredEntry.getLabel()));
							return false;
						}
					}
					nameValue.setKey(requiredEntry.getKey());
					nameValue.setValue(value);
					props.add(nameValue);
				}
			}
		}
		// The properties are replaced only on success. An early return leaves the previous list on
		// orderEntity.
		orderEntity.setProperties(props);
		return true;
	}

	/**
	 * Returns an empty string when no option has the shown name.
	 */
	private String findFormValue(RequiredEntry property, String key) {
		for (NameValues entry : property.getOptions()) {
			if (key.equals(entry.getName())) {
				return entry.getValue();
			}
		}
		return "";
	}

	/**
	 * A single config is used directly. With several configs, the first one marked default is
	 * used. If none is marked default, nothing is selected, no form is built and no pay type is
	 * queried. The form is cleared before it is rebuilt.
	 */
	private void applyVisitTypes(List<OrderInfo.RequiredConfig> types) {
		if (types == null || types.size() == 0) {
			return;
		} else if (types.size() == 1) {
			RequiredConfig visitType = types.get(0);
			visitTypeTxt.setText(formatVisitType(visitType.getName()));
			orderEntity.setVisitTypeId(visitType.getId());
			orderEntity.setVisitTypeName(visitType.getName());
			try {
				visitTypeId = Integer.valueOf(visitType.getId());
			} catch (Exception e) {
			}
			visitTypeConfigLayout.removeAllViews();
			loadPayType();
			buildFormFields(visitType);
		} else {
			for (OrderInfo.RequiredConfig visitType : types) {
				if (visitType.isDefault()) {
					visitTypeTxt.setText(formatVisitType(visitType.getName()));
					orderEntity.setVisitTypeId(visitType.getId());
					try {
						visitTypeId = Integer.valueOf(visitType.getId());
					} catch (Exception e) {
					}
					orderEntity.setVisitTypeName(visitType.getName());
					visitTypeConfigLayout.removeAllViews();

					loadPayType();
					buildFormFields(visitType);
					return;
				}
			}
			return;
		}
	}

	/**
	 * The query runs with whatever visitTypeId currently holds, so it has to be set before this
	 * call.
	 */
	private void loadPayType() {
		QueryStatusTask task = new QueryStatusTask(this, payTypeCallback,
				true, visitTypeId);
		task.execute();
	}

	/**
	 * A code of -1 hides the selector and pays at the hospital. 0 fixes payment at the hospital
	 * and 1 fixes it online, both without an arrow or click. 2 defaults to online but stays
	 * selectable. The button is made visible first so that an earlier -1 does not keep it hidden,
	 * and any other code changes nothing else.
	 */
	public void applyPayType(int payType) {
		payChannelSelectBtn.setVisibility(View.VISIBLE);
		switch (payType) {
		case -1:
			payChannelSelectBtn.setVisibility(View.GONE);
			orderEntity.setPayType(findPayTypeCode("到医院支付"));

			break;
		case 0:
			payChannelTxt.setText(formatPayType("到医院支付"));
			orderEntity.setPayType(findPayTypeCode("到医院支付"));
			payChannelArrow.setVisibility(View.GONE);
			payChannelSelectBtn.setClickable(false);
			break;
		case 1:
			payChannelTxt.setText(formatPayType("在线支付"));
			orderEntity.setPayType(findPayTypeCode("在线支付"));
			payChannelArrow.setVisibility(View.GONE);
			payChannelSelectBtn.setClickable(false);
			break;
		case 2:
			payChannelTxt.setText(formatPayType("在线支付"));
			orderEntity.setPayType(findPayTypeCode("在线支付"));
			payChannelArrow.setVisibility(View.VISIBLE);
			payChannelSelectBtn.setClickable(true);
			break;

		}

	}

	/**
	 * The three format helpers put the text into a string resource template.
	 */
	private String formatVisitType(String text) {
		return getString(R.string.format_visit_type, text);
	}

	private String formatTimeSection(String text) {
		return getString(R.string.format_time_section, text);
	}

	private String formatPayType(String text) {
		return getString(R.string.format_pay_type, text);
	}

	/**
	 * The form is rebuilt when the matching config has entries and cleared when it has none. An id
	 * that matches no config leaves the form as it is.
	 */
	private void refreshFormForVisitType(String visitTypeId) {
		for (OrderInfo.RequiredConfig visitType : orderInfo
				.getRequiredConfigs()) {
			// the id passed in is taken from these same config objects
			if (visitTypeId == visitType.getId()) {
				if ((visitType.getEntries().size()) != 0) {
					visitTypeConfigLayout.removeAllViews();
					buildFormFields(visitType);
					continue;
				} else if (visitTypeConfigLayout.getChildCount() > 0) {
					visitTypeConfigLayout.removeAllViews();
				}
				return;
			}
		}
	}

	/**
	 * Form type 0 adds a text row tagged 0, puts the entry on its text view, uses the label as
	 * hint (marked when required), and prefills it from findEntryValue. Form type 2 adds a choice
	 * row tagged 1, puts the entry on its button and preselects the first option. Any other type
	 * throws, leaving the rows already added in place.
	 */
	private void buildFormFields(OrderInfo.RequiredConfig visitType) {
		for (int i = 0; i < visitType.getEntries().size(); i++) {
			RequiredEntry required = visitType.getEntries().get(i);

			switch (required.getFormType()) {
			case 0:
				LayoutInflater inflater = LayoutInflater
						.from(ActivityOrderForGuahao.this);
				LinearLayout layout = (LinearLayout) inflater.inflate(
						R.layout.form_text, null);
				TextView textView = (TextView) layout
						.findViewById(R.id.form_text_value);
				layout.setTag(0);
				textView.setTag(required);
				if (required.isRequired()) {
					textView.setHint(new StringBuilder().append(required.getLabel())
							.append(getString(R.string.must_input))
							.toString());
				} else {
					textView.setHint(required.getLabel());
				}

				String userPropertyValue = findEntryValue(visitType,
						required.getKey());
				if (!userPropertyValue.equals("")) {
					textView.setText(userPropertyValue);
				}
				visitTypeConfigLayout.addView(layout);
				break;
			case 2:
				LayoutInflater cardTypeSelectInflater = LayoutInflater
						.from(ActivityOrderForGuahao.this);
				LinearLayout cardTypeSelectLayout = (LinearLayout) cardTypeSelectInflater
						.inflate(R.layout.visit_type_config_layout, null);
				ViewGroup cardTypeSelectButton = (ViewGroup) cardTypeSelectLayout
						.findViewById(R.id.cardTypeSelectBtn);
				cardTypeSelectLayout.setTag(1);
				cardTypeSelectButton.setTag(required);

				TextView cardTypeTextView = (TextView) cardTypeSelectLayout
						.findViewById(R.id.tipTxt);
				// get(0) requires at least one option; an empty list throws
				// IndexOutOfBoundsException.
				String firstOption = required.getOptions().get(0).getName();
				cardTypeTextView.setText(firstOption);

				visitTypeConfigLayout.addView(cardTypeSelectLayout);
				break;
			default:
				throw new IllegalArgumentException("form type is illegal");
			}

		}
	}

	/**
	 * Searches every entry's options in the config and returns the user value of the first option
	 * whose code equals the key, or an empty string when none does.
	 */
	private String findEntryValue(OrderInfo.RequiredConfig required,
			String key) {
		for (RequiredEntry entry : required.getEntries()) {
			for (NameValues value : entry.getOptions()) {
				if (value.getCode().equals(key)) {
					return value.getUserValue();
				}
			}
		}
		return "";
	}

	/**
	 * A new formatter is made on each call. It uses the default time zone and gives a four-digit
	 * year, a two-digit month and a two-digit day joined by hyphens.
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatDate(Date date) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(date);
	}

}

/*
 * Walks the registration flow under Robolectric against a test hospital server, logged in with one
 * mobile number before each test. It covers the form for a shift of doctor 2001 and its option
 * pickers, the SMS check-code screen, the pending-order countdown, the pay channel choice and the
 * success screen. Helpers chain the screens by taking each started intent from the current
 * activity's shadow and building the next activity from it. Picker results are handed back with
 * receiveResult, since no real activity stack runs. The server state is read and edited directly
 * to seed orders, cards and configs, and to check what each step stored.
 */
package com.talvetor.palmHospital.guahao;

import static com.talvetor.palmHospital.account.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.wxapi.WXPayEntryActivity;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.palmHospital.me.order.ActivityOrderManage;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.ShiftTable;

import hospitalserver.HospitalServer;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Booking a doctor's shift: form, SMS check code, pending payment, pay type, WeChat result, success. */
@RunWith(RobolectricTestRunner.class)
public class GuahaoTest {
    /**
     * The logged-in user's number. The SMS screen shows it masked, and the server's stored check
     * codes are looked up by it.
     */
    private static final String MOBILE = "13800000001";
    private HospitalServer server;
    private ServerApi api;
    /**
     * Built but never set up. It serves only as the context for the createIntent calls.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).get();

    @Before
    public void login() throws Exception {
        server = TestHospital.start();
        // Logging in after the server has started gives each test a ServerApi with a session, used
        // for shift, doctor and order lookups.
        api = Ui.login(MOBILE, "123456");
    }

    /** The form for one shift of doctor 2001, as DoctorScheduleFragment opens it, after the config loaded. */
    private ActivityOrderForGuahao form(String shiftId, int orderType) throws Exception {
        ShiftTable shift = null;
        // Looks for the shift among the shifts getShiftTables returns for doctor 2001. An id that
        // is not found leaves shift null, and the next line then throws.
        for (ShiftTable s : api.getShiftTables("", "2001", 3)) if (s.getShiftId().equals(shiftId)) shift = s;
        Intent intent = ActivityOrderForGuahao.createIntent(host, shift, api.getDoctorDetail("2001"), orderType, shift.getHospDeptId());
        ActivityOrderForGuahao form = Robolectric.buildActivity(ActivityOrderForGuahao.class, intent).setup().get();
        // The tests treat the form as ready once the pay channel text carries its prefix, that is,
        // once its config has loaded.
        TestHospital.idleUntil(() -> text(form, R.id.payChannelSelectTxt).startsWith("支付方式："));
        return form;
    }

    private static void click(Activity a, int id, Callable<Boolean> until) {
        // Resetting first makes a toast-based until condition wait for a toast from this click,
        // not from an earlier one.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        TestHospital.idleUntil(until);
    }

    /** Starts the activity the screen started (for a result or not) and returns it set up. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent pickRow(Activity picker, int listId, int position) {
        ListView list = (ListView) picker.findViewById(listId);
        // Waits until the list holds at least position+1 rows. Clicking the row must finish the
        // picker and leave its result intent.
        TestHospital.idleUntil(() -> list.getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertTrue(picker.isFinishing());
        return shadowOf(picker).getResultIntent();
    }

    /** An unpaid online order of the logged-in user, made the given number of seconds ago. */
    private String unpaidOrder(int secondsAgo) throws Exception {
        // Using nanoTime keeps the order numbers of repeated calls distinct.
        String no = "T" + System.nanoTime();
        // createdTime is written in the yyyy-MM-dd HH:mm:ss form, so secondsAgo sets the order's
        // age, which the countdown tests read the remaining time from.
        server.getState().orders.add(new JSONObject().put("orderNo", no).put("userId", "u1").put("patientId", "1")
                .put("shiftCaseId", "s1").put("timeId", "t11").put("visitType", "1").put("payType", 1).put("orderType", 2)
                .put("state", 0).put("clinicNo", "9").put("createdTime",
                        LocalDateTime.now().minusSeconds(secondsAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        return no;
    }

    /** Picks the given row of the option list that the form's button opens, and hands it back to the form. */
    private static void choose(ActivityOrderForGuahao form, int buttonId, int row) {
        form.findViewById(buttonId).performClick();
        Intent picked = pickRow(next(form, OrderOptionSelectActivity.class), android.R.id.list, row);
        // The request intent names the picker's component so that it matches the intent the form
        // started. Robolectric then delivers the OK result under the form's own request code.
        shadowOf(form).receiveResult(new Intent(form, OrderOptionSelectActivity.class), Activity.RESULT_OK, picked);
    }

    /** Picks 到医院支付 on the form's pay channel row. */
    private static void payAtHospital(ActivityOrderForGuahao form) {
        // Row 0 of the pay channel options is the pay-at-hospital choice, as the next assertion
        // checks.
        choose(form, R.id.payChannelSelectBtn, 0);
        assertEquals("支付方式：到医院支付", text(form, R.id.payChannelSelectTxt));
    }

    /** The booked screen's 就诊日期 row: the shift's day, days from today, at the start of its chosen section. */
    private static ListView assertVisitTime(GuahaoSuccessActivity2 done, int days, String start) {
        ListView visit = (ListView) done.findViewById(R.id.orderInfoListView);
        // The screen expects five rows. Row 0's value starts with the ISO date, a space, the
        // section start and a line break. For example, 2 days ahead at 08:00 gives the date of
        // today plus 2, then " 08:00\n".
        TestHospital.idleUntil(() -> visit.getCount() == 5);
        assertTrue(((InfoListAdapter) visit.getAdapter()).getItem(0).get("value").startsWith(LocalDate.now().plusDays(days) + " " + start + "\n"));
        return visit;
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock so that delayed posts, such as countdown ticks, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void sameDayRegistrationPaidAtHospitalTakesASlot() throws Exception {
        // Order type 2 with shift s1 is the same-day path. The form starts with online payment and
        // the 08:00-09:00 section.
        ActivityOrderForGuahao form = form("s1", 2);
        assertEquals("就诊人：张伟", text(form, R.id.patientNameTxt));
        assertEquals("就诊时段：08:00-09:00", text(form, R.id.timeSectionTxt));
        assertEquals("支付方式：在线支付", text(form, R.id.payChannelSelectTxt));
        form.findViewById(R.id.timeSectionSelectBtn).performClick();
        // The picker is recreated before picking, to check that its rows survive a configuration
        // change. Its result is discarded, and the real pick is made through choose.
        OrderOptionSelectActivity rotated = Robolectric.buildActivity(OrderOptionSelectActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().recreate().get();
        assertEquals("09:00-10:00", pickRow(rotated, android.R.id.list, 1).getStringExtra("data"));
        choose(form, R.id.timeSectionSelectBtn, 1);
        assertEquals("就诊时段：09:00-10:00", text(form, R.id.timeSectionTxt));
        payAtHospital(form);
        // Same-day booking has no SMS step: the appointment click finishes the form and goes
        // straight to the success screen.
        click(form, R.id.appointmentBtn, form::isFinishing);
        GuahaoSuccessActivity2 done = next(form, GuahaoSuccessActivity2.class);
        assertEquals(1, server.getState().order(done.orderNo).getInt("state"));
        assertEquals(2, server.getState().free("s1"));
        assertVisitTime(done, 0, "09:00");
    }

    @Test
    public void rulesShowHospitalDepartmentAndDoctorRules() throws Exception {
        Ui.hospitalDetail();
        ActivityOrderForGuahao form = form("s1", 2);
        // The rules page is opened from the action bar's next-step view, not from a button in the
        // form layout.
        form.getActionBar().getCustomView().findViewById(R.id.actionbar_next_step).performClick();
        OrderRuleInfoActivity rules = next(form, OrderRuleInfoActivity.class);
        // Waits for the department rule text to arrive, then checks that the text begins with the
        // hospital rules.
        TestHospital.idleUntil(() -> text(rules, R.id.orderRuleInfoTxt).contains("心内科专家号每周一至周五开放预约。"));
        assertTrue(text(rules, R.id.orderRuleInfoTxt).startsWith("医院规则：\n预约挂号须实名"));
    }

    @Test
    public void requiredCardNumberIsRefusedEmptyThenTakenFromTheCardList() throws Exception {
        // Moves the required field from config 0 to config 1 before the form is built, so the form
        // shows the card-number field with 医院就诊卡 as its type.
        JSONArray configs = server.getState().orderConfig.getJSONArray("requiredConfigs");
        configs.getJSONObject(0).put("selected", false);
        configs.getJSONObject(1).put("selected", true);
        ActivityOrderForGuahao form = form("s1", 2);
        assertEquals("医院就诊卡", text(form, R.id.tipTxt));
        // Submitting with an empty card number only raises a toast and keeps the form open.
        click(form, R.id.appointmentBtn, () -> ShadowToast.getLatestToast() != null);
        assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        form.findViewById(R.id.form_card_select).performClick();
        Intent card = pickRow(next(form, JkkSelectActivity.class), R.id.listView1, 0);
        // The card picked from the list fills in the number. Changing the card type afterwards
        // keeps that number, and the saved order stores it as requiredDatas entry 1.
        shadowOf(form).receiveResult(new Intent(form, JkkSelectActivity.class), Activity.RESULT_OK, card);
        assertEquals("JZK10001", text(form, R.id.form_text_value));
        choose(form, R.id.cardTypeSelectBtn, 1);
        assertEquals("居民健康卡", text(form, R.id.tipTxt));
        assertEquals("JZK10001", text(form, R.id.form_text_value));
        click(form, R.id.appointmentBtn, form::isFinishing);
        String orderNo = next(form, GuahaoSuccessActivity2.class).orderNo;
        assertEquals("JZK10001", server.getState().order(orderNo).getJSONArray("requiredDatas").getJSONObject(1).getString("value"));
    }

    @Test
    public void cardListRefreshDropsGoneCardsAndEndsOnFailure() {
        // Opened directly with patientId 1 as a long and hospitalId as a string. Two cards load
        // first.
        JkkSelectActivity cards = Robolectric.buildActivity(JkkSelectActivity.class,
                new Intent(host, JkkSelectActivity.class).putExtra("patientId", 1L).putExtra("hospitalId", "1")).setup().get();
        TestHospital.idleUntil(() -> cards.cardList.getCount() == 2);
        // Clearing the cards and refreshing hides the card list. Clearing the patients makes the
        // next refresh fail, after which the error text shows and the pull header's height returns
        // to 0.
        server.getState().cards.clear();
        pull(cards.refreshView);
        TestHospital.idleUntil(() -> cards.cardListLayout.getVisibility() == View.GONE && cards.cardList.getCount() == 0);
        server.getState().patients.clear();
        pull(cards.refreshView);
        TestHospital.idleUntil(() -> text(cards, R.id.no_card_instration).startsWith("获取健康卡出错"));
        assertEquals(0, cards.refreshView.getChildAt(0).getLayoutParams().height);
    }

    /** Pulls the view's content down far enough to refresh it. */
    private static void pull(View view) {
        // Sends a down event at y 0, a move to y 400 and an up at 400, all at time 0 and x 0,
        // which gives a 400-pixel drag.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            view.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
        }
    }

    @Test
    public void appointmentNeedsTheSmsCodeWhichCanBeResent() throws Exception {
        // Shift s3 with order type 1 is the appointment path, which passes through the SMS check
        // before any order is made.
        ActivityOrderForGuahao form = form("s3", 1);
        form.findViewById(R.id.appointmentBtn).performClick();
        ActivityInputCheckCode sms = next(form, ActivityInputCheckCode.class);
        // Waits until the server has issued an "order" code for the number, which shows that the
        // SMS screen requested one.
        TestHospital.idleUntil(() -> server.getState().smsCode(MOBILE, "order") != null);
        // The number is masked to its first 3 and last 4 digits: 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(sms, R.id.sendTip2));
        // The order count is taken before submitting a wrong code, so the test can show that a
        // rejected code creates no order.
        int orders = server.getState().orders.size();
        ((TextView) sms.findViewById(R.id.verifyCode)).setText("12345");
        click(sms, R.id.submit, () -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.getState().orders.size());
        int sent = server.getState().sentSms.size();
        // After 30 seconds the resend link still takes no clicks. The loop then steps one second
        // at a time, at most 60 times, until it does, and by then the countdown text is empty.
        idleFor(30);
        assertFalse(sms.findViewById(R.id.resendTip).hasOnClickListeners());
        for (int i = 0; i < 60 && !sms.findViewById(R.id.resendTip).hasOnClickListeners(); i++) idleFor(1);
        assertEquals("", text(sms, R.id.resendTip2));
        click(sms, R.id.resendTip, () -> server.getState().sentSms.size() > sent);
        ((TextView) sms.findViewById(R.id.verifyCode)).setText(server.getState().smsCode(MOBILE, "order"));
        click(sms, R.id.submit, () -> shadowOf(sms).peekNextStartedActivity() != null);
        PayTypeSelectForGuahaoActivity2 pay = next(sms, PayTypeSelectForGuahaoActivity2.class);
        // The pay screen shows this unit divided by 100, as 10.0元 for 1000 in the WeChat test.
        assertEquals(1000, pay.amount);
        assertEquals(0, server.getState().order(pay.orderNo).getInt("state"));
    }

    @Test
    public void pendingOrderCountsDownAndExpires() throws Exception {
        String orderNo = unpaidOrder(600);
        ActivityOrderInfoForGuahao page = Robolectric.buildActivity(ActivityOrderInfoForGuahao.class,
                ActivityOrderInfoForGuahao.createIntent(host, orderNo)).setup().get();
        // The order is 600 seconds old, so the remaining time shows as mm:ss under six minutes.
        TestHospital.idleUntil(() -> text(page, R.id.remainTime).matches("0[0-5]:\\d\\d"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.t).getVisibility());
        ListView detail = (ListView) page.findViewById(R.id.OrderDetail);
        assertEquals(7, detail.getCount());
        assertTrue(detail.getAdapter().getItem(4).toString().contains("上午 08:00-09:00"));
        // Backdating the order to 16 minutes ago runs the countdown out. The loop steps the clock
        // up to 400 seconds until the page finishes and opens order management with the order
        // number. The order then reports status 3.
        server.getState().order(orderNo).put("createdTime", LocalDateTime.now().minusMinutes(16)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        for (int i = 0; i < 400 && !page.isFinishing(); i++) idleFor(1);
        assertTrue(page.isFinishing());
        assertEquals(orderNo, next(page, ActivityOrderManage.class).getIntent().getStringExtra("orderNo"));
        assertEquals("3", api.getOrderDetail(orderNo).getOrderStatus());
    }

    @Test
    public void leavingThePendingOrderForPaymentStopsTheCountdown() throws Exception {
        String orderNo = unpaidOrder(600);
        ActivityOrderInfoForGuahao page = Robolectric.buildActivity(ActivityOrderInfoForGuahao.class,
                ActivityOrderInfoForGuahao.createIntent(host, orderNo)).setup().get();
        TestHospital.idleUntil(() -> page.findViewById(R.id.t).getVisibility() == View.VISIBLE);
        // Going to pay passes fromOrderDetail. After 400 idle seconds the page has neither
        // finished nor started another screen.
        page.findViewById(R.id.goToPay).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(orderNo, pay.getStringExtra("orderNo"));
        assertTrue(pay.getBooleanExtra("fromOrderDetail", false));
        idleFor(400);
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void weixinPayAnswersUnpaidUnlessPaidAndThenOffersHomeOrOrders() throws Exception {
        // The order is brand new, so its expiry cannot interfere.
        String orderNo = unpaidOrder(0);
        PayTypeSelectForGuahaoActivity2 pay = Robolectric.buildActivity(PayTypeSelectForGuahaoActivity2.class,
                PayTypeSelectForGuahaoActivity2.createIntent(host, orderNo, 1000, true, 2)).setup().get();
        // An amount of 1000 is displayed as 10.0元.
        assertEquals("应付金额：10.0元", text(pay, R.id.payAmountTxt));
        ListView channels = (ListView) pay.findViewById(R.id.payChannelList);
        TestHospital.idleUntil(() -> channels.getCount() == 1);
        // Clicks the single channel with a null view. The pay screen starts the WeChat result
        // activity, whose dialog reports a cancel while the order stays unpaid.
        channels.performItemClick(null, 0, 0);
        TestHospital.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, WXPayEntryActivity.class);
        assertEquals("支付取消,现在回到首页或是去查看订单?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, server.getState().order(orderNo).getInt("state"));

        com.f.a.b.g.a.setNextPayResult(0);
        // The same click again, and this time the result dialog reports success.
        channels.performItemClick(null, 0, 0);
        TestHospital.idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        WXPayEntryActivity result = next(pay, WXPayEntryActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付成功,现在回到首页或是去查看订单?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's work run. Order management is started first and home
        // second, in the order the next two assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityOrderManage.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appointmentPaidAtHospitalEndsOnTheSuccessScreenWhichResendsItsSmsAndGoesHome() throws Exception {
        ActivityOrderForGuahao form = form("s3", 1);
        payAtHospital(form);
        // With pay at hospital chosen, the appointment still goes through the SMS screen. The
        // right code finishes that screen and opens the success screen.
        form.findViewById(R.id.appointmentBtn).performClick();
        ActivityInputCheckCode sms = next(form, ActivityInputCheckCode.class);
        TestHospital.idleUntil(() -> server.getState().smsCode(MOBILE, "order") != null);
        ((TextView) sms.findViewById(R.id.verifyCode)).setText(server.getState().smsCode(MOBILE, "order"));
        click(sms, R.id.submit, sms::isFinishing);
        GuahaoSuccessActivity2 done = next(sms, GuahaoSuccessActivity2.class);
        assertEquals(1, server.getState().order(done.orderNo).getInt("state"));
        // The visit is two days from today, at the 08:00 start of shift s3's section.
        ListView visit = assertVisitTime(done, 2, "08:00");
        assertEquals("挂号成功，就诊短信已发送至138****0001", text(done, R.id.textView2));
        assertEquals(4, ((ListView) done.findViewById(R.id.patientInfoListView)).getCount());
        int sent = server.getState().sentSms.size();
        ShadowToast.reset();
        // Clicking the visit-time row sends the visit SMS again: one more message is recorded and
        // a toast confirms it.
        visit.performItemClick(visit.getAdapter().getView(0, null, visit), 0, 0);
        TestHospital.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, server.getState().sentSms.size());
        done.findViewById(R.id.ok).performClick();
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The ok button returns home with CLEAR_TOP and SINGLE_TOP, so an existing home activity
        // is brought forward instead of being stacked again.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}

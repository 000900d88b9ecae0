/*
 * Robolectric tests for looking up a patient's reports by visit card. They cover the report home
 * screen and switching patients, the lab list and its flagged detail values, a missing report, the
 * entry form reached from the Me page with its lab and exam buttons, and filling the card by
 * scanning a barcode. Each test starts the test server and logs in first. Screens are reached by
 * capturing the intent the previous screen started and building the next activity from it, and
 * open() also checks that the intent targets the expected class. Most steps wait with
 * TestHospital.idleUntil, because data arrives from the server after the screen is shown.
 */
package com.talvetor.palmHospital.reports;

import static com.talvetor.palmHospital.account.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.mining.app.zxing.camera.CameraManager;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.me.ActivityMe;
import com.talvetor.palmHospital.me.contact.ActivityChooseContact;
import com.talvetor.server.config.TestHospital;

import hospitalserver.HospitalServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private HospitalServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHospital.start();
        Ui.login("13800000001", "123456");
    }

    /** Report home with the default patient (张伟) loaded. */
    private static CheckReportHomeActivity home() {
        // The patient field fills only when the default contact has loaded, so home() waits for it
        // before its checks.
        final CheckReportHomeActivity home = Robolectric.buildActivity(CheckReportHomeActivity.class).setup().get();
        TestHospital.idleUntil(() -> text(home, R.id.tv_patien).length() > 0);
        assertEquals("张伟", text(home, R.id.tv_patien));
        return home;
    }

    /** The card typed in on the report home and the query pressed: the lab list it opens. */
    private Intent queryFromHome(String card) {
        return query(home(), card);
    }

    private static Intent query(final CheckReportHomeActivity home, String card) {
        ((EditText) home.findViewById(R.id.et_scan_code)).setText(card);
        home.findViewById(R.id.check_up).performClick();
        // peek leaves the intent queued until the wait sees it; getNextStartedActivity then
        // consumes it.
        TestHospital.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    private static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // Fails early with a clear class mismatch instead of building the wrong activity from the
        // intent.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static ListView list(Activity act) {
        return (ListView) act.findViewById(android.R.id.list);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void reportHomeQueriesForAnotherChosenPatient() {
        CheckReportHomeActivity home = home();
        home.findViewById(R.id.ll_choose_patien).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        ActivityChooseContact choose = open(ActivityChooseContact.class, pick);
        final ListView contacts = list(choose);
        TestHospital.idleUntil(() -> contacts.getCount() == 2);
        contacts.performItemClick(null, 1, 1);
        // The chosen contact's result intent is delivered back to the home screen, which switches
        // the patient, here to the second contact.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("张小明", text(home, R.id.tv_patien));

        // Querying after the switch lists only that patient's report, one row in the lab list.
        ReportListActivity lab = open(ReportListActivity.class, query(home, "JZK10002"));
        assertEquals("就诊人：张小明", text(lab, R.id.patient_name));
        assertEquals(1, list(lab).getAdapter().getCount());
        assertEquals("尿常规", text(row(list(lab), 0), R.id.tv_reprot_name));
    }

    @Test
    public void aQueryWithoutACardIsRefused() {
        CheckReportHomeActivity home = Robolectric.buildActivity(CheckReportHomeActivity.class).setup().get();
        home.findViewById(R.id.check_up).performClick();
        // Without a card number the query shows a toast and starts nothing.
        assertEquals("请输入就诊卡号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void labDetailShowsHeaderAndFlaggedValues() throws Exception {
        // Appends a column to the first group of the first lab report on the server before the
        // query runs. The fourth line checked below is built from it and has no child views.
        server.getState().labReports.get(0).getJSONArray("titles").getJSONObject(0).getJSONArray("columns")
                .put(new JSONObject().put("name", "抑菌浓度：").put("value", "8").put("high", 4));
        // The card number is typed with spaces around it and still finds the patient, so the query
        // ignores them.
        ReportListActivity lab = open(ReportListActivity.class, queryFromHome(" JZK10001 "));
        assertEquals("就诊人：张伟", text(lab, R.id.patient_name));
        ListView rows = list(lab);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2024-05-01 09:30", text(row(rows, 0), R.id.tv_reprot_time));
        assertEquals("肝功能", text(row(rows, 1), R.id.tv_reprot_name));
        rows.performItemClick(row(rows, 0), 0, 0);
        final JianYanReportTextDetailActivity detail = open(JianYanReportTextDetailActivity.class,
                shadowOf(lab).getNextStartedActivity());
        TestHospital.idleUntil(() -> detail.reportDetail != null && list(detail) != null
                && list(detail).getAdapter() != null);
        assertEquals("姓名：张伟", text(detail, R.id.patient_name));
        assertEquals("结果：白细胞偏高", text(detail, R.id.patient_result));
        assertEquals("主治医生：王建国", text(detail, R.id.attending_doctor));
        // The attending doctor's line stays hidden until the slippage button expands the header.
        assertEquals(View.GONE, detail.findViewById(R.id.attending_doctor).getVisibility());
        detail.findViewById(R.id.slippage_btn).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.attending_doctor).getVisibility());

        View group = row(list(detail), 0);
        assertEquals("血常规", text(group, R.id.report_detail_title));
        LinearLayout columns = (LinearLayout) group.findViewById(R.id.report_detail_column);
        assertEquals(4, columns.getChildCount());
        assertValue(columns, 0, "白细胞", "11.2 10^9/L", "reportup");
        assertValue(columns, 1, "红细胞", "4.8 10^12/L", null);
        assertValue(columns, 2, "血小板", "90 10^9/L", "reportdown");
        assertEquals(0, ((LinearLayout) columns.getChildAt(3)).getChildCount());

        // a load that finishes after the screen was left and its state saved
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(detail, new Bundle());
        // Binding a report after the state was saved must not throw; the test passes only if this
        // call completes.
        detail.bindReport();
    }

    private static void assertValue(LinearLayout columns, int i, String name, String value, String flag) {
        LinearLayout line = (LinearLayout) columns.getChildAt(i);
        assertEquals(name, ((TextView) line.getChildAt(0)).getText().toString());
        CharSequence shown = ((TextView) line.getChildAt(1)).getText();
        // A flagged value reads as the value, two spaces, then the flag name, e.g. "11.2 10^9/L
        // reportup". Unflagged values have no suffix.
        assertEquals(flag == null ? value : value + "  " + flag, shown.toString());
        // Exactly one ImageSpan marks a flagged value, and none an unflagged one; text that is not
        // Spanned counts as having no spans.
        assertEquals(flag == null ? 0 : 1, !(shown instanceof Spanned) ? 0
                : ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void labDetailOfAMissingReportShowsTheServersMessage() {
        // An item with an id the server does not know makes the detail request fail, and the
        // server's message is shown as a toast.
        JianYanReportListItemEntity item = new JianYanReportListItemEntity();
        item.setReportId("L9");
        item.setReportName("血常规");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        final JianYanReportTextDetailActivity detail = open(JianYanReportTextDetailActivity.class,
                JianYanReportTextDetailActivity.createIntent(caller, item));
        TestHospital.idleUntil(() -> "报告单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, detail.reportDetail);
    }

    /** Entry form from 我的报告: the first contact and the card typed in, then one of the two report buttons. */
    private ReportInputActivity inputForm(String card) {
        ActivityMe me = Robolectric.buildActivity(ActivityMe.class).setup().get();
        me.findViewById(R.id.my_report_layout).performClick();
        final ReportInputActivity input = Ui.next(me, ReportInputActivity.class);
        // The card is typed only after the patient spinner has an item, which means the contacts
        // have loaded.
        TestHospital.idleUntil(() -> input.patientSpinner.getSelectedItem() != null);
        input.cardNoInput.setText(card);
        return input;
    }

    @Test
    public void entryFormOpensTheLabListWithItsReports() {
        final ReportInputActivity input = inputForm("JZK10001");
        input.jianYanReportView.performClick();
        TestHospital.idleUntil(() -> shadowOf(input).peekNextStartedActivity() != null);
        ReportListActivity lab = open(ReportListActivity.class, shadowOf(input).getNextStartedActivity());
        assertEquals("就诊人：张伟", text(lab, R.id.patient_name));
        assertEquals(2, list(lab).getAdapter().getCount());
        // A new entry form already shows the card typed before, so the form stores the last card
        // number.
        assertEquals("JZK10001", Robolectric.buildActivity(ReportInputActivity.class).setup().get()
                .cardNoInput.getText().toString());
    }

    @Test
    public void examListAndDetailFromTheEntryForm() {
        ReportInputActivity input = inputForm("JZK10001");
        input.jianChaReportView.performClick();
        final ReportListActivity exams = open(ReportListActivity.class, shadowOf(input).getNextStartedActivity());
        assertEquals("就诊人：张伟", text(exams, R.id.patient_name));
        // The exam list loads after the screen opens, so the row count is waited for before a row
        // is read.
        TestHospital.idleUntil(() -> list(exams).getAdapter().getCount() == 1);
        View first = row(list(exams), 0);
        assertEquals("胸部CT", text(first, R.id.tv_reprot_name));
        list(exams).performItemClick(first, 0, 0);

        final JianChaReportTextDetailActivity detail = open(JianChaReportTextDetailActivity.class,
                shadowOf(exams).getNextStartedActivity());
        TestHospital.idleUntil(() -> detail.detailItem != null);
        assertEquals("姓名张伟", detail.patientNameView.getText().toString());
        assertEquals("性别：男", detail.patientSexView.getText().toString());
        assertEquals("门诊号：MZ20240504001", detail.outpatientNoView.getText().toString());
        assertEquals("科室：放射科", detail.departmentView.getText().toString());
        assertEquals("病区号：门诊", detail.wardNoView.getText().toString());
        assertEquals("胸部CT未见异常", detail.diagnosisView.getText().toString());
        assertEquals("双肺纹理清晰，未见占位。", detail.findingsView.getText().toString());
        assertEquals("胸部CT", detail.imagingView.getText().toString());
        assertEquals("报告医生陈明", detail.reportDoctorView.getText().toString());
        // The ward number stays hidden until the expand button is pressed.
        assertEquals(View.GONE, detail.wardNoView.getVisibility());
        detail.expandButton.performClick();
        assertEquals(View.VISIBLE, detail.wardNoView.getVisibility());
    }

    private static Bitmap barcode(String text) throws Exception {
        // Encodes the text as a CODE_128 barcode of 320 by 120 modules with ZXing.
        BitMatrix m = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 320, 120);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Fills pixels row by row at index y * width + x, opaque black for set modules and
                // opaque white otherwise.
                pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Test
    public void scanningACardBarcodeFillsTheCardNumber() throws Exception {
        CheckReportHomeActivity home = Robolectric.buildActivity(CheckReportHomeActivity.class).setup().get();
        home.findViewById(R.id.iv_scan).performClick();
        // The for-result intent is kept for receiveResult, while getNextStartedActivity on the
        // next line takes the same start off the queue.
        Intent scan = shadowOf(home).peekNextStartedActivityForResult().intent;
        final MipcaActivityCapture capture = open(MipcaActivityCapture.class, shadowOf(home).getNextStartedActivity());
        // Calls surfaceCreated directly so capture starts without a real surface callback.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());

        // Feeds the barcode picture as a camera frame; decoding it finishes the capture screen
        // with RESULT_OK and the card number in its result.
        CameraManager.get().putFrame(barcode("JZK10001"));
        TestHospital.idleUntil(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Passing the capture result back to the home screen fills the card field with the decoded
        // number.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        assertEquals("JZK10001", text(home, R.id.et_scan_code));
    }
}

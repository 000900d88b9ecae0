/*
 * Exercises managing a logged-in user's patients: listing them, adding one, completing missing
 * data, editing fields, setting and deleting the default, picking one and completing the user's
 * own profile. Each form is built from the intent the previous screen started for a result, and
 * its effect is checked in the server's JSON state. The result is then fed back to the host
 * screen, which reloads from the server. The account "13800000001" starts with two patients.
 */
package com.talvetor.palmHospital.me.contact;

import static com.talvetor.palmHospital.account.Ui.click;
import static com.talvetor.palmHospital.account.Ui.clickUntil;
import static com.talvetor.palmHospital.account.Ui.nextStep;
import static com.talvetor.palmHospital.account.Ui.toast;
import static com.talvetor.palmHospital.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.palmHospital.view.PickerDialog;
import com.talvetor.server.config.TestHospital;
import com.talvetor.server.entity.ContactEntity;

import hospitalserver.HospitalServer;
import hospitalserver.State;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * Its state holds patient and account JSON that the tests seed and then read back.
     */
    private HospitalServer server;
    /**
     * Set by openManage and reused by openRow, which reads the host's started intents.
     */
    private ActivityContactsManage manage;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestHospital.start();
        Ui.login("13800000001", "123456");
    }

    /**
     * Waits until the list has reloaded to the expected number of rows, since patients load
     * asynchronously.
     */
    private void openManage(int count) {
        manage = Robolectric.buildActivity(ActivityContactsManage.class).setup().get();
        list = (ListView) manage.findViewById(android.R.id.list);
        TestHospital.idleUntil(() -> list.getCount() == count);
    }

    /** Taps a row; the screen it opens (for a result on the host) is built and returned. */
    private <T extends Activity> T openRow(int position, Class<T> type) {
        // Clicks with a null view; the position and id alone are enough for the list to pick the
        // row.
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(manage).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The delete test expects null here once a patient is gone.
     */
    private JSONObject patient(String id) {
        return State.find(server.getState().patients, "id", id);
    }

    /**
     * The sex field is chosen from a picker dialog; position 1 is stored as sex 2, as the
     * completion test shows.
     */
    private static void pickGender(Activity a, int position) {
        a.findViewById(R.id.sex_layout).performClick();
        ((PickerDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }

    @Test
    public void listsPatientsAndAddsOneCheckedByTheValidators() throws Exception {
        openManage(2);
        nextStep(manage).performClick();
        Intent add = shadowOf(manage).getNextStartedActivityForResult().intent;
        // The add form is told how many patients already exist: 2 for this account.
        assertEquals(2, add.getIntExtra("patientCount", 0));
        ActivityAddContact form = Robolectric.buildActivity(ActivityAddContact.class, add).setup().get();
        type(form, R.id.name, "Li Si");
        type(form, R.id.phone, "13900000011");
        click(form, nextStep(form));
        // A Latin-letter name is rejected with the "name must be Chinese" message before anything
        // is sent.
        assertEquals(form.getString(R.string.person_center_name_chinese), toast());
        type(form, R.id.name, "李四");
        // A 17-character card number fails the format check; the 18-character one typed next
        // passes.
        type(form, R.id.cardNo, "51010419850202345");
        click(form, nextStep(form));
        assertEquals(form.getString(R.string.person_center_cardid_format_error), toast());
        type(form, R.id.cardNo, "510104198502023456");
        // The sex field is filled in from the valid card number with no picker used.
        assertEquals("男", ((EditText) form.findViewById(R.id.sex)).getText().toString());
        click(form, nextStep(form));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(3, State.all(server.getState().patients, "userId", "u1").size());
        // Feeding the result back makes the list reload from the server, where u1 now has three
        // patients.
        shadowOf(manage).receiveResult(add, Activity.RESULT_OK, null);
        TestHospital.idleUntil(() -> list.getCount() == 3);
    }

    @Test
    public void completesAPatientWithMissingData() throws Exception {
        // Seeds a patient with empty mobile and card number and sex 3, so the manage screen routes
        // its row to the completion form instead of the update screen.
        server.getState().patients.add(new JSONObject().put("id", "90").put("userId", "u1").put("name", "王五")
                .put("mobile", "").put("cardNo", "").put("relation", 2).put("sex", 3));
        openManage(3);
        ActivityPerfectContact form = openRow(2, ActivityPerfectContact.class);
        type(form, R.id.cardNo, "510104199203034567");
        type(form, R.id.phone, "13900000012");
        click(form, nextStep(form));
        // Card and phone alone are not enough; the form still demands a gender.
        assertEquals(form.getString(R.string.person_center_gender_notnull), toast());
        pickGender(form, 1);
        click(form, nextStep(form));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("510104199203034567", patient("90").getString("cardNo"));
        // Picker position 1 is saved as sex 2.
        assertEquals(2, patient("90").getInt("sex"));
    }

    @Test
    public void editsAFieldAndTheFormReloadsIt() throws Exception {
        openManage(2);
        ActivityUpdateContact view = openRow(1, ActivityUpdateContact.class);
        view.findViewById(R.id.phone_layout).performClick();
        Intent edit = shadowOf(view).getNextStartedActivityForResult().intent;
        UpdateContactSexOrAgeOrPhoneActivity editor =
                Robolectric.buildActivity(UpdateContactSexOrAgeOrPhoneActivity.class, edit).setup().get();
        type(editor, R.id.value, "13900000022");
        nextStep(editor).performClick();
        // Even with the negative answer to the confirm dialog, the new mobile has already been
        // saved and the editor closes.
        Ui.answer(editor, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(editor.isFinishing());
        assertEquals("13900000022", patient("2").getString("mobile"));
        // A cancelled result still leads the view to reload, so it shows the saved number.
        shadowOf(view).receiveResult(edit, Activity.RESULT_CANCELED, null);
        EditText phone = (EditText) view.findViewById(R.id.phone_edit);
        TestHospital.idleUntil(() -> phone.getText().toString().equals("13900000022"));
        // The delete icon clears only the visible field; the server value is untouched.
        view.findViewById(R.id.phone_edit_delete).performClick();
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void editsTheAgeAndTheReloadedPatientShowsIt() throws Exception {
        openManage(2);
        ActivityUpdateContact view = openRow(1, ActivityUpdateContact.class);
        view.findViewById(R.id.age_layout).performClick();
        Intent edit = shadowOf(view).getNextStartedActivityForResult().intent;
        UpdateContactSexOrAgeOrPhoneActivity editor =
                Robolectric.buildActivity(UpdateContactSexOrAgeOrPhoneActivity.class, edit).setup().get();
        type(editor, R.id.value, "30");
        click(editor, nextStep(editor));
        // Unlike the phone edit, saving the age shows a success toast and returns RESULT_OK.
        assertEquals("修改成功", toast());
        shadowOf(view).receiveResult(edit, Activity.RESULT_OK, null);
        TestHospital.idleUntil(() -> ((TextView) view.findViewById(R.id.age)).getText().toString().equals("30"));
    }

    @Test
    public void setsTheDefaultAndDeletingItPromotesTheStandby() throws Exception {
        openManage(2);
        ActivityUpdateContact view = openRow(1, ActivityUpdateContact.class);
        click(view, view.findViewById(R.id.set_default));
        assertEquals("设置成功", toast());
        // Setting row 1, patient 2, as default moves the flag away from patient 1, so only one is
        // default.
        assertEquals(1, patient("2").getInt("isDefault"));
        assertEquals(0, patient("1").getInt("isDefault"));

        // Reopened so the list reflects the new default before deleting.
        openManage(2);
        view = openRow(1, ActivityUpdateContact.class);
        view.findViewById(R.id.delete_contact).performClick();
        Ui.answer(view, DialogInterface.BUTTON_POSITIVE);
        TestHospital.idleUntil(view::isFinishing);
        assertNull(patient("2"));
        // Deleting the default patient makes the remaining patient 1 the default again.
        assertEquals(1, patient("1").getInt("isDefault"));
    }

    @Test
    public void choosingAPatientReturnsItWithItsMobile() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityChooseContact choose = Robolectric.buildActivity(ActivityChooseContact.class,
                ActivityChooseContact.newIntent(host, null, true, false)).setup().get();
        ListView rows = (ListView) choose.findViewById(android.R.id.list);
        TestHospital.idleUntil(() -> rows.getCount() == 2);
        rows.performItemClick(null, 1, 1);
        assertTrue(choose.isFinishing());
        Intent result = shadowOf(choose).getResultIntent();
        // The choice comes back as a serializable ContactEntity plus a separate mobile string,
        // both under fully qualified extra keys.
        ContactEntity chosen = (ContactEntity) result.getSerializableExtra("com.talvetor.palm.generalhospital.extra.CONTACT_ENTITY");
        assertEquals("张小明", chosen.getName());
        assertEquals("13800000001", result.getStringExtra("com.talvetor.palm.generalhospital.extra.MOBILE"));
    }

    @Test
    public void ownProfileIsCompletedWithASmsCheckedMobile() throws Exception {
        // Switches to the second account, whose own profile is incomplete and which has the
        // account id "u2".
        Ui.login("13800000002", "654321");
        PerfectPresonalInfoActivity form = Robolectric.buildActivity(PerfectPresonalInfoActivity.class).setup().get();
        // The form loads the user's data asynchronously; typing before it arrives could be
        // overwritten.
        TestHospital.idleUntil(() -> form.userData != null);
        type(form, R.id.name, "王芳");
        type(form, R.id.cardNo, "110101199003071228");
        type(form, R.id.phone, "13900000033");
        pickGender(form, 1);
        // The verify screen only starts once the tap goes through, so the tap is repeated through
        // clickUntil until a start for a result is recorded.
        clickUntil(nextStep(form), () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent verifyIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        PerfectPersonalInfoMobileVerifyActivity verify =
                Robolectric.buildActivity(PerfectPersonalInfoMobileVerifyActivity.class, verifyIntent).setup().get();
        // The code is read from the server state for the new mobile, so the check passes without a
        // real SMS.
        Ui.enter(verify, R.id.verify_code_txt, server.getState().smsCode("13900000033", "3"), R.id.reg_next_btn);
        assertEquals(verify.getString(R.string.perfect_personal_succeed), toast());
        JSONObject account = server.getState().account("u2");
        assertEquals("王芳", account.getString("userName"));
        assertEquals("13900000033", account.getString("mobile"));
        shadowOf(form).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        // A successful verify result closes the profile form too.
        assertTrue(form.isFinishing());
    }
}

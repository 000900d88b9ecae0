/*
 * Runs the waiting-queue screens against the test hospital server, which is started or reset from
 * its seed before each test, and logs in first. For each card number, the test types the number
 * into the input activity and clicks query. It then builds the diagnose activity from the intent
 * that click started. The queue arrives asynchronously, so each test idles the main looper until
 * the list or the empty view is ready, then checks the shown texts.
 */
package com.talvetor.palmHospital.waittingDiagnose;

import static com.talvetor.palmHospital.account.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.server.config.TestHospital;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class WaitingQueueTest {

    @Before
    public void setUp() throws Exception {
        TestHospital.start();
        // start() comes before login because it points ServerConfig at the test server and
        // restores the seeded state.
        Ui.login("13800000001", "123456");
    }

    private WaitingDiagnoseActivity queue(String cardNo) {
        WaitingInputActivity input = Robolectric.buildActivity(WaitingInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.editCardNo)).setText(cardNo);
        input.findViewById(R.id.btnQuery).performClick();
        // The click only records the intent in Robolectric's shadow and does not launch the next
        // activity, so the next line builds that activity by hand from this intent.
        Intent next = shadowOf(input).getNextStartedActivity();
        return Robolectric.buildActivity(WaitingDiagnoseActivity.class, next).setup().get();
    }

    @Test
    public void aCardShowsItsVisitsNumberAndHowManyAreAhead() {
        WaitingDiagnoseActivity act = queue("JZK10001");
        final ListView list = (ListView) act.findViewById(android.R.id.list);
        // The adapter fills only after the background load posts to the main looper, so row 0 is
        // read only once the count reaches one.
        TestHospital.idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("12号", text(row, R.id.currentSeqTxt));
        assertEquals("18号", text(row, R.id.mySeqTxt));
        assertEquals("6人", text(row, R.id.waitingNumTxt));
        assertEquals("门诊楼2楼A区 心内科候诊区", text(row, R.id.waitingRoomAddrTxt));
    }

    @Test
    public void anUnknownCardShowsTheEmptyText() {
        WaitingDiagnoseActivity act = queue("JZK99999");
        final View empty = act.findViewById(android.R.id.empty);
        // An unknown card yields no rows, so the test waits for the empty view to become visible
        // rather than for a row count.
        TestHospital.idleUntil(() -> empty.isShown());
        assertEquals("暂无候诊信息", ((TextView) empty).getText().toString());
    }
}

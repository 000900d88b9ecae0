/*
 * Checks paged loading and cancelling in the order list against seeded server orders. The test
 * copies one seeded order ten times, opens the list for type 1 and expects a first page of 10
 * rows. A "more" tap loads the rest and then hides the button. Cancelling the first row updates
 * the server state, and the list reloads with the new status.
 */
package com.talvetor.palmHospital.me.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.account.Ui;
import com.talvetor.server.config.TestHospital;

import hospitalserver.State;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderManageTest {

    @Test
    public void listsOrdersPageByPageAndCancelsOne() throws Exception {
        State state = TestHospital.start().getState();
        // Copies are made from the seed's JSON text so each new order is an independent object.
        JSONObject seed = state.orders.get(0);
        for (int i = 0; i < 10; i++) {
            // Order numbers run from "202402010010" to "202402010019", so each copy is unique.
            state.orders.add(new JSONObject(seed.toString()).put("orderNo", "2024020100" + (10 + i)));
        }
        // One more copy with orderType 2, added besides the type-1 orders the list is opened for.
        state.orders.add(new JSONObject(seed.toString()).put("orderNo", "202402010099").put("orderType", 2));
        Ui.login("13800000001", "123456");
        ActivityOrderManage orders = Robolectric.buildActivity(ActivityOrderManage.class,
                ActivityOrderManage.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.order_list);
        // The first page stops at 10 rows, so the "more" button must be visible.
        TestHospital.idleUntil(() -> list.getCount() == 10);
        View more = orders.findViewById(R.id.order_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        TestHospital.idleUntil(() -> list.getCount() == 11);
        // The second page brings the total to 11; with nothing left to load, the button is hidden.
        assertEquals(View.GONE, more.getVisibility());

        // Row text ends with the order status, "已预约" here, so a status change shows as a new
        // string.
        String before = (String) list.getItemAtPosition(0);
        assertTrue(before.endsWith("\n已预约"));
        list.performItemClick(null, 0, 0);
        Ui.answer(orders, DialogInterface.BUTTON_POSITIVE);
        assertEquals(orders.getString(R.string.order_cancelled), Ui.toast());
        // Row 0 was "202402010019", the last copy added; its server state is now 2.
        assertEquals(2, state.order("2024020100" + 19).getInt("state"));
        // Waits for the reload to replace row 0's text while keeping the same 10-row first page.
        TestHospital.idleUntil(() -> list.getCount() == 10 && !before.equals(list.getItemAtPosition(0)));
        assertTrue(((String) list.getItemAtPosition(0)).endsWith("\n已取消"));
        list.performItemClick(null, 0, 0);
        TestHospital.idleUntil(() -> Ui.dialog() != null);
        // A cancelled order's dialog hides the positive button, so it cannot be cancelled again.
        assertEquals(View.GONE, Ui.dialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }
}

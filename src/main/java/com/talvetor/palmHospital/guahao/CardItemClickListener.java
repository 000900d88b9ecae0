/*
 * Ends the card picker on a row click: the row's card number goes back as the "cardNo" extra with
 * RESULT_OK, and the activity closes.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvetor.server.entity.JiuZhenKaEntity;

/**
 * 健康卡选择页--点击一张卡: returns its number as "cardNo" to the caller.
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {
    final JkkSelectActivity activity;

    CardItemClickListener(JkkSelectActivity jkkSelectActivity) {
        this.activity = jkkSelectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // CardListAdapter tags every row with its card.
        JiuZhenKaEntity card = (JiuZhenKaEntity) view.getTag();
        Intent data = new Intent();
        data.putExtra("cardNo", card.getCardNo());
        // setResult must come before finish for the result to reach the caller.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

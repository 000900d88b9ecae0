/*
 * Receives the health card list for the selection page, replaces the page's cached cards and
 * redraws. On failure it shows the error message in the empty hint, and both paths end the
 * pull-to-refresh.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.List;

/**
 * 健康卡选择页--获取健康卡列表的回调
 */
class JkkListCallback implements ResultCallback<List<JiuZhenKaEntity>> {
    final JkkSelectActivity activity;

    JkkListCallback(JkkSelectActivity jkkSelectActivity) {
        this.activity = jkkSelectActivity;
    }

    @Override
    public void onSuccess(List<JiuZhenKaEntity> cards) {
        // Clearing first means a refresh replaces the old cards instead of adding duplicates.
        activity.fetchedCards.clear();
        activity.fetchedCards.addAll(cards);

        activity.showCards();

        activity.refreshView.finishRefresh();
    }

    @Override
    public void onFailure(Exception e) {
        activity.noCardHint.setText("\u83b7\u53d6\u5065\u5eb7\u5361\u51fa\u9519\uff0c\u9519\u8bef\u539f\u56e0\uff1a" + e.getMessage());
        activity.refreshView.finishRefresh();
    }
}

/*
 * Pull-to-refresh handler for the card selection screen. Each header pull starts a new
 * JiuZhenKaListTask with the activity's current hospital and patient ids. The result goes to the
 * activity's cardsCallback.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.palmHospital.task2.JiuZhenKaListTask;
import com.talvetor.palmHospital.view.PullToRefreshView;

/**
 * 健康卡选择页--下拉刷新: loads the card list again.
 */
class RefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final JkkSelectActivity activity;

    RefreshListener(JkkSelectActivity jkkSelectActivity) {
        this.activity = jkkSelectActivity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        new JiuZhenKaListTask(activity, activity.hospitalId, activity.patientId,
                activity.cardsCallback).execute();
    }
}

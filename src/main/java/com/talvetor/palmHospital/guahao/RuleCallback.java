/*
 * Receives department rules for the registration notice screen. On success it stores them in the
 * activity's ruleInfo before calling showRules, which reads that field. On failure the screen
 * keeps its current state.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.entity.DepartmentDetailEntity;

/**
 * 挂号须知页--获取科室规则的回调
 */
class RuleCallback implements ResultCallback<DepartmentDetailEntity> {
    final OrderRuleInfoActivity activity;

    RuleCallback(OrderRuleInfoActivity orderRuleInfoActivity) {
        this.activity = orderRuleInfoActivity;
    }

    @Override
    public void onSuccess(DepartmentDetailEntity result) {
        activity.ruleInfo = result;
        activity.showRules();
    }

    @Override
    public void onFailure(Exception e) {
    }
}

/*
 * Receives the patient list and picks the first contact flagged as default. It copies that contact
 * and its mobile onto the page's order, writes the label-plus-name line into the patient view, and
 * then asks the page to fetch pre-order data. If no contact is flagged default, nothing is set and
 * no pre-order fetch starts.
 */
package com.talvetor.palmHospital.guahao;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

/**
 * 挂号页--获取就诊人列表的回调 设置默认就诊人，同时获取预挂号信息
 */
class ContactSelectCallback implements ResultCallback<List<ContactEntity>> {

    final ActivityOrderForGuahao activity;

    ContactSelectCallback(ActivityOrderForGuahao activityOrderForGuahao) {
        this.activity = activityOrderForGuahao;
    }

    @Override
    public void onSuccess(List<ContactEntity> result) {
        for (ContactEntity c : result) {
            if (c.isDefault()) {
                activity.contact = c;
                String userTel = c.getMobile();

                activity.orderEntity.setPatient(activity.contact);
                activity.orderEntity.setMobile(userTel);
                // 显示就诊人名字
                activity.patientNameTxt = (TextView) activity
                        .findViewById(R.id.patientNameTxt);
                // The view lookup can return null; the order fields are already set and the fetch
                // still runs either way.
                if (activity.patientNameTxt != null) {
                    String takeOrderPeople = activity
                            .getString(R.string.take_order_people);
                    int len = takeOrderPeople.length();

                    SpannableString ss = new SpannableString(takeOrderPeople
                            + activity.contact.getName());
                    // Only the label prefix is grayed: for a 4-character label the span covers
                    // indexes 0 to 3, and the appended name keeps the default color.
                    ss.setSpan(new ForegroundColorSpan(activity.getResources()
                                    .getColor(R.color.gray)), 0, len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.patientNameTxt.setText(ss);
                }
                // 获取预挂号信息
                activity.fetchPreOrder();

                // Stop at the first default contact, so any later default is ignored.
                break;
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}

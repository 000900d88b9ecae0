package com.talvetor.palmHospital.me.contact;

import com.talvetor.common.util.ToastUtil;

/**
 * Completion listener for the sex/age/phone update. A failure shows a toast about an unknown error
 * while modifying. Success shows a toast that the change worked and finishes the screen without
 * setting a result code.
 */
class UpdateSexOrAgeOrPhoneResultCallback implements ContactOperationListener {
    final UpdateContactSexOrAgeOrPhoneActivity owner;

    UpdateSexOrAgeOrPhoneResultCallback(
            UpdateContactSexOrAgeOrPhoneActivity updateContactSexOrAgeOrPhoneActivity) {
        this.owner = updateContactSexOrAgeOrPhoneActivity;
    }

    @Override
    public void onFailed(Exception ex) {
        ToastUtil.show(owner, "修改时发生未知错误！");
    }

    @Override
    public void onDone() {
        ToastUtil.show(owner, "修改成功");
        owner.finish();
    }
}

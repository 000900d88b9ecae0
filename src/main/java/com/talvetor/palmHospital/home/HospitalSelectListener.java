/*
 * Applies a campus picked in the selection dialog. It records the campus in the application, the
 * action bar title and the server API, then starts HospitalDetailTask to load the new campus's
 * details.
 */
package com.talvetor.palmHospital.home;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palm.sichuanzhongliu.application.PalmHospitalApplication;
import com.talvetor.server.entity.SubHospitalEntity;

import java.util.ArrayList;

//选择就诊院区后执行的操作
class HospitalSelectListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    private final ArrayList hospitals;

    HospitalSelectListener(HomeActivity activity, ArrayList hospitals) {
        this.activity = activity;
        this.hospitals = hospitals;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which is used as an index into hospitals, so the list must be in the same order as the
        // dialog's rows.
        String hospitalId = ((SubHospitalEntity) (hospitals.get(which))).getId();
        String hospitalName = ((SubHospitalEntity) (hospitals.get(which))).getName();
        // Entries with no id, which HospitalListAdapter shows greyed, change nothing.
        if (hospitalId == null || "".equals(hospitalId))
            return;

        activity.onHospitalChanging();

        ((PalmHospitalApplication) activity.mApplication)
                .setHospitalMark(hospitalId);
        ((PalmHospitalApplication) activity.mApplication)
                .setHospitalName(hospitalName);
        TextView titleText = (TextView) activity
                .findViewById(R.id.actionbar_title_txt);
        if (titleText != null) {
            titleText.setText(hospitalName);
        }
        // Records that a campus has been chosen; commit writes the change synchronously.
        activity.getSharedPreferences("sub_hospital_infos", Context.MODE_PRIVATE)
                .edit().putBoolean("is_first_select_hospital", false)
                .commit();

        // The API's hospital id is switched before the detail task starts, so the request targets
        // the new campus.
        activity.mStub.setHospitalId(hospitalId);
        activity.onHospitalDetailStart();
        (new HospitalDetailTask(activity, activity)).execute();
    }
}

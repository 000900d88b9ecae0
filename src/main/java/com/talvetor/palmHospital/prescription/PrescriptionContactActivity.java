package com.talvetor.palmHospital.prescription;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.IntentBuilder;
import com.talvetor.palmHospital.me.contact.ActivityChooseContact;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DrugEntity;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;

import java.util.List;

public class PrescriptionContactActivity extends ActivityChooseContact {

    ContactEntity contact;

    public static Intent createIntent(Activity activity) {
        return new IntentBuilder(activity, PrescriptionContactActivity.class).putChoosePatient(true).build();
    }

    @Override
    public void onContactSelected(List<ContactEntity> list, int position) {
        contact = list.get(position);
        new PrescriptionRecordsTask(this, contact.getId(), new ResultCallback<List<PrescriptionRecordEntity>>() {
            @Override
            public void onSuccess(List<PrescriptionRecordEntity> records) {
                showRecords(records);
            }

            @Override
            public void onFailure(Exception e) {
            }
        }).execute();
    }

    void showRecords(final List<PrescriptionRecordEntity> records) {
        String[] rows = new String[records.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = records.get(i).getFeeDate() + "  " + records.get(i).getExpertName();
        }
        new AlertDialog.Builder(this).setTitle(contact.getName()).setItems(rows, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadDrugs(records.get(which));
            }
        }).show();
    }

    void loadDrugs(final PrescriptionRecordEntity record) {
        new PrescriptionInfoTask(this, record.getRecipeId(), new ResultCallback<PrescriptionInfoEntity>() {
            @Override
            public void onSuccess(PrescriptionInfoEntity info) {
                StringBuilder drugs = new StringBuilder();
                for (DrugEntity drug : info.getDrugs()) {
                    drugs.append(drug.getDrugName()).append("  ").append(drug.getDrugNum())
                            .append(drug.getDrugUnit()).append('\n');
                }
                new AlertDialog.Builder(PrescriptionContactActivity.this)
                        .setTitle(record.getFeeDate() + "  " + record.getExpertName())
                        .setMessage(drugs.toString().trim()).show();
            }

            @Override
            public void onFailure(Exception e) {
            }
        }).execute();
    }
}

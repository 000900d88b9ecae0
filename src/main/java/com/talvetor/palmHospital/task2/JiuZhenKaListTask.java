/*
 * Loads a list of JiuZhenKa entries for a patient and card id and hands the list to the callback.
 * Both ids are stored at construction and go unchanged into the API request made by loadJiuZhenKa.
 * On success the list passes through deliverJiuZhenKa to the base success handling, so a subclass
 * can override that hook to act on the loaded list.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

public class JiuZhenKaListTask extends ProgressAsyncTask<List<JiuZhenKaEntity>> {

    @Inject
    ServerApi mStub;
    private String patientId;
    /**
     * Kept as a long and forwarded as is, so this task does no string conversion.
     */
    private long cardId;

    public JiuZhenKaListTask(Activity activity,String patientId,long cardId, ResultCallback<List<JiuZhenKaEntity>> callback) {
        super(activity);
        this.patientId=patientId;
        this.cardId=cardId;
        setCallback(callback);
    }

    @Override
    public List<JiuZhenKaEntity> call() throws OperationFailedException, JSONException {
        return loadJiuZhenKa();
    }

    public List<JiuZhenKaEntity> loadJiuZhenKa() throws OperationFailedException,JSONException{
        return mStub.getJiuZhenKaList(patientId, cardId);
    }

    @Override
    protected void onSuccess(List<JiuZhenKaEntity> result) throws PackageManager.NameNotFoundException {
        deliverJiuZhenKa(result);
    }

    protected void deliverJiuZhenKa(List<JiuZhenKaEntity> cards) throws PackageManager.NameNotFoundException {
        super.onSuccess(cards);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}

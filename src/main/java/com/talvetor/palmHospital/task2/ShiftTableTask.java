/*
 * Loads the shift tables for one department from a given date, offset by a number of weeks, and
 * delivers the list to the callback. All three values are fixed at construction and passed
 * unchanged to the API. loadShifts may also throw ParseException, which call declares as well, so
 * parse failures reach the base exception handling.
 */
package com.talvetor.palmHospital.task2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.ProgressAsyncTask;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.server.api.ServerApi;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.exception.OperationFailedException;

import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public class ShiftTableTask extends ProgressAsyncTask<List<ShiftTable>>{

    @Inject
    ServerApi mStub;
    private String deptId;
    /**
     * Kept as a string; this class neither parses nor checks it, so any format problem surfaces
     * only from the API call.
     */
    private String date;
    private int weekOffset;

    public ShiftTableTask(Activity activity,String deptId,String date,int weekOffset, ResultCallback<List<ShiftTable>> callback) {
        super(activity);
        this.deptId=deptId;
        this.date=date;
        this.weekOffset=weekOffset;
        setCallback(callback);
    }

    @Override
    public List<ShiftTable> call() throws OperationFailedException, ParseException, JSONException {
        return loadShifts();
    }

    public List<ShiftTable> loadShifts() throws OperationFailedException, ParseException, JSONException {
        return mStub.getShiftTables(deptId, date, weekOffset);
    }

    @Override
    protected void onSuccess(List<ShiftTable> result) throws PackageManager.NameNotFoundException {
        deliverShifts(result);
    }

    protected void deliverShifts(List<ShiftTable> shifts) throws PackageManager.NameNotFoundException {
        super.onSuccess(shifts);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }
}

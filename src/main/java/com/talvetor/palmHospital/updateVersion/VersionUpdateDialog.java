package com.talvetor.palmHospital.updateVersion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.talvetor.palm.sichuanzhongliu.R;

public class VersionUpdateDialog extends DialogFragment {

    public static VersionUpdateDialog newInstance(String downloadUrl) {
        VersionUpdateDialog dialog = new VersionUpdateDialog();
        Bundle args = new Bundle();
        args.putString("url", downloadUrl);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().startService(NewVersionDownloadService.createIntent(getActivity(),
                getArguments().getString("url")));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.found_new_version)
                .setMessage(R.string.update_downloading)
                .setPositiveButton(R.string.sure, null)
                .create();
    }
}

package com.talvetor.palmHospital.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class NewVersionDownloadService extends IntentService {
    static final String EXTRA_URL = "NewVersionDownloadService.url";

    public NewVersionDownloadService() {
        super("NewVersionDownloadService");
    }

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, NewVersionDownloadService.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(EXTRA_URL);
        File apk = new File(getExternalCacheDir(), "update.apk");
        try {
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}

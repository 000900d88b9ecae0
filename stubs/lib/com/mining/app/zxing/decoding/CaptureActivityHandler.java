// Stands in for the zxing sample's CaptureActivityHandler: asks the camera for frames and decodes each with zxing
// core on the main looper until one holds a code, which goes to the capture activity's handleDecode(Result, Bitmap).
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;
import com.talvetor.palmHospital.reports.MipcaActivityCapture;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;

    private final MipcaActivityCapture activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean decoding = true;

    /** The capture screen passes no formats and no character set: every format, the default set. */
    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        // Decodes on the main looper; the zxing sample decodes on its own thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        CameraManager.get().startPreview();
        CameraManager.get().requestPreviewFrame(this, DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != DECODE || !decoding) {
            return;
        }
        Bitmap frame = (Bitmap) message.obj;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = reader.decodeWithState(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            CameraManager.get().requestPreviewFrame(this, DECODE);
            return;
        } finally {
            reader.reset();
        }
        decoding = false;
        activity.handleDecode(result, frame);
    }

    public void quitSynchronously() {
        decoding = false;
        CameraManager.get().stopPreview();
        removeMessages(DECODE);
    }
}

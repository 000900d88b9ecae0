// Stands in for the zxing sample's CaptureActivityHandler: asks the camera for frames and decodes each with zxing
// core on the main looper until one holds a code, which goes to the capture activity's handleDecode(Result, Bitmap).
// The activity is called by that method name so that this library part does not compile against the app.
package com.mining.app.zxing.decoding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;

    private final Activity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean decoding = true;

    /** Null formats mean every format; a null character set means the default. */
    public CaptureActivityHandler(Activity activity, Vector<BarcodeFormat> decodeFormats,
            String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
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
        try {
            activity.getClass().getMethod("handleDecode", Result.class, Bitmap.class).invoke(activity, result, frame);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void quitSynchronously() {
        decoding = false;
        CameraManager.get().stopPreview();
        removeMessages(DECODE);
    }
}

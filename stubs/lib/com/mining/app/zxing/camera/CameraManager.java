// Stands in for the zxing sample's CameraManager. The camera is a device: its frames are pictures handed in
// with putFrame(Bitmap) (by a test); each frame goes once to the handler that asked for a preview frame.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    private static CameraManager cameraManager;

    private boolean open;
    private boolean previewing;
    private Bitmap frame;
    private Handler previewHandler;
    private int previewMessage;

    public static void init(Context context) {
        cameraManager = new CameraManager();
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        open = true;
    }

    public void closeDriver() {
        stopPreview();
        open = false;
    }

    public void startPreview() {
        previewing = open;
    }

    public void stopPreview() {
        previewing = false;
        previewHandler = null;
    }

    /** The next frame goes to the handler as message what, with the frame Bitmap as obj. */
    public void requestPreviewFrame(Handler handler, int what) {
        if (previewing) {
            previewHandler = handler;
            previewMessage = what;
            deliverFrame();
        }
    }

    /** What the camera sees next. */
    public void putFrame(Bitmap frame) {
        this.frame = frame;
        deliverFrame();
    }

    private void deliverFrame() {
        if (frame != null && previewHandler != null) {
            // Sends a Bitmap as obj; the zxing sample sends the preview's byte[] data instead.
            previewHandler.obtainMessage(previewMessage, frame).sendToTarget();
            frame = null;
            previewHandler = null;
        }
    }
}

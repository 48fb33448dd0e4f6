package com.rennobex.mobile.common.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for scanning and sets its preview to the supported size closest to the
 * screen (in landscape terms, as the camera sensor reports sizes).
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
    private final Context context;
    private Camera camera;
    private Point cameraResolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** Opens the camera once; throws IOException when no camera can be opened. */
    public void openDriver() throws IOException {
        if (camera != null) return;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
        if (camera == null) throw new IOException("no back-facing camera");
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int wanted = Math.max(metrics.widthPixels, metrics.heightPixels);
        int wantedShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width - wanted) + Math.abs(size.height - wantedShort)
                        < Math.abs(best.width - wanted) + Math.abs(best.height - wantedShort)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        Camera.Size preview = camera.getParameters().getPreviewSize();
        cameraResolution = new Point(preview.width, preview.height);
    }

    /** The opened camera, null before openDriver succeeds. */
    public Camera getCamera() {
        return camera;
    }

    /** The preview size in pixels (x is the sensor's long side), null before openDriver succeeds. */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}

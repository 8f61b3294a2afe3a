package net.jaltania.barcodescanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview and starts the frame callback and the autofocus loop on it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera _camera;
    private Camera.PreviewCallback _previewCb;
    private Camera.AutoFocusCallback _autoFocusCb;

    public CameraPreview(Context context, Camera camera, Camera.PreviewCallback previewCb, Camera.AutoFocusCallback autoFocusCb) {
        super(context);
        this._camera = camera;
        this._previewCb = previewCb;
        this._autoFocusCb = autoFocusCb;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            this._camera.setPreviewDisplay(holder);
        } catch (IOException e) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this._camera.stopPreview();
        // The activity is portrait, the sensor landscape.
        this._camera.setDisplayOrientation(90);
        this._camera.setPreviewCallback(this._previewCb);
        this._camera.startPreview();
        // The activity's callback asks for each later focus.
        this._camera.autoFocus(this._autoFocusCb);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The activity releases the camera in onPause.
    }
}

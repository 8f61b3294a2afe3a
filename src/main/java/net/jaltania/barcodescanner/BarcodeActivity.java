/*
 * Opens the default camera, shows its live preview and passes every preview frame to a ZBar image
 * scanner. On the first frame that holds any symbol, it stops the preview, returns each decoded
 * symbol's text as a list under RESULT_DATA with RESULT_OK, and finishes. Each autofocus
 * completion posts doAutoFocus one second later, so focusing repeats while _previewing stays true.
 * If no camera opens, the activity finishes with RESULT_NO_CAMERA, and after a pause it recreates
 * itself to get the camera back.
 */
package net.jaltania.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

public class BarcodeActivity extends Activity {
    public static final String RESULT_DATA = "net.jaltania.barcode.RESULT_DATA";
    public static final int RESULT_NO_CAMERA = 100;
    private Handler _autoFocusHandler;
    private Camera _camera;
    private CameraPreview _preview;
    private boolean _previewing = true;
    ImageScanner _scanner;
    private Runnable doAutoFocus = new Runnable() {
        @Override
        public void run() {
            if (BarcodeActivity.this._previewing) {
                // Checking _previewing ends the focus loop once a scan has succeeded or the camera
                // was released.
                BarcodeActivity.this._camera.autoFocus(BarcodeActivity.this.autoFocusCB);
            }
        }
    };
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The frame bytes are read as 8-bit grayscale; the default preview format puts the
            // luminance plane in the first width×height bytes.
            Image image = new Image(size.width, size.height, "Y800");
            image.setData(data);
            // scanImage returns the number of symbols found, so any nonzero count ends scanning.
            if (BarcodeActivity.this._scanner.scanImage(image) != 0) {
                Intent result = new Intent();
                BarcodeActivity.this._previewing = false;
                // Removing the callback before stopping keeps later frames from being scanned and
                // producing a second result.
                BarcodeActivity.this._camera.setPreviewCallback(null);
                BarcodeActivity.this._camera.stopPreview();
                ArrayList<CharSequence> list = new ArrayList<>();
                for (Symbol symbol : BarcodeActivity.this._scanner.getResults()) {
                    list.add(symbol.getData());
                }
                result.putCharSequenceArrayListExtra(BarcodeActivity.RESULT_DATA, list);
                BarcodeActivity.this.setResult(BarcodeActivity.RESULT_OK, result);
                BarcodeActivity.this.finish();
            }
        }
    };
    Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Posts again whether or not focusing succeeded, so focus is retried every 1000 ms.
            BarcodeActivity.this._autoFocusHandler.postDelayed(BarcodeActivity.this.doAutoFocus, 1000);
        }
    };

    static {
        System.loadLibrary("iconv");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait keeps rotation from restarting the activity and reopening the
        // camera.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this._autoFocusHandler = new Handler();
        this._camera = getCameraInstance();
        if (this._camera == null) {
            setResult(RESULT_NO_CAMERA);
            finish();
            return;
        }
        this._scanner = new ImageScanner();
        // scan density in x and y direction
        this._scanner.setConfig(0, 256, 3);
        this._scanner.setConfig(0, 257, 3);
        this._preview = new CameraPreview(this, this._camera, this.previewCb, this.autoFocusCB);
        setContentView(this._preview);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new instance reopens the camera that onPause released.
        if (this._camera == null && !isFinishing()) {
            recreate();
        }
    }

    /**
     * Returns null instead of throwing when the camera is missing or cannot be opened.
     */
    public static Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
        }
        return c;
    }

    private void releaseCamera() {
        if (this._camera != null) {
            // Cleared first so a pending doAutoFocus does not call into the released camera.
            this._previewing = false;
            this._camera.setPreviewCallback(null);
            this._camera.release();
            this._camera = null;
        }
    }
}

/*
 * Drives BarcodeActivity under Robolectric, mostly through ScanExample.scan, which starts it, runs
 * the surface callbacks and delivers one NV21 frame. Each test reads the private _camera field by
 * reflection and checks its shadow together with the activity's result code, result list and
 * finishing state.
 */
package net.jaltania.barcodescanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BarcodeActivityTest {
    @Implements(Camera.class)
    public static class ShadowNoCamera {
        @Implementation
        protected static Camera open() {
            throw new RuntimeException();
        }
    }

    /**
     * An NV21 frame of ShadowCamera's default preview size, 640x480.
     */
    private static byte[] codes() throws Exception {
        // 460800 is 640 by 480 times 3/2, the NV21 size: the first 307200 bytes are luminance, and
        // the chroma bytes stay 0.
        byte[] frame = new byte[460800];
        var qr = new MultiFormatWriter().encode("QR", BarcodeFormat.QR_CODE, 320, 480);
        var ean = new MultiFormatWriter().encode("4006381333931", BarcodeFormat.EAN_13, 320, 480);
        for (int i = 0; i < 307200; i++) {
            // Byte i lies at column i % 640 and row i / 640. Columns below 320 sample the QR
            // matrix, and the rest sample the EAN matrix shifted by 320. A set module gives black
            // (0). For i = 6900, the column is 500 and the row is 10, so the byte comes from
            // ean.get(180, 10).
            frame[i] = (byte) ((i % 640 < 320 ? qr : ean).get(i % 320, i / 640) ? 0 : 255);
        }
        return frame;
    }

    @Test
    public void scan() throws Exception {
        // An all-zero frame holds no code, so the activity must keep previewing and not finish.
        var activity = ScanExample.scan(BarcodeActivity.class, 640, 480, new byte[460800]).get();
        var camera = shadowOf((Camera) ReflectionHelpers.getField(activity, "_camera"));
        assertEquals(90, camera.getDisplayOrientation());
        assertFalse(activity.isFinishing());
        assertTrue(camera.isPreviewing());
        camera.invokePreviewCallback(codes());
        assertEquals(BarcodeActivity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both codes of one frame come back in a single list, in this order.
        assertEquals(List.of("4006381333931", "QR"), shadowOf(activity).getResultIntent().getCharSequenceArrayListExtra(BarcodeActivity.RESULT_DATA));
        assertFalse(camera.isPreviewing());
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowNoCamera.class)
    public void noCamera() {
        // With Camera.open throwing, setup alone must end in RESULT_NO_CAMERA and finishing.
        var activity = Robolectric.buildActivity(BarcodeActivity.class).setup().get();
        assertEquals(BarcodeActivity.RESULT_NO_CAMERA, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoFocusRepeatsUntilPaused() {
        var controller = ScanExample.scan(BarcodeActivity.class, 640, 480, new byte[460800]);
        var camera = shadowOf((Camera) ReflectionHelpers.getField(controller.get(), "_camera"));
        // After a successful focus, no new request may come before a full 1000 ms; the next
        // callback follows the request made at 1000.
        camera.invokeAutoFocusCallback(true, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(camera.hasRequestedAutoFocus());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        camera.invokeAutoFocusCallback(true, null);
        // The focus posted by this callback must not reach the released camera, even after resume
        // sets _camera again.
        controller.pause();
        assertTrue(camera.isReleased());
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(camera.hasRequestedAutoFocus());
        assertNotNull(ReflectionHelpers.getField(controller.get(), "_camera"));
    }

    @Test
    public void monoPeer() throws Exception {
        var activity = ScanExample.scan(BarcodeActivityEx.class, 640, 480, codes()).get();
        assertEquals(2, shadowOf(activity).getResultIntent().getCharSequenceArrayListExtra(BarcodeActivity.RESULT_DATA).size());
    }
}

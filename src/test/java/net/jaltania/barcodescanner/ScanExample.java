/*
 * Provides a helper that the tests share and a test that runs it on a picture file named by the
 * image system property. The helper builds and sets up the activity, sets the camera's preview
 * size to the frame's size, and calls each surface callback on CameraPreview's fake holder as
 * Android would. Only then does it hand the camera shadow the frame, because surfaceChanged is
 * what installs the preview callback.
 */
package net.jaltania.barcodescanner;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the host's part for one picture, as mvn test -Dtest=ScanExample -Dimage=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {
    @Test
    public void scan() throws Exception {
        var picture = ImageIO.read(new File(System.getProperty("image")));
        var grey = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        // Drawing into a TYPE_BYTE_GRAY image turns each pixel into one luminance byte, stored row
        // by row.
        grey.getGraphics().drawImage(picture, 0, 0, null);
        var luminance = ((DataBufferByte) grey.getRaster().getDataBuffer()).getData();
        // copyOf pads with zeros to the NV21 length; a 640 by 480 picture gives 307200 bytes,
        // padded to 460800.
        var activity = scan(BarcodeActivity.class, picture.getWidth(), picture.getHeight(), Arrays.copyOf(luminance, luminance.length * 3 / 2)).get();
        var result = shadowOf(activity).getResultIntent();
        System.out.println("result code " + shadowOf(activity).getResultCode() + ", finishing " + activity.isFinishing());
        // The result intent is null when the activity set none.
        System.out.println("data " + (result == null ? null : result.getCharSequenceArrayListExtra(BarcodeActivity.RESULT_DATA)));
    }

    /**
     * Starts the activity, gives it its surface as Android does, then delivers the frame.
     */
    static <T extends BarcodeActivity> ActivityController<T> scan(Class<T> type, int width, int height, byte[] frame) {
        var controller = Robolectric.buildActivity(type).setup();
        Camera camera = ReflectionHelpers.getField(controller.get(), "_camera");
        var parameters = camera.getParameters();
        // This keeps the size the camera reports equal to the frame's size.
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        var holder = shadowOf((CameraPreview) ReflectionHelpers.getField(controller.get(), "_preview")).getFakeSurfaceHolder();
        // The holder's callbacks include the CameraPreview, which registers itself when it is
        // constructed.
        for (var callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, width, height);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return controller;
    }
}

/*
 * Shows a live preview from camera id 1 on a SurfaceView, takes one picture when the button is
 * pressed, rotates and saves it, then hands the compressed result to the screen named in
 * ClassGlobal.FROM_WHICH_FRAGMENT before finishing. The surface callbacks drive the camera's life:
 * surfaceCreated opens it and starts the preview, surfaceChanged restarts the preview, and
 * surfaceDestroyed releases the camera. A capture goes from the button through takePicture to
 * onPictureTaken and then saveImage, which writes into static views of the registration and remark
 * fragments and into ActHome.observationAttachmentPath. The camera field is shared by all these
 * callbacks and is null whenever no camera is open.
 */
package com.elnemex.making.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.making.Fragment.FragmentAddRemarkDealer;
import com.elnemex.making.Fragment.FragmentAddRemarkFarmer;
import com.elnemex.making.Fragment.FragmentDealerRegistration;
import com.elnemex.making.Fragment.FragmentFarmerRegistration;
import com.elnemex.utils.CameraUtils;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/*
 * Activity that captures an image with the front camera and saves it
 * */
public class ActFrontCamera extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PictureCallback {

    /**
     * Set in startCamera and set back to null in releaseCamera; captureImage and resetCamera skip
     * all camera work while it is null.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    Button btnCaptureImage;
    public static final int REQUEST_CODE = 100;
    // initialisation of Array of required permission
    private String[] neededPermissions = {Manifest.permission_group.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    String attachmentPathRemarkImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_camera);
        ActHome.Flag=1;
        surfaceView = findViewById(R.id.surfaceView);
        btnCaptureImage = findViewById(R.id.btnCaptureImage);

        // Setup happens only when the layout supplies the view; without it no surface callback is
        // registered, so the camera is never opened.
        if (surfaceView != null) {
            setupSurfaceHolder();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A single denied entry returns at once, so setup does not run and the super call is
        // skipped as well.
        if (requestCode == REQUEST_CODE) {
            for(int grant : grantResults) {
                // check if request is denied
                if(grant == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            //all permissions granted set view
            setupSurfaceHolder();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void setupSurfaceHolder() {
        btnCaptureImage.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        surfaceHolder = surfaceView.getHolder();
        // Registering this activity as the callback is what later triggers startCamera through
        // surfaceCreated.
        surfaceHolder.addCallback(this);
        setBtnClick();

    }

    private void setBtnClick() {
        btnCaptureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureImage();
            }
        });
    }

    /**
     * takePicture is given no shutter or raw callbacks, so only the JPEG data arrives, in
     * onPictureTaken.
     */
    public void captureImage() {
        if (camera != null) {
            camera.takePicture(null, null, this);
        }
        // The button is disabled even when no camera is open; only an IOException in saveImage
        // enables it again.
        btnCaptureImage.setEnabled(false);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startCamera();
    }

    private void startCamera() {

        // camera id 1 is used as the front camera
        camera = Camera.open(1);

        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModesAvailable = parameters.getSupportedFocusModes();

        // Continuous-picture focus is preferred; if neither checked mode is listed, the focus mode
        // stays at the device default.
        if (focusModesAvailable.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModesAvailable.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FLASH_MODE_AUTO);
        }

        camera.setParameters(parameters);

        // display orientation
        camera.setDisplayOrientation(90);

        // If attaching the preview throws, the error is only printed and the screen stays up with
        // no preview.
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        resetCamera();
    }

    /**
     * Returns without doing anything while the holder has no surface. Otherwise it restarts the
     * preview on the same holder, which is also needed after a capture because the Camera API
     * stops the preview once a picture is taken.
     */
    public void resetCamera() {
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        if (camera != null) {
            // stop preview before making changes
            camera.stopPreview();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    /**
     * Stopping the preview and releasing the device frees it for other users; nulling the field
     * makes later calls skip the camera.
     */
    private void releaseCamera() {
        if(camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        // The JPEG is decoded, turned by -90 degrees (the helper negates its argument) and
        // re-encoded at quality 100 before saving.
        Bitmap rotatedBitmap = rotateSurfaceViewImageView(90, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        ByteArrayOutputStream byArrOS = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byArrOS);
        saveImage(byArrOS.toByteArray());
        // On a successful save, saveImage has already called finish, so this restart mainly
        // matters when saving failed and the activity stays open.
        resetCamera();
    }

    private void saveImage(byte[] bytes) {

        try {
            // The whole buffer is written and the stream is closed in finally, even if the write
            // throws; the compressor then produces a second, smaller file from it.
            File file = CameraUtils.getOutputMediaFile(this, 1);

            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                outputStream.write(bytes);
            } finally {
                outputStream.close();
            }
            //camera compression
            File compressedImageFile = new Compressor(this).compressToFile(file);

            if (compressedImageFile != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(compressedImageFile.getAbsolutePath());
                CameraUtils.refreshGallery(this, ActHome.imageStoragePath);

                // FROM_WHICH_FRAGMENT picks which static ImageView shows the bitmap and which
                // bitmap setter receives it. For example, "FragmentFarmerRegisterImage" fills
                // ivViewFarmerImage and setFarmerBitmap. Every branch stores the path through
                // setDealerImage, and a null or unmatched value shows nothing.
                if (ClassGlobal.FROM_WHICH_FRAGMENT != null && !ClassGlobal.FROM_WHICH_FRAGMENT.isEmpty() && ClassGlobal.FROM_WHICH_FRAGMENT.equals("FragmentDealerRegisterImage")) {
                    FragmentDealerRegistration.ivViewDealerImage.setVisibility(View.VISIBLE);
                    FragmentDealerRegistration.ivViewDealerImage.setImageBitmap(bitmap);
                    ActHome.observationAttachmentPath.setDealerBitmap(bitmap);
                    ActHome.observationAttachmentPath.setDealerImage(compressedImageFile.getAbsolutePath());
                } else if (ClassGlobal.FROM_WHICH_FRAGMENT != null && !ClassGlobal.FROM_WHICH_FRAGMENT.isEmpty() && ClassGlobal.FROM_WHICH_FRAGMENT.equals("FragmentFarmerRegisterImage")) {
                    FragmentFarmerRegistration.ivViewFarmerImage.setVisibility(View.VISIBLE);
                    FragmentFarmerRegistration.ivViewFarmerImage.setImageBitmap(bitmap);
                    ActHome.observationAttachmentPath.setDealerImage(compressedImageFile.getAbsolutePath());
                    ActHome.observationAttachmentPath.setFarmerBitmap(bitmap);
                } else if (ClassGlobal.FROM_WHICH_FRAGMENT != null && !ClassGlobal.FROM_WHICH_FRAGMENT.isEmpty() && ClassGlobal.FROM_WHICH_FRAGMENT.equals("FragmentDealerVisitImage")) {
                    FragmentAddRemarkDealer.iv_visitImage.setVisibility(View.VISIBLE);
                    FragmentAddRemarkDealer.iv_visitImage.setImageBitmap(bitmap);
                    ActHome.observationAttachmentPath.setDealerImage(compressedImageFile.getAbsolutePath());
                    ActHome.observationAttachmentPath.setDealerVisitBitmap(bitmap);
                } else if (ClassGlobal.FROM_WHICH_FRAGMENT != null && !ClassGlobal.FROM_WHICH_FRAGMENT.isEmpty() && ClassGlobal.FROM_WHICH_FRAGMENT.equals("FragmentFarmerAddRemark")) {
                    FragmentAddRemarkFarmer.ivViewFarmerVisitImage.setVisibility(View.VISIBLE);
                    FragmentAddRemarkFarmer.ivViewFarmerVisitImage.setImageBitmap(bitmap);
                    ActHome.observationAttachmentPath.setDealerImage(compressedImageFile.getAbsolutePath());
                    ActHome.observationAttachmentPath.setFarmerVisitBitmap(bitmap);
                }
            }

            // Runs whether or not compression returned a file; only an IOException keeps the
            // activity open.
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            btnCaptureImage.setEnabled(true);
        }
    }

    /**
     * Passing 90 rotates by -90 degrees. If createBitmap runs out of memory, the unrotated input
     * is returned. When a new bitmap is made, the input is recycled, so callers must use only the
     * returned bitmap. The identity check covers createBitmap handing back its source object.
     */
    public android.graphics.Bitmap rotateSurfaceViewImageView(int rotation, android.graphics.Bitmap bitmap) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(-rotation);
        android.graphics.Bitmap rotatedBitmap = null;
        try {
            rotatedBitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (rotatedBitmap == null) {
            rotatedBitmap = bitmap;
        } else if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

}

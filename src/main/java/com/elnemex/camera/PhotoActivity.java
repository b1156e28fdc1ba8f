package com.elnemex.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elnemex.databinding.ActivityCameraBinding;
import com.elnemex.utils.CameraUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one photo with the camera preview on a SurfaceView, writes the JPEG to
 * CameraUtils.getOutputMediaFile and finishes with RESULT_OK and the file's content Uri under
 * the extra IMAGE_URI. Backing out returns RESULT_CANCELED without data.
 */
public class PhotoActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PictureCallback {

    /**
     * The key the callers read the photo's Uri from.
     */
    public static final String IMAGE_URI = "androidx.multidex.IMAGE_URI";

    private ActivityCameraBinding binding;
    private Camera camera;
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.surfaceView.getHolder().addCallback(this);
        binding.btnCaptureImage.setOnClickListener(v -> {
            if (camera != null) {
                binding.btnCaptureImage.setEnabled(false);
                camera.takePicture(null, null, this);
            }
        });
    }

    /**
     * The camera is held while the screen is in front, as the Camera guide advises; the preview
     * starts once the surface exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            // Portrait: the preview is turned like the screen and the JPEG is written upright.
            parameters.setRotation(90);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            if (surfaceReady) {
                startPreview(binding.surfaceView.getHolder());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to open the camera", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = CameraUtils.getOutputMediaFile(this, 1);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save the photo", Toast.LENGTH_SHORT).show();
            binding.btnCaptureImage.setEnabled(true);
            camera.startPreview();
            return;
        }
        Uri uri = CameraUtils.getOutputMediaFileUri(this, file);
        Intent result = new Intent();
        result.putExtra(IMAGE_URI, uri);
        setResult(RESULT_OK, result);
        finish();
    }
}

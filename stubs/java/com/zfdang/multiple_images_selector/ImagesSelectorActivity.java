// Stand-in for multiple-images-selector (com.zfdang.multiple_images_selector): ticks up to N images from MediaStore and returns their file paths.
package com.zfdang.multiple_images_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.elnemex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extras: "selector_max_image_number" (int), "selector_min_image_size" (bytes), "selector_show_camera" (boolean),
 * "selector_initial_selected_list" (ArrayList of paths, shown ticked). Done returns RESULT_OK with the ticked paths in
 * "selector_results"; a camera shot is added to them and returned at once.
 */
public class ImagesSelectorActivity extends Activity {
    private static final int REQUEST_READ = 1, REQUEST_CAMERA = 2;
    private final ArrayList<String> images = new ArrayList<>();
    private final ExecutorService thumbnails = Executors.newSingleThreadExecutor();
    private ArrayList<String> selected;
    private int max;
    private File photo;
    private BaseAdapter adapter;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selector_activity);
        max = getIntent().getIntExtra("selector_max_image_number", 9);
        selected = new ArrayList<>(getIntent().getStringArrayListExtra("selector_initial_selected_list"));
        GridView grid = findViewById(R.id.selector_grid);
        grid.setEmptyView(findViewById(R.id.selector_empty));
        adapter = new BaseAdapter() {
            @Override public int getCount() { return images.size(); }
            @Override public Object getItem(int position) { return images.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) view = getLayoutInflater().inflate(R.layout.selector_item, parent, false);
                String path = images.get(position);
                ((CheckBox) view.findViewById(R.id.selector_check)).setChecked(selected.contains(path));
                ImageView image = view.findViewById(R.id.selector_image);
                if (!path.equals(image.getTag())) {
                    image.setTag(path);
                    image.setImageDrawable(null);
                    loadThumbnail(image, path);
                }
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (selected.contains(path)) selected.remove(path);
            else if (selected.size() < max) selected.add(path);
            else Toast.makeText(this, "You can select up to " + max + " images", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
            showCount();
        });
        Button camera = findViewById(R.id.selector_camera);
        camera.setVisibility(getIntent().getBooleanExtra("selector_show_camera", true) ? View.VISIBLE : View.GONE);
        camera.setOnClickListener(v -> takePhoto());
        done = findViewById(R.id.selector_done);
        done.setOnClickListener(v -> finishWithSelection());
        showCount();
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) loadImages();
        else ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        if (requestCode == REQUEST_READ && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) loadImages();
    }

    /** Newest first, only files of at least "selector_min_image_size" bytes. */
    private void loadImages() {
        int minSize = getIntent().getIntExtra("selector_min_image_size", 0);
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + " >= ?",
                new String[]{String.valueOf(minSize)}, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) images.add(c.getString(0));
        }
        adapter.notifyDataSetChanged();
    }

    private void loadThumbnail(ImageView view, String path) {
        thumbnails.execute(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 200);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            view.post(() -> {
                if (path.equals(view.getTag())) view.setImageBitmap(bitmap);
            });
        });
    }

    private void showCount() {
        done.setText("Done (" + selected.size() + "/" + max + ")");
    }

    /** The shot is written through the app's FileProvider (<package>.provider, external files Pictures/). */
    private void takePhoto() {
        if (selected.size() >= max) {
            Toast.makeText(this, "You can select up to " + max + " images", Toast.LENGTH_SHORT).show();
            return;
        }
        photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", photo))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            selected.add(photo.getAbsolutePath());
            finishWithSelection();
        }
    }

    private void finishWithSelection() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("selector_results", selected));
        finish();
    }

    @Override
    protected void onDestroy() {
        thumbnails.shutdownNow();
        super.onDestroy();
    }
}

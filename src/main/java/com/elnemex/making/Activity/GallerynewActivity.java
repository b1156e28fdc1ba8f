/*
 * Lists the images in MediaStore's external image collection as a three-column grid and lets the
 * user pick up to a limit passed in the "IMG_COUNT" extra. Selection state lives in static fields
 * of GalleryCategorynewAdapter (finallist and countIs), which are reset on every create. The
 * static handlernew, on message code 0, refreshes the counter text and shows the OK button only
 * while countIs is above zero. OK returns RESULT_OK with an intent that carries no data.
 */
package com.elnemex.making.Activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.R;
import com.elnemex.adapters.GalleryCategorynewAdapter;
import com.elnemex.model.Imageselector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GallerynewActivity extends AppCompatActivity {
    GridLayoutManager gridLayoutManager;
    AppCompatTextView tv_count;
    AppCompatButton appCompatButton;
    RecyclerView recyclerview;
    GalleryCategorynewAdapter galleryCategoryAdapter;
    ArrayList<Imageselector> list = new ArrayList<>();
    Imageselector imageselector, imageselectornew;
    ArrayList<Imageselector> imageselectorArrayList;
    /**
     * Static so other classes can post to it without holding this activity; onDestroy clears it
     * only if it still points to this instance's handler.
     */
    public static Handler handlernew;
    private Handler ownHandler;
    int intImageselectioncount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ActHome.Flag=1;
        // Resetting the adapter's static state first drops selections left over from an earlier
        // visit.
        GalleryCategorynewAdapter.finallist.clear();
        GalleryCategorynewAdapter.countIs = 0;
        intImageselectioncount = getIntent().getIntExtra("IMG_COUNT", 0);
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerview = findViewById(R.id.recyclerview);
        tv_count = findViewById(R.id.tv_count);
        appCompatButton = findViewById(R.id.btn_ok);

        imageselectorArrayList = new ArrayList<>();
        // The rows are added to imageselectorArrayList as a side effect. Since the query asks for
        // no sort order, reversing just puts the provider's last rows first.
        getAllImageURIs(this);
        Collections.reverse(imageselectorArrayList);
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }

        });

        handlernew = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                int i = message.what;
                if (i == 0) {
                    int intcount = 0;
                    // For example, IMG_COUNT 5 with countIs 2 shows "( 02/4 )". The "0" is a
                    // literal prefix, so countIs 12 gives "( 012/4 )".
                    intcount = intImageselectioncount;
                    intcount -= 1;
                    tv_count.setText(String.valueOf("( 0" + GalleryCategorynewAdapter.countIs + String.valueOf("/") + intcount + " )"));
                    if (GalleryCategorynewAdapter.countIs > 0) {
                        appCompatButton.setVisibility(View.VISIBLE);
                    } else {
                        appCompatButton.setVisibility(View.GONE);
                    }
                }
                // Returning false lets the Handler also run its own handleMessage after this
                // callback.
                return false;
            }
        });
        ownHandler = handlernew;

        galleryCategoryAdapter = new GalleryCategorynewAdapter(this, imageselectorArrayList, intImageselectioncount);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(galleryCategoryAdapter);
        recyclerview.setHasFixedSize(true);

        galleryCategoryAdapter.notifyDataSetChanged();

        // The permission is requested only after the media query above has already run during this
        // onCreate.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11);
        }

    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so none reach this destroyed activity's views. The static
        // reference is cleared only if a newer instance has not already replaced it.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
        }
        if (handlernew == ownHandler) {
            handlernew = null;
        }
        ownHandler = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 11 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    public List<Uri> getAllImageURIs(Context context) {
        List<Uri> uriList = new ArrayList<>();

        Uri uri;
        Cursor cursor;
        int column_index_data, column_id;
        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        // Only the id and file path columns are read, with no filter, so every row in the
        // collection becomes an entry.
        cursor = context.getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            try {
                column_id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(column_id);
                    // The content URI is built from the row id, so each entry has both a URI and a
                    // raw file path.
                    Uri ContentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    absolutePathOfImage = cursor.getString(column_index_data);
                    imageselector = new Imageselector();
                    imageselector.setStrImageUri(String.valueOf(ContentUri));
                    imageselector.setStrImagepath(absolutePathOfImage);
                    // Each entry starts unselected, stored as the string "false", at position 0.
                    imageselector.setCheckstatus("false");
                    imageselector.setPosition(0);
                    imageselectorArrayList.add(imageselector);
                }
            } finally {
                // Closing in finally frees the cursor even if a column lookup throws.
                cursor.close();
            }
        }

        return uriList;
    }
}

// Stand-in for advancedluban (me.shaohui.advancedluban): compresses an image to a JPEG under a size limit in the cache dir.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    /** The gear that compresses to the size given with setMaxSize (the only one this stand-in has). */
    public static final int CUSTOM_GEAR = 4;

    private final Context context;
    private final File file;
    private int maxSizeKb;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /** Largest size of the result, in KB (0: no limit). */
    public Luban setMaxSize(int sizeKb) {
        maxSizeKb = sizeKb;
        return this;
    }

    /** CUSTOM_GEAR, the only gear here, compresses to the size given with setMaxSize. */
    public Luban putGear(int gear) {
        return this;
    }

    /** onStart at once, then the work on a background thread, and onSuccess or onError back on the main thread. */
    public void launch(OnCompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                File out = compressNow();
                main.post(() -> listener.onSuccess(out));
            } catch (Throwable e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    /** Halves the decoded size until some JPEG quality from 90 down to 10 fits under the limit. */
    private File compressNow() throws IOException {
        int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int sample = 1; ; sample *= 2) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) throw new IOException("Cannot decode " + file);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            for (int quality = 90; quality >= 10; quality -= 10) {
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                if (maxSizeKb <= 0 || bytes.size() <= maxSizeKb * 1024) break;
            }
            boolean smallest = bitmap.getWidth() <= 1 || bitmap.getHeight() <= 1;
            bitmap.recycle();
            if (maxSizeKb <= 0 || bytes.size() <= maxSizeKb * 1024 || smallest) break;
        }
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }
}

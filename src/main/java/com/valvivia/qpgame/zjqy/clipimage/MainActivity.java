/*
 * Opens the image picker as soon as it is created, then crops the picked image to its largest
 * centered square, saves that as a PNG in app files and returns the path in the path extra. If the
 * pick is cancelled or any step throws, it finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.valvivia.qpgame.zjqy.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap image = BitmapFactory.decodeStream(in);
                int side = Math.min(image.getWidth(), image.getHeight());
                // The offsets center the square: a 6x4 image gives side 4, x from (6-4)/2 = 1 and
                // y from 0.
                Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
                File file = new File(getFilesDir(), "clip_" + System.currentTimeMillis() + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    square.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}

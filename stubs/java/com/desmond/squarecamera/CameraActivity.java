// Stand-in for the square-camera library's (com.github.boxme:squarecamera, the app's fork with the
// "file_url" and "frame_url" extras) CameraActivity, which needs a camera device and is not served:
// it answers at once with a JPEG file, the picked image ("file_url") when one is given, else a
// blank square, as the camera screen answers with the photo it saved.
package com.desmond.squarecamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File photo = new File(getCacheDir(), "square_camera_" + System.currentTimeMillis() + ".jpeg");
        Uri picked = getIntent().getParcelableExtra("file_url");
        try (OutputStream out = new FileOutputStream(photo)) {
            if (picked != null) {
                try (InputStream in = getContentResolver().openInputStream(picked)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

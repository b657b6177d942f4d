/*
 * Shows the photo capture screen by setting its content layout on creation, and does nothing more.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.photobooth;

import a2z.Mobile.Event4706.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PhotoCaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_capture);
    }
}

/*
 * Receives a URL intent, turns it into an in-app screen intent through DeepLinkIntents, and starts
 * that screen. CLEAR_TOP and SINGLE_TOP reuse an existing copy of that screen. When the intent
 * carries no data string, the activity does nothing and stays open.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.meta;

import a2z.Mobile.BaseMultiEvent.utils.DeepLinkIntents;
import a2z.Mobile.Event4706.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

public class LinkCaptureActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(!TextUtils.isEmpty(getIntent().getDataString())) {
          Intent i = DeepLinkIntents.parseUrlIntent(getIntent().getDataString(), this, false, null);
          if(i != null) {
              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
              startActivity(i);
              overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
          }
          // Finishes even when no screen intent could be built, so a link that cannot be parsed
          // just closes this activity.
          finish();
      }
  }
}

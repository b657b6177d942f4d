// Stand-in for com.crashlytics.android.answers.Answers (Fabric Answers, not served on Maven Central):
// only the members the app calls; events go to the platform log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", event.toString());
    }
}

package com.cyvofen.client.business.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A see-through trampoline for Meizu devices: it starts the intent it carries from an activity of
 * its own, then closes.
 */
public class MeizuAdaptActivity extends Activity {

    private static final String EXTRA_INTENT = "intent";

    public static void start(Context context, Intent intent) {
        Intent trampoline = new Intent(context, MeizuAdaptActivity.class);
        trampoline.putExtra(EXTRA_INTENT, intent);
        if (!(context instanceof Activity)) {
            trampoline.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(trampoline);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent().getParcelableExtra(EXTRA_INTENT);
        if (savedInstanceState == null && intent != null) {
            startActivity(intent);
        }
        finish();
    }
}

/*
 * Hosts the notification message list fragment and carries one flag, has_new, into it. The flag
 * comes from the launching intent on first creation and from saved state after recreation, and
 * onSaveInstanceState writes it back under the same key so the two paths stay in step.
 */
package com.cyvofen.main.notifymsg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.main.notifymsg.activity.fragment.NotifyMsgListFragment;
import com.jiqianciji.andriod.ard.R;

public class NotifyMsgListActivity extends AppCompatActivity {
    private NotifyMsgListFragment mNotifyMsgListFragment;
    private boolean mHasNew = false;

    /**
     * Any Context can launch it; has_new is the only extra the activity reads.
     */
    public static void start(Context context, boolean hasNew) {
        final Intent intent = new Intent(context, NotifyMsgListActivity.class);
        intent.putExtra("has_new", hasNew);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated with the chosen theme.
        ThemeUtil.setThemeOnAppCompatActivityCreate(this);
        setContentView(R.layout.notify_message_list_activity);
        if (savedInstanceState != null) {
            mHasNew = savedInstanceState.getBoolean("has_new");
        } else {
            mHasNew = getIntent().getBooleanExtra("has_new", false);
        }

        // The fragment is added on the first onCreate only; after recreation the fragment manager restores it.
        mNotifyMsgListFragment = NotifyMsgListFragment.newInstance(mHasNew);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (savedInstanceState == null) fragmentTransaction.add(R.id.notify_msg_list_fragment_container, mNotifyMsgListFragment, "notify_msg_list");
        fragmentTransaction.commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("has_new", mHasNew);
    }
}

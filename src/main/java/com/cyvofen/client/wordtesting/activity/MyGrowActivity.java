/*
 * Hosts a single MyGrowFragment in a themed container layout. The fragment is added only on first
 * creation, and on recreation the fragment manager restores what was added before. When the
 * activity is destroyed without finishing, such as on a configuration change, the held fragment is
 * removed.
 */
package com.cyvofen.client.wordtesting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.wordtesting.R;
import com.cyvofen.client.wordtesting.activity.fragment.MyGrowFragment;

public class MyGrowActivity extends AppCompatActivity {

    private MyGrowFragment mMyGrowFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyGrowActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it.
        ThemeUtil.setThemeOnAppCompatActivityCreate(this);
        setContentView(R.layout.activity_my_grow_test);

        mMyGrowFragment = MyGrowFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState == null) transaction.add(R.id.fragment_container, mMyGrowFragment, "my_grow");
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(mMyGrowFragment);
            // State is already saved by this point, so a plain commit would throw
            // IllegalStateException. Loss of this change is tolerated.
            transaction.commitAllowingStateLoss();
        }
    }
}

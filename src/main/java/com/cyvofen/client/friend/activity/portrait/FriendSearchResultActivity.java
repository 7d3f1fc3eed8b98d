/*
 * Shows a list of friend search results in a themed RecyclerView with divider lines. Callers
 * launch it through start, which puts the records into the Intent as a parcelable list. onCreate
 * reads the list back from the saved-instance bundle when one exists, otherwise from the Intent,
 * and passes it to a search-mode adapter. onSaveInstanceState writes the same list back under the
 * same key so it survives recreation. Leaving the screen cancels requests tagged with the
 * apply-friend path, and pause and resume are reported to analytics.
 */
package com.cyvofen.client.friend.activity.portrait;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.framework.network.VolleyUtils;
import com.cyvofen.client.friend.R;
import com.cyvofen.client.friend.adapter.portrait.FriendSuggestionAdapter;
import com.cyvofen.client.friend.model.FriendRecord;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FriendSearchResultActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = FriendSearchResultActivity.class.getSimpleName();

    /**
     * Key shared by the launch Intent extra and the saved-instance bundle, so both restore paths
     * in onCreate read the same entry.
     */
    public static final String EXTRA_SEARCH_RESULT = "search_result";

    /**
     * Kept as a field so onSaveInstanceState can store it again; it stays null if the Intent
     * carried no extra.
     */
    private ArrayList<FriendRecord> mResults;

    public static void start(Context context, ArrayList<FriendRecord> results) {
        Intent intent = new Intent(context, FriendSearchResultActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SEARCH_RESULT, results);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the restart check returns true, setup stops here and no layout, list or adapter is
        // created.
        if (StudyManager.getInstance().checkRestart(this)) {
            return;
        }
        // Applied before setContentView so the inflated layout and the theme color lookups below
        // use the chosen theme.
        ThemeUtil.setThemeOnAppCompatActivityCreate(this);
        setContentView(R.layout.friend_search_result_activity_portrait);
        findViewById(R.id.back).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.search_result_list);
        list.setLayoutManager(new LinearLayoutManager(this) );
        // Divider between list items, tinted with the theme's line color
        com.j.a.DividerItemDecoration itemDecoration = new com.j.a.DividerItemDecoration(this);
        itemDecoration.setDrawable(new ColorDrawable(ThemeUtil.getThemeColorWithAttr(this, R.attr.color_friend_line)));
        list.addItemDecoration(itemDecoration);
        FriendSuggestionAdapter adapter = new FriendSuggestionAdapter(this, FriendSuggestionAdapter.Mode.SEARCH);
        list.setAdapter(adapter);
        // A saved bundle wins over the Intent, so a recreated activity shows the list it held
        // before.
        if (savedInstanceState != null) {
            mResults = savedInstanceState.getParcelableArrayList(EXTRA_SEARCH_RESULT);
        } else {
            Intent intent = getIntent();
            mResults = intent.getParcelableArrayListExtra(EXTRA_SEARCH_RESULT);
        }
        adapter.update(mResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(EXTRA_SEARCH_RESULT, mResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still registered under this tag once the screen is destroyed.
        VolleyUtils.cancelAllTagRequest("/user/apply_global_friend");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics failures are caught and printed so they cannot break the lifecycle callback.
        try {
            MobclickAgent.onPause(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Shows the pending friend requests that FriendManager holds and keeps the list current. The list
 * is filled once in onCreate and again on every NotificationUpdateEvent from the EventBus. The
 * adapter's NOTIFICATION mode makes each row's button accept its request through
 * /user/apply_global_friend. Leaving the screen cancels those requests by their tag.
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
import com.cyvofen.client.friend.utils.FriendEvents;
import com.cyvofen.client.friend.utils.FriendManager;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The friend requests (FriendManager's notifications), each with a button that accepts it.
 */
public class FriendNotificationActivity extends AppCompatActivity implements View.OnClickListener {

    private FriendSuggestionAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FriendNotificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkRestart returns true, the screen closes before any view, adapter or EventBus
        // registration is set up.
        if (StudyManager.getInstance().checkRestart(this)) {
            finish();
            return;
        }
        ThemeUtil.setThemeOnAppCompatActivityCreate(this);
        setContentView(R.layout.friend_search_result_activity_portrait);
        findViewById(R.id.back).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.search_result_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        com.j.a.DividerItemDecoration itemDecoration = new com.j.a.DividerItemDecoration(this);
        // The divider color is read from a theme attribute, so it follows the current theme.
        itemDecoration.setDrawable(new ColorDrawable(ThemeUtil.getThemeColorWithAttr(this, R.attr.color_friend_line)));
        list.addItemDecoration(itemDecoration);
        mAdapter = new FriendSuggestionAdapter(this, FriendSuggestionAdapter.Mode.NOTIFICATION);
        list.setAdapter(mAdapter);
        // A fresh copy of the notifications is handed over each time.
        mAdapter.update(new ArrayList<FriendRecord>(FriendManager.getInstance().getNotifications()));
        // Registered last, after mAdapter exists, because the event handler updates it.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivery on the main thread lets the handler touch the adapter directly.
     */
    public void onEventMainThread(FriendEvents.NotificationUpdateEvent e) {
        mAdapter.update(new ArrayList<FriendRecord>(FriendManager.getInstance().getNotifications()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdapter is null only when onCreate returned early, in which case the activity never
        // registered.
        if (mAdapter != null) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels any accept requests still pending; FriendSuggestionAdapter tags them with this
        // path.
        VolleyUtils.cancelAllTagRequest("/user/apply_global_friend");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}

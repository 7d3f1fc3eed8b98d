/*
 * Shows nothing itself. onCreate reads the item id and the UserRecord from the launching intent
 * and hands them to StoreNavigator.goItemDetail with this activity as listener; onGoDetail then
 * finishes the activity once navigation reports back.
 */
package com.cyvofen.store;

import android.app.Activity;
import android.os.Bundle;

import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.store.baichuan.StoreNavigator;

/**
 * Opens the store item that Redirector names (extras extra_store_item_outter_id and user) through
 * StoreNavigator, then closes. When the store SDK fails to start, StoreNavigator closes it.
 */
public class StoreItemDetailActivity extends Activity implements StoreNavigator.OnNavigateDetailListener {

    static final String EXTRA_OUTTER_ID = "extra_store_item_outter_id";
    static final String EXTRA_USER = "user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserRecord user = getIntent().getParcelableExtra(EXTRA_USER);
        // A missing extra reaches goItemDetail as null, since getStringExtra and
        // getParcelableExtra return null for absent keys.
        StoreNavigator.goItemDetail(this, getIntent().getStringExtra(EXTRA_OUTTER_ID), user, null, this);
    }

    @Override
    public void onGoDetail() {
        finish();
    }
}

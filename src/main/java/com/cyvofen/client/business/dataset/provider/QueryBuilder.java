package com.cyvofen.client.business.dataset.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * A ContentResolver query built step by step, e.g.
 * {@code QueryBuilder.query(uri).where("tag = ?", tag).orderBy("timestamp DESC").limit(1).perform(context)}.
 */
public class QueryBuilder {

    /**
     * Query parameter that carries the limit to {@link DatasetProvider}.
     */
    static final String LIMIT = "limit";

    private Uri mUri;
    private String mSelection;
    private String[] mSelectionArgs;
    private String mOrderBy;

    private QueryBuilder(Uri uri) {
        mUri = uri;
    }

    public static QueryBuilder query(Uri uri) {
        return new QueryBuilder(uri);
    }

    public QueryBuilder where(String selection, String... selectionArgs) {
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        return this;
    }

    public QueryBuilder orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public QueryBuilder limit(int limit) {
        mUri = mUri.buildUpon().appendQueryParameter(LIMIT, String.valueOf(limit)).build();
        return this;
    }

    /**
     * All columns, in table order.
     */
    public Cursor perform(Context context) {
        return context.getContentResolver().query(mUri, null, mSelection, mSelectionArgs, mOrderBy);
    }
}

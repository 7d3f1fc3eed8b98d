/*
 * Keeps idle pattern views in static lists keyed by their concrete class: obtain hands out a
 * pooled view or makes a new one, release puts a view back, and reserve fills the pool ahead of
 * use. Problem types map to classes in classOf, so types 1, 2 and 3 share one list. The static
 * pool outlives the activities whose context made the views until clear is called.
 */
package com.cyvofen.main.fragment;

import android.content.Context;

import com.cyvofen.main.plusreview.fragment.MeanToWordFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The pattern views of the problem types, pooled by class so that each problem reuses one: type 23
 * (listening) is an ExtendedListenFragment, types 1, 2 and 3 a MeanToWordFragment.
 */
public class PatternFactory {

    private static final Map<Class<?>, LinkedList<PatternBaseFragment>> sPool = new HashMap<>();

    private PatternFactory() {
    }

    /**
     * Creates count views of the type ahead of their use.
     */
    public static synchronized void reserve(Context context, int type, int count) {
        for (int i = 0; i < count; i++) {
            release(create(context, type));
        }
    }

    public static synchronized PatternBaseFragment obtain(Context context, int type) {
        LinkedList<PatternBaseFragment> pool = sPool.get(classOf(type));
        // poll takes from the head and release adds at the tail, so views are reused oldest first.
        return pool != null && !pool.isEmpty() ? pool.poll() : create(context, type);
    }

    public static synchronized void release(PatternBaseFragment fragment) {
        // Keyed by the view's own class, so release accepts any pattern view, though obtain only
        // reaches the two classes of classOf.
        LinkedList<PatternBaseFragment> pool = sPool.get(fragment.getClass());
        if (pool == null) {
            pool = new LinkedList<>();
            sPool.put(fragment.getClass(), pool);
        }
        pool.add(fragment);
    }

    /**
     * Drops the pooled views, which hold the activity they were made for.
     */
    public static synchronized void clear() {
        sPool.clear();
    }

    private static Class<?> classOf(int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
                return MeanToWordFragment.class;
            case 23:
                return ExtendedListenFragment.class;
            default:
                throw new IllegalArgumentException("no pattern of type " + type);
        }
    }

    private static PatternBaseFragment create(Context context, int type) {
        return classOf(type) == ExtendedListenFragment.class
                ? new ExtendedListenFragment(context) : new MeanToWordFragment(context);
    }
}

/*
 * Keeps a per-book list of dates, held as seconds since the epoch, as a JSON integer array under a
 * KVHelper sub key built from "user.daka_dates" and the book id. Reads go through readHistoryDates
 * and writes through doWriteDates, and deleteHistoryDates removes the key. writeDate,
 * invalidateDates and saveHistoryDates pass lists through filterExpiredDates before writing, so
 * those writes drop dates from before the previous calendar year. observeWriteDate runs writeDate
 * off the main thread, and initHistoryDates merges the stored and server lists without writing the
 * result back.
 */
package com.cyvofen.main.data;

import android.content.Context;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.online.bs_studys.BSStudys;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

public final class DakaDateIOHelper {

    private DakaDateIOHelper() {}

    /**
     * Runs writeDate on the io scheduler and delivers on the main thread. If the weakly held
     * context is gone it emits null instead of a list, so subscribers must accept null; the
     * finally block calls onCompleted on every path, including that early return.
     */
    public static Observable<List<Integer>> observeWriteDate(final WeakReference<Context> weakContext, final int bookId, final int dateSeconds) {
        return Observable.create(new Observable.OnSubscribe<List<Integer>>() {
            @Override
            public void call(Subscriber<? super List<Integer>> s) {
                try {
                    final Context context = weakContext.get();
                    if (context == null) {
                        s.onNext(null);
                        return;
                    }
                    final List<Integer> dakaDates = writeDate(context, bookId, dateSeconds);
                    s.onNext(dakaDates);
                } catch (Throwable e) {
                    s.onError(e);
                } finally {
                    s.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns what Gson parses from the stored string; writeDate treats null as no list stored yet
     * and appends to the parsed list.
     */
    public static List<Integer> readHistoryDates(final Context context, final int bookId) {
        final Gson gson = new Gson();
        final java.lang.reflect.Type datestype = new com.google.gson.reflect.TypeToken<List<Integer>>(){}.getType();
        final String json = KVHelper.getString(context,
                KVHelper.getSubKey("user.daka_dates", Integer.toString(bookId)),
                false);
        return gson.fromJson(json, datestype);
    }

    public static List<Integer> writeDate(final Context context, final int bookId, final int dateSeconds) {

        final List<Integer> allDates = readHistoryDates(context, bookId);

        // With no stored list the new date is filtered alone, so a date two or more calendar years
        // old is stored as an empty list.
        if (allDates == null) {
            final List<Integer> validDates = new ArrayList<Integer>(1);
            validDates.add(dateSeconds);
            final List<Integer> cleanedDates = filterExpiredDates(context, validDates);
            doWriteDates(context, bookId, cleanedDates);
            return cleanedDates;
        } else {
            // Each stored Integer is unboxed for the comparison; if the date is already present
            // the stored list is returned without filtering or writing.
            for (Integer date : allDates) {
                if (date == dateSeconds) {
                    return allDates;
                }
            }

            // Appending keeps insertion order, not sorted order: stored [100, 200] with date 300
            // gives [100, 200, 300] before filtering.
            allDates.add(dateSeconds);
            final List<Integer> validDates = filterExpiredDates(context, allDates);
            doWriteDates(context, bookId, validDates);

            return validDates;
        }
    }

    /**
     * A null dates writes an empty JSON array instead of removing the key, so later reads get an
     * empty list rather than null.
     */
    public static List<Integer> invalidateDates(final Context context, final int bookId, final List<Integer> dates) {
        final List<Integer> cleanedDates;
        if (dates == null) {
            cleanedDates = new ArrayList<Integer>(0);
        } else {
            cleanedDates = filterExpiredDates(context, dates);
        }

        doWriteDates(context, bookId, cleanedDates);
        return cleanedDates;
    }

    /**
     * Only calendar years count, not elapsed time: in year Y, dates in Y or Y-1 are kept and one
     * from the last day of Y-2 is dropped. Future dates give a negative difference and are kept.
     * Input order is preserved; dates must not be null.
     */
    private static List<Integer> filterExpiredDates(final Context context, final List<Integer> dates) {
        final List<Integer> validDates = new ArrayList<>(dates.size());
        final Calendar calendar = Calendar.getInstance(context.getResources().getConfiguration().locale);
        final Calendar nowCalendar = Calendar.getInstance(context.getResources().getConfiguration().locale);
        nowCalendar.setTimeInMillis(System.currentTimeMillis());

        for (final int date : dates) {
            // The long multiplier keeps large seconds values from overflowing int.
            calendar.setTimeInMillis(date * 1000L);
            if (nowCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR) < 2) {
                validDates.add(date);
            }
        }

        return validDates;

    }

    private static void doWriteDates(final Context context, final int bookId, final List<Integer> dates) {
        final Gson gson = new Gson();
        final java.lang.reflect.Type datestype = new com.google.gson.reflect.TypeToken<List<Integer>>(){}.getType();
        final String json = gson.toJson(dates, datestype);
        KVHelper.setString(context,
                KVHelper.getSubKey(
                        "user.daka_dates", Integer.toString
                                (bookId)), json, false);
    }

    /**
     * Blocking: the book's check-in dates, those the server has from userCreateTime on together
     * with those stored here, each once, in order. When the server can't be asked, the stored ones.
     */
    public static List<Integer> initHistoryDates(final Context context, final int userCreateTime, final BSStudys.Client client, final int bookId) {
        // The TreeSet removes duplicates between stored and server dates and yields them in
        // ascending order.
        final TreeSet<Integer> dates = new TreeSet<Integer>();
        final List<Integer> stored = readHistoryDates(context, bookId);
        if (stored != null) {
            dates.addAll(stored);
        }
        try {
            dates.addAll(client.get_finish_plan_dates(bookId, userCreateTime));
        } catch (Exception e) {
            LogWrapper.e("DakaDateIOHelper", "get_finish_plan_dates: " + e);
        }
        return new ArrayList<Integer>(dates);
    }

    /**
     * Replaces the book's stored dates with dates, less the expired ones.
     */
    public static void saveHistoryDates(final Context context, final int bookId, final List<Integer> dates) {
        invalidateDates(context, bookId, dates);
    }

    /**
     * Removes the key outright, unlike invalidateDates with null, which stores an empty list.
     */
    public static void deleteHistoryDates(final Context context, final int bookId) {
        KVHelper.deleteKey(context,
                KVHelper.getSubKey("user.daka_dates", Integer.toString(bookId)));
    }

    /**
     * Builds a separate Calendar per entry, in input order, because one shared Calendar would be
     * overwritten on each pass; dates must not be null.
     */
    public static List<Calendar> getCalendarFromSeconds(final Context context, final List<Integer> dates) {
        final List<Calendar> calendars = new ArrayList<Calendar>(dates.size());
        for (final int date : dates) {
            final long milis = date * 1000L;
            final Calendar calendar = Calendar.getInstance(context.getResources().getConfiguration().locale);
            calendar.setTimeInMillis(milis);
            calendars.add(calendar);
        }

        return calendars;
    }
}

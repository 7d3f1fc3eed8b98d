/*
 * Lets the user pick a book and a daily new-word count and saves them on the server. On create it
 * fills in the count from the current book, or 10 when there is none. It fetches the book list
 * over the users RPC on an io thread and shows it as a single-choice list, with the current book
 * checked. Confirm checks the choice, sends select_book, and on success raises REFRESH_SCHEDULE in
 * StudyManager and finishes. When a plan is required, the home button is hidden and back is
 * ignored, so a successful confirm is the only way out.
 */
package com.cyvofen.main.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.cyvofen.client.business.dataset.models.BookRecord;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.ThriftObservables;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.online.bs_users.BBBookListInfo;
import com.cyvofen.online.bs_users.BSUsers;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The study plan: the book to learn (from the server's book_list) and the new words a day, saved
 * with select_book. Extra "require_schedule": no plan yet, so one must be chosen before going
 * back.
 */
public class ScheduleManagementActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * StudyManager's refresh request for a new plan.
     */
    static final int REFRESH_SCHEDULE = 2;

    /**
     * Both RPC calls are added here, so onDestroy cancels any still in flight and no toast or
     * finish runs on a destroyed activity.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Kept in the same order as the list rows, so a checked row position indexes the book whose id
     * is sent.
     */
    private final List<BBBookListInfo> mBooks = new ArrayList<>();
    private ListView mBookList;
    private EditText mDailyCount;
    private boolean mRequireSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.setThemeOnActivityCreate(this);
        setContentView(R.layout.activity_schedule_management);
        if (StudyManager.getInstance().checkRestart(this)) {
            finish();
            return;
        }
        mRequireSchedule = getIntent().getBooleanExtra("require_schedule", false);
        View home = findViewById(R.id.home);
        home.setOnClickListener(this);
        // Hidden when a plan is required so it cannot be skipped; onBackPressed blocks back for
        // the same case.
        home.setVisibility(mRequireSchedule ? View.GONE : View.VISIBLE);
        findViewById(R.id.confirm).setOnClickListener(this);
        mBookList = (ListView) findViewById(R.id.book_list);
        mBookList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mDailyCount = (EditText) findViewById(R.id.daily_count);
        BookRecord current = StudyManager.getInstance().getCurrentBook();
        mDailyCount.setText(Integer.toString(current != null ? current.dailyCount : 10));

        // The first observeOn moves the blocking book_list call below it off the main thread. The
        // second brings the books back to the main thread for the views.
        mSubscriptions.add(ThriftObservables.<BSUsers.Client>createClient("/rpc/users")
                .observeOn(Schedulers.io())
                .map(client -> {
                    try {
                        return client.book_list().books;
                    } catch (Exception e) {
                        // propagate wraps the checked RPC exception so it reaches the error
                        // callback, which shows the load-failed toast.
                        throw rx.exceptions.Exceptions.propagate(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(books -> showBooks(books), e -> Toast.makeText(this, R.string.schedule_load_failed, Toast.LENGTH_SHORT).show()));
    }

    final void showBooks(List<BBBookListInfo> books) {
        // The list is replaced, not appended to, so its positions keep matching the adapter rows
        // built below.
        mBooks.clear();
        mBooks.addAll(books);
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < books.size(); i++) {
            names.add(getString(R.string.schedule_book_item, books.get(i).book_name, books.get(i).word_count));
            // A row is checked only when a book id equals the current one. When none matches, no
            // row is checked and confirm asks for a choice.
            if (books.get(i).book_id == StudyManager.getInstance().getCurrentBookId()) {
                checked = i;
            }
        }
        mBookList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            mBookList.setItemChecked(checked, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscriptions.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // While a plan is required, back does nothing.
        if (!mRequireSchedule) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            finish();
        } else if (v.getId() == R.id.confirm) {
            confirm();
        }
    }

    private void confirm() {
        int position = mBookList.getCheckedItemPosition();
        String count = mDailyCount.getText().toString();
        // Rejects these cases: no checked row (position -1, also before the list loads), a
        // position beyond the loaded books, an empty count, or a count of zero or less. For
        // example, "0" shows the choose toast and sends nothing.
        if (position < 0 || position >= mBooks.size() || TextUtils.isEmpty(count) || Integer.parseInt(count) <= 0) {
            Toast.makeText(this, R.string.schedule_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        // Read before the async call, so the lambda uses the values from this click.
        final int bookId = mBooks.get(position).book_id;
        final int dailyCount = Integer.parseInt(count);
        // Uses the same io and main-thread hops as the book list. On failure only a toast shows
        // and the screen stays open, so confirm can be pressed again.
        Subscription subscription = ThriftObservables.<BSUsers.Client>createClient("/rpc/users")
                .observeOn(Schedulers.io())
                .map(client -> {
                    try {
                        return client.select_book(bookId, dailyCount);
                    } catch (Exception e) {
                        throw rx.exceptions.Exceptions.propagate(e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // The returned info is not used; only the refresh flag is raised before
                    // closing.
                    StudyManager.getInstance().addRefreshRequestFlag(REFRESH_SCHEDULE);
                    finish();
                }, e -> Toast.makeText(this, R.string.schedule_save_failed, Toast.LENGTH_SHORT).show());
        mSubscriptions.add(subscription);
    }
}

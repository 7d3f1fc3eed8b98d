/*
 * Shows a list of word items in a pinned-section list and opens a detail screen for any word the
 * user taps. getInstance sorts the caller's items and packs them, with the style, sort and section
 * flag, into the fragment arguments, which onCreateView reads back to build the adapter. A tap on
 * a data row goes to tryShowWiki, which loads that word's topic record, shows a cancelable loading
 * dialog in the meantime, and hands the record to showWiki. The in-flight subscription and the
 * dialog are fields, shared between tryShowWiki, its callbacks and onDestroy.
 */
package com.cyvofen.main.wordlist.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.dataset.models.UniverseTopicId;
import com.cyvofen.client.business.widget.BczLoadingDialog;
import com.cyvofen.client.business.widget.PinnedSectionListView;
import com.cyvofen.main.rx.TopicRecordObservables;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordListFragment extends Fragment {

    static private final String TAG = WordListFragment.class.getSimpleName();

    /**
     * Argument keys that getInstance writes and onCreateView reads back, so both must use the same
     * constants.
     */
    static private final String KEY_ITEMS = "key_items";

    static private final String KEY_STYLE = "key_style";

    static private final String KEY_SECTION = "key_section";

    static private final String KEY_SORT = "key_sort";

    /**
     * Collections.sort reorders the caller's own list in place, so the caller sees the new order
     * too. Any sort value other than the two handled cases leaves the items as given.
     */
    static public WordListFragment getInstance(ArrayList<WordListItem> items,
                                               int style, int sort, boolean showSection) {
        WordListFragment fragment = new WordListFragment();
        final Bundle arguments = new Bundle();

        // 1: by error count, 2: by timestamp, otherwise keep the given order
        switch (sort) {
            case WordListAdapter.SORT_BY_ERROR_NUM:
                Collections.sort(items, WordListItem.getComparatorByErrorNum());
                break;
            case WordListAdapter.SORT_BY_TIMESTAMP:
                Collections.sort(items, WordListItem.getComparatorByTimestamp());
                break;
        }

        arguments.putParcelableArrayList(KEY_ITEMS, items);
        arguments.putInt(KEY_STYLE, style);
        arguments.putBoolean(KEY_SECTION, showSection);
        // The sort value is still stored when no sorting happened, because the adapter receives it
        // separately from the items.
        arguments.putInt(KEY_SORT, sort);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Stays null until onCreateView has run, so edit before that point is silently ignored.
     */
    WordListAdapter mAdapter;

    public void edit(boolean edit) {
        if (mAdapter != null) {
            mAdapter.edit(edit);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PinnedSectionListView list = (PinnedSectionListView) inflater.inflate(R.layout.wordlist_fragment_normal,
                container, false);

        final Bundle arguments = getArguments();

        final int style = arguments.getInt(KEY_STYLE);
        final boolean showSection = arguments.getBoolean(KEY_SECTION);
        final int sort = arguments.getInt(KEY_SORT);
        final List<WordListItem> items = arguments.getParcelableArrayList(KEY_ITEMS);
        // A missing item list becomes an empty immutable list, so the adapter never has to handle
        // null.
        mAdapter = new WordListAdapter(items != null ? items : Collections.<WordListItem>emptyList(),
                style, sort, showSection);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // view type 1 is a word item, other types are section headers
                if (mAdapter.getItemViewType(i) == WordListAdapter.VIEW_TYPE_DATA) {
                    // The cast is only reached for data rows, because section header rows hold no
                    // WordListItem.
                    final WordListItem item = (WordListItem) mAdapter.getItem(i);
                    tryShowWiki(item.getUniverseTopicId());
                }
            }
        });

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on each return to the fragment, so the list is refreshed whenever the
        // user comes back to it.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes the dialog and cancels the load so no callback touches this fragment after it is
        // destroyed.
        dismissLoadingDialog();

        if (mWikiSubscription != null) {
            mWikiSubscription.unsubscribe();
        }
    }

    /**
     * Setting the field to null makes a second call a no-op; both the load's termination callback
     * and onDestroy call this.
     */
    final void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private Subscription mWikiSubscription;

    private BczLoadingDialog mLoadingDialog;

    /**
     * The id packs a book id and a topic id, and this method splits it before loading.
     */
    public void tryShowWiki(long universeTopId) {
        final int bookId = UniverseTopicId.getBookId(universeTopId);
        final int topicId = UniverseTopicId.getTopicId(universeTopId);

        // Cancelling an earlier load that has not finished yet means only the most recent tap can
        // open a detail screen.
        if (mWikiSubscription != null && !mWikiSubscription.isUnsubscribed()) {
            mWikiSubscription.unsubscribe();
        }

        // Results are delivered on the main thread so the dialog, the toast and the activity start
        // all run there. doAfterTerminate closes the dialog after either success or error.
        mWikiSubscription = TopicRecordObservables.load(getActivity().getApplicationContext(), bookId, topicId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new Subscriber<TopicRecord>() {
                    @Override
                    public void onCompleted() {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The fragment may already be detached when the error arrives, and then
                        // there is no context for the toast.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "获取单词详情失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(TopicRecord record) {
                        showWiki(record);
                    }
                });

        // When called from the main thread, as the click handler does, the main-thread callbacks
        // cannot run before this dialog is shown.
        mLoadingDialog = new BczLoadingDialog(getActivity());
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.show();
    }

    /**
     * Does nothing while the fragment has no activity.
     */
    public void showWiki(TopicRecord record) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            WordListWikiActivity.start(activity, record);
        }
    }
}

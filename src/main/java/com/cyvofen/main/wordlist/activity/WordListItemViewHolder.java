/*
 * Binds one swipe row of the word list to a WordListItem and toggles the word's collected state
 * from the row's collect button. present fills the texts from WordListDataManager and
 * CollectWordsManager and remembers the item and style. onClick sends a collect or uncollect
 * request. When it answers, it either removes the row's item from the collected list's adapter and
 * updates the count header, or redraws the row if the row still shows the same item.
 */
package com.cyvofen.main.wordlist.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import rx.Observable;
import rx.functions.Action1;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.dataset.models.UniverseTopicId;
import com.cyvofen.client.business.managers.CollectWordsManager;
import com.daimajia.swipe.SwipeLayout;
import com.jiqianciji.andriod.ard.R;

/**
 * A row of the word list: the word and its meaning, and under them the button that edit mode
 * swipes open, which collects the word or takes it out of the collected words. A word taken out
 * leaves the collected list (style 0).
 */
public class WordListItemViewHolder implements View.OnClickListener {

    private final Context mContext;
    private final SwipeLayout mRow;
    private final TextView mWord;
    private final TextView mMean;
    private final TextView mCollect;

    /**
     * Set by present; the row can be rebound to another item while a request is pending, which is
     * why onClick captures these values first.
     */
    private WordListItem mItem;
    private int mStyle;

    public WordListItemViewHolder(Context context, SwipeLayout row) {
        mContext = context;
        mRow = row;
        mWord = (TextView) row.findViewById(R.id.wordlist_item_word);
        mMean = (TextView) row.findViewById(R.id.wordlist_item_mean);
        mCollect = (TextView) row.findViewById(R.id.wordlist_item_collect);
        mCollect.setOnClickListener(this);
    }

    /**
     * style: 0 collected words, 2 the others.
     */
    public void present(WordListItem item, int style) {
        mItem = item;
        mStyle = style;
        TopicRecord topic = WordListDataManager.getInstance().getTopic(UniverseTopicId.getTopicId(item.getUniverseTopicId()));
        mWord.setText(topic != null ? topic.word : "");
        mMean.setText(topic != null ? topic.wordMean : "");
        // The button text follows the collected state at bind time: uncollect for a collected
        // word, collect otherwise.
        mCollect.setText(CollectWordsManager.getInstance().hasCollectedLenient(UniverseTopicId.getTopicId(item.getUniverseTopicId()))
                ? R.string.wordlist_uncollect : R.string.wordlist_collect);
    }

    @Override
    public void onClick(View v) {
        // Copied into finals so that the callback works on the item that was clicked, even if
        // present rebinds the row before the answer arrives.
        final WordListItem item = mItem;
        final int style = mStyle;
        final int topicId = UniverseTopicId.getTopicId(item.getUniverseTopicId());
        final CollectWordsManager manager = CollectWordsManager.getInstance();
        // The list the row is in now: by the answer the row may be scrolled away.
        final ViewParent list = mRow.getParent();
        // Looked up from the root view, so the header is found wherever it sits in the layout; it
        // may be absent, which the instanceof check below allows for.
        final View header = mRow.getRootView().findViewById(R.id.word_count_header);

        // The request is chosen from the state at click time; the callback then asks the manager
        // again rather than trusting that choice.
        Observable<Integer> request = manager.hasCollectedLenient(topicId)
                ? manager.tryUnCollect(topicId) : manager.tryCollect(item.getUniverseTopicId());
        request.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer result) {
                // Removal happens only in the collected list and only when the word is now really
                // uncollected; if the row has left its AdapterView, the parent captured at click
                // time is used, and nothing is removed when that parent is not an AdapterView.
                if (style == 0 && !manager.hasCollectedLenient(topicId) && list instanceof AdapterView) {
                    // remove returns the number of words left, which the header then shows.
                    int count = ((WordListAdapter) ((AdapterView<?>) list).getAdapter()).remove(item);
                    if (header instanceof TextView) {
                        ((TextView) header).setText(mContext.getString(R.string.wordlist_header_word_count, count));
                    }
                } else if (mItem == item) {
                    // Redraws only when the row still holds the clicked item; otherwise the row
                    // was rebound and redrawing would show the wrong word.
                    present(item, style);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // Any failure of either request ends in a short toast, and the row keeps its
                // current text.
                Toast.makeText(mContext, R.string.wordlist_collect_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

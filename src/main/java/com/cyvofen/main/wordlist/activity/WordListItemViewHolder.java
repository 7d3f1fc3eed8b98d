package com.cyvofen.main.wordlist.activity;

import android.content.Context;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.dataset.models.UniverseTopicId;
import com.daimajia.swipe.SwipeLayout;
import com.jiqianciji.andriod.ard.R;

/**
 * A row of the word list: the word and its meaning.
 */
public class WordListItemViewHolder {

    private final TextView mWord;
    private final TextView mMean;

    public WordListItemViewHolder(Context context, SwipeLayout row) {
        mWord = (TextView) row.findViewById(R.id.wordlist_item_word);
        mMean = (TextView) row.findViewById(R.id.wordlist_item_mean);
    }

    /**
     * style: 0 collected words, 2 the others.
     */
    public void present(WordListItem item, int style) {
        TopicRecord topic = WordListDataManager.getInstance().getTopic(UniverseTopicId.getTopicId(item.getUniverseTopicId()));
        mWord.setText(topic != null ? topic.word : "");
        mMean.setText(topic != null ? topic.wordMean : "");
    }
}

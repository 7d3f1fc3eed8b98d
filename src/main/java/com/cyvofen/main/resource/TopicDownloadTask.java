package com.cyvofen.main.resource;

import com.cyvofen.client.business.dataset.helpers.TopicRecordHelper;
import com.cyvofen.client.business.dataset.models.TopicRecord;
import com.cyvofen.client.business.thrift.ThriftClientBuilder;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoArg;
import com.cyvofen.online.bs_words.BBGetWordAssetInfoResult;
import com.cyvofen.online.bs_words.BBWordPackage;
import com.cyvofen.online.bs_words.BSWords;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Fetches one topic of a book from the server and stores it (tb_total_topic_resources); run()
 * blocks, then getResult or getError tells the outcome. The topic's word package (zpk) is not
 * fetched.
 */
public class TopicDownloadTask implements Runnable {

    private final int mBookId;
    private final int mTopicId;
    private BBWordPackage mWordPackage;
    private TopicRecord mResult;
    private Exception mError;

    public TopicDownloadTask(int bookId, int topicId) {
        mBookId = bookId;
        mTopicId = topicId;
    }

    /**
     * The topic's word package, when the caller knows it.
     */
    public void setWordPackage(BBWordPackage wordPackage) {
        mWordPackage = wordPackage;
    }

    @Override
    public void run() {
        try {
            BSWords.Client client = new ThriftClientBuilder<BSWords.Client>("/rpc/words").build();
            try {
                BBGetWordAssetInfoArg arg = new BBGetWordAssetInfoArg().setBook_id(mBookId).setTopic_id(mTopicId);
                List<BBGetWordAssetInfoResult> results = client.get_word_assets_info_by_topic_and_book_id(Collections.singletonList(arg));
                if (results.isEmpty()) {
                    throw new NoSuchElementException("No topic " + mTopicId + " in book " + mBookId);
                }
                TopicRecord record = TopicRecord.fromAssetInfo(mBookId, results.get(0).getAsset_info());
                TopicRecordHelper.saveBookTopicRecord(BaseAppHandler.getApp(), record);
                mResult = record;
            } finally {
                client.getInputProtocol().getTransport().close();
            }
        } catch (Exception e) {
            mError = e;
        }
    }

    public TopicRecord getResult() {
        return mResult;
    }

    public Exception getError() {
        return mError;
    }
}

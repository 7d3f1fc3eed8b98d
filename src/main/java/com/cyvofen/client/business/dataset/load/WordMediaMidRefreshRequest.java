/*
 * Decides on a background thread whether the locally stored word media mid records must be fetched
 * again, fetches them through the BSWords Thrift client when they must, and stores them. The
 * loader passed in supplies the context used for storage and the listener that is told the outcome
 * after the request succeeds or fails.
 */
package com.cyvofen.client.business.dataset.load;

import android.text.TextUtils;

import com.cyvofen.client.business.dataset.helpers.WordMediaRecordHelper;
import com.cyvofen.client.business.dataset.models.WordMediaMidRecord;
import com.cyvofen.client.business.dataset.thrifadapt.WordMediaMidRecordAdapter;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.online.bs_users.BBCheckInfo;
import com.cyvofen.online.bs_words.BSWords;

import java.util.List;

class WordMediaMidRefreshRequest extends ThriftRequest<BSWords.Client, Void> {

    /**
     * Shared with the loader that creates this request: its context is used for every helper call
     * and its listener, when set, receives the result callbacks.
     */
    final WordMediaLoader loader;

    WordMediaMidRefreshRequest(WordMediaLoader loader, String requestTag) {
        super(requestTag);
        this.loader = loader;
    }

    @Override
    protected Void doInBackground(BSWords.Client client) throws Exception {

        //是否本地需要拉取中间媒体文件
        BBCheckInfo checkInfo = StudyManager.getInstance().getCheckInfo();
        if (checkInfo != null) {
            // The helper's boolean result decides whether a download is needed, and the call is
            // made whenever check info exists, before the local checks below.
            boolean needDownload = WordMediaRecordHelper.refreshWordMediaMidUpdTime(loader.mContext, checkInfo.getUpdate_at_of_word_fm_halftime_audio(), 0L);
            List<WordMediaMidRecord> types0 = WordMediaRecordHelper.getWordMediaMidRecords(loader.mContext, 0);
            List<WordMediaMidRecord> types1 = WordMediaRecordHelper.getWordMediaMidRecords(loader.mContext, 1);
            String borderType2 = WordMediaRecordHelper.getBorderMediaPath(loader.mContext, 2);
            String borderType3 = WordMediaRecordHelper.getBorderMediaPath(loader.mContext, 3);

            // The network is skipped only when no download is needed, both record lists for types
            // 0 and 1 are non-empty, and both border paths for types 2 and 3 are non-empty; one
            // failed check forces a fetch.
            if (!needDownload  && types0 != null && !types0.isEmpty()
                && types1 != null && !types1.isEmpty() && !TextUtils.isEmpty(borderType2) && !TextUtils.isEmpty(borderType3)) {
                return null;
            }
        }
        // Reached when check info is null or any local check failed.
        List<WordMediaMidRecord> list = WordMediaMidRecordAdapter.fromList(client.get_word_media_halftime_list());

        WordMediaRecordHelper.refreshWordMediaMidRecords(loader.mContext, list);
        return null;
    }

    @Override
    protected void onError(Exception error) {
        if (loader.mListener != null) {
            loader.mListener.onMidRefreshed(false, -1);
        }
    }

    @Override
    protected void onResult(Void result) {
        if (loader.mListener != null) {
            // Reports success even when the fetch was skipped because the local data was complete.
            loader.mListener.onMidRefreshed(true, 0);
        }
    }
}

/*
 * Loads the player's total score from the server and shows it with the player's name. A success
 * stores the score in VSManager and marks it synced. A failure reports the error, clears the flag
 * and leaves the text as it was.
 */
package com.cyvofen.client.fight.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cyvofen.client.fight.R;
import com.cyvofen.client.fight.VSManager;
import com.cyvofen.client.fight.localbean.UserInfo;
import com.cyvofen.client.fight.localbean.UserScore;
import com.cyvofen.client.fight.util.VSNetwork;

/**
 * The player's name and PK total score, as the server gives it (user_score); the score is kept in
 * VSManager for sharing.
 */
public class TotalScoreView extends TextView {

    private static final String TAG = "TotalScoreView";

    private UserInfo userInfo;

    public TotalScoreView(Context context) {
        super(context);
    }

    public TotalScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before refreshTotalScore's reply arrives, because the success path reads the
     * name from it.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void refreshTotalScore() {
        VSNetwork.getInstance().getUserScore(TAG, new VSNetwork.ResponseListener<UserScore>() {
            @Override
            protected void onResponse(UserScore score) {
                // Stored before the text is set, so the share dialog reads the same value shown
                // here.
                VSManager.getInstance().setTotalScore(score);
                VSManager.getInstance().isInfoPanelSynced = true;
                setText(getContext().getString(R.string.fight_total_score, userInfo.getBasicInfo().getDisplayName(), score.getTotalScore()));
            }

            @Override
            protected void onError(Exception e) {
                VSNetwork.getInstance().reportError(TAG, e);
                VSManager.getInstance().isInfoPanelSynced = false;
            }
        });
    }
}

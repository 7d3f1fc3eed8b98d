package com.cyvofen.client.business.managers;

import android.app.Activity;
import android.content.Intent;

import com.cyvofen.client.business.dataset.helpers.UserRecordHelper;
import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.client.framework.BaseAppHandler;
import com.cyvofen.online.bs_users.BBCheckInfo;

/**
 * The study state of the signed-in user: the user, the book, the schedule and the server's check
 * info.
 */
public class StudyManager {

    private static final StudyManager sInstance = new StudyManager();

    private BBCheckInfo mCheckInfo;

    public static StudyManager getInstance() {
        return sInstance;
    }

    /**
     * Null when nobody is signed in.
     */
    public UserRecord getCurrentUser() {
        return UserRecordHelper.getCurrentUser(BaseAppHandler.getApp());
    }

    /**
     * Null until the check info has been loaded from the server.
     */
    public BBCheckInfo getCheckInfo() {
        return mCheckInfo;
    }

    /**
     * True when the process was restarted without a session: the start screen is launched again and
     * the caller is to end itself.
     */
    public boolean checkRestart(Activity activity) {
        if (getCurrentUser() != null) {
            return false;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        return true;
    }
}

package standin.signin;

import android.content.Context;

import com.cyvofen.client.business.dataset.helpers.KVHelper;
import com.cyvofen.client.business.dataset.helpers.UserRecordHelper;
import com.cyvofen.client.business.dataset.models.UserRecord;

import standin.server.ServerStandIn;
import standin.server.StandInData;

/**
 * Stand-in for the app's sign-in, a service that is not rebuilt: it takes the server stand-in's
 * account as signed in and stores its session as the app's current user, with what the account
 * is offered (KV "user.has_word_friends").
 */
public class SignInStandIn {

    public static UserRecord signIn(Context context, ServerStandIn server) {
        StandInData.Account account = server.getData().account;
        UserRecord user = new UserRecord();
        user.setUserId(account.user_id);
        user.setUserName(account.user_name);
        user.setNickName(account.nick_name);
        user.setToken(account.token);
        user.setCreateTime(account.create_time);
        UserRecordHelper.setCurrentUser(context, user);
        KVHelper.setLong(context, "user.has_word_friends", account.has_word_friends);
        return user;
    }
}

/*
 * Shows FriendRecord users with avatar, name and book, each row holding one button whose labels
 * depend on the mode. Pressing the button disables it and posts the viewer's access token and the
 * row's public key as JSON to /user/apply_global_friend through the shared Volley queue. A server
 * code of 0 leaves the button disabled with a done label, and in NOTIFICATION mode also reloads
 * the friends and invitations. A non-zero code or a network error enables the button again.
 */
package com.cyvofen.client.friend.adapter.portrait;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cyvofen.client.business.jsonbean.ErrorInfo;
import com.cyvofen.client.business.jsonbean.Response;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.widget.CircleImageView;
import com.cyvofen.client.framework.network.GsonRequest;
import com.cyvofen.client.framework.network.VolleyUtils;
import com.cyvofen.client.friend.R;
import com.cyvofen.client.friend.model.FriendRecord;
import com.cyvofen.client.friend.utils.FriendManager;
import com.cyvofen.client.friend.utils.FriendRequests;
import com.cyvofen.client.friend.utils.FriendURL;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Users to become friends with: found users (SEARCH, the button asks them) or users who asked
 * (NOTIFICATION, the button accepts). Both send /user/apply_global_friend.
 */
public class FriendSuggestionAdapter extends RecyclerView.Adapter<FriendSuggestionAdapter.ViewHolder> {

    public enum Mode {
        SEARCH, NOTIFICATION
    }

    private final Context mContext;
    private final Mode mMode;
    /**
     * The adapter's own copy of the shown users; update replaces it, and null means empty.
     */
    private final List<FriendRecord> mUsers = new ArrayList<>();

    public FriendSuggestionAdapter(Context context, Mode mode) {
        mContext = context;
        mMode = mode;
    }

    public void update(List<FriendRecord> users) {
        mUsers.clear();
        if (users != null) {
            mUsers.addAll(users);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_suggestion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FriendRecord record = mUsers.get(position);
        String uri = record.getImage();
        // An empty image is swapped for a non-empty path because Picasso rejects empty paths; that
        // load fails, so the default avatar shows.
        Picasso.with(mContext).load(TextUtils.isEmpty(uri) ? "empty" : uri)
                .placeholder(R.drawable.defaultavatarbig_normal_default)
                .fit()
                .error(R.drawable.defaultavatarbig_normal_default)
                .into(holder.thumb);
        holder.name.setText(record.getLocalName());
        holder.text1.setText(record.getBook());
        // Rows are recycled, so the disabled state left on this view by an earlier press is reset
        // here.
        holder.apply.setEnabled(true);
        holder.apply.setText(mMode == Mode.SEARCH ? R.string.friend_apply : R.string.friend_accept);
        holder.apply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                apply(record, holder.apply);
            }
        });
    }

    private void apply(FriendRecord record, final TextView button) {
        String rawJson;
        // Any exception while reading the token or building the body ends the call before the
        // button is disabled, so the button stays pressable.
        try {
            String accessToken = StudyManager.getInstance().getCurrentUser().getToken();
            rawJson = new JSONObject().put("access_token", accessToken)
                    .put("target", record.getPublicKey()).toString();
        } catch (Exception e) {
            return;
        }
        // Disabled while the request runs, so a second tap can't send it twice.
        button.setEnabled(false);
        // The answer is parsed as a Response wrapper whose data is left as a plain Object; only
        // its error info is read.
        GsonRequest<Response<Object>> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                FriendURL.getURL("/user/apply_global_friend"),
                new TypeToken<Response<Object>>() { }.getType(),
                rawJson,
                new com.android.volley.Response.Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        ErrorInfo err = response.getErrorInfo();
                        // Code 0 means success, and the button stays disabled.
                        if (err.getCode() == 0) {
                            button.setText(mMode == Mode.SEARCH ? R.string.friend_applied : R.string.friend_accepted);
                            if (mMode == Mode.NOTIFICATION) {
                                // Accepting changes both the friend list and the invitation list,
                                // so both are requested again.
                                FriendRequests.fetchFriends(mContext);
                                FriendRequests.fetchInvitedList(mContext);
                            }
                        } else {
                            button.setEnabled(true);
                            // Shows the server's message, and the button can be tried again.
                            Toast.makeText(mContext, err.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and parse failures go to FriendManager.reportError, and the
                        // button is enabled again.
                        FriendManager.reportError(mContext, error);
                        button.setEnabled(true);
                    }
                });
        // The tag lets FriendNotificationActivity cancel these requests when it closes.
        request.setTag("/user/apply_global_friend");
        VolleyUtils.send(request);
    }

    /**
     * Holds the row's views, looked up once when the row is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView thumb;
        TextView name;
        TextView text1;
        TextView apply;

        ViewHolder(View view) {
            super(view);
            thumb = (CircleImageView) view.findViewById(R.id.thumb);
            name = (TextView) view.findViewById(R.id.name);
            text1 = (TextView) view.findViewById(R.id.text1);
            apply = (TextView) view.findViewById(R.id.apply);
        }
    }
}

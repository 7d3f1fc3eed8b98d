/*
 * Shows the user's friends in a RecyclerView. When there are pending friend requests, a clickable
 * request-count row sits above the friends and opens FriendNotificationActivity. Tapping a friend
 * row fades its content out and fades in a delete button. Tapping that button opens a confirm
 * dialog, and confirming POSTs a delete request; on success the friend is removed from the list
 * and from FriendManager. The shared mDeleting flag blocks updateFriends and updateNewNotification
 * from replacing data while a row is in delete mode or a delete request is pending.
 * mCachedDeletingItem lets any later tap or dialog dismissal fade that row back.
 */
package com.cyvofen.client.friend.adapter.portrait;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.cyvofen.client.business.jsonbean.ErrorInfo;
import com.cyvofen.client.business.jsonbean.Response;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.widget.BczDialog;
import com.cyvofen.client.business.widget.BczLoadingDialog;
import com.cyvofen.client.business.widget.CircleImageView;
import com.cyvofen.client.framework.network.GsonRequest;
import com.cyvofen.client.framework.network.VolleyUtils;
import com.cyvofen.client.friend.R;
import com.cyvofen.client.friend.activity.portrait.FriendNotificationActivity;
import com.cyvofen.client.friend.model.FriendRecord;
import com.cyvofen.client.friend.utils.FriendManager;
import com.cyvofen.client.friend.utils.FriendURL;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ViewHolder> {

    public static final String TAG = FriendListAdapter.class.getSimpleName();

    /**
     * View types for the two kinds of row; the notify type is used only for position 0 and only
     * while mNotifyNewNum is above zero.
     */
    private static final int ITEM_TYPE_FRIEND = 0;
    private static final int ITEM_TYPE_NOTIFY = 1;

    /**
     * 好友列表
     */
    List<FriendRecord> mFriends = new ArrayList<>();

    /**
     * 删除模式
     */
    boolean mDeleting = false;

    /**
     * 通知信息的数量
     */
    private int mNotifyNewNum;

    /**
     * 删除确认监听
     */
    private DeleteConfirmListener mDeleteConfirmListener;

    /**
     * 删除确认对话框
     */
    private BczDialog mDeleteConfirmDialog;

    /**
     * 删除操作服务请求对话框
     */
    BczLoadingDialog mDeletingDialog;

    /**
     * Used for string resources, Picasso, toasts and the two dialogs, so it must stay valid as
     * long as the adapter lives.
     */
    Context mContext;

    /**
     * Label prefixes are read once here and reused for every bound row.
     */
    private String mBookLabel;

    private String mVocabularyLabel;

    /**
     * One span instance colours the label part of every row's book and vocabulary text.
     */
    private ForegroundColorSpan mLabelSpan;

    public FriendListAdapter(Context context) {
        mContext = context;

        mBookLabel = mContext.getString(R.string.friend_current_book_label);
        mVocabularyLabel = mContext.getString(R.string.friend_current_vocabulary_label);
        mLabelSpan =  new ForegroundColorSpan(ThemeUtil.getThemeColorWithAttr(mContext, R.attr.color_bar_text));

        mDeleteConfirmListener = new DeleteConfirmListener();

        // Both buttons route to the same listener, which tells them apart by the button id.
        mDeleteConfirmDialog = new BczDialog.Builder(mContext)
                .setTitle(null)
                .setMessage(R.string.friend_confirm_delete_message)
                .setPositiveButton("确定", mDeleteConfirmListener)
                .setNegativeButton(R.string.friend_operation_cancel, mDeleteConfirmListener)
                .setCancelable(true).create();

        // Any dismissal of the confirm dialog fades the row in delete mode back to its content;
        // after a confirmed delete, the fade-out end sees the loading dialog showing and leaves
        // mDeleting set.
        mDeleteConfirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelDeleting();
            }
        });

        // Not cancelable, so the user cannot hide it while the request runs; cancelDelete reads
        // its showing state to decide whether delete mode is over.
        mDeletingDialog = new BczLoadingDialog(mContext);
        mDeletingDialog.setCancelable(false);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Only the friend layout supplies content, delete and text views; ViewHolder looks up the
        // views for its own type.
        if (viewType == ITEM_TYPE_FRIEND) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.friend_list_friend_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.friend_list_notify_item, parent, false);
        }
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_FRIEND) {
            bindFriendItem(holder, position);
        } else {
            bindNewNotificationItem(holder);
        }
    }

    @Override
    public int getItemCount() {
        // With 5 friends and 3 pending requests this returns 6; with no requests it returns 5.
        int count = mFriends.size();
        return mNotifyNewNum > 0 ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        return mNotifyNewNum > 0 && position == 0 ? ITEM_TYPE_NOTIFY : ITEM_TYPE_FRIEND;
    }

    /**
     * Maps an adapter position to an index into mFriends; with the header row, position 3 becomes
     * index 2, and without it the position is returned unchanged.
     */
    final int convertToFriendPosition(int position) {
        return mNotifyNewNum > 0 ? position - 1 : position;
    }

    /**
     * 绑定新通知Item
     *
     * @param holder ViewHolder
     */
    private void bindNewNotificationItem(ViewHolder holder) {
        // Example: 3 pending requests produce "你有3条好友请求".
        String formattedNewNotification = String.format(Locale.CHINA, "你有%d条好友请求", mNotifyNewNum);
        holder.notifications.setText(formattedNewNotification);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FriendNotificationActivity.start(v.getContext());
            }
        });
    }

    /**
     * 绑定好友Item
     *
     * @param holder   ViewHolder
     * @param position 位置
     */
    private void bindFriendItem(final ViewHolder holder, final int position) {

        final FriendRecord record = mFriends.get(convertToFriendPosition(position));

        String uri = record.getImage();
        // Picasso rejects an empty path, so a non-empty string is used instead; it cannot load and
        // falls back to the error drawable.
        if (TextUtils.isEmpty(uri)) {
            uri = "empty";
        }

        //绑定头像
        Picasso.with(mContext).load(uri)
                .placeholder(R.drawable.defaultavatarbig_normal_default)
                .fit()
                .error(R.drawable.defaultavatarbig_normal_default)
                .into(holder.thumb);
        //绑定昵称
        holder.name.setText(record.getLocalName());
        //绑定当前所学词书
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mBookLabel);
        // The span is set before the book name is appended, and EXCLUSIVE_EXCLUSIVE keeps it from
        // growing over the appended text, so only the label is coloured.
        spannableString.setSpan(mLabelSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(record.getBook());
        holder.text1.setText(spannableString);
        //绑定当前总词汇量
        SpannableStringBuilder ssbVocabulary = new SpannableStringBuilder(mVocabularyLabel);
        ssbVocabulary.setSpan(mLabelSpan, 0, ssbVocabulary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A vocabulary of 0 shows a string resource rather than the digit.
        ssbVocabulary.append(record.getVocabulary() == 0 ?
                mContext.getString(R.string.friend_vocabulary_zero) :
                Integer.toString(record.getVocabulary()));
        holder.text2.setText(ssbVocabulary);

        //绑定点击事件
        holder.content.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //切换到删除模式
                switchToDelete(holder);
            }
        });
        // Holders are recycled, so a holder last seen in delete mode would otherwise show the
        // faded-out content and the visible delete button.
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setAlpha(1.0f);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //确认删除好友
                confirmDeleteFriend(record, holder.getAdapterPosition());
            }
        });
        holder.delete.setVisibility(View.GONE);
        holder.delete.setAlpha(0.0f);
    }

    /**
     * 切换到删除模式
     *
     * @param holder 选中的Item
     */
    final void switchToDelete(final ViewHolder holder) {
        // Set before the cancel check so list updates stay blocked; when a cancel starts, the flag
        // goes back to false only after its fade-out ends, or after the answer to a confirmed
        // delete.
        mDeleting = true;

        // A row already in delete mode is faded back and this tap goes no further: with row A in
        // delete mode, tapping row B restores A, and B needs a second tap.
        if (cancelDeleting()) {
            //已取消之前的删除模式,不进入新的删除模式
            return;
        }

        // The content is hidden only when its fade ends and the button is shown when its fade
        // starts, so both are visible during the crossfade.
        holder.content.animate()
                .alpha(0.0f)
                .setDuration(holder.content.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        holder.content.setVisibility(View.GONE);
                    }
                });

        holder.delete.animate()
                .alpha(1.0f)
                .setDuration(holder.delete.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        holder.delete.setVisibility(View.VISIBLE);
                    }
                });

        // A weak reference lets cancelDeleting find this row later without keeping a recycled or
        // detached holder alive.
        mCachedDeletingItem = new WeakReference<>(holder);

    }

    //取消删除模式
    private void cancelDelete(final ViewHolder holder) {
        //取消删除模式
        holder.content.animate()
                .alpha(1.0f)
                .setDuration(holder.content.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        holder.content.setVisibility(View.VISIBLE);
                    }
                });

        holder.delete.animate()
                .alpha(0.0f)
                .setDuration(holder.delete.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        holder.delete.setVisibility(View.GONE);
                        // Delete mode is considered finished only after the button has fully faded
                        // out, and after a confirmed delete only when its answer has come.
                        if (!mDeletingDialog.isShowing()) {
                            mDeleting = false;
                        }
                    }
                });
    }

    /**
     * The record and position are stored on the listener before the dialog shows, so the positive
     * click deletes this friend; a later call overwrites them.
     */
    final void confirmDeleteFriend(FriendRecord record, int position) {
        mDeleteConfirmListener.record = record;
        mDeleteConfirmListener.position = position;

        mDeleteConfirmDialog.show();
    }

    /**
     * 删除好友请求,并更新本地维护的好友列表
     *
     * @param record   删除好友
     * @param position 列表中位置
     */
    private void deleteFriend(final FriendRecord record, final int position) {
        String uri = FriendURL.getURL("/user/delete_global_friend");

        Type responseType = new TypeToken<Response<Object>>() {
        }.getType();

        // If the token lookup or JSON building throws, the method returns before the loading
        // dialog shows and no request is sent.
        String rawJson;
        try {
            String accessToken = StudyManager.getInstance().getCurrentUser().getToken();
            JSONObject jsonObject = new JSONObject()
                    .put("access_token", accessToken)
                    .put("target", record.getPublicKey());
            rawJson = jsonObject.toString();
        } catch (Exception e) {
            return;
        }

        // Shown before sending; while it shows, the fade-out end of cancelDelete does not clear
        // mDeleting, so list updates stay blocked until the answer arrives.
        mDeletingDialog.show();

        GsonRequest<Response<Object>> request = new GsonRequest<>(com.android.volley.Request.Method.POST,
                uri,
                responseType,
                rawJson,
                new com.android.volley.Response.Listener<Response<Object>>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        ErrorInfo err = response.getErrorInfo();
                        // An error code of 0 means the server removed the friend; any other code
                        // only shows its message.
                        if (err.getCode() == 0) {
                            // The position is an adapter position, so it is mapped back to a list
                            // index; with the header row, position 4 removes mFriends index 3.
                            mFriends.remove(convertToFriendPosition(position));
                            FriendManager.getInstance().removeFriend(record);
                            FriendManager.getInstance().removeInvited(record.getPublicKey());
                            //更新视图
                            notifyItemRemoved(position);
                            //Toast提示
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "删除失败,原因:" + err.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        // Both outcomes end the delete operation, which lets updateFriends and
                        // updateNewNotification apply changes again.
                        mDeleting = false;
                        mDeletingDialog.dismiss();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures go to FriendManager for reporting, and the list is left
                        // unchanged.
                        FriendManager.reportError(mContext, error);
                        mDeleting = false;
                        mDeletingDialog.dismiss();
                    }
                });

        // The API path doubles as the Volley request tag, so requests with this tag can be found
        // by it.
        request.setTag("/user/delete_global_friend");
        VolleyUtils.send(request);
    }

    /**
     * Public entry that opens the confirm dialog for a given adapter position without delete mode;
     * NO_POSITION is ignored.
     */
    public void processDeleteItem(int position) {
        // -1: 无效位置
        if (position != RecyclerView.NO_POSITION) {
            int itemPosition = convertToFriendPosition(position);
            confirmDeleteFriend(mFriends.get(itemPosition), position);
        }
    }

    private WeakReference<ViewHolder> mCachedDeletingItem;

    /**
     * 取消删除模式
     *
     * @return 是否成功.
     */
    public boolean cancelDeleting() {
        // Returns true only when a row was put in delete mode and its holder is still reachable;
        // the reference is cleared, so a second call returns false.
        if (mCachedDeletingItem != null) {
            ViewHolder holder = mCachedDeletingItem.get();
            if (holder != null) {
                cancelDelete(holder);
                mCachedDeletingItem = null;

                return true;
            }
        }
        return false;
    }

    /**
     * 更新好友列表
     */
    public void updateFriends() {
        // Refreshing is skipped while deleting because a pending delete holds an adapter position;
        // replacing the list would make that position point at another friend.
        if (!mDeleting) {
            mFriends.clear();
            // Row order follows the iteration order of the values in FriendManager's friend map.
            mFriends.addAll(FriendManager.getInstance().getFriends().values());
            notifyDataSetChanged();
        }
    }

    /**
     * 更新新通知
     *
     * @param newNum 新通知数量
     */
    public void updateNewNotification(int newNum) {
        // Redraws only when the count changes; going from 0 to above 0 inserts the header and
        // shifts every friend row down by one.
        if (newNum != mNotifyNewNum && !mDeleting) {
            mNotifyNewNum = newNum;
            notifyDataSetChanged();
        }
    }

    /**
     * Dismissing here also fires the dismiss listener, which cancels any open delete mode.
     */
    public void dismissConfirmDeleteDialog() {
        if (mDeleteConfirmDialog != null) {
            mDeleteConfirmDialog.dismiss();
        }
    }

    /**
     * Holds the target of the pending confirm dialog; confirmDeleteFriend must set record and
     * position before the dialog is shown.
     */
    private class DeleteConfirmListener implements DialogInterface.OnClickListener {

        FriendRecord record;

        int position;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Positive starts the server delete; negative only fades the row back.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleteFriend(record, position);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                cancelDeleting();
            }
        }
    }

    /**
     * Friend rows fill content, thumb, name, text1, text2 and delete, while the notify row fills
     * only notifications; the fields of the other type stay null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View content;
        private CircleImageView thumb;
        private TextView name;
        private TextView text1;
        private TextView text2;

        View delete;

        private TextView notifications;

        public ViewHolder(View view, int viewType) {
            super(view);
            if (viewType == ITEM_TYPE_FRIEND) {
                content = view.findViewById(R.id.content);
                thumb = (CircleImageView) view.findViewById(R.id.thumb);
                name = (TextView) view.findViewById(R.id.name);
                text1 = (TextView) view.findViewById(R.id.text1);
                text2 = (TextView) view.findViewById(R.id.text2);

                // The delete button is the view with the operations id, which starts hidden and is
                // faded in by switchToDelete.
                delete = view.findViewById(R.id.operations);
            } else {
                notifications = (TextView) view.findViewById(R.id.notifications);
            }
        }
    }
}

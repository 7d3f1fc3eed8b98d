/*
 * Builds the PK entry screen from two tab buttons, a ViewSwitcher that slides between two pages, a
 * friend-rank view and a two-row RecyclerView. The first row shows the current user's total score
 * with a share button, and the second row holds buttons that open MainActivity for a random or an
 * adjacent match. Each match button logs a click, clears VSManager's isJustFinish flag and then
 * starts MainActivity. Sharing opens a ShareTotalScoreDialog only once VSManager has a total
 * score. On every resume the list is rebound and the friend ranking is refreshed.
 */
package com.cyvofen.client.fight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.fight.customview.FriendRankView;
import com.cyvofen.client.fight.customview.TotalScoreView;
import com.cyvofen.client.fight.localbean.UserBasicInfo;
import com.cyvofen.client.fight.localbean.UserInfo;
import com.cyvofen.client.framework.network.NetworkUtils;
import com.cyvofen.client.framework.util.PackageUtils;

public class PKEntryFragment extends Fragment implements View.OnClickListener {

    /**
     * Has two children: child 0 is on screen while the today-achieve tab is selected and child 1
     * while the PK rank tab is selected, and onClick keeps the tab selection in step with them.
     */
    private ViewSwitcher switcher;

    private View todayAchieveButton;

    private View pkRankButton;

    /**
     * Created in initView, which runs from onCreateView, so it stays null if onResume somehow runs
     * before a view exists.
     */
    private PKEntryListAdapter mPKEntryListAdapter;

    private FriendRankView friendRank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater.inflate(R.layout.pk_entry_fragment, container, false));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinding both rows rebuilds the user info and calls refreshTotalScore again, so the
        // score card updates each time the fragment comes back to the foreground.
        if (mPKEntryListAdapter != null) {
            mPKEntryListAdapter.notifyDataSetChanged();
        }
        // Not null-checked like the adapter: it relies on onCreateView having already run
        // initView.
        friendRank.refreshFriendRank();
    }

    private View initView(View contentView) {
        switcher = (ViewSwitcher) contentView.findViewById(R.id.switcher);

        todayAchieveButton = contentView.findViewById(R.id.today_achieve);

        pkRankButton = contentView.findViewById(R.id.pk_rank);

        friendRank = (FriendRankView) contentView.findViewById(R.id.friend_rank_tab);
        // Matches the switcher's starting state, because a ViewSwitcher shows its first child
        // until showNext is called.
        todayAchieveButton.setSelected(true);
        pkRankButton.setSelected(false);

        todayAchieveButton.setOnClickListener(this);

        pkRankButton.setOnClickListener(this);

        RecyclerView pkEntryList = (RecyclerView) contentView.findViewById(R.id.pk_entry_list);

        pkEntryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPKEntryListAdapter = new PKEntryListAdapter();
        pkEntryList.setAdapter(mPKEntryListAdapter);

        return contentView;
    }

    /**
     * Always has exactly two rows, the achievement card at position 0 and the PK buttons at
     * position 1, each inflated from its own layout.
     */
    class PKEntryListAdapter extends RecyclerView.Adapter<PKEntryListAdapter.PKEntryViewHolder> {

        private static final int ITEM_TYPE_ACHIEVE = 0;

        private static final int ITEM_TYPE_PK = 1;

        public class PKEntryViewHolder extends RecyclerView.ViewHolder {

            private TotalScoreView totalScoreView;

            private View shareTotalScore;

            private View randomPk;

            private View adjacentPk;

            /**
             * Only the fields for the given item type are looked up and the others stay null, so
             * onBindViewHolder must read fields that match the same type.
             */
            public PKEntryViewHolder(View itemView, int itemType) {
                super(itemView);
                if (itemType == ITEM_TYPE_ACHIEVE) {
                    totalScoreView = (TotalScoreView) itemView.findViewById(R.id.total_score_view);
                    shareTotalScore = itemView.findViewById(R.id.share_total_score);
                } else {
                    randomPk = itemView.findViewById(R.id.random_match_button);
                    adjacentPk = itemView.findViewById(R.id.adjacent_match_button);
                }
            }
        }

        @Override
        public PKEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each viewType value chooses a layout, and the holder constructor then looks up the
            // view IDs that belong to that layout.
            int layoutId = viewType == ITEM_TYPE_ACHIEVE ? R.layout.fight_pk_entry_list_achieve_item : R.layout.fight_pk_entry_list_pk_item;
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new PKEntryViewHolder(v, viewType);
        }

        @Override
        public void onBindViewHolder(PKEntryViewHolder holder, int position) {
            // The type is taken from the position again, not from the holder, and this works
            // because getItemViewType always maps position 0 to the achievement layout.
            int itemType = getItemViewType(position);
            if (itemType == ITEM_TYPE_ACHIEVE) {
                final UserRecord user = StudyManager.getInstance().getCurrentUser();
                // Joins the current user's token, names and image with the active network type,
                // the app version as a float and the platform string into the object that the
                // score view and VSManager share.
                UserInfo userInfo = new UserInfo(new UserBasicInfo(user.getToken(), user.getDisplayName(), user.getNickName(), user.getImage())
                        , NetworkUtils.getActiveNetworkType(getActivity())
                        , PackageUtils.getFloatPackageVersion(getActivity())
                        , "android");
                // VSManager gets the same UserInfo that the score view uses, so both work from one
                // user snapshot taken at bind time.
                VSManager.getInstance().setAvatar(userInfo);

                holder.totalScoreView.setUserInfo(userInfo);
                holder.totalScoreView.refreshTotalScore();
                holder.shareTotalScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareTotalScoreDialog();
                    }
                });
            } else {
                holder.randomPk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //PK 跳转 统计

                        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "pk_entry", "pk", "btn_click", "b_pk_random");
                        // Both match buttons reset this VSManager flag before launching, then pass
                        // the match mode to MainActivity in the "enrry" extra.
                        VSManager.getInstance().isJustFinish = false;
                        Intent PKIntent = new Intent(getActivity(), MainActivity.class);
                        // 1: random match
                        PKIntent.putExtra("enrry", 1);
                        startActivity(PKIntent);
                    }
                });

                holder.adjacentPk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //PK 跳转 统计
                        BczStats.getInstance().countButtonClick(getActivity(), BczStats.LOG_NORMAL, "pk_entry", "pk", "btn_click", "b_pk_around");
                        VSManager.getInstance().isJustFinish = false;
                        Intent PKIntent = new Intent(getActivity(), MainActivity.class);
                        // 2: adjacent match
                        PKIntent.putExtra("enrry", 2);
                        startActivity(PKIntent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Fixed count: the rows show no data set, so notifyDataSetChanged only causes the same
            // two rows to be bound again.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gives ITEM_TYPE_ACHIEVE, and every other position, here only 1, gives
            // ITEM_TYPE_PK.
            return position == 0 ? ITEM_TYPE_ACHIEVE : ITEM_TYPE_PK;
        }
    }

    public void shareTotalScoreDialog() {
        // Returns at once while the activity is finishing, so no toast or dialog is shown on a
        // closing screen.
        if (getActivity().isFinishing()) {
            return;
        }
        // A null total score means there is nothing to share yet, so the user sees the
        // fight_cannot_share message.
        if (VSManager.getInstance().getTotalScore() == null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.fight_cannot_share), Toast.LENGTH_SHORT).show();
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Looking the dialog up by its tag stops a second quick tap from stacking another copy on
        // top of one that is already showing.
        Fragment dialog = fm.findFragmentByTag("ShareTotalScoreDialog");
        if (dialog == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            ShareTotalScoreDialog shareTotalScoreDialog = new ShareTotalScoreDialog();
            shareTotalScoreDialog.show(transaction, "ShareTotalScoreDialog");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == pkRankButton) {
            // Acts only while page 0 is showing, so tapping the tab that is already selected
            // neither animates nor flips the page back.
            if (switcher.getCurrentView() == switcher.getChildAt(0)) {
                pkRankButton.setSelected(true);
                todayAchieveButton.setSelected(false);
                switcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.business_push_left_in));
                switcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.business_push_left_out));
                switcher.showNext();
            }
        }

        if (v == todayAchieveButton) {
            // This mirrors the rank branch: it flips back only from page 1, using right-push
            // animations, and with just two children showNext returns to page 0.
            if (switcher.getCurrentView() == switcher.getChildAt(1)) {
                pkRankButton.setSelected(false);
                todayAchieveButton.setSelected(true);
                switcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.business_push_right_in));
                switcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.business_push_right_out));
                switcher.showNext();
            }
        }
    }

}

/*
 * Shows the user's words in four tabs (killed, learned, unlearned, collected), each listed in a
 * WordListFragment. onCreate binds the views, queues one background request that loads the
 * collected words and the topics, and shows a cancelable loading dialog. When the request
 * succeeds, the learned tab is selected on the navigation; when it fails, the activity shows a
 * toast and closes. Each tab change or sort click goes through showFragment, which builds a new
 * item list from the managers and replaces the fragment. The edit button toggles edit mode on
 * whichever fragment is current.
 */
package com.cyvofen.main.wordlist.activity;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvofen.client.business.auth.TencentShare;
import com.cyvofen.client.business.dataset.helpers.PropertyHelper;
import com.cyvofen.client.business.dataset.models.TopicLearnRecord;
import com.cyvofen.client.business.dataset.models.UniverseTopicId;
import com.cyvofen.client.business.managers.CollectWordsManager;
import com.cyvofen.client.business.managers.LearnRecordManager;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.thrift.CyvofenThrifts;
import com.cyvofen.client.business.thrift.ThriftRequest;
import com.cyvofen.client.business.util.ColorStateListUtils;
import com.cyvofen.client.business.util.LogWrapper;
import com.cyvofen.client.business.util.ThemeUtil;
import com.cyvofen.client.business.widget.BczLoadingDialog;
import com.cyvofen.client.business.widget.RoundedButton;
import com.cyvofen.main.customview.WordListNavigation;
import com.cyvofen.main.utils.BczDialogRecycler;
import com.cyvofen.online.bs_users.BSUsers;
import com.jiqianciji.andriod.ard.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class WordListActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Used both as the log tag and as the request tag, so onDestroy can cancel the load by the
     * same value.
     */
    static final String TAG = WordListActivity.class.getSimpleName();

    WordListNavigation mNavigation;

    private static final int DIALOG_ID_LOADING = 1;

    /**
     * Holds the loading dialog under DIALOG_ID_LOADING; both request callbacks replace that entry
     * with null, and onDestroy destroys the recycler.
     */
    BczDialogRecycler mDialogRecycler = new BczDialogRecycler();

    private FragmentManager mFragmentManager;
    private WordListFragment mCurrentFragment;

    private RoundedButton mEdit;
    private TextView mWordCountHeader;
    private View mSortByErrorNum;
    private View mSortByTime;

    /**
     * Stays -1 until the navigation reports a tab; showFragment accepts only the four TAB_ values
     * and throws IllegalStateException for anything else, including this start value.
     */
    private int mCurrentTabIndex = -1;

    /**
     * Each TAB_ value is the index of its title in mTabs, the array given to the navigation; the
     * index the navigation reports reaches changeTab unchanged and is compared against these.
     */
    private static final int TAB_KILLED = 0;
    private static final int TAB_LEARNED = 1;
    private static final int TAB_UNLEARNED = 2;
    private static final int TAB_COLLECTED = 3;

    private String[] mTabs = {"已斩单词", "已学单词", "未学单词", "收藏单词"};

    /**
     * Local aliases, so the sort passed to WordListFragment uses the same codes the adapter
     * switches on.
     */
    private static final int SORT_NONE = WordListAdapter.SORT_NONE;
    private static final int SORT_BY_ERROR_NUM = WordListAdapter.SORT_BY_ERROR_NUM;
    private static final int SORT_BY_TIMESTAMP = WordListAdapter.SORT_BY_TIMESTAMP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeUtil.setThemeOnActivityCreate(this);

        setContentView(R.layout.activity_wordlist);
        TencentShare.initActivity(this);

        // When checkRestart reports true, the activity finishes before any view is bound or
        // request is queued; the return keeps the rest of onCreate from running.
        if (StudyManager.getInstance().checkRestart(this)) {
            finish();
            return ;
        }

        findViewById(com.cyvofen.store.R.id.home).setOnClickListener(this);
        mEdit = (RoundedButton) findViewById(R.id.edit);
        mEdit.setOnClickListener(this);

        final int themeLineColor = ThemeUtil.getThemeColorWithAttr(this, com.cyvofen.store.R.attr.color_wordlist_line);
        mEdit.setStrokeColor(ColorStateList.valueOf(themeLineColor));
        // 0xff<<16 is 0x00FF0000, whose alpha byte is zero, so that entry is fully transparent;
        // the other entry is the theme line colour that also strokes the button.
        mEdit.setFillColor(ColorStateListUtils.getSimpleColorStateList(0xff<<16, themeLineColor));

        final Resources res = getResources();
        final ColorStateList textColor;
        // The night_mode property chooses between the C22/C15 and C7/C0 pairs; the same list
        // colours both the edit button text and the word count header.
        if (PropertyHelper.getBoolean("night_mode")) {
            textColor = ColorStateListUtils.getSimpleColorStateList(res.getColor(com.cyvofen.store.R.color.C22),
                    res.getColor(com.cyvofen.store.R.color.C15));
        } else {
            textColor = ColorStateListUtils.getSimpleColorStateList(res.getColor(com.cyvofen.store.R.color.C7),
                    res.getColor(com.cyvofen.store.R.color.C0));
        }
        mEdit.setTextColor(textColor);

        mWordCountHeader = (TextView) findViewById(R.id.word_count_header);
        mWordCountHeader.setTextColor(textColor);

        mSortByErrorNum = findViewById(R.id.sort_by_error_num);
        mSortByErrorNum.setOnClickListener(this);
        mSortByTime = findViewById(R.id.sort_by_time);
        mSortByTime.setOnClickListener(this);

        mNavigation = (WordListNavigation) findViewById(R.id.navigator);
        mNavigation.addTabs(mTabs);
        mNavigation.setOnTabChangeListener(new WordListNavigation.OnTabChangeListener() {
            @Override
            public void onTabChanged(int idx) {
                changeTab(idx);
            }
        });

        mFragmentManager = getSupportFragmentManager();

        // Runs the loads on the "/rpc/users" client; onError and onResult are the only places that
        // clear the loading dialog.
        final ThriftRequest<BSUsers.Client, Integer> request = new ThriftRequest<BSUsers.Client, Integer>("/rpc/users") {
            @Override
            protected Integer doInBackground(BSUsers.Client client) throws Exception {
                final WordListActivity context = WordListActivity.this;
                LogWrapper.d(TAG, "init word list");

                // The collected words are the signed-in user's: read again from its store.
                CollectWordsManager.getInstance().init(context.getApplicationContext());
                CollectWordsManager.getInstance().load(client);
                LogWrapper.d(TAG, "CollectWordManager load success");

                // The roadmap topics load first; the collected words loaded above are needed for
                // the second pass below.
                final WordListDataManager manager = WordListDataManager.getInstance();
                // 先load最小需要显示的单词条目
                manager.loadTopics(context, StudyManager.getInstance().getRoadmapOrder());
                LogWrapper.d(TAG, "loadTopics success");

                // Collected words can belong to topics outside the roadmap, so their topic ids are
                // taken from each universe id and loaded in a second call; an empty collection
                // skips that call.
                Collection<Long> uids = CollectWordsManager.getInstance().getAllCollectedWordIds();
                LogWrapper.d(TAG, "collect word ids " + uids.size());
                if (uids.size() > 0) {
                    List<Integer> topicsToLoad = new ArrayList<>(uids.size());
                    for (Long uid: uids) {
                        topicsToLoad.add(UniverseTopicId.getTopicId(uid));
                    }

                    manager.loadTopics(context, topicsToLoad);
                }

                // 0 is the only value ever returned; onResult just logs it.
                return 0;
            }

            @Override
            public void cancel() {
                super.cancel();
                LogWrapper.d(TAG, "canceled");
            }

            @Override
            protected void onError(Exception e) {
                // On failure the loading slot is cleared before the toast and finish, so the
                // dialog does not stay up over a closing activity.
                mDialogRecycler.replace(DIALOG_ID_LOADING, null);
                LogWrapper.d(TAG, Log.getStackTraceString(e));
                Toast.makeText(WordListActivity.this, "加载单词列表失败", Toast.LENGTH_SHORT).show();
                WordListActivity.this.finish();
            }

            @Override
            protected void onResult(Integer result) {
                mDialogRecycler.replace(DIALOG_ID_LOADING, null);
                LogWrapper.d(TAG, "onResult " + result);
                // No list exists until both loads are done. The first one appears here, through
                // the navigation's selection rather than through a direct call to changeTab.
                mNavigation.setSelected(TAB_LEARNED);
            }
        };
        request.setTag(TAG);
        // The request is queued before the dialog is shown; its tag is what cancelAllWithTag
        // matches in onDestroy.
        CyvofenThrifts.getProxy().add(request);

        final BczLoadingDialog dlg = new BczLoadingDialog(this);
        dlg.setCancelable(true);
        dlg.show();
        mDialogRecycler.replace(DIALOG_ID_LOADING, dlg);
    }

    /**
     * Every tab switch starts over at time sort, whatever sort the previous tab was using.
     */
    final void changeTab(int idx) {
        mCurrentTabIndex = idx;
        showFragment(SORT_BY_TIMESTAMP);
    }

    /**
     * Builds a new list from the managers on every call instead of reusing the current one, so a
     * sort click re-reads the records. For the collected tab, sort_mode is ignored.
     */
    private void showFragment(int sort_mode) {
        final ArrayList<WordListItem> list;

        int style;
        int sort;
        boolean sectionEnable;

        // The learned and killed tabs show both sort buttons. Only learned enables section
        // headers, so killed words appear as one flat list.
        if (mCurrentTabIndex == TAB_LEARNED) {
            mSortByErrorNum.setVisibility(View.VISIBLE);
            mSortByTime.setVisibility(View.VISIBLE);
            setSortMode(sort_mode);

            list = getAllLearnedItems();
            style = 2;
            sort = sort_mode;
            sectionEnable = true;

        } else if (mCurrentTabIndex == TAB_UNLEARNED) {
            // Unlearned words stay in roadmap order with the sort buttons hidden; sort_mode still
            // reaches the fragment, but sections are off.
            mSortByErrorNum.setVisibility(View.INVISIBLE);
            mSortByTime.setVisibility(View.INVISIBLE);

            list = getAllUnlearnedItems();
            style = 2;
            sort = sort_mode;
            sectionEnable = false;
        } else if (mCurrentTabIndex == TAB_KILLED) {
            mSortByErrorNum.setVisibility(View.VISIBLE);
            mSortByTime.setVisibility(View.VISIBLE);
            setSortMode(sort_mode);

            list = getAllKilledItems();
            style = 2;
            sort = sort_mode;
            sectionEnable = false;
        } else if (mCurrentTabIndex == TAB_COLLECTED) {
            mSortByErrorNum.setVisibility(View.INVISIBLE);
            mSortByTime.setVisibility(View.INVISIBLE);

            // The collected tab always sorts by collect time. Its list is sorted here, while the
            // other tabs hand their lists over as built.
            setSortMode(SORT_BY_TIMESTAMP);
            list = getAllCollectedItems();
            Collections.sort(list, WordListItem.getComparatorByTimestamp());
            style = 0;
            sort = SORT_BY_TIMESTAMP;
            sectionEnable = true;
        } else {
            throw new IllegalStateException();
        }

        mCurrentFragment = WordListFragment.getInstance(list, style, sort, sectionEnable);
        // A new fragment starts outside edit mode, so the edit button is reset to match it.
        mEdit.setSelected(false);
        // list.size() counts words only; section headers added by the adapter are not included.
        mWordCountHeader.setText(getString(R.string.wordlist_header_word_count, list.size()));

        // commitAllowingStateLoss lets the replace go through even if this runs after the
        // activity's state has been saved, where commit() would throw.
        mFragmentManager.beginTransaction()
                .replace(com.cyvofen.store.R.id.placeholder, mCurrentFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.cyvofen.store.R.id.home:
                finish();
                break ;
            case R.id.edit:
                toggleEdit();
                break ;
            // Both sort buttons can be clicked only while they are visible, which is on the
            // learned and killed tabs.
            case R.id.sort_by_time:
                setSortMode(SORT_BY_TIMESTAMP);
                showFragment(SORT_BY_TIMESTAMP);
                break ;
            case R.id.sort_by_error_num:
                setSortMode(SORT_BY_ERROR_NUM);
                showFragment(SORT_BY_ERROR_NUM);
                break ;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mDialogRecycler.destroy();
        // Cancels the load queued in onCreate if it is still pending.
        CyvofenThrifts.getProxy().cancelAllWithTag(TAG);
    }

    /**
     * Learned and killed items come from the same records, split by isKilled, so a topic appears
     * in exactly one of the two lists. Each universe id combines the current book id with the
     * record's topic id, and the timestamp is the first learn time.
     */
    private ArrayList<WordListItem> getAllLearnedItems() {
        final int bookId = LearnRecordManager.getInstance().getBookId();
        final ArrayList<WordListItem> items = new ArrayList<>();
        for (TopicLearnRecord record : LearnRecordManager.getInstance().getAllLearnRecords()) {
            if (!record.isKilled()) {
                WordListItem item = new WordListItem();
                long uid = UniverseTopicId.make(bookId, record.topicId);
                item.setUniverseTopicId(uid);
                item.setTimestamp(WordListItem.getFirstLearnTime(uid));
                items.add(item);
            }
        }

        return items;
    }

    private ArrayList<WordListItem> getAllUnlearnedItems() {
        final int bookId = LearnRecordManager.getInstance().getBookId();
        final ArrayList<WordListItem> items = new ArrayList<>();
        // Walks the roadmap in order and keeps the topics still marked first-met; these items get
        // no timestamp.
        for (int i: StudyManager.getInstance().getRoadmapOrder()) {
            if (LearnRecordManager.getInstance().isFirstMet(i)) {
                WordListItem item = new WordListItem();
                item.setUniverseTopicId(UniverseTopicId.make(bookId, i));
                items.add(item);
            }
        }
        return items;
    }

    private ArrayList<WordListItem> getAllKilledItems() {
        final int bookId = LearnRecordManager.getInstance().getBookId();
        final ArrayList<WordListItem> items = new ArrayList<>();
        for (TopicLearnRecord record : LearnRecordManager.getInstance().getAllLearnRecords()) {
            if (record.isKilled()) {
                WordListItem item = new WordListItem();
                long uid = UniverseTopicId.make(bookId, record.topicId);
                item.setUniverseTopicId(uid);
                item.setTimestamp(WordListItem.getFirstLearnTime(uid));
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Collected ids are already universe ids, so no book id is combined in; the timestamp is the
     * collect time that showFragment sorts by.
     */
    private ArrayList<WordListItem> getAllCollectedItems() {
        final ArrayList<WordListItem> items = new ArrayList<>();
        for (long uid: CollectWordsManager.getInstance().getAllCollectedWordIds()) {
            WordListItem item = new WordListItem();
            item.setUniverseTopicId(uid);
            item.setTimestamp(WordListItem.getCollectTime(uid));
            items.add(item);
        }
        return items;
    }

    /**
     * Both buttons are cleared first, so at most one is selected; SORT_NONE leaves neither
     * selected.
     */
    private void setSortMode(int mode) {
        mSortByErrorNum.setSelected(false);
        mSortByTime.setSelected(false);

        if (mode == SORT_BY_ERROR_NUM) {
            mSortByErrorNum.setSelected(true);
        } else if (mode == SORT_BY_TIMESTAMP) {
            mSortByTime.setSelected(true);
        }
    }

    private void toggleEdit() {

        // Before the first list is shown there is no fragment, and a click does nothing.
        if (mCurrentFragment == null)
            return ;

        boolean selected = mEdit.isSelected();
        selected = !selected;

        mEdit.setSelected(selected);
        // The button state and the fragment's edit mode are flipped together, so they stay in
        // step.
        mCurrentFragment.edit(selected);
    }

}

/*
 * Offers a fixed-size menu of four review entries. init builds the content and wires every item to
 * one shared click listener. That listener opens the matching screen, logs the tap, then closes
 * the popup.
 */
package com.cyvofen.main.popup;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvofen.client.business.stats.BczStats;
import com.cyvofen.client.business.stats.operation.OperationStats;
import com.cyvofen.client.business.util.ThemeResUtil;
import com.cyvofen.client.framework.util.DisplayUtils;
import com.cyvofen.main.activity.ReadPlanActivity;
import com.cyvofen.main.selftest.activity.SelfTestActivity;
import com.cyvofen.main.selftest.activity.WalkListenActivity;
import com.cyvofen.main.wordlist.activity.WordListActivity;
import com.cyvofen.store.R;

public class ReviewPopupWindow extends PopupWindow {

	/**
	 * Held for sizing, inflating the layout and starting the chosen screens.
	 */
	Context mContext;
	
	public ReviewPopupWindow(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	/**
	 * Called from the constructor. It can attach mClickListener because field initialisers run
	 * right after the super call, before init runs.
	 */
	private void init(){
		// A fixed 115 by 185 dp box, converted to pixels for the current screen density.
		setWidth(DisplayUtils.dpToPx(mContext, 115.0F));
		setHeight(DisplayUtils.dpToPx(mContext, 185.0F));
		
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(false);
		
		// 需要setBackgroundDrawablel才能点击收起
		setAnimationStyle(R.style.Animations_fade_in_out);
		setBackgroundDrawable(mContext.getResources().getDrawable(android.R.color.transparent));
		
		View view = LayoutInflater.from(mContext).inflate(com.jiqianciji.andriod.ard.R.layout.popup_review, null);
		
		// Fills the items background with the colour the current theme maps to the common-white
		// attribute.
		ThemeResUtil.setBackgroundShape(mContext, view.findViewById(com.jiqianciji.andriod.ard.R.id.items_bg),
				R.attr.color_common_white, 4.0F);
		
		view.findViewById(com.jiqianciji.andriod.ard.R.id.item_wordlist).setOnClickListener(mClickListener);
		view.findViewById(com.jiqianciji.andriod.ard.R.id.item_walkandlisten).setOnClickListener(mClickListener);
		view.findViewById(com.jiqianciji.andriod.ard.R.id.item_selfcheck).setOnClickListener(mClickListener);
		view.findViewById(com.jiqianciji.andriod.ard.R.id.item_readplan).setOnClickListener(mClickListener);
		
		setContentView(view);
	}
	
	/**
	 * Dispatches on the clicked view's id. Ids not listed fall through with no action and leave
	 * the popup open.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case com.jiqianciji.andriod.ard.R.id.item_wordlist:
				// Starts the word list directly by class, while the other entries use their
				// activities' own start helpers.
				final Intent listIntent = new Intent(mContext, WordListActivity.class);
				mContext.startActivity(listIntent);
				OperationStats.statMenuList();
				BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "word_list_entry", "word_list", "btn_click", "b_word_list");
				// Dismissed after launching, so the menu is gone when the user comes back.
				dismiss();
				break;
			case com.jiqianciji.andriod.ard.R.id.item_walkandlisten:
				WalkListenActivity.start(mContext);
				OperationStats.statMenuListen();
				BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "review_speed_listen_entry", "review", "btn_click", "b_speed_listen");
				dismiss();
				break;
			case com.jiqianciji.andriod.ard.R.id.item_selfcheck:
				SelfTestActivity.start(mContext);
				OperationStats.statMenuCheck();
				BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "review_self_check_entry", "review", "btn_click", "b_self_check");
				dismiss();
				break;
			case com.jiqianciji.andriod.ard.R.id.item_readplan:
				// Unlike the other entries, this one records no OperationStats event.
				ReadPlanActivity.start(mContext);
				BczStats.getInstance().countButtonClick(mContext, BczStats.LOG_NORMAL, "read_plan_count", "reading_plan", "btn_click", "b_reading_plan");
				dismiss();
				break;
			}
		}
	};

}

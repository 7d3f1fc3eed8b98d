/*
 * Shows a full-screen prompt for turning one of two exercise types on or off, styled by the
 * switcher id passed through getInstance's arguments. onCreateView reads that id, picks the
 * colors, image and title for it, and wires both buttons to onClick, which sends confirm to enable
 * and cancel to disable. Both paths send the new state through PatternSwitchers.setSwitcherMode
 * and keep the returned Subscription in mSubscription so cancelRequest can drop it. The shared
 * loading dialog is shown while a request runs and hidden on each result. Each request result then
 * ends in closeSelf, either directly or through an acknowledgment dialog.
 */
package com.cyvofen.main.fragment;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import com.cyvofen.client.business.dataset.helpers.PropertyHelper;
import com.cyvofen.client.business.widget.BczDialog;
import com.cyvofen.client.business.widget.BczLoadingDialog;
import com.cyvofen.client.business.widget.RoundedButton;
import com.cyvofen.main.resource.PatternSwitchers;
import com.jiqianciji.andriod.ard.R;

public class PatternSwitchFragment extends Fragment implements View.OnClickListener {

    /**
     * Key under which getInstance stores the id and onCreateView reads it back.
     */
    private static final String SWITCHER_ID = "switcher_id";

    /**
     * The id travels in the arguments Bundle, which is restored when the system recreates the
     * fragment. It must be ID_CLOZE or ID_LISTEN, or onCreateView throws.
     */
    public static PatternSwitchFragment getInstance(int switcherId) {
        Bundle args = new Bundle();
        args.putInt(SWITCHER_ID, switcherId);
        PatternSwitchFragment fragment = new PatternSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onCreateView and read later by enable, disable and the disable dialog's message
     * choice.
     */
    int mSwitcherID;

    /**
     * Created in onCreateView. cancelRequest calls hide on it unconditionally, so it must exist
     * before any click or onDestroyView.
     */
    BczLoadingDialog mLoadingDialog;

    /**
     * Holds only the latest prompt dialog, so onDestroyView can dismiss it. Each new dialog
     * replaces the reference.
     */
    BczDialog mDialog;

    private Subscription mSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is chosen by portraitMode, but the lookups below do not branch, so both
        // layouts must contain the same view ids.
        View rootView = inflater.inflate(PropertyHelper.portraitMode()
                ? R.layout.fragment_pattern_switch_portrait
                : R.layout.fragment_pattern_switch,
                container, false);

        //UI element
        final ImageView image = (ImageView) rootView.findViewById(com.cyvofen.store.R.id.image);
        final TextView textView1 = (TextView) rootView.findViewById(R.id.text1);
        final TextView textView2 = (TextView) rootView.findViewById(com.cyvofen.store.R.id.text2);
        textView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        final TextView textView3 = (TextView) rootView.findViewById(R.id.text3);
        final RoundedButton confirm = (RoundedButton) rootView.findViewById(R.id.confirm);
        final RoundedButton cancel = (RoundedButton) rootView.findViewById(com.cyvofen.client.fight.R.id.cancel);

        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // getArguments returns null unless the fragment was built with arguments, as getInstance
        // does, so this line fails otherwise.
        mSwitcherID = getArguments().getInt(SWITCHER_ID);

        //set UI
        int rootBackgroundColor;
        int imageResId;
        int textColor;
        String textTitle;
        int buttonCancelStrokeColor;
        int buttonConfirmFillColor;

        // Colors are ARGB ints with full alpha. For example, 0xffeef9ff is an opaque light tint.
        // Any id other than these two throws before any view is styled.
        switch (mSwitcherID) {
            case PatternSwitchers.ID_CLOZE :
                rootBackgroundColor = 0xffeef9ff;
                imageResId = com.cyvofen.store.R.drawable.word_spelling_normal_default;
                textColor = 0xff4a90e2;
                textTitle = "拼写加强功能";
                buttonCancelStrokeColor = 0xff00c0ff;

                buttonConfirmFillColor = 0xff00c0ff;
                break;
            case PatternSwitchers.ID_LISTEN:
                rootBackgroundColor = 0xffefffee;
                imageResId = com.cyvofen.store.R.drawable.word_listening_normal_default;
                textColor = 0xff417505;
                textTitle = "听力加强功能";
                buttonCancelStrokeColor = 0xff73c619;

                buttonConfirmFillColor = 0xff73c619;
                break;
            default:
                throw new IllegalArgumentException();
        }

        rootView.setBackgroundColor(rootBackgroundColor);
        image.setImageResource(imageResId);

        textView1.setTextColor(textColor);
        textView2.setTextColor(textColor);
        textView3.setTextColor(textColor);

        textView2.setText(textTitle);

        // Cancel is drawn as an outline, with its text matching the stroke. Confirm is filled,
        // with white text.
        cancel.setStrokeColor(ColorStateList.valueOf(buttonCancelStrokeColor));
        cancel.setTextColor(buttonCancelStrokeColor);

        confirm.setFillColor(ColorStateList.valueOf(buttonConfirmFillColor));
        confirm.setTextColor(Color.WHITE);

        mLoadingDialog = new BczLoadingDialog(getActivity());

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // After unsubscribing, RxJava stops delivering callbacks, so a late result cannot touch
        // dialogs or call closeSelf once the view is gone.
        cancelRequest();
    }

    private void cancelRequest() {
        // mSubscription is cleared only when it was still live. The loading dialog is hidden in
        // every case.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mLoadingDialog.hide();
    }

    private void enable(){
        // Cancels first, so a second tap on confirm drops the earlier request instead of running
        // two at once.
        cancelRequest();
        mSubscription = PatternSwitchers.setSwitcherMode(mSwitcherID, PatternSwitchers.PatternSwitcher.STATE_OPEN)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.hide();
                        Toast.makeText(getActivity(), "设置失败，请检查您的网络", Toast.LENGTH_SHORT).show();
                        closeSelf();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The success dialog cannot be cancelled, so the fragment closes only
                        // through its button.
                        mLoadingDialog.hide();
                        mDialog = new BczDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("如果少侠改变想法，可以在“主界面-设\n置-个性化学习”中关掉它~")
                                .setCancelable(false)
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        closeSelf();
                                    }
                                }).create();
                        mDialog.show();
                    }
                });
        // Shown after subscribing. It is hidden again in onNext or onError.
        mLoadingDialog.show();
    }

    private void disable(){
        cancelRequest();
        // Nothing is sent until the user confirms in this dialog. The negative button only
        // dismisses it and leaves the fragment in place.
        mDialog = new BczDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(mSwitcherID == PatternSwitchers.ID_CLOZE ? "下次背单词时就不会出现拼写题型了哦~" : "下次背单词时就不会出现听力题型了哦~")
                .setPositiveButton("心意已决", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Results are observed on the main thread because the callbacks touch
                        // dialogs, toasts and the fragment manager.
                        mSubscription = PatternSwitchers.setSwitcherMode(mSwitcherID, PatternSwitchers.PatternSwitcher.STATE_CLOSE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Integer>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mLoadingDialog.hide();
                                        Toast.makeText(getActivity(), "设置失败，请检查您的网络", Toast.LENGTH_SHORT).show();
                                        closeSelf();
                                    }

                                    @Override
                                    public void onNext(Integer integer) {
                                        mLoadingDialog.hide();
                                        closeSelf();
                                    }
                                });
                        mLoadingDialog.show();
                    }
                })
                .setNegativeButton("再想想", null).create();
        mDialog.show();
    }

    final void closeSelf() {
        // commitAllowingStateLoss lets the removal go through even after the activity saved its
        // state, for example when a request finishes in the background. The cost is that the
        // removal can be lost on restore.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // The button ids come from different R classes and are compared by value.
        int id = v.getId();
        if (id == R.id.confirm) {
            enable();
        } else if (id == com.cyvofen.client.fight.R.id.cancel) {
            disable();
        }
    }

}

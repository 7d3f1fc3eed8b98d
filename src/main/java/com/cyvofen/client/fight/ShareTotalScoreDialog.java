/*
 * Shows the player's PK total score with a share button. The button builds a PizzaDialog with a
 * drawn score card and closes this dialog. Tapping the card opens the system chooser with the
 * score text and closes the PizzaDialog.
 */
package com.cyvofen.client.fight;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvofen.client.business.util.ThemeUtil;

/**
 * Shares the player's PK total score (VSManager's, which the caller checks is loaded): the share
 * button draws the score card as a picture and shows it in a PizzaDialog, whose tap sends the
 * score to the app the player picks.
 */
public class ShareTotalScoreDialog extends DialogFragment {

    /**
     * Card size in pixels; at ARGB_8888's four bytes per pixel the bitmap takes 600 × 800 × 4 =
     * 1,920,000 bytes.
     */
    private static final int CARD_WIDTH = 600;
    private static final int CARD_HEIGHT = 800;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fight_dialog_share_total_score, container, false);
        final int score = VSManager.getInstance().getTotalScore().getTotalScore();
        // The strings are resolved here because the card tap comes after this dialog is dismissed;
        // for the same reason the tap uses the view's own context.
        final String scoreText = getString(R.string.fight_share_text, score);
        final String chooserTitle = getString(R.string.fight_share);
        ((TextView) contentView.findViewById(R.id.share_text)).setText(scoreText);
        contentView.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PizzaDialog pizza = new PizzaDialog();
                pizza.setImage(drawCard(getString(R.string.fight_share_card, score)));
                pizza.onImageClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, scoreText);
                        v.getContext().startActivity(Intent.createChooser(send, chooserTitle));
                        pizza.dismiss();
                    }
                };
                // The PizzaDialog goes to the activity's framework fragment manager, so it stays
                // up after this dialog dismisses itself on the next line.
                pizza.show(getActivity().getFragmentManager(), "PizzaDialog");
                dismiss();
            }
        });
        return contentView;
    }

    private Bitmap drawCard(String text) {
        Bitmap card = Bitmap.createBitmap(CARD_WIDTH, CARD_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(ThemeUtil.getThemeColorWithAttr(getActivity(), R.attr.color_message_head));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(64);
        paint.setTextAlign(Paint.Align.CENTER);
        // Align.CENTER centres the text on x = 300, and y = 400 is its baseline, so the text sits
        // just above the middle of the card.
        canvas.drawText(text, CARD_WIDTH / 2, CARD_HEIGHT / 2, paint);
        return card;
    }
}

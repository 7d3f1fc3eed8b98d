/*
 * Shows a page that offers two vocabulary tests. Tapping either test launches it and closes this
 * page, and back just closes the page. The subtitle string gets a colored span before it is shown.
 */
package com.cyvofen.client.wordtesting.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cyvofen.client.business.dataset.models.UserRecord;
import com.cyvofen.client.business.managers.StudyManager;
import com.cyvofen.client.business.widget.RoundedButton;
import com.cyvofen.client.wordtesting.R;

/**
 * Auto pop page
 */
public class AutoPopActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_pop);
        findViewById(R.id.back).setOnClickListener(this);
        TextView subtitleTextView = (TextView) findViewById(R.id.subtitle);
        SpannableString spannableString = new SpannableString(getString(R.string.wordtesting_auto_pop_subtitle));
        // Colors the characters at indexes 4, 5 and 6, because the end index 7 is exclusive. The
        // string resource must hold at least 7 characters or setSpan throws. The color value is
        // ARGB with a fully opaque alpha.
        spannableString.setSpan(new ForegroundColorSpan(0xFF35B9E4), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleTextView.setText(spannableString);
        RoundedButton readingRoundedButton = (RoundedButton) findViewById(R.id.reading_vocab_button);
        readingRoundedButton.setOnClickListener(this);
        RoundedButton listeningRoundedButton = (RoundedButton) findViewById(R.id.listening_vocab_button);
        listeningRoundedButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.reading_vocab_button) {
            // Each launch is followed by finish so this chooser is not left on the back stack
            // beneath the test.
            ReadVocabTestLoadingActivity.start(this);
            finish();
        } else if (id == R.id.listening_vocab_button) {
            UserRecord userRecord = StudyManager.getInstance().getCurrentUser();
            // Passes null when no current user is recorded, and the listening test then formats
            // its URL with that null.
            ListenVocabTestActivity.start(this, userRecord != null ? userRecord.getToken() : null);
            finish();
        }
    }
}

/*
 * Gives guide button callbacks a handle that can only close the guide. Only code in the same
 * package can create one, with the builder that owns the guide.
 */
package com.cyvofen.main.activity;

/**
 * The dialog card of a learning guide (LearnGuideBuilder.showBaoGuideDialog), as its button
 * callbacks see it.
 */
public class BaoGuideDialog {

    public interface GuideButtonCallback {
        void onClick(BaoGuideDialog dialog);
    }

    private final LearnGuideBuilder mBuilder;

    BaoGuideDialog(LearnGuideBuilder builder) {
        mBuilder = builder;
    }

    /** Takes the guide off the screen. */
    public void dismiss() {
        // Closing goes through the builder, which tears down whatever it put on screen.
        mBuilder.destroy();
    }
}

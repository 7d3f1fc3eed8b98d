/*
 * Shows a bitmap in a dialog that fills the screen height less a margin and keeps the image's
 * aspect ratio. A tap on the image is passed to the public onImageClickListener.
 */
package com.cyvofen.client.fight;

import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvofen.client.framework.util.DisplayUtils;

public class PizzaDialog extends DialogFragment {

    private Bitmap image;

    /**
     * Must be set before the view is created; without it the dialog closes.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system (a rotation, a process restore), it has neither image nor
        // listener, so it closes.
        if (image == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return null;
        }
        View contentView = inflater.inflate(R.layout.fight_dialog_pizza, container, false);
        View dialogContent = contentView.findViewById(R.id.dialog_content);
        ViewGroup.LayoutParams lp;
        lp = dialogContent.getLayoutParams();
        // The height is the display height minus 10 dp at the top and at the bottom, and the width
        // keeps the image's ratio. For example, a 1920 px display at 3x density gives 1920 − 60 =
        // 1860; a 600×1200 image then gives round(1860·600/1200) = 930.
        lp.height = DisplayUtils.getDisplayPixelHeight(getActivity()) - 2 * DisplayUtils.dpToPx(getActivity(), 10);
        lp.width = Math.round((float) (lp.height * image.getWidth()) / image.getHeight());
        dialogContent.setLayoutParams(lp);

        ((ImageView) dialogContent).setImageBitmap(image);
        // The listener field is read only at tap time, so the caller must set onImageClickListener
        // before the user taps the image.
        dialogContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClickListener.onClick(v);
            }
        });
        return contentView;
    }

    public View.OnClickListener onImageClickListener;
}

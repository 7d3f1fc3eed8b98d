package com.cyvofen.client.business.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BczDialogTest {

    @Test
    public void buttonsRunTheirListenersAndClose() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
        BczDialog dialog = new BczDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("确认要取消吗？")
                .setPositiveButton("确定", listener)
                .setNegativeButton("算了", listener)
                .create();

        dialog.show();
        dialog.findViewById(android.R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
    }
}

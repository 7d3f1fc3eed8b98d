/*
 * Checks that each R2 constant is the resource id of the fenster resource it is named after, by
 * reading the entry name back from Resources. It also checks that R2's app_name gives the same
 * text as the card app's R. Finally it checks that a layout inflates through an R2 id.
 */
package com.velvodor.fenster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class R2Test {

    @Test
    public void literalIdsResolveToTheirFensterNames() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("play_video_texture", res.getResourceEntryName(R2.id.play_video_texture));
        assertEquals("media_controller_root", res.getResourceEntryName(R2.id.media_controller_root));
        assertEquals("fragment_fenster_video", res.getResourceEntryName(R2.layout.fragment_fenster_video));
        // Resource entry names keep the dot that becomes an underscore in the field name, so
        // MediaButton_Play resolves to "MediaButton.Play".
        assertEquals("MediaButton.Play", res.getResourceEntryName(R2.style.MediaButton_Play));
        assertEquals("default_bg", res.getResourceEntryName(R2.color.default_bg));
        assertEquals("ic_action_bulb", res.getResourceEntryName(R2.drawable.ic_action_bulb));
        assertEquals("media_controller_seekbar_width", res.getResourceEntryName(R2.dimen.media_controller_seekbar_width));
        // The two ids are compared by the text they give, not by value.
        assertEquals(res.getString(R2.string.app_name), res.getString(com.veldetro.andriod.card.R.string.app_name));
        // The layout is inflated with a null parent, so it gets no layout params from a root.
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R2.layout.view_loading, null);
        assertNotNull(v);
    }
}

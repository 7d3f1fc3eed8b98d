package com.cyvofen.main.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideFlagsTest {

    @Test
    public void guideShowsUntilDisabled() {
        assertTrue(GuideFlags.guideEnabled(32));
        assertTrue(GuideFlags.guideEnabled(32));
        GuideFlags.disableGuide(32);
        assertFalse(GuideFlags.guideEnabled(32));
        assertTrue(GuideFlags.guideEnabled(64));
        assertTrue(GuideFlags.needCheckGuides());
    }
}

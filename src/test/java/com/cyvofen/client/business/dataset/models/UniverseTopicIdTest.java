package com.cyvofen.client.business.dataset.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class UniverseTopicIdTest {

    @Test
    public void bookAndTopicRoundTrip() {
        long id = UniverseTopicId.make(12, 34567);
        assertEquals(12, UniverseTopicId.getBookId(id));
        assertEquals(34567, UniverseTopicId.getTopicId(id));
        assertNotEquals(id, UniverseTopicId.make(34567, 12));

        long big = UniverseTopicId.make(Integer.MAX_VALUE, Integer.MAX_VALUE);
        assertEquals(Integer.MAX_VALUE, UniverseTopicId.getBookId(big));
        assertEquals(Integer.MAX_VALUE, UniverseTopicId.getTopicId(big));
    }
}

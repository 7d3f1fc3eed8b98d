/*
 * Drives the Script singleton directly, with no screen, as a reader who knows every word whose
 * getR() is at most knownRank. The singleton is destroyed after each test so that the next init()
 * starts from a fresh state. The tests check the size range, the range value and the anomaly flag
 * for answering speeds.
 */
package com.cyvofen.client.wordtesting.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvofen.client.wordtesting.bean.Result;
import com.cyvofen.client.wordtesting.bean.Testing;
import com.cyvofen.client.wordtesting.bean.Word;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScriptTest {

    @After
    public void tearDown() {
        Script.getInstance().destroy();
    }

    /**
     * Takes the test as VocabTestActivity lays it out (four meanings at 0, 1, 3, 4, "unknown" at
     * 2, the last option apart at 5) for a reader who knows the words up to knownRank, answering
     * in ms each.
     */
    private static Result takeTest(int knownRank, int ms) {
        Script script = Script.getInstance();
        assertTrue(script.init());
        Result result = null;
        // Exactly Script.STEPS answers are submitted. The result must not be finished before the
        // last one, must be finished with percent 1.0 after it, and getNext must then return null.
        for (int step = 1; step <= Script.STEPS; ++step) {
            assertTrue(result == null || !result.isFinished());
            Testing testing = script.getNext();
            List<Word> words = testing.getOptions();
            // The last option is taken out and checked on its own, getting position 5 if it is
            // correct. The correct word must then appear at most once among the remaining four,
            // and somewhere overall.
            Word tail = words.remove(words.size() - 1);
            int position = tail.getR() == testing.getCorrect().getR() ? 5 : -1;
            for (int i = 0; i < 4; ++i) {
                if (words.get(i).getR() == testing.getCorrect().getR()) {
                    assertEquals(-1, position);
                    position = i;
                }
            }
            assertTrue(position >= 0);
            // A known word is submitted with its position. An unknown word is submitted as not
            // known, at position 2.
            boolean known = testing.getCorrect().getR() <= knownRank;
            result = script.submit(known, known ? position : 2, ms);
        }
        assertTrue(result.isFinished());
        assertEquals(1.0, result.getPercent(), 1e-9);
        assertNull(script.getNext());
        return result;
    }

    @Test
    public void readingTestAnsweredThroughItsOptionsReachesAScore() {
        // With knownRank 3000 and 2500 ms per answer, the size must fall between 2400 and 3600,
        // which is 3000 plus or minus 20%.
        Result result = takeTest(3000, 2500);
        assertTrue("size " + result.getSize(), result.getSize() >= 2400 && result.getSize() <= 3600);
        assertTrue(result.getExtraRange() >= 0);
        assertFalse(result.isAnomaly());
    }

    @Test
    public void knowingMoreWordsScoresHigherAndTappingThroughIsAnAnomaly() {
        Result allRight = takeTest(Integer.MAX_VALUE, 2500);
        // Answering every word as unknown in 200 ms each gives size 0 and is flagged as an
        // anomaly. Knowing every word at 2500 ms each gives at least 15000 and is not flagged.
        Result allWrong = takeTest(0, 200);
        assertTrue(allRight.getSize() >= 15000);
        assertEquals(0, allWrong.getSize());
        assertFalse(allRight.isAnomaly());
        assertTrue(allWrong.isAnomaly());
    }
}

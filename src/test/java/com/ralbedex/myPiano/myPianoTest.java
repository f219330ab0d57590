/*
 * Holds the helpers that all the screen tests share, plus the main screen's own tests. reset makes
 * AsyncTask run inline, start builds the main activity and drains its looper, and startedScreen
 * follows the last started intent. The preference helpers write and check the three patch keys,
 * and click and play imitate taps. soundManager and soundPool reach the private SoundManager and
 * its shadow SoundPool, so tests can ask which resources or file paths were played.
 */
package com.ralbedex.myPiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class myPianoTest {

    @Before
    public void setUp() {
        reset();
    }

    /** Runs PatchLoadTask inside execute() and clears the static fields that outlive a test. */
    static void reset() {
        // With an inline executor, execute() runs PatchLoadTask's background work on the calling
        // thread, so the sounds are loaded before setup returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // instrument, patch2 and patch3 are not cleared here, because onCreate always reassigns
        // them from preferences.
        myPiano.noteOffset = 0;
        myPiano.harmonyMode = 0;
        myPiano.checkedBoxes = 0;
        myPiano.minScale = 0;
        myPiano.maxScale = 0;
    }

    static myPiano start() {
        myPiano piano = Robolectric.buildActivity(myPiano.class).setup().get();
        // Draining the main looper runs anything posted during setup before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return piano;
    }

    /** The screen that the main screen started last, built as the system would. */
    static <T extends Activity> ActivityController<T> startedScreen(myPiano piano, Class<T> screen) {
        Intent started = shadowOf(piano).getNextStartedActivity();
        // The test fails at once if the main screen started a different screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent means the screen's getIntent returns what the main
        // screen sent.
        return Robolectric.buildActivity(screen, started).setup();
    }

    static SharedPreferences preferences() {
        // This is the same default preferences file that myPiano reads and writes.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Saves a pick as myInstruments.compute does. */
    static void saveInstrument(String instrument) {
        preferences().edit().putString("set_patch", instrument).putString("set_patch_", instrument)
                .putString("set_patch__", instrument).commit();
    }

    static void assertSaved(String instrument) {
        for (String key : new String[] { "set_patch", "set_patch_", "set_patch__" })
            assertEquals(instrument, preferences().getString(key, null));
    }

    /** Clicks the view that shows the text, as a tap on it would. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked. If no view shows the text, get throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    /** Presses the key whose tag is the slot, as a tap on it would. */
    static void play(myPiano piano, int slot) {
        // The search starts at the root, so it finds any key in the window. The tag string must
        // match what play decodes.
        piano.findViewById(R.id.display).getRootView().findViewWithTag("" + slot).performClick();
    }

    static SoundManager soundManager() {
        // soundManager is private in myPiano, so it is read by reflection.
        return ReflectionHelpers.getStaticField(myPiano.class, "soundManager");
    }

    static ShadowSoundPool soundPool() {
        return shadowOf(soundManager().mSoundPool);
    }

    static String samplePath(int slot) {
        // Slot n is expected at the app's files directory plus the nth entry of R.array.samples.
        return Environment.getDataDirectory() + "/data/com.ralbedex.myPiano/files/"
                + myPiano.appContext.getResources().getStringArray(R.array.samples)[slot];
    }

    /** Starts from the launcher activity with the sample files and plays key 3 (slot 2). */
    @Test
    public void startsAndPlaysAKey() {
        myPiano piano = start();
        View display = piano.findViewById(R.id.display);

        play(piano, 2);

        assertTrue(soundPool().wasPathPlayed(samplePath(2)));
        // This uses the same formula as play: with a width of 180, slot 2 gives 180 * 5 / 18 = 50.
        int x = display.getWidth() * 5 / 18;
        // Only the four floats at 4 * x are compared, from (x, 0) to (x, height).
        assertArrayEquals(new float[] { x, 0f, x, display.getHeight() },
                Arrays.copyOfRange(myPiano.noteLines, 4 * x, 4 * x + 4), 0f);
    }

    /** With an instrument picked, Samples switches back to the sample files, once. */
    @Test
    public void defaultSamplesReplaceThePickedInstrument() {
        saveInstrument("4");
        myPiano piano = start();

        // With instrument 4 saved, this click moves all three patches to 10 and stores "10".
        piano.findViewById(R.id.defaultRadio).performClick();

        assertEquals(10, myPiano.instrument);
        assertEquals(10, myPiano.patch2);
        assertEquals(10, myPiano.patch3);
        assertSaved("10");
        play(piano, 5);
        assertTrue(soundPool().wasPathPlayed(samplePath(5)));

        // instrument is already 10, so the second click returns early and patch2 keeps 3.
        myPiano.patch2 = 3;
        piano.findViewById(R.id.defaultRadio).performClick();
        assertEquals(3, myPiano.patch2);
    }
}

package com.ralbedex.myPiano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class myPianoTest {

    /** Runs PatchLoadTask inside execute() and clears the static fields that outlive a test. */
    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        myPiano.noteOffset = 0;
        myPiano.harmonyMode = 0;
        myPiano.lastKey = 0;
        myPiano.minScale = 0;
        myPiano.maxScale = 0;
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    static myPiano start() {
        myPiano piano = Robolectric.buildActivity(myPiano.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return piano;
    }

    /** Presses the key whose tag is the slot, as a tap on it would. */
    static void play(myPiano piano, int slot) {
        piano.findViewById(R.id.display).getRootView().findViewWithTag("" + slot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowSoundPool soundPool() {
        SoundManager soundManager = ReflectionHelpers.getStaticField(myPiano.class, "soundManager");
        return shadowOf(soundManager.mSoundPool);
    }

    static String samplePath(int slot) {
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
        float x = display.getWidth() * 5 / 18;
        int i = 4 * (int) x;
        assertArrayEquals(new float[] { x, 0f, x, display.getHeight() },
                new float[] { myPiano.noteRates[i], myPiano.noteRates[i + 1], myPiano.noteRates[i + 2],
                        myPiano.noteRates[i + 3] }, 0f);
    }
}

/*
 * Exercises the instrument picker. Picking stores one number under all three preference keys and
 * in the three static patches, checks the mode button and closes with dialog_exit. Keys then play
 * that instrument's resources, and a new main screen restores the pick. Leaving without a pick
 * checks Samples again. The last test loads instrument 4 with different minScale and maxScale
 * values and checks which sample column each slot in the three banks plays.
 */
package com.ralbedex.myPiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class myInstrumentsTest {

    @Before
    public void setUp() {
        myPianoTest.reset();
    }

    /** Taps Instruments on the main screen and opens the picker it starts. */
    static ActivityController<myInstruments> openPicker(myPiano piano) {
        piano.findViewById(R.id.modeButton).performClick();
        return myPianoTest.startedScreen(piano, myInstruments.class);
    }

    @Test
    public void pickingAnInstrumentSavesAndLoadsIt() {
        myPiano piano = myPianoTest.start();
        myInstruments picker = openPicker(piano).get();

        // RadioButtonI05 stands for instrument 4, as the assertions below show.
        picker.findViewById(R.id.RadioButtonI05).performClick();

        assertEquals(4, myPiano.instrument);
        assertEquals(4, myPiano.patch2);
        assertEquals(4, myPiano.patch3);
        myPianoTest.assertSaved("4");
        assertTrue(myPiano.modeButton.isChecked());
        assertTrue(picker.isFinishing());
        assertEquals(R.anim.dialog_exit, shadowOf(picker).getPendingTransitionExitAnimationResourceId());
        myPianoTest.play(piano, 1);
        // All rows of sampleIds share one array, so this is the column 1 resource of every
        // instrument.
        assertTrue(myPianoTest.soundPool().wasResourcePlayed(myPiano.sampleIds[4][1]));

        // This second start reads the saved "4" from preferences, which is why the mode button is
        // checked again.
        myPiano next = myPianoTest.start();
        assertTrue(myPiano.modeButton.isChecked());
        RadioButton saved = openPicker(next).get().findViewById(R.id.RadioButtonI05);
        assertTrue(saved.isChecked());
    }

    @Test
    public void leavingThePickerWithoutAPickChecksSamplesAgain() {
        myPiano piano = myPianoTest.start();
        RadioButton defaultRadio = piano.findViewById(R.id.defaultRadio);
        ActivityController<myInstruments> picker = openPicker(piano);
        assertFalse(defaultRadio.isChecked());

        // Destroying the picker without any click is what checks defaultRadio.
        picker.pause().stop().destroy();

        assertTrue(defaultRadio.isChecked());
    }

    /** Slots 0-2 follow minScale, 6-8 maxScale, 3-5 their own columns; +10 and +20 repeat them. */
    @Test
    public void patchLoadTaskShiftsTheOuterBanks() {
        // The pick is stored before start, so onCreate reads 4. The inline executor loads the
        // banks during start.
        myPianoTest.saveInstrument("4");
        myPiano.minScale = 3;
        myPiano.maxScale = 1;
        myPianoTest.start();
        // In both cases an outer bank starts at column 3 * (scale - 1). With minScale 3, slots 0-2
        // play columns 6-8; with maxScale 1, slots 6-8 play 0-2.
        assertColumns(6, 7, 8, 3, 4, 5, 0, 1, 2);

        myPiano.minScale = 2;
        myPiano.maxScale = 3;
        myPianoTest.start();
        assertColumns(3, 4, 5, 3, 4, 5, 6, 7, 8);
    }

    private static void assertColumns(int... columns) {
        SoundManager soundManager = myPianoTest.soundManager();
        ShadowSoundPool soundPool = myPianoTest.soundPool();
        for (int slot = 0; slot < 9; slot++) {
            for (int bank = 0; bank <= 20; bank += 10) {
                // Clearing before each play makes a pass depend only on this slot.
                soundPool.clearPlayed();
                // The three banks are slots 0-8, 10-18 and 20-28.
                soundManager.playSound(slot + bank, 1f, 1f);
                assertTrue("slot " + (slot + bank), soundPool.wasResourcePlayed(myPiano.sampleIds[4][columns[slot]]));
            }
        }
    }
}

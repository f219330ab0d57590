/*
 * Drives the effects screen from the main screen's Effects button. It clicks two radio buttons and
 * a checkbox, then checks the static settings on myPiano and the wire drawables chosen for the
 * three layouts. A freshly built myEffects must show the same choices, and closing it must use the
 * dialog_exit animation.
 */
package com.ralbedex.myPiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class myEffectsTest {

    @Before
    public void setUp() {
        // myPiano's settings are static and outlive earlier tests, so they are zeroed first.
        myPianoTest.reset();
    }

    /** The example of applyWireBackgrounds' comment: noteOffset 1 with harmonyMode 3. */
    @Test
    public void effectsAreStoredAndShown() {
        myPiano piano = myPianoTest.start();
        myPianoTest.click(piano, "Effects");
        myEffects effects = myPianoTest.startedScreen(piano, myEffects.class).get();

        effects.findViewById(R.id.RadioButtonE01).performClick();
        effects.findViewById(R.id.RadioButtonE12).performClick();

        assertEquals(1, myPiano.noteOffset);
        assertEquals(3, myPiano.harmonyMode);
        assertBackground(effects, R.id.linearLayout1, R.drawable.effect_wire_3_2);
        assertBackground(effects, R.id.linearLayout2, R.drawable.effect_wire_2_2);
        assertBackground(effects, R.id.linearLayout3, R.drawable.effect_wire_2_3);

        // Ticking only the second box gives checkedBoxes 2 and leaves the offset chosen above
        // unchanged.
        effects.findViewById(R.id.checkBox2).performClick();
        assertEquals(2, myPiano.checkedBoxes);
        assertEquals(1, myPiano.noteOffset);

        // This instance is built without the first one's intent, so its checked states can only
        // come from stored settings.
        myEffects again = Robolectric.buildActivity(myEffects.class).setup().get();
        assertTrue(checked(again, R.id.RadioButtonE01));
        assertTrue(checked(again, R.id.RadioButtonE12));
        assertFalse(checked(again, R.id.checkBox1));
        assertTrue(checked(again, R.id.checkBox2));

        myPianoTest.click(again, "Close");
        assertTrue(again.isFinishing());
        assertEquals(R.anim.dialog_exit, shadowOf(again).getPendingTransitionExitAnimationResourceId());
    }

    private static boolean checked(myEffects effects, int id) {
        return ((CompoundButton) effects.findViewById(id)).isChecked();
    }

    private static void assertBackground(myEffects effects, int layout, int drawable) {
        // getCreatedFromResId tells which drawable resource the background was inflated from.
        assertEquals(drawable, shadowOf(effects.findViewById(layout).getBackground()).getCreatedFromResId());
    }
}

/*
 * Opens the usage screen from the main screen's Usage button and checks that its text is not
 * empty. It then checks that finishing the screen sets dialog_exit as the exit animation.
 */
package com.ralbedex.myPiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class myUsageTest {

    @Before
    public void setUp() {
        myPianoTest.reset();
    }

    @Test
    public void usageShowsItsTextAndLeaves() {
        myPiano piano = myPianoTest.start();
        myPianoTest.click(piano, "Usage");
        myUsage usage = myPianoTest.startedScreen(piano, myUsage.class).get();

        ViewGroup content = usage.findViewById(android.R.id.content);
        // The content root must hold a ScrollView whose first child is a TextView, or these casts
        // throw ClassCastException.
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().length() > 0);

        usage.finish();
        assertTrue(usage.isFinishing());
        // The exit animation is recorded on the shadow when finish runs, so it can be checked
        // right after.
        assertEquals(R.anim.dialog_exit, shadowOf(usage).getPendingTransitionExitAnimationResourceId());
    }
}

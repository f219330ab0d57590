package com.ralbedex.myPiano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class myUsageTest {

    @Before
    public void setUp() {
        myPianoTest.reset();
    }

    @After
    public void tearDown() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void usageShowsItsTextAndLeaves() {
        myPiano piano = myPianoTest.start();
        myPianoTest.click(piano, "Usage");
        Intent started = shadowOf(piano).getNextStartedActivity();
        assertEquals(myUsage.class.getName(), started.getComponent().getClassName());
        myUsage usage = Robolectric.buildActivity(myUsage.class, started).setup().get();

        ViewGroup content = usage.findViewById(android.R.id.content);
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertTrue(text.getText().length() > 0);

        usage.finish();
        assertTrue(usage.isFinishing());
        assertEquals(R.anim.dialog_exit, shadowOf(usage).getPendingTransitionExitAnimationResourceId());
    }
}

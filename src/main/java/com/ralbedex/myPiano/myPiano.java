/*
 * Runs the main screen: nine keys play sounds through a SoundManager, and each press draws a
 * vertical line on the display. The static fields hold settings that the other screens read and
 * write. onCreate reads the three saved patch numbers from the default preferences and creates the
 * SoundManager. It then starts myInstruments.PatchLoadTask, which fills the sound slots through
 * loadSoundResource and loadSoundFile. The static helpers use soundManager and defaultRadio, which
 * are null until an instance has run onCreate.
 */
package com.ralbedex.myPiano;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import java.util.Arrays;

/**
 * Main screen: nine keys, the glowing display and the buttons that open the other screens. The
 * other screens read and write their settings through the static fields here.
 */
public class myPiano extends Activity {
    public static float density;
    public static int noteOffset;
    public static int harmonyMode;
    public static int checkedBoxes;
    public static int instrument;
    public static int patch2;
    public static int patch3;
    public static int minScale;
    public static int maxScale;
    // One row per instrument (0..16), one column per key; every instrument plays the placeholder
    // notes. Row 10 is never read: instrument 10 plays the files of R.array.samples.
    public static int[][] sampleIds = new int[17][];
    public static Context appContext;
    public static RadioButton modeButton;
    public static float[] noteLines;
    private static RadioButton defaultRadio;
    private static SoundManager soundManager;
    private myTextView display;

    static {
        // Every row receives the same array instance, so writing one element of any row changes it
        // for all seventeen rows.
        Arrays.fill(sampleIds, new int[] { R.raw.note_0, R.raw.note_1, R.raw.note_2, R.raw.note_3,
                R.raw.note_4, R.raw.note_5, R.raw.note_6, R.raw.note_7, R.raw.note_8 });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        hideSystemUi(getWindow());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        appContext = getApplicationContext();
        density = getResources().getDisplayMetrics().density;
        modeButton = findViewById(R.id.modeButton);
        defaultRadio = findViewById(R.id.defaultRadio);
        display = findViewById(R.id.display);

        // The instrument that myInstruments saved; "10" means the sample files.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // A missing key falls back to 10. A stored value that is not a number makes Integer.decode
        // throw NumberFormatException, and onCreate fails.
        instrument = Integer.decode(preferences.getString("set_patch", "10"));
        patch2 = Integer.decode(preferences.getString("set_patch_", "10"));
        patch3 = Integer.decode(preferences.getString("set_patch__", "10"));
        // The mode button is only set checked here, never cleared, so with the sample files it
        // keeps whatever state the layout gives it.
        if (instrument != 10)
            modeButton.setChecked(true);

        // This must run before the task starts, because the task loads slots through the static
        // soundManager.
        soundManager = new SoundManager();
        soundManager.initSounds(this, 8);
        new myInstruments.PatchLoadTask().execute();
    }

    /**
     * The key's tag is its slot. The display gets a line at the key's column, e.g. slot 0 of a
     * 180 px wide display at x = 10.
     */
    public void play(View key) {
        // The tag must be a decimal string such as "2", or decode throws.
        int slot = Integer.decode(key.getTag().toString());
        soundManager.playSound(slot, 1f, 1f);
        // Integer arithmetic puts the line in the middle of the key's ninth of the width. For
        // example, slot 8 of a 180 px display gives 180 * 17 / 18 = 170.
        int x = display.getWidth() * (2 * slot + 1) / 18;
        // Each pixel column x owns the four floats starting at 4 * x, read as a line from (x, 0)
        // to (x, height). noteLines must hold more than 4 * x + 3 entries, or this throws.
        noteLines[4 * x] = x;
        noteLines[4 * x + 1] = 0f;
        noteLines[4 * x + 2] = x;
        noteLines[4 * x + 3] = display.getHeight();
        display.invalidate();
    }

    public void showInstruments(View v) {
        startActivity(new Intent(this, myInstruments.class));
    }

    public void showEffects(View v) {
        startActivity(new Intent(this, myEffects.class));
    }

    public void showUsage(View v) {
        startActivity(new Intent(this, myUsage.class));
    }

    /**
     * Switches to the sample files (instrument 10), saved under the keys myInstruments.compute
     * uses, and reloads the banks.
     */
    public void useDefaultSounds(View v) {
        // The early return means a second tap leaves patch2 and patch3 alone, even if something
        // changed them while instrument stayed 10.
        if (instrument == 10)
            return;
        instrument = 10;
        patch2 = 10;
        patch3 = 10;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        editor.putString("set_patch", "" + instrument);
        editor.putString("set_patch_", "" + patch2);
        editor.putString("set_patch__", "" + patch3);
        // commit writes synchronously, so the values are stored before the reload starts.
        editor.commit();
        new myInstruments.PatchLoadTask().execute();
    }

    public static void hideSystemUi(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_FULLSCREEN plus IMMERSIVE_STICKY keep the status and navigation bars hidden,
        // showing them only briefly after an edge swipe.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void loadSoundResource(int slot, int resId) {
        soundManager.addSound(slot, resId);
    }

    public static void loadSoundFile(int slot, String fileName) {
        soundManager.addSound(slot, fileName);
    }

    public static void checkDefaultRadio() {
        defaultRadio.setChecked(true);
    }
}

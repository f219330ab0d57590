/*
 * Picks the instrument and reloads its samples. compute decodes the clicked view's tag into
 * myPiano.instrument and copies it to patch2 and patch3. It saves all three to the default
 * SharedPreferences and closes the screen, first starting PatchLoadTask when the value changed.
 * That task runs on a background thread and fills slots 0–8, 10–18 and 20–28 through myPiano's
 * loaders. The value 10 leaves every radio button unchecked and switches loading from the
 * sampleIds table to file names from R.array.samples.
 */
package com.ralbedex.myPiano;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

public class myInstruments extends Activity {
	private RadioButton[] instrumentButtons;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.instruments);
		myPiano.hideSystemUi(getWindow());
		// The array holds 17 entries, and onStart and compute loop over exactly 17, so the array
		// length and those loop bounds have to match.
		instrumentButtons = new RadioButton[17];
		instrumentButtons[0] = findViewById(R.id.RadioButtonI01);
		instrumentButtons[1] = findViewById(R.id.RadioButtonI02);
		instrumentButtons[2] = findViewById(R.id.RadioButtonI03);
		instrumentButtons[3] = findViewById(R.id.RadioButtonI04);
		instrumentButtons[4] = findViewById(R.id.RadioButtonI05);
		instrumentButtons[5] = findViewById(R.id.RadioButtonI06);
		instrumentButtons[6] = findViewById(R.id.RadioButtonI07);
		instrumentButtons[7] = findViewById(R.id.RadioButtonI08);
		instrumentButtons[8] = findViewById(R.id.RadioButtonI09);
		instrumentButtons[9] = findViewById(R.id.RadioButtonI10);
		instrumentButtons[10] = findViewById(R.id.RadioButtonI11);
		instrumentButtons[11] = findViewById(R.id.RadioButtonI11);
		instrumentButtons[12] = findViewById(R.id.RadioButtonI12);
		instrumentButtons[13] = findViewById(R.id.RadioButtonI13);
		instrumentButtons[14] = findViewById(R.id.RadioButtonI14);
		instrumentButtons[15] = findViewById(R.id.RadioButtonI15);
		instrumentButtons[16] = findViewById(R.id.RadioButtonI16);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

	}

	@Override
	public void onStart() {
		super.onStart();

		for (int x = 0; x < 17; x++) {
			instrumentButtons[x].setChecked(false);
		}

		// The value 10 leaves every button unchecked, and any other value has to be below 17.
		if(myPiano.instrument != 10) {
			instrumentButtons[myPiano.instrument].setChecked(true);
		}
	}

	/**
	 * Because the class is static, the task holds no reference to this activity, and calling
	 * finish() right after execute() doesn't stop it.
	 */
	static class PatchLoadTask extends AsyncTask<String, Void, Void> {

		protected void onPreExecute() {
		}

		/**
		 * Each sample column goes into three slots: x, x + 10 and x + 20. Slots 0–2 take patch2's
		 * columns, shifted by the minScale offset (2→3, 3→6, otherwise 0). Slots 3–5 take
		 * instrument's columns 3–5 unshifted. Slots 6–8 take patch3's columns, shifted by the
		 * maxScale offset. For example, minScale 2 with maxScale 1 loads columns 3–5 into slots
		 * 0–2 and columns 0–2 into slots 6–8.
		 */
		protected Void loadPatches(String... params) {

			int columnOffset = 0;

			if (myPiano.minScale == 2) {
				columnOffset = 3;
			}
			if (myPiano.minScale == 3) {
				columnOffset = 6;
			}

			for (int x = 0; x < 3; x++) {
				if (myPiano.patch2 != 10) {
					myPiano.loadSoundResource(x,
							myPiano.sampleIds[myPiano.patch2][x + columnOffset]);
				} else {
					// The value 10 reads names from R.array.samples instead of the sampleIds row,
					// and the array is fetched again on each pass.
					myPiano.loadSoundFile(x,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[x + columnOffset]);
				}
			}
			for (int c = 0; c < 3; c++) {

				if (myPiano.patch2 != 10) {
					myPiano.loadSoundResource(c + 10,
							myPiano.sampleIds[myPiano.patch2][c + columnOffset]);
				} else {
					myPiano.loadSoundFile(c + 10,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[c + columnOffset]);
				}
			}
			for (int v = 0; v < 3; v++) {

				if (myPiano.patch2 != 10) {
					myPiano.loadSoundResource(v + 20,
							myPiano.sampleIds[myPiano.patch2][v + columnOffset]);
				} else {
					myPiano.loadSoundFile(v + 20,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[v + columnOffset]);
				}
			}

			// The middle band always follows instrument rather than patch2 or patch3, and it
			// ignores both scale offsets.
			for (int x = 3; x < 6; x++) {
				if (myPiano.instrument != 10) {
					myPiano.loadSoundResource(x,
							myPiano.sampleIds[myPiano.instrument][x]);
				} else {
					myPiano.loadSoundFile(x,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[x]);
				}
			}
			for (int c = 3; c < 6; c++) {
				if (myPiano.instrument != 10) {
					myPiano.loadSoundResource(c + 10,
							myPiano.sampleIds[myPiano.instrument][c]);
				} else {
					myPiano.loadSoundFile(c + 10,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[c]);
				}
			}
			for (int v = 3; v < 6; v++) {
				if (myPiano.instrument != 10) {
					myPiano.loadSoundResource(v + 20,
							myPiano.sampleIds[myPiano.instrument][v]);
				} else {
					myPiano.loadSoundFile(v + 20,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[v]);
				}
			}

			// any other maxScale value keeps the minScale offset
			if (myPiano.maxScale == 1) {
				columnOffset = -6;
			}
			if (myPiano.maxScale == 2) {
				columnOffset = -3;
			}
			if (myPiano.maxScale == 3) {
				columnOffset = 0;
			}
			for (int x = 6; x < 9; x++) {
				if (myPiano.patch3 != 10) {
					myPiano.loadSoundResource(x,
							myPiano.sampleIds[myPiano.patch3][x + columnOffset]);
				} else {
					myPiano.loadSoundFile(x,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[x + columnOffset]);
				}
			}
			for (int c = 6; c < 9; c++) {

				if (myPiano.patch3 != 10) {
					myPiano.loadSoundResource(c + 10,
							myPiano.sampleIds[myPiano.patch3][c + columnOffset]);
				} else {
					myPiano.loadSoundFile(c + 10,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[c + columnOffset]);
				}
			}
			for (int v = 6; v < 9; v++) {

				if (myPiano.patch3 != 10) {
					myPiano.loadSoundResource(v + 20,
							myPiano.sampleIds[myPiano.patch3][v + columnOffset]);
				} else {
					myPiano.loadSoundFile(v + 20,
							myPiano.appContext.getResources().getStringArray(R.array.samples)[v + columnOffset]);
				}
			}

			return null;
		}

		/**
		 * Runs on the UI thread once loading ends and forwards to onPatchesLoaded, an empty hook
		 * that a subclass can override.
		 */
		protected void onPostExecute(Void result) {


			onPatchesLoaded(result);
		}


		protected void onPatchesLoaded(Void result) {
		}

		/**
		 * AsyncTask calls this on a worker thread, and all of the loading lives in loadPatches.
		 */
		@Override
		protected Void doInBackground(String... params) {
			return loadPatches(params);
		}

	}

	public void compute(View view) {

		// The comparison happens before the assignment below. Re-picking the current instrument
		// therefore skips the reload, but the choice is still saved and the screen still closes.
		boolean changed = myPiano.instrument != Integer.decode(view.getTag().toString());

		myPiano.instrument = Integer.decode(view.getTag().toString());
		// All three ranges follow a single pick, so the next load uses one sampleIds row for slots
		// 0–8.
		myPiano.patch2 = myPiano.instrument;
		myPiano.patch3 = myPiano.instrument;

		if (changed) {

			new PatchLoadTask().execute();
		}

		for (int x = 0; x < 17; x++) {
			instrumentButtons[x].setChecked(false);
		}
		instrumentButtons[myPiano.instrument].setChecked(true);
		myPiano.modeButton.setChecked(true);

		// The values are stored as strings under three keys, and commit() writes them
		// synchronously before finish().
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();

		editor.putString("set_patch", "" + myPiano.instrument);
		editor.putString("set_patch_", "" + myPiano.patch2);
		editor.putString("set_patch__", "" + myPiano.patch3);
		editor.commit();

		finish();

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// onStart checks no button for the value 10, so myPiano.checkDefaultRadio is called once
		// this screen is destroyed.
		if(myPiano.instrument==10)
			myPiano.checkDefaultRadio();
	}

	public void finish()
	{
		super.finish();
		overridePendingTransition(0, R.anim.dialog_exit);
	}
}

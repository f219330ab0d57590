/*
 * Lets the user pick an effect (noteOffset 0–2), one of five wire buttons (harmonyMode 0–4) and
 * two check boxes, and stores each choice directly in static fields of myPiano. onStart reads
 * those fields back into the buttons and boxes, then calls applyWireBackgrounds to paint three
 * layouts with drawables that show the current combination. The View-taking handlers compute1 and
 * compute2 read the clicked view's tag, write the fields and repaint at once. Because of this, the
 * screen and the shared state stay in step without any separate save step.
 */
package com.ralbedex.myPiano;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class myEffects extends Activity {
    /**
     * Indexed by noteOffset. Slot 0 holds RadioButtonE02 and slot 1 holds RadioButtonE01, so the
     * array order, not the id order, decides which button stands for which value.
     */
    private RadioButton[] effectButtons;
    /**
     * Indexed by harmonyMode 0–4, and these ids are also placed out of numeric order.
     */
    private RadioButton[] wireButtons;
    private CheckBox secondCheckBox;
    private CheckBox firstCheckBox;
    private LinearLayout wireLayout;
    private LinearLayout sideWireLayout;
    private LinearLayout effectLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.effects);
        myPiano.hideSystemUi(getWindow());
        effectLayout = findViewById(R.id.linearLayout1);
        wireLayout = findViewById(R.id.linearLayout2);
        sideWireLayout = findViewById(R.id.linearLayout3);
        effectButtons = new RadioButton[3];
        wireButtons = new RadioButton[5];
        effectButtons[0] = findViewById(R.id.RadioButtonE02);
        effectButtons[1] = findViewById(R.id.RadioButtonE01);
        effectButtons[2] = findViewById(R.id.RadioButtonE03);
        wireButtons[0] = findViewById(R.id.RadioButtonE13);
        wireButtons[1] = findViewById(R.id.RadioButtonE11);
        wireButtons[2] = findViewById(R.id.RadioButtonE15);
        wireButtons[3] = findViewById(R.id.RadioButtonE12);
        wireButtons[4] = findViewById(R.id.RadioButtonE14);
        firstCheckBox = findViewById(R.id.checkBox1);
        secondCheckBox = findViewById(R.id.checkBox2);
        TextView fTextView = findViewById(R.id.fx_description);
        // While this screen is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // If the lcd.ttf asset is missing or unreadable, the error is only logged, and the
        // description keeps its default font with no shadow.
        try {
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "lcd.ttf");
            fTextView.setTypeface(typeFace);
            // The shadow radius is scaled by myPiano.density and centred with no offset.
            fTextView.setShadowLayer(2f * myPiano.density, 0f, 0f, 0x9977FFFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // noteOffset has to be 0–2 and harmonyMode 0–4, or these lookups throw
        // ArrayIndexOutOfBoundsException.
        effectButtons[myPiano.noteOffset].setChecked(true);
        wireButtons[myPiano.harmonyMode].setChecked(true);

        // checkedBoxes packs both boxes as bits: 1 means the first is checked, 2 the second, 3 both.
        // Values above 3 leave the boxes as they are.
        if (myPiano.checkedBoxes == 0) {
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
        }
        if (myPiano.checkedBoxes == 1) {
            firstCheckBox.setChecked(true);
            secondCheckBox.setChecked(false);
        }
        if (myPiano.checkedBoxes == 2) {
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(true);
        }
        if (myPiano.checkedBoxes == 3) {
            firstCheckBox.setChecked(true);
            secondCheckBox.setChecked(true);
        }
        applyWireBackgrounds();

    }

    /**
     * Maps noteOffset to a row digit (0→3, 1→2, 2→4) and harmonyMode to a column digit (0→3, 1→1,
     * 2→5, 3→2, 4→4). effectLayout gets effect_wire_3_row, sideWireLayout gets effect_wire_col_3,
     * and wireLayout gets effect_wire_row_col. For example, noteOffset 1 with harmonyMode 3 gives
     * effect_wire_3_2, effect_wire_2_3 and effect_wire_2_2. A value outside its range leaves the
     * affected layouts with their previous background.
     */
    private void applyWireBackgrounds() {
        if(myPiano.noteOffset == 0) {
            effectLayout.setBackgroundResource(R.drawable.effect_wire_3_3);
            if(myPiano.harmonyMode==0){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_3);
            }
            if(myPiano.harmonyMode==1){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_1);
            }
            if(myPiano.harmonyMode==2){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_5);
            }
            if(myPiano.harmonyMode==3){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_2);
            }
            if(myPiano.harmonyMode==4){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_4);
            }
        }
        if(myPiano.noteOffset == 1) {
            effectLayout.setBackgroundResource(R.drawable.effect_wire_3_2);
            if(myPiano.harmonyMode==0){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_3);
            }
            if(myPiano.harmonyMode==1){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_1);
            }
            if(myPiano.harmonyMode==2){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_5);
            }
            if(myPiano.harmonyMode==3){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_2);
            }
            if(myPiano.harmonyMode==4){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_4);
            }
        }
        if(myPiano.noteOffset == 2) {
            effectLayout.setBackgroundResource(R.drawable.effect_wire_3_4);
            if(myPiano.harmonyMode==0){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_3);
            }
            if(myPiano.harmonyMode==1){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_1);
            }
            if(myPiano.harmonyMode==2){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_5);
            }
            if(myPiano.harmonyMode==3){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_2);
            }
            if(myPiano.harmonyMode==4){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_4);
            }
        }

        // This pass owns sideWireLayout. Its wireLayout writes repeat the row and column choice
        // made above, so both passes have to be changed together when a drawable is added.
        if(myPiano.harmonyMode==0){
            sideWireLayout.setBackgroundResource(R.drawable.effect_wire_3_3);
            if(myPiano.noteOffset==0){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_3);
            }
            if(myPiano.noteOffset==1){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_3);
            }
            if(myPiano.noteOffset==2){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_3);
            }
        }
        if(myPiano.harmonyMode==1){
            sideWireLayout.setBackgroundResource(R.drawable.effect_wire_1_3);
            if(myPiano.noteOffset==0){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_1);
            }
            if(myPiano.noteOffset==1){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_1);
            }
            if(myPiano.noteOffset==2){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_1);
            }
        }
        if(myPiano.harmonyMode==2){
            sideWireLayout.setBackgroundResource(R.drawable.effect_wire_5_3);

            if(myPiano.noteOffset==0){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_5);
            }
            if(myPiano.noteOffset==1){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_5);
            }
            if(myPiano.noteOffset==2){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_5);
            }
        }
        if(myPiano.harmonyMode==3){
            sideWireLayout.setBackgroundResource(R.drawable.effect_wire_2_3);

            if(myPiano.noteOffset==0){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_2);
            }
            if(myPiano.noteOffset==1){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_2);
            }
            if(myPiano.noteOffset==2){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_2);
            }
        }
        if(myPiano.harmonyMode==4){
            sideWireLayout.setBackgroundResource(R.drawable.effect_wire_4_3);

            if(myPiano.noteOffset==0){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_3_4);
            }
            if(myPiano.noteOffset==1){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_2_4);
            }
            if(myPiano.noteOffset==2){
                wireLayout.setBackgroundResource(R.drawable.effect_wire_4_4);
            }
        }

    }

    /**
     * The View is taken only to fit the click-handler signature. The call goes through the
     * overridden finish(), so the exit animation still plays.
     */
    public void close(View v){
        finish();
    }
    /**
     * The box state is saved on every call, before the tag check. A view tagged "Null" therefore
     * only updates checkedBoxes and leaves noteOffset and the backgrounds unchanged.
     */
    public void compute1(View v) {
        int boxes;

        // For example, with only the second box checked this gives 0, then 0 + 2 = 2.
        boxes = firstCheckBox.isChecked() ? 1 : 0;
        boxes = secondCheckBox.isChecked() ? boxes + 2 : boxes;
        myPiano.checkedBoxes = boxes;

        // Every view routed here needs a tag, because toString() on a missing tag throws a
        // NullPointerException.
        if(v.getTag().toString().compareTo("Null")==0)
            return;

        // Integer.decode also accepts tags such as "0x2" or "02", and a non-numeric tag throws
        // NumberFormatException. The value isn't range-checked, and the next onStart uses it to
        // index effectButtons.
        myPiano.noteOffset = Integer.decode(v.getTag().toString());
        applyWireBackgrounds();
    }

    public void compute2(View v) {
        // This follows the same tag rule as compute1 but has no "Null" escape, so every caller has
        // to carry a numeric tag in 0–4.
        myPiano.harmonyMode = Integer.decode(v.getTag().toString());
        applyWireBackgrounds();
    }

    /**
     * Every close path, including close(), passes through here. The 0 means no enter animation for
     * the screen that returns to the front, while dialog_exit animates this one out.
     */
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, R.anim.dialog_exit);
    }
}

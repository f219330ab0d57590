/*
 * Shows the usage layout, and closing it plays dialog_exit with no enter animation.
 */
package com.ralbedex.myPiano;

import android.app.Activity;
import android.os.Bundle;

public class myUsage extends Activity { 

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView( R.layout.usage );
	}	
	
	public void finish()
	{
		super.finish();
		overridePendingTransition(0, R.anim.dialog_exit);
	}

}

/*
 * Shows the finished-status screen that MainActivity opens: it finds nine images and five buttons
 * in activity_main2 and writes fixed status labels onto the buttons as soon as it is created.
 * rotateAnimation starts one shared rotate animation on all nine images at once.
 */
package com.ralrobex.master.def;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class MainActivity2 extends Activity {

	protected View v;

	private View myimage;

	private ImageView myimage2;

	private ImageView myimage3;

	private ImageView myimage4;

	private ImageView myimage5;

	private ImageView myimage6;

	private ImageView myimage7;

	private ImageView myimage8;

	private ImageView myimage9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		myimage = (ImageView) findViewById(R.id.image);
		myimage2 = (ImageView) findViewById(R.id.image2);
		myimage3 = (ImageView) findViewById(R.id.image3);
		myimage5 = (ImageView) findViewById(R.id.ImageView05);
		myimage6 = (ImageView) findViewById(R.id.ImageView06);
		myimage4 = (ImageView) findViewById(R.id.ImageView04);
		myimage7 = (ImageView) findViewById(R.id.ImageView03);
		myimage8 = (ImageView) findViewById(R.id.ImageView02);
		myimage9 = (ImageView) findViewById(R.id.ImageView01);
		// The buttons are locals, so their labels are set once here and this class does not change
		// them later.
		final Button b1 = (Button) findViewById(R.id.button1);
		final Button b2 = (Button) findViewById(R.id.button2);
		final Button b4 = (Button) findViewById(R.id.button4);
		final Button b5 = (Button) findViewById(R.id.button5);
		final Button b6 = (Button) findViewById(R.id.button6);
		b1.setText("CACHE CLEARED");
		b2.setText("COOKIES CLEARED");

		// Here b6 carries the APK line and b4 the malware line, the reverse of the pairing in
		// MainActivity's click handler.
		b6.setText("OBSOLETE APK STATUS     :  100% REMOVED");

		b4.setText("SYSTEM MALWARES STATUS  :  KILLED");
		b5.setText("       Your Device is Ready to use       ");
	}

	private void rotateAnimation(View v) {
		// The same animation instance goes on every image, so all nine rotate in step; it must run
		// after onCreate has filled the fields.
		Animation rotateAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.rotate);
		myimage.startAnimation(rotateAnimation);
		myimage2.startAnimation(rotateAnimation);
		myimage3.startAnimation(rotateAnimation);
		myimage7.startAnimation(rotateAnimation);
		myimage8.startAnimation(rotateAnimation);
		myimage9.startAnimation(rotateAnimation);
		myimage4.startAnimation(rotateAnimation);
		myimage5.startAnimation(rotateAnimation);
		myimage6.startAnimation(rotateAnimation);
	}

}

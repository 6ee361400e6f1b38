/*
 * Shows a screen whose image button, when tapped, spins nine images, rewrites five buttons' labels
 * into finished-status text, opens MainActivity2, and shows a custom toast and a horizontal
 * progress dialog. A background thread drives the dialog by calling downloadFile over and over.
 * That method counts a shared long upward and hands back the next percentage. The thread posts
 * each value to the UI thread through a Handler. Any key press brings up a dialog that offers to
 * quit or open the app's store page.
 */
package com.ralrobex.master.def;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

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

	/**
	 * Reassigned on each tap, and read through this field, not a local copy, by the worker thread
	 * and the runnables it posts.
	 */
	ProgressDialog progressBar;

	/**
	 * Last percentage from downloadFile, from 0 to 100; the worker thread writes it and runnables
	 * on the UI thread read it.
	 */
	private int progressBarStatus = 0;

	/**
	 * Created with the activity on the main thread, so runnables posted to it run on the UI
	 * thread, where the dialog may be updated.
	 */
	private Handler progressBarHandler = new Handler();

	/**
	 * Counter advanced by downloadFile; it is reset to 0 before each run so the percentages start
	 * over from 10.
	 */
	private long fileSize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registers the click handler before the images are looked up; this works because the
		// images are only used once the image button is tapped, after onCreate has finished.
		addButtonListener();
		myimage = (ImageView) findViewById(R.id.image);
		myimage2 = (ImageView) findViewById(R.id.image2);
		myimage3 = (ImageView) findViewById(R.id.image3);
		myimage5 = (ImageView) findViewById(R.id.ImageView05);
		myimage6 = (ImageView) findViewById(R.id.ImageView06);
		myimage4 = (ImageView) findViewById(R.id.ImageView04);
		myimage7 = (ImageView) findViewById(R.id.ImageView03);
		myimage8 = (ImageView) findViewById(R.id.ImageView02);
		myimage9 = (ImageView) findViewById(R.id.ImageView01);

	}

	public void addButtonListener() {
		ImageView myButton2 = (ImageView) findViewById(R.id.imageView1);
		TextView mytitle = (TextView) findViewById(R.id.textView1);
		mytitle.setBackgroundColor(Color.RED);
		final Button b1 = (Button) findViewById(R.id.button1);
		final Button b2 = (Button) findViewById(R.id.button2);
		final Button b4 = (Button) findViewById(R.id.button4);
		final Button b5 = (Button) findViewById(R.id.button5);
		final Button b6 = (Button) findViewById(R.id.button6);

		myButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// v is passed along, but rotateAnimation ignores its parameter and animates the
				// nine stored images.
				rotateAnimation(v);
				b1.setText("Your phone is in GOOD CONDITION now");
				b5.setTextColor(Color.WHITE);
				// Overwrites the label set just above, so b1 ends up showing the cache line.
				b1.setText("CACHE CLEANING STATUS   :   CLEARED");
				b2.setText("       COOKIES STATUS   :   CLEARED");

				b4.setText("  OBSOLETE APK STATUS   :   OPTIMIZED");

				b6.setText("SYSTEM MALWARES STATUS  :   KILLED");
				b5.setText("        Your Device is Ready to use          ");

				// Starts the second screen; the toast and dialog below are still built on this
				// activity, which is not finished.
				Intent myIntent = new Intent(MainActivity.this,
						MainActivity2.class);
				MainActivity.this.startActivity(myIntent);

				Context context = getApplicationContext();
				LayoutInflater inflater = getLayoutInflater();
				// Inflated with no parent because the Toast attaches the custom view itself.
				View layout = inflater
						.inflate(R.layout.toast, null);

				Toast toast = new Toast(context);
				toast.setView(layout);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.show();

				// Uses the clicked view's context, which is the activity, because a dialog needs
				// an activity window.
				progressBar = new ProgressDialog(view.getContext());
				progressBar.setCancelable(true);
				progressBar
						.setMessage("CACHE CLEANING STATUS:  Processing..\n\n\n\nCOOKIES CLEANING STATUS:  Processing...\n\n\n\nJUNKS CLEANING STATUS: \nProcessing...\n\n\n\nMALWARES CLEANING STATUS: Processing...\n\n\n\n\nplease wait...");
				progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressBar.setProgress(0);
				progressBar.setMax(100);
				progressBar.show();

				progressBarStatus = 0;

				fileSize = 0;
				// Worker loop: each pass gets the next step (10, 20, 30, 40, 50, 70, 80, then
				// 100), sleeps 10 ms and posts the value for the UI thread to show, stopping once
				// 100 is reached.
				new Thread(new Runnable() {
					public void run() {
						while (progressBarStatus < 100) {
							progressBarStatus = downloadFile();
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							// The posted runnable reads the field when it runs, not when it is
							// posted, so it may show a later value.
							progressBarHandler.post(new Runnable() {
								public void run() {
									progressBar.setProgress(progressBarStatus);
								}
							});
						}
						// Always true once the loop has exited; waits 10 ms more, then closes the
						// dialog.
						if (progressBarStatus >= 100) {

							try {

								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							progressBar.dismiss();
						}
					}
				}).start();
			}
		});
	}

	/** Simulated work: advances a counter and returns the reached percentage. */
	public int downloadFile() {
		// Continues from where the last call stopped: the first call counts from 0 up to 100000
		// and returns 10, the next counts to 200000 and returns 20, and so on. 600000 has no case,
		// so the call after 50 runs on to 700000 and returns 70. After 80 the loop runs past
		// 1000000 and returns 100, and any later call skips the loop and returns 100 at once.
		while (fileSize <= 1000000) {
			fileSize++;
			if (fileSize == 100000) {
				return 10;
			} else if (fileSize == 200000) {
				return 20;
			} else if (fileSize == 300000) {
				return 30;
			} else if (fileSize == 400000) {
				return 40;
			} else if (fileSize == 500000) {
				return 50;
			} else if (fileSize == 700000) {
				return 70;
			} else if (fileSize == 800000) {
				return 80;
			}
		}
		return 100;
	}

	private void rotateAnimation(View v) {
		// Loads one Animation from R.anim.rotate and starts that same instance on all nine images,
		// so they turn together.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key, not just Back, and shows the quit dialog each time.
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Quit App");
		alert.setMessage("Do you Want to Quit Now");

		alert.setPositiveButton("Rate 5 or mail suggestions",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Opens this app's own listing through the market: scheme; if no app can
						// handle it, startActivity throws and a short toast is shown instead.
						Intent goToMarket1 = new Intent(Intent.ACTION_VIEW,

				                Uri.parse("market://details?id=com.ralrobex.master.def"));

				            try {
				            	startActivity(goToMarket1);
				            } catch (ActivityNotFoundException e) {
				            	Toast.makeText(MainActivity.this, "No app store found", Toast.LENGTH_SHORT).show();
				            }
				            
					}
				});
		alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// The negative "Yes" button closes only this activity.
				MainActivity.this.finish();
			}
		});

		alert.show();
		// Reports the key as not handled.
		return false;

	}

}

/*
 * Runs the main screen: it reads the saved password and on/off flag from private preferences, sets
 * the lock icon to match, wires the lock, save and help controls, and shows a help dialog. At
 * creation it checks connectivity once, starts the app-list task when online, and requests an
 * interstitial ad whose listener shows it once loaded. The back key opens a non-cancelable exit
 * dialog sized from the screen size recorded in onCreate, so that dialog depends on onCreate
 * having run. Several fields are package-visible because the click listeners read and change them
 * directly.
 */
package com.midevex.findmyphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class MainActivity extends Activity {
	/**
	 * Package-visible, like passwordField, prefs and both dialogs, so the click listeners can
	 * reach them; the lock and save listeners also reassign prefs.
	 */
	ImageView lockIcon;
	EditText passwordField;
	private Button saveButton;
	private TextView helpText;
	private Button okButton;
	SharedPreferences prefs;
	Dialog helpDialog;
	Dialog exitDialog;
	/**
	 * Display size in pixels, taken in onCreate; the exit dialog scales every size and margin from
	 * these, mostly against a 480 by 800 reference.
	 */
	private int screenHeight;
	private int screenWidth;
	/**
	 * Static so the alarm screen's banner uses the same unit.
	 */
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	private String interstitialAdUnitId="YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * The interstitial listener shows the ad only while this is non-null and loaded; onBackPressed
	 * clears it.
	 */
	InterstitialAd interstitialAd;
	private Animation pulseAnimation;
	private LinearLayout appLayout;
	private ConnectionDetector connectionDetector;
	 /**
	  * Connectivity as checked once in onCreate, so later changes are not seen; onBackPressed uses
	  * it to decide whether the app icons get placed and made clickable.
	  */
	 Boolean hasInternet=false;
	 /**
	  * Shared list read by the app click listeners and the exit dialog; each reader checks for
	  * null and size, and the exit dialog fills its slots only when at least four entries exist.
	  */
	 public static List<AppInfo> apps;
	 private AdView bannerAd;
	 
	@Override
	public void onBackPressed() {
		try{
			// Cleared first so that an interstitial that finishes loading later is not shown over
			// the exit dialog.
			interstitialAd = null;
			// A new dialog is built on each back press; because it is not cancelable, only the
			// cancel and exit images close it.
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			exitDialog.setContentView(R.layout.exit_layout);
			exitDialog.setCancelable(false);
			exitDialog.show();
			RelativeLayout rootLayout=(RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
			LinearLayout appsLayout=(LinearLayout) exitDialog.findViewById(R.id.appsbg);
			ImageView cancel = (ImageView) exitDialog.findViewById(R.id.cancel);
			ImageView exit = (ImageView) exitDialog.findViewById(R.id.exit);
			
			ImageView app1=(ImageView) exitDialog.findViewById(R.id.app1);
			ImageView app2=(ImageView) exitDialog.findViewById(R.id.app2);
			ImageView app3=(ImageView) exitDialog.findViewById(R.id.app3);
			ImageView app4=(ImageView) exitDialog.findViewById(R.id.app4);
			
			TextView app1name=(TextView)exitDialog.findViewById(R.id.app1name);
			TextView app2name=(TextView)exitDialog.findViewById(R.id.app2name);
			TextView app3name=(TextView)exitDialog.findViewById(R.id.app3name);
			TextView app4name=(TextView)exitDialog.findViewById(R.id.app4name);
			
			// Names are set only when all four entries exist; with fewer, the text views keep
			// their layout content.
			if((apps!=null)&&(apps.size()>=4)){
				app1name.setText(apps.get(0).getAppName());
				app2name.setText(apps.get(1).getAppName());
				app3name.setText(apps.get(2).getAppName());
				app4name.setText(apps.get(3).getAppName());
			}
			
			// Integer math multiplies before dividing by the reference size: on a 720 by 1280
			// screen the root is 450*720/480 = 675 wide and 750*1280/800 = 1200 tall.
			FrameLayout.LayoutParams rl_Params=new  FrameLayout.LayoutParams(450*screenWidth/480, 750*screenHeight/800);
			rootLayout.setLayoutParams(rl_Params);
			
			// On 720 by 1280 the exit image is 450 by 184 at left 90 and top 720; the cancel image
			// below it is 450 by 200 at top 880.
			RelativeLayout.LayoutParams exitParams=new RelativeLayout.LayoutParams(300*screenWidth/480, 115*screenHeight/800);
			exitParams.setMargins(60*screenWidth/480, 450*screenHeight/800, 0, 0);
			exit.setLayoutParams(exitParams);
			
			RelativeLayout.LayoutParams cancelParams=new RelativeLayout.LayoutParams(300*screenWidth/480, 125*screenHeight/800);
			cancelParams.setMargins(60*screenWidth/480, 550*screenHeight/800, 0, 0);
			cancel.setLayoutParams(cancelParams);

			// Full width and width/1.1 tall, truncated: a width of 720 gives 654, with side
			// margins of 720/50 = 14.
			RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth/1.1));
			rl.setMargins(screenWidth/50, 0, screenWidth/50, 0);
			appsLayout.setLayoutParams(rl);
			
			// Two-by-two grid of tiles, each a third of the width by a fifth of the height: on 720
			// by 1280 the tiles are 240 by 256, the columns start at 36 and 396, and the rows
			// start at 80 and 336. Offline, the icons keep their layout sizes.
			if(hasInternet){
				RelativeLayout.LayoutParams rl1=new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
				rl1.setMargins(screenWidth/20, screenWidth/9, 0, 0);
				app1.setLayoutParams(rl1);
				
				RelativeLayout.LayoutParams rl2=new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
				rl2.setMargins(screenWidth/20+screenWidth/2, screenWidth/9, 0, 0);
				app2.setLayoutParams(rl2);
				
				RelativeLayout.LayoutParams rl3=new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
				rl3.setMargins(screenWidth/20, screenWidth/9+screenHeight/5, 0, 0);
				app3.setLayoutParams(rl3);
				
				RelativeLayout.LayoutParams rl4=new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
				rl4.setMargins(screenWidth/20+screenWidth/2, screenWidth/9+screenHeight/5, 0, 0);
				app4.setLayoutParams(rl4);
			}
			
			// Labels use columns at width/25 and width/25 plus half the width; the first row sits
			// 15 pixels down and the second at height/2.1, so 28, 388 and 609 on 720 by 1280.
			RelativeLayout.LayoutParams app1name_rl=new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
			app1name_rl.setMargins(screenWidth/25, 15, 0, 0);
			app1name.setLayoutParams(app1name_rl);
			
			RelativeLayout.LayoutParams app2name_rl=new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
			app2name_rl.setMargins(screenWidth/25+screenWidth/2, 15, 0, 0);
			app2name.setLayoutParams(app2name_rl);
			
			RelativeLayout.LayoutParams app3name_rl=new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
			app3name_rl.setMargins(screenWidth/25, (int) (screenHeight/2.1), 0, 0);
			app3name.setLayoutParams(app3name_rl);
			
			RelativeLayout.LayoutParams app4name_rl=new RelativeLayout.LayoutParams(screenWidth/3, screenHeight/5);
			app4name_rl.setMargins(screenWidth/25+screenWidth/2, (int) (screenHeight/2.1), 0, 0);
			app4name.setLayoutParams(app4name_rl);
			
			if((apps!=null)&&(apps.size()>=4)){
				app1.setImageBitmap(apps.get(0).getImage());
				
				app2.setImageBitmap(apps.get(1).getImage());
				
				app3.setImageBitmap(apps.get(2).getImage());
				
				app4.setImageBitmap(apps.get(3).getImage());
					
				// All four icons share the single pulse animation built in onCreate.
				app1.startAnimation(pulseAnimation);
				app2.startAnimation(pulseAnimation);
				app3.startAnimation(pulseAnimation);
				app4.startAnimation(pulseAnimation);
				
			}
			
			// Links are attached only when online and all four entries exist; each listener checks
			// the list size again when clicked.
			if(hasInternet){
				if((apps!=null)&&(apps.size()>=4)){
					app1.setOnClickListener(new FirstAppClickListener(this));
					app2.setOnClickListener(new SecondAppClickListener(this));
					app3.setOnClickListener(new ThirdAppClickListener(this));
					app4.setOnClickListener(new FourthAppClickListener(this));
				}
			}
			
			// Cancel only dismisses the dialog; exit dismisses it and finishes the activity.
			cancel.setOnClickListener(new CancelExitClickListener(this));
			exit.setOnClickListener(new ConfirmExitClickListener(this));
			
		}catch(Exception e){
			
		}
	}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main);
			
			// Scales to 90% around the center over 300 ms and back again, repeating forever, so
			// one full pulse takes 600 ms.
			pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
			           Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
			           0.5f);
			pulseAnimation.setDuration(300);
			pulseAnimation.setInterpolator(new LinearInterpolator());
			pulseAnimation.setRepeatCount(Animation.INFINITE);
			pulseAnimation.setRepeatMode(Animation.REVERSE);
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			screenHeight = displaymetrics.heightPixels;
			screenWidth = displaymetrics.widthPixels;

			lockIcon = (ImageView) findViewById(R.id.imageView2);
			saveButton = (Button) findViewById(R.id.button1);
			passwordField = (EditText) findViewById(R.id.editText1);
			
			appLayout=(LinearLayout) this.findViewById(R.id.app);
			appLayout.setAnimation(pulseAnimation);
			
			// This listener ignores clicks while the list is null or empty.
			appLayout.setOnClickListener(new FirstAppClickListener(this));			
			prefs = getSharedPreferences(
					"com.midevex.findmyphone", MODE_PRIVATE);
			// The flag may be on only with a non-empty password: a stored on flag with an empty
			// password is written back as off and shown unlocked.
			boolean checkOnOff = prefs.getBoolean("check", false);
			String password = prefs.getString("password", "");
			passwordField.setText(password);

			if (checkOnOff) {
				if (password.length() == 0) {
					lockIcon.setImageResource(R.drawable.unl);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("check", false);
					editor.commit();

				} else {
					lockIcon.setImageResource(R.drawable.lk);
				}
			} else {
				lockIcon.setImageResource(R.drawable.unl);
			}

			lockIcon.setOnClickListener(new LockToggleClickListener(this));

			saveButton.setOnClickListener(new SavePasswordClickListener(this));
			// Shown on every creation, including recreations; only its OK button dismisses it.
			helpDialog = new Dialog(this);
			helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			helpDialog.setContentView(R.layout.dialog);
			helpDialog.setCancelable(false);
			helpDialog.show();
			helpText = (TextView) helpDialog.findViewById(R.id.help);
			okButton = (Button) helpDialog.findViewById(R.id.ok);
			helpText.setText("This application has already started and will continue to in the background unless you tap on the deactive button. \n\n Once you send a SMS containing the passcode to this device, the ringtone will start ringing at maximum volume ( even it was set to silent). \n\n Once the device has been found, simply press the stop button. \n\n ");
			okButton.setOnClickListener(new DismissHelpClickListener(this));
			// Checked once; the app-list task runs only when online, and it ignores its string
			// argument.
			connectionDetector=new ConnectionDetector(getApplicationContext());
			hasInternet=connectionDetector.isConnectingToInternet();
			if(hasInternet){
				LoadAppsTask appsTask=new LoadAppsTask(this);
				appsTask.execute("");
			}
			
			// Requested on every creation; the listener shows the ad as soon as it loads and
			// ignores load failures.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(interstitialAdUnitId);			
			interstitialAd.setAdListener(new InterstitialAdListener(this));			
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd .loadAd(adRequest);
		}
		
		@Override
		protected void onResume() {
			try{
				// Any exception while setting up the banner is ignored, and super.onResume still
				// runs. The banner is made on the first resume only, so resuming adds no more.
				if(bannerAd==null){
				bannerAd=new AdView(this);
				bannerAd.setAdSize(AdSize.BANNER);
				bannerAd.setAdUnitId(bannerAdUnitId);
				LinearLayout layout=(LinearLayout)findViewById(R.id.banner);
				layout.addView(bannerAd);
				AdRequest adRequest = new AdRequest.Builder().build();
				bannerAd.loadAd(adRequest);
				}
			}catch(Exception e){
				
			}
			super.onResume();
		}
	
	
	

}

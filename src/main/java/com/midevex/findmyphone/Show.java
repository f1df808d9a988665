package com.midevex.findmyphone;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Alarm screen: plays the alarm sound over and over at the highest music volume until the stop
 * button is pressed.
 */
public class Show extends Activity {
	
	
	static MediaPlayer alarmPlayer;
	Button stopButton;
	private int screenHeight ;
	private int screenWidth ;
	private ImageView icon;
	private LinearLayout appLayout;
	private Animation pulseAnimation;
	private AdView bannerAd;
	AudioManager audioManager;
	static int savedVolume;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show);
		
		audioManager=(AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		// Saved before the volume is raised, so the stop button can restore the user's level. A
		// recreated screen keeps the level saved when the alarm started.
		if(alarmPlayer == null){
		savedVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		Log.e("currentvolume", savedVolume+"");
		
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
		
		stopButton = (Button) findViewById(R.id.button1);
		icon = (ImageView) findViewById(R.id.icon);
		
		// A square icon half the screen wide, centred with screenWidth/4 on the left. On a
		// 480-wide screen it is 240x240 at left 120.
		RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(screenWidth/2, screenWidth/2);
		rl.setMargins(screenWidth/4, 25, 0, 0);
		icon.setLayoutParams(rl);
		
		RelativeLayout.LayoutParams rl1=new RelativeLayout.LayoutParams(screenWidth/2, screenWidth/6);
		// Placed right under the icon: icon height plus the same 25-pixel top margin.
		rl1.setMargins(screenWidth/4, screenWidth/2+25, 0, 0);
		stopButton.setLayoutParams(rl1);
		
		appLayout=(LinearLayout) this.findViewById(R.id.app);
		appLayout.setAnimation(pulseAnimation);
		
		appLayout.setOnClickListener(new AlarmAppLayoutClickListener(this));	
		
		
		// The field is static and null until an alarm starts, so playback starts here and the
		// volume is raised right after. A recreated screen takes over the playing alarm.
		if(alarmPlayer == null){
		alarmPlayer = MediaPlayer.create(this, R.raw.mix_car_alarm);
		alarmPlayer.start();
		// The last argument 0 raises the volume without showing any volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),0);
		}
		// Restarts the sound each time it ends so the alarm repeats.
		alarmPlayer.setOnCompletionListener(new LoopPlaybackListener(this));
		stopButton.setOnClickListener(new StopAlarmClickListener(this));
		
	}

	@Override
	protected void onResume() {
		try{
			// The banner is made on the first resume only, so resuming adds no more.
			if(bannerAd==null){
			bannerAd=new AdView(this);
			bannerAd.setAdSize(AdSize.BANNER);
			bannerAd.setAdUnitId(MainActivity.bannerAdUnitId);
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

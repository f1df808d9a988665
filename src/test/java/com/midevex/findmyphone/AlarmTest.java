/*
 * Drives the alarm end to end under Robolectric. SMS tests store a passcode and armed flag,
 * broadcast a hand-built PDU and read which activity the receiver started. Sound tests register
 * the alarm sound with ShadowMediaPlayer, start Show, and check volume, looping and the Stop
 * button. Order within a test matters: preferences are written before the broadcast, and media
 * info is registered before Show creates its player.
 */
package com.midevex.findmyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * Jobs of the alarm: the SMS passcode starts it, Stop ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	/**
	 * @return An SMS-DELIVER PDU from +15551234567 with the body in the GSM 7-bit alphabet
	 *         (letters and digits)
	 */
	private static byte[] pdu(String body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The last header byte is the body's length, which for the 7-bit alphabet counts
		// characters, not octets.
		out.writeBytes(new byte[] { 0x00, 0x04, 0x0B, (byte) 0x91, 0x51, 0x55, 0x21, 0x43, 0x65,
				(byte) 0xF7, 0x00, 0x00, 0x62, 0x21, 0x51, 0x21, 0x43, 0x65, 0x00, (byte) body.length() });
		int bits = 0;
		int septets = 0;
		// Packs each 7-bit code into octets from the low bit up: for "ab", 0x61 waits with 7 bits
		// pending, then 0x62<<7 makes 0x3161, whose low octet 0x61 is written, leaving 0x31 with 6
		// bits for the trailing write below.
		for (char c : body.toCharArray()) {
			septets |= c << bits;
			// write keeps only the low 8 bits of the int, so shifting right by 8 after each write
			// brings the next octet into place.
			for (bits += 7; bits >= 8; bits -= 8, septets >>= 8) {
				out.write(septets);
			}
		}
		if (bits > 0) {
			out.write(septets);
		}
		return out.toByteArray();
	}

	/**
	 * @return The activity that the SMS started, or null
	 */
	private static Intent receiveSms(boolean armed, String body) {
		Application app = RuntimeEnvironment.getApplication();
		// The same preference file and keys that MainActivity's save and lock buttons write;
		// commit writes synchronously, before the broadcast goes out.
		app.getSharedPreferences("com.midevex.findmyphone", Context.MODE_PRIVATE).edit()
				.putString("password", "secret").putBoolean("check", armed).commit();
		app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
				new Object[] { pdu(body) }));
		// sendBroadcast only queues delivery; idling the main looper runs the receiver so that its
		// startActivity call is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void passcodeSmsStartsAlarmWhenArmed() {
		assertEquals(Show.class.getName(), receiveSms(true, "secret").getComponent().getClassName());
	}

	@Test
	public void wrongPasscodeOrDisarmedStartsNothing() {
		// The body differs from the stored passcode only in letter case, so an exact match is
		// required. The second call shows that a correct passcode is ignored while disarmed.
		assertNull(receiveSms(true, "Secret"));
		assertNull(receiveSms(false, "secret"));
	}

	/**
	 * @return The audio manager, with the music volume at 3 and the alarm sound one second long
	 */
	private static AudioManager alarmAudio() {
		// ShadowMediaPlayer only prepares sources it has media info for. Here the raw alarm's
		// resource URI gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.midevex.findmyphone/"
				+ R.raw.mix_car_alarm), new ShadowMediaPlayer.MediaInfo(1000, 0));
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.AUDIO_SERVICE);
		// Starting below the maximum lets the tests tell the alarm's forced full volume from the
		// restored value.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		return audio;
	}

	@Test
	public void alarmLoopsAtFullVolumeUntilStopped() {
		AudioManager audio = alarmAudio();
		Show show = Robolectric.setupActivity(Show.class);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(((LinearLayout) show.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
		// 1500 ms of looper time passes the 1000 ms sound length, so a player that is still
		// playing shows the sound loops.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		MediaPlayer player = Show.alarmPlayer;
		assertTrue(player.isPlaying());
		// Stop must release the player, restore the saved volume of 3 and finish the screen.
		show.findViewById(R.id.button1).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(show.isFinishing());
	}

	@Test
	public void recreatedAlarmScreenKeepsPlayerAndSavedVolume() {
		AudioManager audio = alarmAudio();
		ActivityController<Show> controller = Robolectric.buildActivity(Show.class).setup();
		MediaPlayer player = Show.alarmPlayer;
		// Recreation destroys and rebuilds Show, but the same static player survives. Stop on the
		// new instance still restores 3, so the rebuilt screen did not record the already raised
		// volume as the one to restore.
		controller.recreate();
		assertSame(player, Show.alarmPlayer);
		controller.get().findViewById(R.id.button1).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}

/*
 * Keeps the game's audio in static state. load must run first: it creates two looping MediaPlayers
 * and a SoundPool with 15 streams, and it fills soundIds with the pool IDs of nine clips. Callers
 * pass the index constants to play or playLooped, which map them to pool IDs, pick a volume and
 * return the stream ID that stop expects.
 */
package game.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.YovoGames.paintingcars.R;

@SuppressLint("NewApi")
public class SoundManager {
	
	public static MediaPlayer[] musicPlayers = new MediaPlayer[20];
	public static SoundPool soundPool;	
	public static MediaPlayer backMusic, eraserMusic;
	
	public static boolean soundEnabled = true;	
	/**
	 * Indices into soundIds, not pool IDs; the half-volume rule in playLooped depends on their
	 * numeric order.
	 */
	public static int clickSound = 0;
	public static int deleteSound = 1;
	public static int upSound = 2;
	public static int pat0Sound = 3;
	public static int pat1Sound = 4;
	public static int pat2Sound = 5;
	public static int bumSound = 6;
	public static int cameraSound = 7;
	public static int slideSound = 8;
	public static int[] soundIds;
	
	public static int play(int id) {
		return playLooped(id, false);
	}
	
	public static int playLooped(int id, boolean looped) {
		float volumeLeft = 1.0f;
		float volumeRight = 1.0f;
		
		// Sounds from pat0Sound on, except bumSound, play at half volume
		if (id >= pat0Sound && id != bumSound) {
			// So indices 0 to 2 and 6 play at full volume, while 3 to 5, 7 and 8 play at half
			// volume.
			volumeLeft = 0.5f;
			volumeRight = 0.5f;
		}
		
		// Looping passes -1, which SoundPool repeats until stopped; with sound off nothing plays
		// and 0 is returned.
		if (soundEnabled)
			return soundPool.play(soundIds[id], volumeLeft, volumeRight, 0, looped ? -1 : 0, 1.0f);
		return 0;
	}
	
	public static void stop(int id) {
		// Takes a stream ID returned by play, not an index constant.
		soundPool.stop(id);
	}
	
	@SuppressLint("NewApi")
	public static void load(Activity activity) {
		backMusic = MediaPlayer.create(activity, R.raw.back_mus);
		backMusic.setVolume(0.3f, 0.3f);
		backMusic.setLooping(true);
		
		eraserMusic = MediaPlayer.create(activity, R.raw.eraser_bar);
		eraserMusic.setVolume(1.0f, 1.0f);
		eraserMusic.setLooping(true);

		// SoundPool.Builder needs API 21, so older devices use the constructor.
		if (Build.VERSION.SDK_INT >= 21) {
			AudioAttributes attrs = new AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.setUsage(AudioAttributes.USAGE_GAME)
				.build();
			
			soundPool = new SoundPool.Builder().
					setMaxStreams(15).
					setAudioAttributes(attrs).
					build();
		} else {		
			soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 100);
		}
		
		soundIds = new int[10];
		soundIds[clickSound] = soundPool.load(activity, R.raw.but_click, 1);
		soundIds[deleteSound] = soundPool.load(activity, R.raw.delete, 1);
		soundIds[upSound] = soundPool.load(activity, R.raw.up_buttons, 1);
		soundIds[pat0Sound] = soundPool.load(activity, R.raw.pat0, 1);
		soundIds[pat1Sound] = soundPool.load(activity, R.raw.pat1, 1);
		soundIds[pat2Sound] = soundPool.load(activity, R.raw.pat2, 1);
		soundIds[bumSound] = soundPool.load(activity, R.raw.bum0, 1);
		soundIds[cameraSound] = soundPool.load(activity, R.raw.camera, 1);
		soundIds[slideSound] = soundPool.load(activity, R.raw.btn_slide, 1);
	}
}

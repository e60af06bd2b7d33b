/*
 * Plays, pauses and stops the game's sounds through one shared instance. initSounds builds a
 * SoundPool and loads every sound into soundList, in which position equals the SOUND_ constant.
 * Background music, splash, vehicle and horse loops use their own MediaPlayer; short effects use
 * the pool, whose live stream ids are tracked per sound type in playedSoundIndexes. Two switches
 * gate playback: soundOff for effects and isMusicOff for background music and splash. Most methods
 * lock on the instance, so the background stop threads wait for any play in progress.
 */
package com.garlevel.majormayhem.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garlevel.bountyhunter.BountyHunterCanvas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

public class SoundManager {
	private Context mContext;
	private SoundPool mSoundPool;
	private AudioManager  mAudioManager;
	/**
	 * Maps a sound constant to the sample id the SoundPool returned when it loaded that sound.
	 */
	private HashMap<Integer, Integer> mSoundPoolMap;
	private static SoundManager manager;
	private boolean isMusicOff = false;

	/**
	 * Stream ids from successful pool plays, keyed by sound constant. Entries are removed when a
	 * stream is stopped or paused, but not when a one-shot stream ends by itself.
	 */
	private Hashtable<Integer, ArrayList<Integer>> playedSoundIndexes = new Hashtable<Integer, ArrayList<Integer>>();
	public static final int SOUND_BGMUSIC = 0;
	public static final int SOUND_GAME_WON = 1;
	public static final int SOUND_GAME_LOSE = 2;
	public static final int SOUND_SPLASH = 3;
	public static final int SOUND_HOSTAGE_SAVE_ME = 4;
	public static final int SOUND_HOSTAGE_THANK_YOU = 5;
	public static final int SOUND_HOSTAGE_KILL = 6;
	public static final int SOUND_PIG_DIE = 7;
	public static final int SOUND_BOSS_DIE = 8;
	public static final int SOUND_HERO_BULLET_FIRE = 9;
	public static final int SOUND_ENEMY_RED_BULLET_FIRE = 10;
	public static final int SOUND_AEROPLANE_RUNNING = 11;
	public static final int SOUND_BOMB_DROP = 12;
	public static final int SOUND_BOMB_EXPLOSION = 13;
	public static final int SOUND_RAILWAY_RUN = 14;
	public static final int SOUND_HORSE_RUNNING = 15;
	public static final int SOUND_CHARIOIT = 16;
	public static final int SOUND_ENEMY_BLUE_BULLET_FIRE = 17;
	public static final int SOUND_HORSE_WHINNING = 18;
	public static final int SOUND_BALLON_BLAST = 19;
	public static final int SOUND_ENEMY_DIE = 20;
	public static final int SOUND_POWERUP_MENU_SLIDE = 21;
	public static final int SOUND_MENU_BUTTON_SELECTED = 22;
	public static final int SOUND_OILTANK_BLAST = 23;
	public static final int SOUND_HEALTH_PACK_USAGE = 24;
	public static final int SOUND_BOSSKILL_REWAD =25;
	public static final int SOUND_HERO_INJURED = 26;
	public static final int SOUND_HERO_REVIVE = 27;
	
	private static boolean destroySound;
	private boolean 	soundOff = false;

	
	private SoundManager() {
	}

	/**
	 * Lazily creates the single instance; synchronized so that two first callers cannot each
	 * create one.
	 */
	public static synchronized SoundManager getInstance() {
		if (manager == null) {
			manager = new SoundManager();
		}
		return manager;
	}

	/**
	 * Must run before any play or stop call, because those index soundList directly. Clearing the
	 * list first lets a second call reload without leaving duplicates behind.
	 */
	public synchronized void initSounds(Context theContext) {
		mContext = theContext;
		// At most 4 pool streams play at once on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		soundList.clear();
		loadSounds(theContext);
	}
	
	
	
	/**
	 * Plays once. With sound off this returns before the two-argument overload runs, so background
	 * music and splash are blocked here as well.
	 */
	public void playSound(int soudType){
		if (BountyHunterCanvas.ishideNotifyCalled) {
			return;
		}
		
		if(!isSoundOff()){
			playSound(soudType , false);
		}
	}
	
	/**
	 * backg asks for looping. The sound switch blocks every type except background music and
	 * splash; the music switch blocks only those two.
	 */
	public void playSound(int soudType , boolean backg){
		if (BountyHunterCanvas.ishideNotifyCalled) {
			return;
		}
		if(soundOff && soudType != SOUND_BGMUSIC && soudType != SOUND_SPLASH)
			return;
		if((soudType == SOUND_BGMUSIC || soudType ==SOUND_SPLASH)  && isMusicOff){
			return;
		}
		// A looping background or splash request is skipped while that track plays, so repeated
		// calls do not restart it from the start.
		if (backg && (soudType == SOUND_BGMUSIC || soudType == SOUND_SPLASH)) {
			if(isPlaying(soudType)){
				return;
			}
		}
		
		
		soundPlay(soudType, backg);
	}

	/**
	 * soundList.get(soundType) relies on list position matching the constant; an index outside the
	 * loaded range throws IndexOutOfBoundsException.
	 */
	public synchronized void soundPlay(int soundType, boolean backg){
		
			SoundFile file = soundList.get(soundType);
			int soundIndex = 0;
			switch(file.getType()){
			case SoundFile.TYPE_MEDIA_PAYER:
				try {
					MediaPlayer player = file.getPlayer();

					// reset returns the player to idle, so the data source must be set and
					// prepared again on every play.
					player.reset();
					

					AssetFileDescriptor afd;
				
					afd = mContext.getAssets().openFd(file.getPath());
					player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					if (!player.isPlaying()) {
						player.prepare();
						if(backg){
							player.setLooping(true);
						}

						
						player.start();
						
					}
					// Clearing the stop flag lets playSound() resume this track after a pause.
					file.setStop(false);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case SoundFile.TYPE_SOUND_POOL:

				ArrayList<Integer> playedSoundList = playedSoundIndexes.get(soundType);
				if(playedSoundList == null){
					playedSoundList = new ArrayList<Integer>();
					playedSoundIndexes.put(soundType, playedSoundList);
				}

				float actualVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (backg) {
					// A loop value of -1 repeats until stopped and 0 plays once; the priority is 1
					// and the rate is normal.
					soundIndex = mSoundPool.play(mSoundPoolMap.get(soundType),  actualVolume,  actualVolume,
							1, -1, 1f);
				} else {
					soundIndex = mSoundPool.play(mSoundPoolMap.get(soundType),  actualVolume,  actualVolume,
							1, 0, 1f);
				}				

				// The pool returns 0 when a play fails, so only real stream ids are tracked.
				if (soundIndex != 0) {
					playedSoundList.add(soundIndex);
				}
				
				
				break;
				
				
			}
		}

	/**
	 * Resumes looping media tracks that were not stopped, each only if its switch is on; pool
	 * sounds are not resumed.
	 */
	public synchronized void playSound() {
		if (BountyHunterCanvas.ishideNotifyCalled) {
			return;
		}
		for (int i = 0; i < soundList.size(); i++) {
			SoundFile file = soundList.get(i);
			switch(file.getType()){
				case SoundFile.TYPE_MEDIA_PAYER:
					
					// Only looping tracks are resumed, and each one is checked against the switch
					// for its kind.
					if(file.getPlayer().isLooping() && !file.isStop()){
						if(file.getIndex() == SOUND_BGMUSIC || file.getIndex() == SOUND_SPLASH){
							if(!isMusicOff()){
								file.getPlayer().start();
							}
						}else if(file.getIndex() != SOUND_BGMUSIC && file.getIndex() != SOUND_SPLASH){
							if(!isSoundOff()){
								file.getPlayer().start();
							}
						}
						
					}
					break;
				case SoundFile.TYPE_SOUND_POOL:
					break;
			}
		}
	}

	/**
	 * Every media player is stopped and marked, whether it loops or not, and all tracked pool
	 * streams are stopped too.
	 */
	public synchronized void stopLoopedSound() {
		for (int i = 0; i < soundList.size(); i++) {
			SoundFile file = soundList.get(i);
			switch(file.getType()){
			case SoundFile.TYPE_MEDIA_PAYER:
				file.getPlayer().stop();
				file.setStop(true);
				break;
			case SoundFile.TYPE_SOUND_POOL:
				
				// Keys are sound constants, and list position i equals the constant for that file.
				ArrayList<Integer> list = playedSoundIndexes.get(i);
				if (list == null) {
					break;
				}
				// The finally block removes the head even when stop throws, so the loop always
				// shrinks and ends.
				while (list.size() > 0) {
					try {
						mSoundPool.stop(list.get(0));
					} finally {
						try {
							if (!list.isEmpty()) {
								list.remove(0);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				break;
			}
		}
	}
	
	/**
	 * Unlike stopLoopedSound, media players are marked stopped only if they were playing.
	 */
	public synchronized void stopAllSound() {
		for (int i = 0; i < soundList.size(); i++) {
			SoundFile file = soundList.get(i);
			switch(file.getType()){
			case SoundFile.TYPE_MEDIA_PAYER:
				MediaPlayer player = file.getPlayer();

				if (player.isPlaying()) {
					player.stop();
					file.setStop(true);
				}
				break;
			case SoundFile.TYPE_SOUND_POOL:
				
				ArrayList<Integer> list = playedSoundIndexes.get(i);
				if (list == null) {
					break;
				}
				while (list.size() > 0) {
					try {
						mSoundPool.stop(list.get(0));
					} finally {
						try {
							if (!list.isEmpty()) {
								list.remove(0);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				break;
			}
		}
	}
	/**
	 * Pauses playing, non-stopped media tracks so playSound() can resume them. Pool streams are
	 * paused and their ids dropped, so isPlaying then reports false for them.
	 */
	public synchronized void pauseSound(){
		for (int i = 0; i < soundList.size(); i++) {
			SoundFile file = soundList.get(i);
			switch(file.getType()){
				case SoundFile.TYPE_MEDIA_PAYER:
					if (file.getPlayer().isPlaying() && !file.isStop) {
						file.getPlayer().pause();
					}
					break;
				case SoundFile.TYPE_SOUND_POOL:
					ArrayList<Integer> list = playedSoundIndexes.get(i);
					if(list == null){
						break;
					}
					while (list.size() > 0) {
						try {
							mSoundPool.pause(list.get(0));
						} finally {
							try {
								if (!list.isEmpty()) {
									list.remove(0);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
					break;
				}
		}
	}
	
	
	/**
	 * Same as pauseSound, but the background music and splash entries are skipped.
	 */
	public synchronized void pauseNonBGSound(){
		for (int i = 0; i < soundList.size(); i++) {
			SoundFile file = soundList.get(i);
			if(file.getIndex() == SOUND_BGMUSIC || file.getIndex() == SOUND_SPLASH){
				continue;
			}
			switch(file.getType()){
				case SoundFile.TYPE_MEDIA_PAYER:
					if (file.getPlayer().isPlaying() && !file.isStop) {
						file.getPlayer().pause();
					}
					break;
				case SoundFile.TYPE_SOUND_POOL:
					ArrayList<Integer> list = playedSoundIndexes.get(i);
					if(list == null){
						break;
					}
					while (list.size() > 0) {
						try {
							mSoundPool.pause(list.get(0));
						} finally {
							try {
								if (!list.isEmpty()) {
									list.remove(0);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
					break;
				}
		}
	}
	
	
	/**
	 * Stops one sound type: the media player if it is playing, or every tracked pool stream of
	 * that type.
	 */
	public synchronized void stopSound(int soundType){
			SoundFile file = soundList.get(soundType);
			switch(file.getType()){
				case SoundFile.TYPE_MEDIA_PAYER:
					MediaPlayer player = file.getPlayer();
					if(player.isPlaying()){
						player.stop();
						file.setStop(true);
					}
					break;
				case SoundFile.TYPE_SOUND_POOL:
					
					ArrayList<Integer> list = playedSoundIndexes.get(soundType);
					if(list == null){
						break;
					}
					while(list.size() > 0){
						try{
							mSoundPool.stop(list.get(0));
						}finally{
							try{
								if(!list.isEmpty()){
									list.remove(0);
								}
							}catch(Exception e){
								e.printStackTrace();
							}
							
						}
					}
					break;
			}
			
		
	
		
	}

	/**
	 * For pool sounds this is true while any stream id is tracked. A one-shot effect that has
	 * finished still counts until it is stopped or paused.
	 */
	public synchronized boolean isPlaying(int index){
		SoundFile file = soundList.get(index);
		switch(file.getType()){
		case SoundFile.TYPE_MEDIA_PAYER:
			return file.getPlayer().isPlaying();
		case SoundFile.TYPE_SOUND_POOL:
			ArrayList<Integer> list = playedSoundIndexes.get(index);
			if(list != null){
				if(list.size() > 0)
					return true;
				else
					return false;
			}else{
				return false;
			}
		}
		
		
		return false;
	}
	
	/**
	 * Stops every tracked pool sound on a new thread so the caller is not blocked; the methods
	 * that touch the lists and players are synchronized, so the thread waits for a play in
	 * progress.
	 */
	public void stopSound(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				System.out.println("inside sound  thread" );
				// Only pool plays add keys, so this stops pool effects and leaves media loops
				// running.
				Enumeration<Integer> enumeKeys = playedSoundIndexes.keys();
				int soundIndexKey;
				while(enumeKeys.hasMoreElements()){
					soundIndexKey = enumeKeys.nextElement();
						stopSound(soundIndexKey);
				}
			}
		}).start();
		
	}
	
	/**
	 * Runs on a new thread holding the instance lock. Every media player that is playing and not
	 * yet stopped is stopped and marked, not only the background track. Then each media player is
	 * reset to idle, which soundPlay handles by setting the source again.
	 */
	public void stopBgSound(){
		
		new Thread(new Runnable() {
			

			@Override
			public void run() {

				synchronized (SoundManager.this) {
					for (int i = 0; i < soundList.size(); i++) {
						SoundFile file = soundList.get(i);
						switch (file.getType()) {
						case SoundFile.TYPE_MEDIA_PAYER:
							if (file.getPlayer().isPlaying() && !file.isStop) {
								file.getPlayer().stop();
								file.setStop(true);
							}
							file.getPlayer().reset();
							break;
						}
					}
				}
			}
		}).start();
		
	}
	
	

	

	
	public boolean isSoundOff() {
		return soundOff;
	}
	
	/**
	 * Turning effects off stops tracked pool sounds on a background thread. Media loops keep
	 * playing, and turning sound back on restarts nothing.
	 */
	public void soundSwitchToggle() {
		soundOff = !soundOff;
		if (soundOff) {
			try {
				stopSound();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Turning music off stops the splash and background tracks; turning it on leaves them stopped
	 * until they are played again.
	 */
	public void bgSoundSwitchToggle() {
		isMusicOff = !isMusicOff;
		if (isMusicOff) {
			try {
				stopSound(SOUND_SPLASH);
				stopSound(SOUND_BGMUSIC);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	
	// Sound ==================================
	private ArrayList< SoundFile> soundList = new ArrayList<SoundManager.SoundFile>();
	
	/**
	 * add(index, ...) needs index no greater than the list size, so the calls must stay in
	 * ascending constant order, 0 to 27. Any exception is swallowed and skips the remaining loads.
	 */
	public void loadSounds(Context context){
		try {
			addSound(SOUND_BGMUSIC, SoundFile.TYPE_MEDIA_PAYER, "bg_music.ogg", context);
			addSound(SOUND_GAME_WON, SoundFile.TYPE_SOUND_POOL, "game_win.ogg", context);
			addSound(SOUND_GAME_LOSE, SoundFile.TYPE_SOUND_POOL, "game_lose.ogg", context);
			addSound(SOUND_SPLASH, SoundFile.TYPE_MEDIA_PAYER, "splash_sound.ogg", context);
			addSound(SOUND_HOSTAGE_SAVE_ME, SoundFile.TYPE_SOUND_POOL, "save_me_hostage.ogg", context);
			addSound(SOUND_HOSTAGE_THANK_YOU, SoundFile.TYPE_SOUND_POOL, "thank_you_hostage.ogg", context);
			addSound(SOUND_HOSTAGE_KILL, SoundFile.TYPE_SOUND_POOL, "hostage_die.ogg", context);
			addSound(SOUND_PIG_DIE, SoundFile.TYPE_SOUND_POOL, "pig_die.ogg", context);
			addSound(SOUND_BOSS_DIE, SoundFile.TYPE_SOUND_POOL, "boss_die.ogg", context);
			addSound(SOUND_HERO_BULLET_FIRE, SoundFile.TYPE_SOUND_POOL, "hero_shoot.ogg", context);
			addSound(SOUND_ENEMY_RED_BULLET_FIRE, SoundFile.TYPE_SOUND_POOL, "enemy_redBullet_shoot.ogg", context);
			addSound(SOUND_AEROPLANE_RUNNING, SoundFile.TYPE_MEDIA_PAYER, "airplane_old.ogg", context);
			addSound(SOUND_BOMB_DROP, SoundFile.TYPE_SOUND_POOL, "bomb_drop_sound.ogg", context);
			addSound(SOUND_BOMB_EXPLOSION, SoundFile.TYPE_SOUND_POOL, "bomb_explosion.ogg", context);
			addSound(SOUND_RAILWAY_RUN, SoundFile.TYPE_MEDIA_PAYER, "railway.ogg", context);
			addSound(SOUND_HORSE_RUNNING, SoundFile.TYPE_MEDIA_PAYER, "horse_running.ogg", context);
			addSound(SOUND_CHARIOIT, SoundFile.TYPE_MEDIA_PAYER, "only_chariot.ogg", context);
			addSound(SOUND_ENEMY_BLUE_BULLET_FIRE, SoundFile.TYPE_SOUND_POOL, "enemy_BlueBullet_shoot.ogg", context);
			addSound(SOUND_HORSE_WHINNING, SoundFile.TYPE_SOUND_POOL, "horse_whinning.ogg", context);
			addSound(SOUND_BALLON_BLAST, SoundFile.TYPE_SOUND_POOL, "Ballon_Blast.ogg", context);
			addSound(SOUND_ENEMY_DIE, SoundFile.TYPE_SOUND_POOL, "enemy_die_sound.ogg", context);
			addSound(SOUND_POWERUP_MENU_SLIDE, SoundFile.TYPE_SOUND_POOL, "powerup_menu _slides_in .ogg", context);
			addSound(SOUND_MENU_BUTTON_SELECTED, SoundFile.TYPE_SOUND_POOL, "Menu_button_clicks.ogg", context);
			addSound(SOUND_OILTANK_BLAST, SoundFile.TYPE_SOUND_POOL, "drumExplosion.ogg", context);
			addSound(SOUND_HEALTH_PACK_USAGE, SoundFile.TYPE_SOUND_POOL, "Healthpower_Usage.ogg", context);
			addSound(SOUND_BOSSKILL_REWAD, SoundFile.TYPE_SOUND_POOL, "On_bosskill_Reward.wav", context);
			addSound(SOUND_HERO_INJURED, SoundFile.TYPE_SOUND_POOL, "girl_injured.ogg", context);
			addSound(SOUND_HERO_REVIVE, SoundFile.TYPE_SOUND_POOL, "Review sound.ogg", context);
		} catch (Exception e) {
		}
	}

	/**
	 * Assets are read from the sound folder. Media players get no source here; soundPlay sets it
	 * on each play.
	 */
	private void addSound(int index ,int type, String path, Context context){
		SoundFile file = new SoundFile(index ,type, "sound/" + path);
		soundList.add(index, file);
		switch(type){
		case SoundFile.TYPE_SOUND_POOL:
			addPoolSound(index, file.getPath(), context);
			break;
		case SoundFile.TYPE_MEDIA_PAYER:
			file.setPlayer(new MediaPlayer());
			break;
		}
	}
	
	/**
	 * If the asset cannot be opened, the sound type gets no entry in mSoundPoolMap.
	 */
	private void addPoolSound(int index, String path, Context context){
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(path);
			mSoundPoolMap.put(index, mSoundPool.load(afd, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SoundFile getFile(int index){
		return soundList.get(index);
	}
	
	/**
	 * One loaded sound. isStop is true after a stop and false after a start, and playSound()
	 * resumes a looping track only while it is false.
	 */
	class SoundFile{
		public static  final int TYPE_SOUND_POOL = 0;
		public static final int TYPE_MEDIA_PAYER = 1;
		int type;
		String path;
		MediaPlayer player;
		boolean isStop = false;
		int index;
		
		public SoundFile(int index,int type, String path) {
			this.type = type;
			this.path = path;
			this.index = index;
		}
		
		public int getIndex() {
			return index;
		}
		
		public String getPath() {
			return path;
		}
		
		public int getType() {
			return type;
		}
		
		public void setPlayer(MediaPlayer player) {
			this.player = player;
		}
		
		public MediaPlayer getPlayer() {
			return player;
		}
		
		public boolean isStop() {
			return isStop;
		}
		
		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}
	}
	
	/**
	 * Releases the pool and every media player. Playing again needs initSounds, which creates a
	 * new pool and new players.
	 */
	public synchronized void destroySound(){
		mSoundPool.release();
			for (int i = 0; i < soundList.size(); i++) {
				
			SoundFile file = soundList.get(i);
			switch(file.getType()){
				case SoundFile.TYPE_MEDIA_PAYER:
					if (file.getPlayer().isPlaying()) {
						file.getPlayer().stop();
						file.setStop(true);
					}
					file.getPlayer().release();
					break;
			}
		}
		
		
		destroySound = true;
	}
	public boolean isMusicOff() {
		return isMusicOff;
	}
	/**
	 * Sets the music switch without stopping anything, unlike bgSoundSwitchToggle.
	 */
	public void setMusicOff(boolean isMusicOff) {
		this.isMusicOff = isMusicOff;
	}
	
}

/*
 * Holds the game's shared settings as static fields: screen and hero state codes, object IDs,
 * tuning numbers, image descriptors, fonts and effect groups, many of them laid out for a 320x240
 * master screen. port() turns the layout values into screen values by working out percentage
 * differences from that master size and applying them to the fields in place through
 * Util.getScaleValue. The resource directory picks which reference size each percentage comes
 * from. port() also hands these percentages to HidingLocationPoints, RunnerManager, LevelCreator
 * and the Enemy statics. SCREEN_WIDTH and SCREEN_HEIGHT must be set before port() runs, and fields
 * read after it hold the scaled values.
 */
package com.garlevel.bountyhunter;

import com.garlevel.camera.Camera;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.gtantra.GFont;
import com.garlevel.majormayhem.helper.HidingLocationPoints;
import com.garlevel.majormayhem.level.LevelCreator;
import com.garlevel.majormayhem.view.enemy.Enemy;
import com.garlevel.runner.RunnerManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;

/**
 * Only static members, so every part of the game reads and writes the same copies of these fields;
 * the non-final ints are changed by port() and stay changed.
 */
public class Constants {

	/**
	 * Top-level screen state codes; the values are all distinct but not in list order, so a new
	 * state needs a number none of these uses.
	 */
	public final static int			STATE_LOGO						= 0;
	public final static int			STATE_MULTI_LANGUAGE_SELECTION	= 1;
	public final static int			STATE_SPLASH_LOADING			= 2;
	public final static int			STATE_SPLASH					= 3;
	public final static int			STATE_MENU_LOADING				= 6;
	public final static int			STATE_MAIN_MENU					= 5;
	public static final int			STATE_SHOP						= 12;
	public static final int			STATE_MISSION_SELECTION_MENU	= 8;
	public static final int			STATE_BOUNTY_SELECTION_MENU		= 7;
	public final static int			STATE_INGAME_LOADNG				= 9;
	public static final int			STATE_GAME_START				= 10;
	public final static int			STATE_BOSS_KILLED_STATE			= 11;

	/**
	 * Hero animation/behaviour states, numbered 0 to 7 with no gaps or repeats.
	 */
	public static final int			STATE_HERO_STAND				= 0;
	public static final int			STATE_HERO_RELOADING			= 1;
	public static final int			STATE_HERO_STAND_RIGHT			= 2;
	public static final int			STATE_HERO_RUN					= 3;
	public static final int			STATE_HERO_JUMP					= 4;
	public static final int			STATE_HERO_SLIDE				= 5;
	public final static int			STATE_HERO_DIE					= 6;
	public final static int			STATE_HERO_REVIVE				= 7;

	public static final int			STANDE_SHUT_ANIM_ID_5			= 11;

	public static final int			WAIT_TIME						= 83;

	/**
	 * Draw-order values for the hero, hero bullets and enemy bullets, spread over 0 to 3.
	 */
	public static final int			HERO_Z_ORDER					= 2;
	public static final int			HERO_BULLET_Z_ORDER				= 1;
	public static final int			ENEMY__COLIDE_BULLET_Z_ORDER	= 0;
	public static final int			ENEMY_BULLET_Z_ORDER				= 3;

	/**
	 * Identifiers of level objects; these are distinct within the list, so each name stands for
	 * its own number.
	 */
	public static final int			ARROW_INDICATOR_ID				= 121;
	public static final int			BOSS_ONE_ID						= 97;
	public static final int			HOSTAGE_ID						= 106;
	public static final int			HORSE_RIDER_ID					= 120;
	public static final int			OIL_TANK_ID						= 96;
	public static final int			PIG_ID							= 95;
	public static final int			ARROW_ID						= 94;
	public static final int			CHARIOT_ID						= 93;
	public static final int			HORSE_RIDER_ENEMY_ID			= 92;
	public static final int			TRAIN_ID						= 91;
	public static final int			PLANE_ID						= 90;
	public static final int			BALLON_ID						= 89;
	public static final int			HIDE_LOCTION_OBJECT_ID			= 13;
	public static final int			STAND_LOCTION_OBJECT_ID			= 11;
	public static final int			REVEL_LOCTION_OBJECT_ID			= 12;
	public static final int			BOSS_ON_HORSE_ID				= 105;
	public static final int			BOSS_TWO_ID					= 104;
	public static final int			BOSS_ON_TRAIN_ID					= 103;

	public static final int			FIRE_ID							= 61;
	public static final int			FINISH_SHAPE_ID					= 60;

	/**
	 * Bullet speeds in master-screen units; port() rescales both by the screen-height percentage
	 * (yScale).
	 */
	public static int				BULEET_SPED1					= 50;
	public static int				BULEET_SPED2					= 70;

	/**
	 * Enemy bullet rectangle bounds for the 320x240 layout; port() scales the X value by xScale
	 * and every Y value by yScale.
	 */
	public static int				ENEMY_BULLET_RECT_Y				= 210;
	public static int				ENEMY_BULLET_RECT_X				= 60;
	public static int				ENEMY_BULLET_RECT_Y1			= 230;
	public static int				ENEMY_BULLET_RECT_Y2			= 190;

	public static int				ENEMY_BULLET_RECT_Y3			= 160;
	/**
	 * Starting health values, left unscaled by port() because they are not screen sizes.
	 */
	public static int				HERO_HEALTH						= 30;

	public static int				ENEMY_HEALTH					= 10;

	public static int				HORSE_RIDER_HEALTH				= 30;

	/**
	 * Jump height and speed start in master-screen units; port() scales both by yScale, and
	 * HERO_JUMP_SPEED is then overwritten with 130 for the xres and xhres directories.
	 */
	public static int				HERO_JUMP_HEIGHT				= 60;
	public static int				HERO_JUMP_SPEED					= 60;

	public static int				ENEMY_JUMP_HEIGHT				= 50;
	public static int				JUMP_DISTANCE					= 40;

	/**
	 * HERO_HEIGHT is scaled by yScale in port(); MAXZ and MAXZOOM_PERECNT are not touched there.
	 */
	public static int				HERO_HEIGHT						= 80;
	public static int				MAXZ							= 0;
	public static int				MAXZOOM_PERECNT					= -70;

	/**
	 * Engine sub-states within a level, numbered 0 to 7 with no repeats among these eight.
	 */
	public final static int			ENGINE_STATE_GAME_PLAY			= 0;
	public final static int			ENGINE_STATE_INGAME_LOADING		= 1;
	public final static int			ENGINE_STATE_GAME_PAUSE			= 2;
	public final static int			ENGINE_STATE_GAME_LOSE			= 3;
	public final static int			ENGINE_STATE_GAME_WIN			= 4;
	public final static int			ENGINE_STATE_GAME_HELP			= 5;
	public final static int			ENGINE_STATE_ALERT				= 6;
	public final static int			ENGINE_STATE_REVIVE				= 7;
	public final static int			REWARD_STATE					= 4;

	/**
	 * Final reward amounts per day, which port() leaves alone.
	 */
	public final static int			DAY_1_REWARDS					= 10;
	public final static int			DAY_2_REWARDS					= 50;
	public final static int			DAY_3_REWARDS					= 100;
	public final static int			DAY_4_REWARDS					= 150;
	public final static int			DAY_5_REWARDS					= 250;
	public final static int			DAY_5PLUS_REWARDS				= 50;

	/**
	 * Final per-event amounts, not rescaled.
	 */
	public static final int			ENEMY_KILLED_COST				= 1;
	public static final int			BALLON_BLAST_COST				= 5;
	public static final int			HOSTAGE_RESCUE_COST				= 10;

	/**
	 * Scaled by yScale in port().
	 */
	public static int				MAX_HEIGHT						= 30;

	/**
	 * Horizontal speed, scaled by xScale in port().
	 */
	public static int				PLANE_SPEED						= 10;

	/**
	 * TOTAL_LEVELS matches the 30 entries of LEVEL_LENGTH, and TOTAL_BOSS matches the six
	 * BOSS_n_HEALTH fields below.
	 */
	public final static int			TOTAL_LEVELS					= 30;
	public final static int			TOTAL_BOSS						= 6;
	/**
	 * Storage names for the unlocked-mission and unlocked-boss counts; renaming them means saved
	 * data is looked up under a different name.
	 */
	public final static String		LEVEL_RMS_NAME					= "totalUnLockedMisssion";
	public final static String		BOSS_INFO_RMS_NAME				= "totalUnlockedBoss";

	/**
	 * One length per level, in master-width units, 30 entries in level order; port() rescales the
	 * array in place using the reference-width xScale picked by the resource directory.
	 */
	public static int[] LEVEL_LENGTH = new int[] { 1558, 2515, 3485, 5521, 2070, 3542, 3870, 5159, 4440,
			2757, 5000, 4830, 4612, 4170, 5264, 6915, 5430, 6915, 5000,6795,7225,5635,6914,5430,6246,6553,6047,6921,8018,5109};

	/**
	 * Movement speeds scaled by xScale in port().
	 */
	public static int WALK_SPEED						= 5;
	public static int ARROW_SPEED						= 30;

	/**
	 * Width scaled by xScale and height by yScale in port().
	 */
	public static int				ENEMY_BULLET_RECT_WIDTH			= 30;
	public static int				ENEMY_BULLET_RECT_HEIGHT			= 70;

	/**
	 * Horizontal distances, all scaled by xScale in port().
	 */
	public static int				MIN_MOVE_DISTANCE				= 120;

	public static int				SCORE_MOVE_SPEED				= 20;

	/**
	 * CIRCLE_RADIUS and HERO_Y_POS follow yScale, while HERO_X_POS, DISTANCE and MAX_DISTANCE
	 * follow xScale.
	 */
	public static int				CIRCLE_RADIUS					= 70;
	public static int				HERO_X_POS						= 60;
	public static int				HERO_Y_POS						= 230;
	public static int				DISTANCE						= 75;
	public static int				MAX_DISTANCE					= 400;

	/**
	 * A touch/aim area for the master screen; port() scales X and width by xScale and Y and height
	 * by yScale.
	 */
	public static int				CURSOR_RANGE_X					= 105;
	public static int				CURSOR_RANGE_Y					= 100;
	public static int				CURSOR_RANGE_WIDTH				= 210;
	public static int				CURSOR_RANGE_HEIGHT				= 100;

	/**
	 * One camera instance shared by every class that reads Constants.camera.
	 */
	public static Camera			camera							= new Camera();

	/**
	 * Lists of shape IDs that callers check for membership; the values are not scaled.
	 */
	public static int[]				PLATFORM_SHAPES					= new int[] { 37, 38, 39, 22, 25, 26, 34, 35 };
	public static int[]				COLLIDABLE_SHAPES				= new int[] { 22, 24, 26, 37, 38, 39, 34, 35 };
	public static int[]				RunnerStoperElements			= new int[] { 22, 9 };
	public static int[]				houseElements					= new int[] { 68, 69, 72, 108, 109, 110, 111 };

	/**
	 * Ground-layer Y positions; port() scales LAYER_0 to LAYER_5 by the real-screen yScale and
	 * leaves LAYER_6 at 0.
	 */
	public static int				LAYER_0_Y_POS					= 240;
	public static int				LAYER_1_Y_POS					= 240;
	public static int				LAYER_2_Y_POS					= 200;
	public static int				LAYER_3_Y_POS					= 170;
	public static int				LAYER_4_Y_POS					= 150;
	public static int				LAYER_5_Y_POS					= 140;
	public static int				LAYER_6_Y_POS					= 0;

	/**
	 * Shared effect groups created at class load; each is one instance used by every caller.
	 */
	public static int				OBJECT_IS_ON_HERO				= 0;
	public static EffectGroup		BLASTEFFECT						= new EffectGroup();

	public static EffectGroup		CHARACTER_EFFECT				= new EffectGroup();

	public static EffectGroup		WIN_STAR_EFFECT					= new EffectGroup();
	public static EffectGroup		BOSS_GUN_EFFECT					= new EffectGroup();

	/**
	 * Percentage differences from the master screen, all 0 until port() runs; e.g. a 480-wide
	 * screen gives xScale = 100*(480-320)/320 = 50.
	 */
	public static int				yScale							= 0;
	public static int				xScale							= 0;
	public static int				runnerYScale					= 0;
	/**
	 * Scaled by yScale in port().
	 */
	public static int				BULLET_Y_RANGE					= 230;

	/**
	 * Plane Y limits, both scaled by yScale in port().
	 */
	public static int				MIN_PLANEY						= 180;
	public static int				MAX_PLANEY						= 210;

	/**
	 * Per-house point pairs in master units, scaled in place by runnerYScale in port(); house1 has
	 * three rows, house3 two and house2 one, matching the lengths of the _Rect arrays below.
	 */
	public static int[][] house1 = {{ 50,30  }, {70,88},{24,88}};
	public static int[][] house3 = {{ 19,44  }, {51,50}};
	public static int[][] house2 = {{ 35,33  }};
	
	/**
	 * Entry i goes with row i of the matching house array.
	 */
	public static int[] house1_Rect = { 83, 83, 82};
	public static int[] house3_Rect = { 85, 84};
	public static int[] house2_Rect = { 86};

	private static final int		FPS								= 12;

	
	public static final String FB_SHARE_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Final values that port() never scales; COIN_MULTIPLIER_EFFECT_TIME works out to 1*60 = 60.
	 */
	public static final int COINS_FOR_FB_SHARE = 300;

	public static final int COIN_MULTIPLIER_EFFECT_TIME = 1 * 60;

	public static final int SHOUT_EFFECT_TIME = 100;

	/**
	 * Language flags start false, since Java gives static booleans that default.
	 */
	public static boolean ISTHAI_SELECTED; 

	public static boolean ISSPANISH_SELECTED;

	public static boolean ISENGLISH_SELECTED;

	/**
	 * Stay null until port() sets them, so reading them before port() gives null.
	 */
	public static ImageLoadInfo			PLATFORMIMG_10				= null;
	public static ImageLoadInfo			PLATFORMIMG_11				= null;
	public static ImageLoadInfo			PLATFORMIMG_12				= null;

	/**
	 * Image descriptors made once at class load; the second argument is 0 or 3 here and port()
	 * uses the same two values for the platform images.
	 */
	public static ImageLoadInfo			LOGO_IMAGE					= new ImageLoadInfo("appon_logo.png", (byte)0);
	public static ImageLoadInfo			BGIMAGE_SKY					= new ImageLoadInfo("0.jpg", (byte)3);
	public static ImageLoadInfo			BGIMAGE_1					= new ImageLoadInfo("1.png", (byte)3);
	public static ImageLoadInfo			BGIMAGE_2					= new ImageLoadInfo("2.png", (byte)3);
	
	public static ImageLoadInfo			PLATFORMIMG_1				= new ImageLoadInfo("5.png", (byte)3);
	public static ImageLoadInfo			PLATFORMIMG_2				= new ImageLoadInfo("6.png", (byte)3);
	public static ImageLoadInfo			PLATFORMIMG_3				= new ImageLoadInfo("7.png", (byte)3);
	public static ImageLoadInfo			PLATFORMIMG_4				= new ImageLoadInfo("8.png", (byte)3);
	
	public static ImageLoadInfo			HIDER_IMAGE1				= new ImageLoadInfo("l_2_bush_2.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE2				= new ImageLoadInfo("l_2_fance_2.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE3				= new ImageLoadInfo("l_2_ho_1.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE4				= new ImageLoadInfo("l_2_ho_2.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE5				= new ImageLoadInfo("l_2_house_1.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE6				= new ImageLoadInfo("l_3_house_2.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE7				= new ImageLoadInfo("l_2_house_3.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE8				= new ImageLoadInfo("l_2_woodentank.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE9				= new ImageLoadInfo("l_3_bush_1.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE10				= new ImageLoadInfo("l_3_cactus1.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE11				= new ImageLoadInfo("l_3_fance_1.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE13				= new ImageLoadInfo("l_2_house_2.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE14				= new ImageLoadInfo("l_3_rock_1.png", (byte)0);
	
	public static ImageLoadInfo			HIDER_IMAGE15				= new ImageLoadInfo("l_1_ho_1.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE16				= new ImageLoadInfo("l_1_ho_2.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE17				= new ImageLoadInfo("l_1_ho_3.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE18				= new ImageLoadInfo("l_1_md_1.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMAGE19				= new ImageLoadInfo("l_2_bho_2.png", (byte)0);
	
	
	public static ImageLoadInfo			HURDLE_IMAGE1				= new ImageLoadInfo("l_1_jo_1.png", (byte)0);
	public static ImageLoadInfo			HURDLE_IMAGE2				= new ImageLoadInfo("l_1_jo_2.png", (byte)0);

	public static ImageLoadInfo			LEVEL_END_IMAGE2			= new ImageLoadInfo("board.png", (byte)0);

	public static ImageLoadInfo			PLAY_TEXT					= new ImageLoadInfo("b_play.png", (byte)0);
	public static ImageLoadInfo			ENDLESSPLAY_TEXT			= new ImageLoadInfo("b_endless.png", (byte)0);
	public static ImageLoadInfo			PLAY_TEXT_BG				= new ImageLoadInfo("button_big.png", (byte)0);
	public static ImageLoadInfo			PLAY_TEXT_SEL_BG			= new ImageLoadInfo("button_big_p.png", (byte)0);
	public static ImageLoadInfo			HELP_INDICATOR				= new ImageLoadInfo("indicator.png", (byte)0);

	public static ImageLoadInfo			BTN_VIDEO_ADS				= new ImageLoadInfo("video_free.png", (byte)0);

	public static ImageLoadInfo			JUMP_BUTTON				= new ImageLoadInfo("jump.png", (byte)0);
	
	public static ImageLoadInfo			PAUSE_BUTTON				= new ImageLoadInfo("pause_button.png", (byte)0);

	public static ImageLoadInfo			MENU_IMAGE					= new ImageLoadInfo("menu.jpg", (byte)3);

	public static ImageLoadInfo			STRIP_ICON					= new ImageLoadInfo("strip.png", (byte)0);
	public static ImageLoadInfo			STRIP_SELCETION_ICON		= new ImageLoadInfo("strip_s.png", (byte)0);
	public static ImageLoadInfo			EXIT_ICON					= new ImageLoadInfo("i_exit.png", (byte)0);
	public static ImageLoadInfo			SOUND_ON_ICON				= new ImageLoadInfo("i_sound.png", (byte)0);
	public static ImageLoadInfo			SOUND_OFF_ICON				= new ImageLoadInfo("i_sound_off.png", (byte)0);
	public static ImageLoadInfo			MUSIC_ON_ICON				= new ImageLoadInfo("i_music.png", (byte)0);
	public static ImageLoadInfo			MUSIC_OFF_ICON				= new ImageLoadInfo("i_music_off.png", (byte)0);
	public static ImageLoadInfo			SHOP_ICON					= new ImageLoadInfo("i_shop.png", (byte)0);
	public static ImageLoadInfo			PLAY_ICON					= new ImageLoadInfo("i_play.png", (byte)0);

	public static ImageLoadInfo			BOX_ICON_IMAGE				= new ImageLoadInfo("button_s.png", (byte)0);
	public static ImageLoadInfo			BOX_SELELCTION_ICON_IMAGE	= new ImageLoadInfo("button_s_press.png", (byte)0);

	public static ImageLoadInfo			BIG_MENU_BUTTON_IMAGE		= new ImageLoadInfo("big_button_s.png", (byte)0);
	public static ImageLoadInfo			BIG_MENU_BUTTON_SELELCTION_IMAGE	= new ImageLoadInfo("big_button_s_press.png", (byte)0);
	public static ImageLoadInfo			WANTED_POSTER_IMAGE			= new ImageLoadInfo("wanted_poster.png", (byte)0);
	public static ImageLoadInfo			WANTED_POSTER_SELECTION_IMAGE	= new ImageLoadInfo("wanted_poster_s.png", (byte)0);

	public static ImageLoadInfo			ARROW_LEFT					= new ImageLoadInfo("arrow_l.png", (byte)0);
	public static ImageLoadInfo			ARROW_LEFT_SEL				= new ImageLoadInfo("arrow_l_selected.png", (byte)0);
	public static ImageLoadInfo			ARROW_RIGHT					= new ImageLoadInfo("arrow_r.png", (byte)0);
	public static ImageLoadInfo			ARROW_RIGHT_SEL				= new ImageLoadInfo("arrow_r_selected.png", (byte)0);
	public static ImageLoadInfo			BACK_ICON					= new ImageLoadInfo("i_back.png", (byte)0);
	public static ImageLoadInfo			NEXT_ICON					= new ImageLoadInfo("i_next.png", (byte)0);

	public static ImageLoadInfo			HOME_ICON					= new ImageLoadInfo("i_home.png", (byte)0);
	public static ImageLoadInfo			REPLAY_ICON					= new ImageLoadInfo("i_replay.png", (byte)0);
	public static ImageLoadInfo			YES_ICON					= new ImageLoadInfo("i_yes.png", (byte)0);
	public static ImageLoadInfo			VIDEO_ICON					= new ImageLoadInfo("i_video.png", (byte)0);
	public static ImageLoadInfo			NO_ICON						= new ImageLoadInfo("i_no.png", (byte)0);
	
	
	public static ImageLoadInfo			STAR_GET_ICON				= new ImageLoadInfo("star.png", (byte)0);
	public static ImageLoadInfo			BLANK_STAR_ICON				= new ImageLoadInfo("star_d.png", (byte)0);
	public static ImageLoadInfo			HEALTH_SAVE_STAR			= new ImageLoadInfo("star_sh.png", (byte)0);
	public static ImageLoadInfo			HEALTH_REDUCE_STAR			= new ImageLoadInfo("star_rh.png", (byte)0);

	public static ImageLoadInfo			WIN_LOSE_POPBG				= new ImageLoadInfo("win_popup.png", (byte)0);
	public static ImageLoadInfo			CAP_IMAGE					= new ImageLoadInfo("win_popup_cap.png", (byte)0);
	public static ImageLoadInfo			SMALL_LOCK_ICON				= new ImageLoadInfo("lock_small.png", (byte)0);
	public static ImageLoadInfo			BIG_LOCK_ICON				= new ImageLoadInfo("lock_big.png", (byte)0);
	public static ImageLoadInfo			BOSS_KILLED_ICON			= new ImageLoadInfo("killed.png", (byte)0);
	public static ImageLoadInfo			BOSS_KILLED_SMALL_ICON		= new ImageLoadInfo("killed_s.png", (byte)0);

	public static ImageLoadInfo			SCORE_DISPLAY_ICON			= new ImageLoadInfo("hud2.png", (byte)0);
	public static ImageLoadInfo			HUD_ICON					= new ImageLoadInfo("hud1.png", (byte)0);
	public static ImageLoadInfo			COIN_IMAGE					= new ImageLoadInfo("coin_c.png", (byte)0);
	public static ImageLoadInfo			COIN_DEACTIVE_IMAGE			= new ImageLoadInfo("deactive_coin_c.png", (byte)0);

	public static ImageLoadInfo			OILTANK_IMG					= new ImageLoadInfo("oiltank.png", (byte)0);
	public static ImageLoadInfo			BOSS_BASE_IMG				= new ImageLoadInfo("box1.png", (byte)0);
	public static ImageLoadInfo			HIDER_IMG					= new ImageLoadInfo("box2.png", (byte)0);

	public static ImageLoadInfo			SPLASH_IMG					= new ImageLoadInfo("splash.jpg", (byte)3);
	
	public static ImageLoadInfo			GIFTBOX__IMG				= new ImageLoadInfo("giftbox1.png", (byte)0);
	public static ImageLoadInfo			GIFTBOX_OPEN_IMG			= new ImageLoadInfo("giftbox2.png", (byte)0);
	
	public static ImageLoadInfo			BLOOD1_IMG					= new ImageLoadInfo("blood1.png", (byte)3);
	public static ImageLoadInfo			BLOOD2_IMG					= new ImageLoadInfo("blood2.png", (byte)3);

	public static ImageLoadInfo			AIRSTRIKE_ICON_IMG			= new ImageLoadInfo("p_airattack.png", (byte)0);
	public static ImageLoadInfo			HEALTHPACK_ICON_IMG			= new ImageLoadInfo("p_health.png", (byte)0);
	public static ImageLoadInfo			STUN_ICON_IMG				= new ImageLoadInfo("p_stun.png", (byte)0);

	public static ImageLoadInfo			POWERUP_COST_IMG			= new ImageLoadInfo("powerupCostIcon.png", (byte)0);
	public static ImageLoadInfo			POWERUP_DEACTIVE_COST_IMG			= new ImageLoadInfo("powerupCostIcon_de.png", (byte)0);
	
	public static ImageLoadInfo			AIRSTRIKE_DEACTIVATE_ICON_IMG		= new ImageLoadInfo("dep_airattack.png", (byte)0);
	public static ImageLoadInfo			HEALTHPACK_DEACTIVATE_ICON_IMG		= new ImageLoadInfo("dep_health.png", (byte)0);
	public static ImageLoadInfo			STUN_DEACTIVATE_ICON_IMG			= new ImageLoadInfo("dep_stun.png", (byte)0);
	
	public static ImageLoadInfo			POWERUP_SELECTION_IMG		= new ImageLoadInfo("p_feedback.png", (byte)0);

	public static ImageLoadInfo			MENU_HUD_IMG				= new ImageLoadInfo("menuHud.png", (byte)0);
	public static ImageLoadInfo			STORE_PLUS_ICON_IMG			= new ImageLoadInfo("plusSign.png", (byte)0);
	
	public static ImageLoadInfo			ENEMY_ICON				    = new ImageLoadInfo("enemy_icon.jpg", (byte)0);
	public static ImageLoadInfo			ENEMY_HUD_ICON				= new ImageLoadInfo("enemy_hud.jpg", (byte)0);
	public static ImageLoadInfo			SHOP_BUY_BUTTON_IMG			= new ImageLoadInfo("buy_button_s.png", (byte)0);
	public static ImageLoadInfo			SHOP_BUY_SELECTION_BORDER_IMG= new ImageLoadInfo("buy_button_s_press.png", (byte)0);

	public static ImageLoadInfo			SHOP_BG_POSTER_IMG				= new ImageLoadInfo("shop_bg_poster.png", (byte)0);
	public static ImageLoadInfo			SHOP_SMALL_ICON_IMG				= new ImageLoadInfo("s_coin.png", (byte)0);
	public static ImageLoadInfo			SHOP_MEDIUM_ICON_IMG			= new ImageLoadInfo("m_coin.png", (byte)0);
	public static ImageLoadInfo			SHOP_LARGE_ICON_IMG				= new ImageLoadInfo("l_coin.png", (byte)0);
	public static ImageLoadInfo			SHOP_FACEBOOK_LIKE_IMG			= new ImageLoadInfo("facebook_like.png", (byte)0);
	public static ImageLoadInfo			SHOP_TAPJOY_IMG					= new ImageLoadInfo("tapjoy.png", (byte)0);
	public static ImageLoadInfo			SHOP_REMOVE_ADDS_ICON_IMG		= new ImageLoadInfo("no_ads.png", (byte)0);
	public static ImageLoadInfo			DILYREWARD_CARD_ICON			= new ImageLoadInfo("dailycard.png", (byte)0);
	
	public static ImageLoadInfo			NEW_BOSS_UNLOCKED_ICON			= new ImageLoadInfo("new.png", (byte)0);
	public static ImageLoadInfo			LEADERBORD_ICON					= new ImageLoadInfo("i_lb.png", (byte)0);
	public static ImageLoadInfo			SHOP_DESELECT_BUY_BUTTON_IMG	= new ImageLoadInfo("buy_button_s_g.png", (byte)0);
	
	public static ImageLoadInfo			FACEBOOK_SHARE_IMG			= new ImageLoadInfo("f_share.png", (byte)0);
	
	public static ImageLoadInfo			TOTAL_HEALTH_HEART			= new ImageLoadInfo("heart_1.png", (byte)0);
	public static ImageLoadInfo			REDUCE_HEALTH_HEART			= new ImageLoadInfo("heart_2.png", (byte)0);

	/**
	 * Fonts start null and are not given values in this class.
	 */
	public static GFont					GAME_FONT					= null;
	public static GFont					LANGUAGE_FONT				= null;
	public static GFont					REWARD_FONT					= null;
	public static GFont					MENU_NUMBER_FONT			= null;
	public static GFont					NUMBER_FONT					= null;
	
	/**
	 * Box size is scaled in port() by runnerYScale on both axes, so it keeps its proportions; the
	 * WANTED box sizes are not scaled.
	 */
	public static int BOX_WIDTH = 48;
	public static int BOX_HEIGHT = 55;

	public static int WANTED_BOX_HEIGHT = 131;
	public static int WANTED_BOX_WIDTH = 86;

	/**
	 * Scaled by xScale for width and yScale for height in port().
	 */
	public static int			LODING_BAR_WIDTH				=50;
	public static int			LODING_BAR_HEIGHT				=3;
	
	/**
	 * LAYER1 to LAYER3_SPEED are never scaled; port() uses them only as factors to work out
	 * BGLAYER_3 to BGLAYER_5_SPEED together with the scaled LAYER4_SPEED.
	 */
	public static int			LAYER1_SPEED					=4266;
	public static int			LAYER2_SPEED					=5688;
	public static int			LAYER3_SPEED					=8532;
	public static int			LAYER4_SPEED					=9;
	/**
	 * TRAIN_SPEED follows xScale, BGLAYER_1 and BGLAYER_2_SPEED follow yScale, BGLAYER_3 to 5 are
	 * overwritten in port(), and SKY_LAYER_SPEED is left as is.
	 */
	public static int			TRAIN_SPEED					=2;
	public static int			BGLAYER_1_SPEED				=1;
	public static int			BGLAYER_2_SPEED				=2;
	public static int			BGLAYER_3_SPEED				=3;
	public static int			BGLAYER_4_SPEED				=4;
	public static int			BGLAYER_5_SPEED				=6;
	public static int			SKY_LAYER_SPEED				=1;

	/**
	 * The chariot speed is scaled by yScale and its final X by xScale.
	 */
	public static int			CHAROIT_MOVE_SPEED			=3;
	public static int			CHARIOT_FIANL_X			=200;
	/**
	 * Background layer Y positions; port() scales them by runnerYScale and then subtracts DiffY.
	 */
	public static int			BGLAYER_1_Y			=48;
	public static int			BGLAYER_2_Y			=89;
	public static int			BGLAYER_3_Y			=115;
	public static int			BGLAYER_4_Y			=127;
	public static int			BGLAYER_5_Y			=140;
	public static int			BGLAYER_6_Y			=156;
	/**
	 * 185-(8) gives 177, the same starting value as TRAIN_TRACK_Y, and both go through the same
	 * scale-then-shift steps in port().
	 */
	public static int			BGLAYER_7_Y					=185-(8);
	
	public static int			TRAIN_TRACK_Y					=185-(8);
	
	public static int			BGLAYER_8_Y			=201;
	
	/**
	 * Scaled by runnerYScale in port(); ENEMY_BULLET_DAMAGE and MOVE_UP_Y are not.
	 */
	public static int			CHANGE_Y				=5;
	public static int			ENEMY_BULLET_DAMAGE		= 10;
	public static int MOVE_UP_Y = 20;
	/**
	 * The reference screen size that every percentage in port() is measured from.
	 */
	public static int MASTER_VERSION_WIDTH = 320;
	public static int MASTER_VERSION_HEIGHT = 240;
	
	/**
	 * Must be set before port(); left at their default 0, port() would compute yScale =
	 * 100*(0-240)/240 = -100.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	/**
	 * Scaled by yScale in port().
	 */
	public static int ENEMY_BULEET_SPED1 = 30;
	
	/**
	 * Both scaled by yScale in port().
	 */
	public static int BOSS_BULLET_COLLISION_AREA=40;
	
	public static int VIRTUAL_DIST=80;
	
	/**
	 * Not scaled.
	 */
	public static int REVIVE_COST=350;
	
	/**
	 * Boss health rising from 150 to 450 across six bosses; not scaled.
	 */
	public static int BOSS_1_HEALTH=150;
	public static int BOSS_2_HEALTH=200;
	public static int BOSS_3_HEALTH=250;
	public static int BOSS_4_HEALTH=300;
	public static int BOSS_5_HEALTH=400;
	public static int BOSS_6_HEALTH=450;
	
	/**
	 * Pause button position, with X scaled by xScale and Y by yScale in port().
	 */
	public static int PAUSE_BUTTON_X=280;
	public static int PAUSE_BUTTON_Y=2;
	
	/**
	 * Language codes 2, 5, 8 and 11; distinct values.
	 */
	public final static int LANGUAGE_ENGLISH									= 2;
	public final static int LANGUAGE_FRANCAIS									= 5;
	public final static int LANGUAGE_DEUTSCH									= 8;
	public final static int LANGUAGE_RUSSIAN									= 11;

	
	public static ImageLoadInfo ENGLISH_IMG 		= new ImageLoadInfo("en.png", (byte)0);
	public static ImageLoadInfo THI_IMG 		= new ImageLoadInfo("thai.png", (byte)0);
	public static ImageLoadInfo SPANE_IMG 		= new ImageLoadInfo("spain.png", (byte)0);
	public static ImageLoadInfo RUSSIAN_IMG 		= new ImageLoadInfo("ru.png", (byte)0);
	
	/**
	 * Vertical shift set by port() for each resource directory and subtracted from the background
	 * layer and train track Y values after scaling.
	 */
	public static int DiffY 		= 0;
	
	
	
	/**
	 * Rescales the static layout values for the current screen; it reads and rewrites the current
	 * field values, so a second call would apply the percentages again on top of values already
	 * scaled.
	 */
	public static void port() {

		System.out.println(" Screen Width :  "+SCREEN_WIDTH+"  height :: "+SCREEN_HEIGHT +"Resources.getResDirectory() " +Resources.getResDirectory());
		
		  	// First pass from the real screen; for every known directory except the last two, the
		  	// branches below replace xScale with a value from a fixed reference width, and if no
		  	// branch matches, these values stay.
		  	yScale = 100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;
		    xScale = 100*(SCREEN_WIDTH  - MASTER_VERSION_WIDTH)/MASTER_VERSION_WIDTH;
	        
	        // Only xhres gets 3 as the image argument for the three platform images; every other
	        // directory gets 0.
	        if(Resources.getResDirectory().equals("xhres")){
	           PLATFORMIMG_10			= new ImageLoadInfo("l_1_wp_1.png", (byte)3);
	           PLATFORMIMG_11			= new ImageLoadInfo("l_1_wp_2.png", (byte)3);
	           PLATFORMIMG_12			= new ImageLoadInfo("l_1_wp_3.png", (byte)3);
	        }else{
	        	PLATFORMIMG_10			= new ImageLoadInfo("l_1_wp_1.png", (byte)0);
		        PLATFORMIMG_11			= new ImageLoadInfo("l_1_wp_2.png", (byte)0);
		        PLATFORMIMG_12			= new ImageLoadInfo("l_1_wp_3.png", (byte)0);
	        }
	        // Each branch picks reference sizes; runnerYScale comes from a fixed reference height
	        // for these four directories, but for xhres and xlarges it comes from the real height.
	        if (Util.equalsIgnoreCase("lres", Resources.getResDirectory())){
	        	// For lres both reference percentages are 0, since 240-240 and 320-320 are 0; with
	        	// a 272-high screen DiffY = abs(240-272) = 32.
	        	runnerYScale =  100*(240  -MASTER_VERSION_HEIGHT )/MASTER_VERSION_HEIGHT;
	        	
	        	yScale 	=  100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;
	        	xScale 	=  100*(320  - MASTER_VERSION_WIDTH)/MASTER_VERSION_WIDTH;
	        	
	        	DiffY = Math.abs(240 - SCREEN_HEIGHT);
	        }else if (Util.equalsIgnoreCase("mres", Resources.getResDirectory())){
	        	
	        	// mres: runnerYScale = 100*80/240 = 33 after integer division, and xScale =
	        	// 100*160/320 = 50.
	        	runnerYScale =  100*(320  -MASTER_VERSION_HEIGHT )/MASTER_VERSION_HEIGHT;

	        	yScale 	=  100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;
	        	xScale 	=  100*(480  - MASTER_VERSION_WIDTH)/MASTER_VERSION_WIDTH;

	        	// DiffY = 320 - SCREEN_HEIGHT, which goes negative on a screen taller than 320 and
	        	// then moves the layers down instead of up.
	        	DiffY = 320 - SCREEN_HEIGHT;
	        	
	        }else if (Util.equalsIgnoreCase("hres", Resources.getResDirectory())){
	        
	        	// hres: runnerYScale = 100*240/240 = 100 and xScale = 100*480/320 = 150.
	        	runnerYScale =  100*(480  -MASTER_VERSION_HEIGHT )/MASTER_VERSION_HEIGHT;
	        	
	        	yScale 	= 100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;
	        	xScale 	=  100*(800  - MASTER_VERSION_WIDTH)/MASTER_VERSION_WIDTH;
	        	
	        	DiffY = 480 - SCREEN_HEIGHT;
	        	
	        }else if (Util.equalsIgnoreCase("xres", Resources.getResDirectory())){
	        	// xres: runnerYScale = 100*560/240 = 233 and xScale = 100*960/320 = 300.
	        	runnerYScale =  100*(800  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;

	        	yScale 	= 100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;
		        xScale 	= 100*(1280  - MASTER_VERSION_WIDTH)/MASTER_VERSION_WIDTH;
		        
		        DiffY = 800 - SCREEN_HEIGHT;
	        	
	        }else  if (Util.equalsIgnoreCase("xhres", Resources.getResDirectory())){
	        	// Here every percentage follows the real screen size.
	        	runnerYScale =  100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;

	        	yScale 	= 100*(SCREEN_HEIGHT  -MASTER_VERSION_HEIGHT )/MASTER_VERSION_HEIGHT;
		        xScale 	= 100*(SCREEN_WIDTH  - MASTER_VERSION_WIDTH)/MASTER_VERSION_WIDTH;
		        
		        // The art follows the real screen height here, as runnerYScale above does, so there
		        // is no vertical shift.
		        DiffY = 0;

	        }else  if (Util.equalsIgnoreCase("xlarges", Resources.getResDirectory())){
	        	runnerYScale =  100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;
	        	
	        	yScale 	 = 100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;
		        xScale 	= 100*(SCREEN_WIDTH  - MASTER_VERSION_WIDTH)/MASTER_VERSION_WIDTH;
		        
		        // Subtracts the height from itself, so DiffY is 0 for any screen height.
		        DiffY = Math.abs(SCREEN_HEIGHT - SCREEN_HEIGHT) ;
	        }
	        
	        // Called after the directory branches, so it runs once the scale fields have been set.
	        HidingLocationPoints.port();
	        
	        // Scales each coordinate of house1 and house3 in place by the vertical runner
	        // percentage.
	        for (int i = 0; i < house1.length; i++) {
				for (int j = 0; j < house1[i].length; j++) {
					
					house1[i][j] = Util.getScaleValue(house1[i][j], runnerYScale);
				}
			}
	        
	        for (int i = 0; i < house3.length; i++) {
				for (int j = 0; j < house3[i].length; j++) {
					
					house3[i][j] = Util.getScaleValue(house3[i][j], runnerYScale);
				}
			}
	        
	        for (int i = 0; i < house2.length; i++) {
				for (int j = 0; j < house3[i].length; j++) {
					
					house2[i][j] = Util.getScaleValue(house2[i][j], runnerYScale);
				}
			}
	        
	        HERO_X_POS =  Util.getScaleValue(HERO_X_POS, xScale);
	        BOX_WIDTH =  Util.getScaleValue(BOX_WIDTH, runnerYScale);
	        BOX_HEIGHT =  Util.getScaleValue(BOX_HEIGHT, runnerYScale);

			// Scaled first and then shifted, so DiffY is taken in screen pixels; for mres on a
			// 300-high screen the track ends at its scaled 177 minus 20.
			TRAIN_TRACK_Y =  Util.getScaleValue(TRAIN_TRACK_Y, runnerYScale)-DiffY;
			
	        CHANGE_Y=Util.getScaleValue(CHANGE_Y, runnerYScale);
	        
	        RunnerManager.setPortPercent(xScale,runnerYScale);
		 
		   // Level lengths follow the reference width, e.g. 50 percent for mres, not the real
		   // screen width.
		   for(int i=0;i<LEVEL_LENGTH.length;i++){
			   LEVEL_LENGTH[i]	=  Util.getScaleValue(LEVEL_LENGTH[i], xScale);
		   }
		   
		   // Resets both percentages from the real screen; LevelCreator and every scaling after
		   // this point use these values.
		   yScale = 100*(SCREEN_HEIGHT  - MASTER_VERSION_HEIGHT)/MASTER_VERSION_HEIGHT;
		   xScale = 100*(SCREEN_WIDTH  - MASTER_VERSION_WIDTH)/MASTER_VERSION_WIDTH;
		   
		   LevelCreator.port(yScale);
			 
		  BGLAYER_1_Y =  Util.getScaleValue(BGLAYER_1_Y, runnerYScale);
		  
		  BGLAYER_2_Y =  Util.getScaleValue(BGLAYER_2_Y, runnerYScale);
		  BGLAYER_3_Y =  Util.getScaleValue(BGLAYER_3_Y, runnerYScale);
		  BGLAYER_4_Y =  Util.getScaleValue(BGLAYER_4_Y, runnerYScale);
		  BGLAYER_5_Y =  Util.getScaleValue(BGLAYER_5_Y, runnerYScale);
		  BGLAYER_6_Y =  Util.getScaleValue(BGLAYER_6_Y, runnerYScale);
		  BGLAYER_7_Y =  Util.getScaleValue(BGLAYER_7_Y, runnerYScale);
		  BGLAYER_8_Y =  Util.getScaleValue(BGLAYER_8_Y, runnerYScale);
		 
		  // Ground layers use the real-screen yScale and get no DiffY shift.
		  LAYER_0_Y_POS =  Util.getScaleValue(LAYER_0_Y_POS, yScale);
		  LAYER_1_Y_POS =  Util.getScaleValue(LAYER_1_Y_POS, yScale);
		  LAYER_2_Y_POS =  Util.getScaleValue(LAYER_2_Y_POS, yScale);
		  LAYER_3_Y_POS =  Util.getScaleValue(LAYER_3_Y_POS, yScale);
		  LAYER_4_Y_POS =  Util.getScaleValue(LAYER_4_Y_POS, yScale);
		  LAYER_5_Y_POS =  Util.getScaleValue(LAYER_5_Y_POS, yScale);
		  
		  BGLAYER_1_Y=BGLAYER_1_Y-DiffY;
		  BGLAYER_2_Y=BGLAYER_2_Y-DiffY;
		  BGLAYER_3_Y=BGLAYER_3_Y-DiffY;
		  BGLAYER_4_Y=BGLAYER_4_Y-DiffY;
		  BGLAYER_5_Y=BGLAYER_5_Y-DiffY;
		  BGLAYER_6_Y=BGLAYER_6_Y-DiffY;
		  BGLAYER_7_Y=BGLAYER_7_Y-DiffY;
		  BGLAYER_8_Y=BGLAYER_8_Y-DiffY;
			 
		  // The remaining layout values follow the real screen: horizontal ones by xScale and
		  // vertical ones by yScale.
		  MIN_PLANEY =  Util.getScaleValue(MIN_PLANEY, yScale);
		  MAX_PLANEY =  Util.getScaleValue(MAX_PLANEY, yScale);
			 
		  HERO_Y_POS =  Util.getScaleValue(HERO_Y_POS, yScale);
		  MAX_HEIGHT =  Util.getScaleValue(MAX_HEIGHT, yScale);
		  DISTANCE =  Util.getScaleValue(DISTANCE, xScale);
		  JUMP_DISTANCE =  Util.getScaleValue(JUMP_DISTANCE, yScale);
		  MIN_MOVE_DISTANCE =  Util.getScaleValue(MIN_MOVE_DISTANCE, xScale);
		  MAX_DISTANCE =  Util.getScaleValue(MAX_DISTANCE, xScale);
		  ENEMY_BULEET_SPED1 =  Util.getScaleValue(ENEMY_BULEET_SPED1, yScale);
		  BULEET_SPED1 =  Util.getScaleValue(BULEET_SPED1, yScale);
		  BULEET_SPED2 =  Util.getScaleValue(BULEET_SPED2, yScale);
		  WALK_SPEED =  Util.getScaleValue(WALK_SPEED, xScale);
		  ARROW_SPEED =  Util.getScaleValue(ARROW_SPEED, xScale);
		  PLANE_SPEED =  Util.getScaleValue(PLANE_SPEED, xScale);
			 SCORE_MOVE_SPEED =  Util.getScaleValue(SCORE_MOVE_SPEED, yScale);
				
			 CIRCLE_RADIUS =  Util.getScaleValue(CIRCLE_RADIUS, yScale);
			 HERO_HEIGHT =  Util.getScaleValue(HERO_HEIGHT, yScale);
			 
			 CURSOR_RANGE_X =  Util.getScaleValue(CURSOR_RANGE_X, xScale);
			 CURSOR_RANGE_Y =  Util.getScaleValue(CURSOR_RANGE_Y, yScale);
			 CURSOR_RANGE_WIDTH =  Util.getScaleValue(CURSOR_RANGE_WIDTH, xScale);
			 CURSOR_RANGE_HEIGHT =  Util.getScaleValue(CURSOR_RANGE_HEIGHT, yScale);

			 ENEMY_JUMP_HEIGHT =  Util.getScaleValue(ENEMY_JUMP_HEIGHT, yScale);
			 
			 ENEMY_BULLET_RECT_X =  Util.getScaleValue(ENEMY_BULLET_RECT_X, xScale);
			 ENEMY_BULLET_RECT_WIDTH =  Util.getScaleValue(ENEMY_BULLET_RECT_WIDTH, xScale);
			 ENEMY_BULLET_RECT_HEIGHT =  Util.getScaleValue(ENEMY_BULLET_RECT_HEIGHT, yScale);
			 
			 ENEMY_BULLET_RECT_Y =  Util.getScaleValue(ENEMY_BULLET_RECT_Y, yScale);
			 
			 ENEMY_BULLET_RECT_Y1 =  Util.getScaleValue(ENEMY_BULLET_RECT_Y1, yScale);
			 
			 ENEMY_BULLET_RECT_Y2 =  Util.getScaleValue(ENEMY_BULLET_RECT_Y2, yScale);
			 
			 ENEMY_BULLET_RECT_Y3 =  Util.getScaleValue(ENEMY_BULLET_RECT_Y3, yScale);
			 
			 BOSS_BULLET_COLLISION_AREA=Util.getScaleValue(BOSS_BULLET_COLLISION_AREA, yScale);
			 
			 VIRTUAL_DIST=Util.getScaleValue(VIRTUAL_DIST, yScale);
			 
			 BULLET_Y_RANGE=Util.getScaleValue(BULLET_Y_RANGE, yScale);
			
			 PAUSE_BUTTON_X=Util.getScaleValue(PAUSE_BUTTON_X, xScale);
			 PAUSE_BUTTON_Y=Util.getScaleValue(PAUSE_BUTTON_Y, yScale);
			 
			 TRAIN_SPEED=Util.getScaleValue(TRAIN_SPEED, xScale);
			 
			 CHARIOT_FIANL_X =  Util.getScaleValue(CHARIOT_FIANL_X, xScale);

			 // Only the first two background speeds are scaled directly; the next three are worked
			 // out below.
			 BGLAYER_1_SPEED = Util.getScaleValue(BGLAYER_1_SPEED, yScale);
			 BGLAYER_2_SPEED = Util.getScaleValue(BGLAYER_2_SPEED, yScale);
			 
			 HERO_JUMP_HEIGHT =  Util.getScaleValue(HERO_JUMP_HEIGHT, yScale);

			 
			 LAYER4_SPEED =  Util.getScaleValue(LAYER4_SPEED, yScale);
			 
			 CHAROIT_MOVE_SPEED =  Util.getScaleValue(CHAROIT_MOVE_SPEED, yScale);
			 
			 // The multiply runs before /100, then >>7 divides by 128; with LAYER4_SPEED at 9:
			 // 4266*9 = 38394, /100 gives 383, >>7 gives 2, and in the same way the next two lines
			 // give 3 and 5.
			 BGLAYER_3_SPEED = (LAYER1_SPEED * LAYER4_SPEED/100)>>7;
			 BGLAYER_4_SPEED = (LAYER2_SPEED * LAYER4_SPEED/100)>>7;
			 BGLAYER_5_SPEED = (LAYER3_SPEED * LAYER4_SPEED/100)>>7;
			 
			 LODING_BAR_WIDTH =  Util.getScaleValue(LODING_BAR_WIDTH, xScale);
			 LODING_BAR_HEIGHT =  Util.getScaleValue(LODING_BAR_HEIGHT, yScale);
			 
				HERO_JUMP_SPEED =  Util.getScaleValue(HERO_JUMP_SPEED, yScale);
			 
		// After scaling, xres and xhres both replace the jump speed with a fixed 130, throwing
		// away the scaled value.
		if (Util.equalsIgnoreCase("xres", Resources.getResDirectory())) {
			HERO_JUMP_SPEED = 130;
		}else  if (Util.equalsIgnoreCase("xhres", Resources.getResDirectory())) {
			HERO_JUMP_SPEED = 130;
		}
			    	 
				// Rescales the Enemy statics in place using the real-screen xScale.
				Enemy.MAX_RUNNING_DISTANCE = Util.getScaleValue(Enemy.MAX_RUNNING_DISTANCE, xScale);
				Enemy.BOSS_MAX_RUNNING_DISTANCE = Util.getScaleValue(Enemy.BOSS_MAX_RUNNING_DISTANCE, xScale);
	}
	
	
	
	
	/**
	 * Plain counts that port() does not scale.
	 */
	public static int	shutPause				=	30;
	public static int	defencePause			=	10;
}

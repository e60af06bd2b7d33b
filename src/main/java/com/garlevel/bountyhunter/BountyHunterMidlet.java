/*
 * Game activity that keeps saved progress, handles back navigation, and turns ad, billing and
 * sign-in callbacks into game state. loadRMSData fills BountyHunterCanvas's static fields from two
 * stored byte records, or sets defaults when a record is missing, and saveRMS writes the same
 * fields back in the same order on a background thread. Coins from purchases and rewarded videos
 * go through currencyReceived, which adds them to the bounty total, refreshes the shop and starts
 * a save. rewardCoins either revives the hero or pays a video reward whose cycle state is kept in
 * GlobalStorage. destroyApp waits for its own save before it kills the process.
 */
package com.garlevel.bountyhunter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.majormayhem.level.BountyHunterSerilize;
import com.garlevel.majormayhem.level.RmsDataStore;
import com.garlevel.majormayhem.level.RmsOfBossInfo;
import com.garlevel.majormayhem.view.customisemenu.Shop;
import com.garlevel.rateus.RateUs;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Serilize;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class BountyHunterMidlet extends GameActivity {

    /**
     * Assigned in the constructor, so it holds the most recently constructed instance.
     */
    private static BountyHunterMidlet midlet;


    /**
     * Key of the main progress record, read by loadRMSData and written by saveRMS.
     */
    private static String RMS_NAME = "bossInfo";
    /**
     * Key of the second record, which holds the help flags and the revive and kill counts.
     */
    private static String RMS_NAME_HELP = "gameHelpInfo";
    /**
     * Compared with getSKUIndex in itemPurchaseSuccess; entries 0 to 3 of initCatalog are listed
     * in the same order.
     */
    public static final int ADD_FREE_ITEM = 0;
    public static final int PACK1_BUY_ITEM = 1;
    public static final int PACK2_BUY_ITEM = 2;
    public static final int PACK3_BUY_ITEM = 3;
    public static final int RATEME_FIRST_PROMPT = 4;
    public static final int RATEME_SECOND_PROMPT = 9;
    public static final int RATEME_COMPLETE = 10;

    private static final String RATING_URL = "http://store.ovi.mobi/content/457371";
    private static final String RMS_NAME1 = "RateMyApp";

    /**
     * Set once giveReward has checked the reward window in this process; after that,
     * dayStartedAgain keeps its value and elapsed time is not checked again.
     */
    boolean quit = false;
    boolean timeInit = false;
    /**
     * True while a fresh reward cycle is running, which enables the stored counter and the larger
     * first two payouts.
     */
    boolean dayStartedAgain = true;
    /**
     * In-memory video count for the current cycle; it starts at 1 and is replaced by the stored
     * value while the cycle is fresh.
     */
    int rewardVideoCOunter = 1;
    /**
     * Amount of the last payout, kept in a field so the posted congratulations dialog can read it
     * when it runs.
     */
    int currency = 0;
    /**
     * The most recently started save thread, which destroyApp joins; volatile so the joining
     * thread sees the newest assignment.
     */
    private volatile Thread saveThread;


    /**
     * Registers the new object as the shared instance read by getInstance.
     */
    public BountyHunterMidlet() {
        midlet = this;

    }

    /**
     * When none exists, constructing one stores it through the constructor, so the result of new
     * can be discarded.
     */
    static public BountyHunterMidlet getInstance() {
        if (midlet == null) {
            new BountyHunterMidlet();
        }
        return midlet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The state is saved on a background thread, and the process is killed only once that save has
     * been written.
     */
    public void destroyApp(boolean bln) {
        super.notifyDestroyed();
        // saveRMS assigns saveThread before it returns, so the join below waits for this very
        // save.
        saveRMS();
        try {
            saveThread.join();
        } catch (InterruptedException e) {
            // If the wait is interrupted, the process is killed without waiting further.
            e.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void pauseApp() {


    }

    /**
     * Reads values in exactly the order saveRMS writes them: two ints, five booleans, one int,
     * then the boss vector and the level vector.
     */
    public void loadRMSData() {
        //------------------------------------ loading records
        BountyHunterCanvas.bossrmsVector = new Vector<RmsOfBossInfo>();
        BountyHunterCanvas.levelrmsVector = new Vector<RmsDataStore>();

        byte[] _byteArr = Util.getRmsData(RMS_NAME);
        // No stored progress record, so every field gets its starting value.
        if (_byteArr == null) {
            BountyHunterCanvas.totalCollectedBounty = 0;
            BountyHunterCanvas.colleactedCoinsPerLevel = 0;
            BountyHunterCanvas.isAirStrikePowerUsed = false;
            BountyHunterCanvas.isHealthpackPowerUsed = false;
            BountyHunterCanvas.isStunningPowerused = false;
            BountyHunterCanvas.isEnemyShutHelpDisplay = false;
            BountyHunterCanvas.isRedBulletHelpDisplay = false;

            // One boss entry per boss index, each built with the same starting arguments 5, 0,
            // false, false.
            for (int index = 0; index < Constants.TOTAL_BOSS; index++) {
                RmsOfBossInfo rmsOfBossInfo = new RmsOfBossInfo(index, 5, 0, false, false);
                BountyHunterCanvas.bossrmsVector.addElement(rmsOfBossInfo);
            }

            // One empty level store for each level.
            for (int index = 0; index < Constants.TOTAL_LEVELS; index++) {
                RmsDataStore rmsDataStore = new RmsDataStore();
                BountyHunterCanvas.levelrmsVector.addElement(rmsDataStore);
            }

        } else {
            // A read error is only printed; fields read before it keep their new values, and the
            // rest keep whatever they held.
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(_byteArr);
                BountyHunterCanvas.totalCollectedBounty = ((Integer) Serilize.deserialize(bais, null)).intValue();
                BountyHunterCanvas.colleactedCoinsPerLevel = ((Integer) Serilize.deserialize(bais, null)).intValue();
                BountyHunterCanvas.isAirStrikePowerUsed = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                BountyHunterCanvas.isHealthpackPowerUsed = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                BountyHunterCanvas.isStunningPowerused = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                BountyHunterCanvas.isEnemyShutHelpDisplay = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                BountyHunterCanvas.isRedBulletHelpDisplay = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                // the integer written by saveRMS is read and ignored
                ((Integer) Serilize.deserialize(bais, null)).intValue();

                // The vectors are decoded through BountyHunterSerilize's instance, while the
                // single values use Serilize with no helper.
                BountyHunterCanvas.bossrmsVector = (Vector<RmsOfBossInfo>) BountyHunterSerilize.deserialize(bais, BountyHunterSerilize.getInstance());
                BountyHunterCanvas.levelrmsVector = (Vector<RmsDataStore>) BountyHunterSerilize.deserialize(bais, BountyHunterSerilize.getInstance());

                bais.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        byte[] _byteArrHelp = Util.getRmsData(RMS_NAME_HELP);
        // No help record: help flags are false and both counters start at 0.
        if (_byteArrHelp == null) {

            BountyHunterCanvas.isRedBulletJumpHelpDisplay = false;
            BountyHunterCanvas.isLoadLevelFirstTime = false;
            BountyHunterCanvas.heroReviveCounter = 0;
            BountyHunterCanvas.noOfEnemiesKilled = 0;


        } else {
            ByteArrayInputStream bais = new ByteArrayInputStream(_byteArrHelp);
            // The same order as the second block of saveRMS: two booleans, then two ints.
            try {
                BountyHunterCanvas.isRedBulletJumpHelpDisplay = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                BountyHunterCanvas.isLoadLevelFirstTime = ((Boolean) Serilize.deserialize(bais, null)).booleanValue();
                BountyHunterCanvas.heroReviveCounter = ((Integer) Serilize.deserialize(bais, null)).intValue();
                BountyHunterCanvas.noOfEnemiesKilled = ((Integer) Serilize.deserialize(bais, null)).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The rate prompt's counter and opt-out, which saveRMS writes back with every save.
        if (GlobalStorage.getInstance().getValue("counter") != null)
            RateUs.rateCounter = (Integer) GlobalStorage.getInstance().getValue("counter");
        if (GlobalStorage.getInstance().getValue("rate") != null)
            RateUs.rateNever = (Boolean) GlobalStorage.getInstance().getValue("rate");

    }

    public void saveRMS() {
        // Runs on its own thread; the saves take turns, each writing the values current when its
        // turn comes, so the last save holds the newest values.
        saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (BountyHunterMidlet.class) {
                    try {
                        // The rate prompt state goes into GlobalStorage, not into either byte
                        // record.
                        GlobalStorage.getInstance().addValue("rate", RateUs.rateNever);
                        GlobalStorage.getInstance().addValue("counter", RateUs.rateCounter);
                        //------------------------------------save game info RMS 1
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        Serilize.serialize(new Integer(BountyHunterCanvas.totalCollectedBounty), baos);
                        Serilize.serialize(new Integer(BountyHunterCanvas.colleactedCoinsPerLevel), baos);
                        Serilize.serialize(new Boolean(BountyHunterCanvas.isAirStrikePowerUsed), baos);
                        Serilize.serialize(new Boolean(BountyHunterCanvas.isHealthpackPowerUsed), baos);
                        Serilize.serialize(new Boolean(BountyHunterCanvas.isStunningPowerused), baos);
                        Serilize.serialize(new Boolean(BountyHunterCanvas.isEnemyShutHelpDisplay), baos);
                        Serilize.serialize(new Boolean(BountyHunterCanvas.isRedBulletHelpDisplay), baos);
                        // Fills the integer slot that loadRMSData reads past, keeping the vectors
                        // at the position it expects.
                        Serilize.serialize(new Integer(10), baos);
                        BountyHunterSerilize.serialize(BountyHunterCanvas.bossrmsVector, baos);
                        BountyHunterSerilize.serialize(BountyHunterCanvas.levelrmsVector, baos);
                        baos.flush();
                        // The first record is stored before the second is built, so a failure
                        // while building the second still leaves the first one written.
                        Util.updateRecord(RMS_NAME, baos.toByteArray());
                        baos.close();
                        //-----------------------------------save help info RMS
                        ByteArrayOutputStream baosHelp = new ByteArrayOutputStream();
                        Serilize.serialize(new Boolean(BountyHunterCanvas.isRedBulletJumpHelpDisplay), baosHelp);
                        Serilize.serialize(new Boolean(BountyHunterCanvas.isLoadLevelFirstTime), baosHelp);
                        Serilize.serialize(new Integer(BountyHunterCanvas.heroReviveCounter), baosHelp);
                        Serilize.serialize(new Integer(BountyHunterCanvas.noOfEnemiesKilled), baosHelp);


                        baosHelp.flush();
                        Util.updateRecord(RMS_NAME_HELP, baosHelp.toByteArray());
                        baosHelp.close();
                    } catch (Exception ex) {
                        // A failed save is only printed; nothing retries it.
                        ex.printStackTrace();
                    }
                }
            }
        });
        saveThread.start();

    }


    @Override
    public void adAvailable() {

    }

    /**
     * Pauses gameplay first, then goes back one screen based on the canvas state: shop back to the
     * game, main menu to rate-us-and-exit on the game handler, mission selection to bounty
     * selection, and bounty selection to the main menu; other states only get the pause.
     */
    @Override
    public void onBackPressed() {
        if (BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_GAME_PLAY) {
            BountyHunterEngine.setEngineState(Constants.ENGINE_STATE_GAME_PAUSE);

        }
        if (BountyHunterCanvas.getCanvasState() == Constants.STATE_SHOP) {
            Shop.BackToGame();
        } else if (BountyHunterCanvas.getCanvasState() == Constants.STATE_MAIN_MENU) {
            GameActivity.handler.post(new Runnable() {
                @Override
                public void run() {
                    BountyHunterCanvas.getInstance(BountyHunterMidlet.getInstance()).rateUsAndExit();
                }
            });

        } else if (BountyHunterCanvas.getCanvasState() == Constants.STATE_MISSION_SELECTION_MENU) {
            BountyHunterCanvas.getInstance(getInstance()).setCanvasState(Constants.STATE_BOUNTY_SELECTION_MENU);
        } else if (BountyHunterCanvas.getCanvasState() == Constants.STATE_BOUNTY_SELECTION_MENU) {
            BountyHunterCanvas.getInstance(getInstance()).setCanvasState(Constants.STATE_MAIN_MENU);
        }
    }

    @Override
    public void currencyReceived(int amount) {
        // If the screen before was game start, the amount also goes to the engine score; either
        // way the bounty total grows, e.g. 500 on top of 1200 gives 1700, then the shop refreshes
        // and a save starts.
        if (BountyHunterCanvas.getPreviousState() == Constants.STATE_GAME_START) {
            BountyHunterEngine.updateScore(amount);
            BountyHunterCanvas.totalCollectedBounty += amount;
        } else {
            BountyHunterCanvas.totalCollectedBounty += amount;
        }
        Shop.getInstance().updateCoins();

        BountyHunterMidlet.getInstance().saveRMS();
    }

    @Override
    public void showReward(int dayno) {
        BountyHunterCanvas.rewardDay = dayno;
    }

    @Override
    public void rewardCoins() {
        // A reward that arrives in game while the engine is in its revive state revives the hero
        // instead of paying coins.
        if (BountyHunterCanvas.getCanvasState() == Constants.STATE_GAME_START && BountyHunterEngine.getEngineState() == Constants.ENGINE_STATE_REVIVE) {
            BountyHunterEngine.getInstance().reviveHero(false);
        } else {
            giveReward();
        }
    }

    /**
     * In a fresh cycle the first video pays 50 and the second 20, and any later video, or any
     * video outside a fresh cycle, pays 10; e.g. a new cycle goes counter 1 to 50 coins, 2 to 20,
     * 3 to 10, then 10 from then on.
     */
    private void giveReward() {
        if (!timeInit) {
            Object obj = null;
            if (GlobalStorage.getInstance().getValue("lastrewardtime") != null) {
                obj = GlobalStorage.getInstance().getValue("lastrewardtime");
            }
            if (obj != null) {
                // Unboxes the Long stored from System.currentTimeMillis.
                long lasttime = (long) obj;
                long curtime = System.currentTimeMillis();
                long diff = curtime - lasttime;
                // reward cycle restarts after four hours, with its counter back at the first video
                if (diff > 14400000L) {
                    dayStartedAgain = true;
                    GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
                    GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
                } else {
                    // Still inside the window, so every payout until the process restarts is 10,
                    // whatever counter is stored.
                    dayStartedAgain = false;
                }
                timeInit = true;
            } else {
                // No reward has been given before, so this starts a cycle and stores its start
                // time; the counter itself is set in the block below.
                dayStartedAgain = true;
                timeInit = true;
                GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
            }

        }

        // While the cycle is fresh, the stored counter is read again on every call and replaces
        // the in-memory one.
        if (dayStartedAgain) {
            Object counter = null;
            int savedCounter = 0;
            if (GlobalStorage.getInstance().getValue("rewardVideoCounter") != null)
                counter = GlobalStorage.getInstance().getValue("rewardVideoCounter");

            if (counter != null) {
                savedCounter = (int) counter;
            }
            System.out.println("rewardVideoCounter========= " + savedCounter);
            // A stored counter above 1 continues this cycle; a missing value or 1 resets it to 1.
            if (savedCounter > 1) {
                rewardVideoCOunter = savedCounter;
            } else {
                GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
                rewardVideoCOunter = 1;
            }
        }


        if (rewardVideoCOunter == 1 && dayStartedAgain) {
            currency = 50;
            rewardVideoCOunter++;
            GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);

        } else if (rewardVideoCOunter == 2 && dayStartedAgain) {
            currency = 20;
            rewardVideoCOunter++;
            GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);

        } else {
            currency = 10;
            rewardVideoCOunter++;
        }
        // Coins are added and a save starts before the dialog is posted.
        currencyReceived(currency);
        System.out.println("Currency recived===================" + currency);
        // The dialog runs later on the handler and reads the currency field at that moment.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert1 = new AlertDialog.Builder(
                        GameActivity.getInstance());
                alert1.setTitle("Congratulations!").setMessage("You got "+currency+" Coins.").setNegativeButton(
                        "Ok",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {


                            }
                        }).create().show();

            }
        });

    }


    @Override
    public void nothingRetured() {

    }

    @Override
    public void itemPurchaseSuccess(String sku) {

        // The ad-free check is a separate if, so it is tested before, and apart from, the pack
        // chain; premium is stored as the text "true".
        if (getSKUIndex(sku) == ADD_FREE_ITEM) {
            showToast("Thanks for purchasing.");
            premiumVesion = true;
            GlobalStorage.getInstance().addValue("premium", premiumVesion + "");
        }
        // Each pack adds its matching Shop amount through currencyReceived, which also starts a
        // save.
        if (getSKUIndex(sku) == PACK1_BUY_ITEM) {
            System.out.println("pack 11111111111111111111111111111 itemPurchaseSuccess");
            showToast("Thanks for purchasing.");
            currencyReceived(Shop.Pack1);
        } else if (getSKUIndex(sku) == PACK2_BUY_ITEM) {
            showToast("Thanks for purchasing.");
            currencyReceived(Shop.Pack2);
        } else if (getSKUIndex(sku) == PACK3_BUY_ITEM) {
            showToast("Thanks for purchasing.");
            currencyReceived(Shop.Pack3);
        }
    }

    @Override
    public void itemPurchaseFailed() {

    }

    @Override
    public AppOnBillingActivity.CatalogEntry[] initCatalog() {
        // The entry order sets the indexes used by the constants above: the managed ad-free item
        // first, then three unmanaged coin packs.
        AppOnBillingActivity.CatalogEntry[] catalog = new AppOnBillingActivity.CatalogEntry[]{
                new AppOnBillingActivity.CatalogEntry("com.garlevel.bountyhunter.adfree", "Go Ad Free", AppOnBillingActivity.Managed.MANAGED),
                new AppOnBillingActivity.CatalogEntry("com.garlevel.bountyhunter.pack1", "Get 1000 Gems for .99$ only.", AppOnBillingActivity.Managed.UNMANAGED),
                new AppOnBillingActivity.CatalogEntry("com.garlevel.bountyhunter.pack2", "Get 3500 Gems for 2.99$ only.", AppOnBillingActivity.Managed.UNMANAGED),
                new AppOnBillingActivity.CatalogEntry("com.garlevel.bountyhunter.pack3", "Get 7500 Gems for 5.99$ only.", AppOnBillingActivity.Managed.UNMANAGED)
        };
        return catalog;
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        // Shows the leaderboard only if one was asked for before sign-in, then clears the request
        // so it is shown once.
        if (BountyHunterCanvas.showLeaderBoard) {
            BountyHunterCanvas.getInstance(GameActivity.getInstance()).showLeaderBoard();
            BountyHunterCanvas.showLeaderBoard = false;
        }
    }


}

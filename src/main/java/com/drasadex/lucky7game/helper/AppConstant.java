/*
 * Shared static helpers for the game's UI layer: numeric request codes and string keys, formatters
 * that give the current time in the device zone or in America/Phoenix, the quarter-hour draw slot
 * and next-draw time, a connectivity check, and fragment, toast, dialog and logout helpers. The
 * Phoenix methods share one rule: the formatter's zone, not the Calendar, decides which wall clock
 * is read. The fragment helpers place content into R.id.frame_main or R.id.frame_full, so the
 * hosting activity's layout must contain the container used.
 */
package com.drasadex.lucky7game.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.SplashActivity;
import com.drasadex.lucky7game.fragment.ToastDialogFrag;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class AppConstant {

    public static final String TAG = "Lucky_7";
    public static final int SUCCESS = 2;
    public static final int ERROR = 1;
    /**
     * Distinct request identifiers from 101 to 121, one per call or screen action; a new one must
     * take an unused number so that no two share a value.
     */
    public static final int LOGIN_API = 101;
    public static final int ADD_REFERAL_CODE = 102;
    public static final int CARD_POINT = 103;
    public static final int SPIN_INSERT_COIN = 104;
    public static final int DAILY_INSERT_COIN = 105;
    public static final int COLOR_INSERT_COIN = 106;
    public static final int PUZZLE_INSERT_COIN = 107;
    public static final int BUY_TICKETS_INSERT = 108;
    public static final int VIEW_RESULTS = 109;
    public static final int HOW_TO_PLAY = 110;
    public static final int HELP_AND_SUPPORT = 111;
    public static final int VIEW_PROFILE = 112;
    public static final int GET_BUY_TICKET = 113;
    public static final int VIEW_LAST_PLAYED = 114;
    public static final int GET_BUY_TICKET2 = 115;
    public static final int GET_ACHIEVEMENTS = 116;
    public static final int GET_REDEEM = 117;
    public static final int GET_REDEEM_PROFILE = 118;
    public static final int UPDATE_EMAIL_PROFILE = 119;
    public static final int UPDATE_EMAIL = 120;
    public static final int UPDATE_PROFILE_PIC = 121;

    /**
     * String keys; IS_LOGIN is the preference key that logout sets to false, and the key text, not
     * the constant's name, is what any stored or sent value is matched by.
     */
    public static final String IS_LOGIN = "is_login";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_UNIQ_ID = "user_uniqid";
    public static final String USER_EMAIL = "user_email";
    public static final String NO_MAIL = "No Mail";

    public static final String PROFILE_PIC = "profile_pic";
    public static final String TOTAL_COIN = "total_coin";
    public static final String LUCKY_COIN = "lucky_coin";
    public static final String WIN_COIN = "win_coin";
    public static final String LAST_GAME_DATE = "last_game_date";
    public static final String LAST_GAME_NUMBER = "last_game_number";
    public static final String REFERRAL_CODE = "referral_code";
    /**
     * The key text here is "video", unlike the constant name, so renaming DAILY_GAME changes
     * nothing, while editing the string changes the key every caller uses.
     */
    public static final String DAILY_GAME = "video";
    public static final String DAILY_GAME_LEVEL = "video_level";
    public static final String COLOR_GAME = "color_game";
    public static final String COLOR_GAME_LEVEL = "color_game_level";
    public static final String PUZZLE_GAME = "puzzle_game";
    public static final String PUZZLE_GAME_LEVEL = "puzzle_game_level";
    public static final String SPIN_GAME = "spin_game";
    public static final String SPIN_GAME_LEVEL = "spin_game_level";
    public static final String IS_FIRST_TIME = "is_first_time";
    public static final String LATITUTE = "letitute";
    public static final String LONGITUDE = "longitude";
    public static final String LOCATION = "location";
    public static final String DAILY_GAME_DATE = "video_date";
    public static final String COLOR_GAME_DATE = "color_game_date";
    public static final String PUZZLE_GAME_DATE = "puzzle_game_date";
    public static final String SPIN_GAME_DATE = "spin_game_date";

    public static final String BUY_TICKET_0 = "buy_ticket_0";
    public static final String BUY_TICKET_1 = "buy_ticket_1";
    public static final String BUY_TICKET_2 = "buy_ticket_2";
    public static final String BUY_TICKET_3 = "buy_ticket_3";
    public static final String BUY_TICKET_4 = "buy_ticket_4";
    public static final String BUY_TICKET_5 = "buy_ticket_5";
    public static final String BUY_TICKET_6 = "buy_ticket_6";
    public static final String BUY_TICKET_7 = "buy_ticket_7";
    public static final String BUY_TICKET_8 = "buy_ticket_8";
    public static final String BUY_TICKET_9 = "buy_ticket_9";
    public static final String MESSAGE = "message";
    public static final String STATUS = "status";


    /**
     * Timestamp in the device's default zone; a new SimpleDateFormat per call avoids sharing that
     * non-thread-safe class between threads.
     */
    public static String getCurrentDate(){
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = formatter.format(date);
        return formattedDate;
    }
    public static String getCurrentDatePhoenix(){
        Calendar c = Calendar.getInstance();
        // The Calendar only carries the current instant; setting the formatter's zone to
        // America/Phoenix is what makes the string Phoenix wall time, whatever zone the device is
        // in.
        c.setTime(new Date());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("America/Phoenix"));
        String formattedDate = f.format(c.getTime());
        return formattedDate;
    }

    /**
     * Abbreviated month name and four-digit year in the device's default zone and locale, so the
     * month text follows the user's language.
     */
    public static String getCurrentDateWithMonthName(){
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("MMM yyyy");
        String formattedDate = formatter.format(date);
        return formattedDate;
    }

    /**
     * Two-digit day, abbreviated month and year, again in the device's default zone and locale.
     */
    public static String getCurrentDateWithFullMonthName(){
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = formatter.format(date);
        return formattedDate;
    }

    public static String getCurrentDateOnly(){
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = formatter.format(date);
        return formattedDate;
    }

    /**
     * Phoenix calendar date, which can differ from getCurrentDateOnly near midnight when the
     * device is set to another zone.
     */
    public static String getCurrentDateOnlyPhoenix(){
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("America/Phoenix"));
        String formattedDate = f.format(c.getTime());
        return formattedDate;
    }

    /**
     * Takes the hour (00..23) in the device's zone and adds 2, so 13:40 gives 15 and 23:10 gives
     * 25; unlike getDrawCurrentNumberPhoenix it neither uses Phoenix time nor wraps.
     */
    public static int getDrawCurrentNumber() {
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        String currentDateHours = dateFormat.format(currentDate);
        int currentTime = Integer.parseInt(currentDateHours);
        return currentTime +  2;
    }

    // Quarter-hour slot of the day (1..95, wrapping to 0) in Phoenix time
    public static int getDrawCurrentNumberPhoenix() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("America/Phoenix"));
        String formattedDate = f.format(c.getTime());

        int interval =0;
        // Hour and minute come from the HH:mm string; minutes stop at 59, so the four branches map
        // 0-14, 15-29, 30-44 and 45-59 to 1, 2, 3 and 4.
        String newDateHours = formattedDate.split(":")[0];
        int newDateMin = Integer.parseInt(formattedDate.split(":")[1]);
        int newMin =0;

        if(newDateMin >=0 && newDateMin <15) {
            newMin =  1;
        } else if(newDateMin >=15 && newDateMin <30)  {
            newMin =  2;
        } else if(newDateMin >=30 && newDateMin <45){
            newMin =  3;
        } else if(newDateMin >= 45 && newDateMin <=60) {
            newMin = 4;
        }

        // hour*4 + quarter: 00:05 gives 1, 14:20 gives 14*4+2 = 58, and 23:50 gives 23*4+4 = 96,
        // which the next check turns into 0.
        interval = (Integer.parseInt(newDateHours))*4+newMin;

        if(interval==96)
        {
            interval=0;
        }

        return interval;
    }

    public static void showToast(int status, String msg, FragmentManager fragmentManager){
        // The dialog fragment is built first but shown under the tag "TOAST" only when a
        // FragmentManager exists, so a null manager drops the message silently.
        ToastDialogFrag toastDialogFrag = new ToastDialogFrag(status,msg);
        if(fragmentManager!=null) {
            toastDialogFrag.show(fragmentManager, "TOAST");
        }
    }

    // Moves the date forward to the end of its current quarter-hour
    public static String roundToNextQuarterHour(Date dateObj){
        Calendar c = new GregorianCalendar();
        c.setTime(dateObj);



        // Minute and second are read through a Phoenix-zone formatter.
        SimpleDateFormat f = new SimpleDateFormat("mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("America/Phoenix"));

        String formattedDate = f.format(c.getTime());

        int minBeforeFliter = Integer.parseInt(formattedDate.split(":")[0]);
        // Example at 10:07:20: minute 7, sec = 60-20 = 40, minAfterFilter = 14-7 = 7; adding 7
        // minutes gives 10:14:20 and 40 seconds gives 10:15:00. At a whole minute such as
        // 10:15:00, sec is 60 and minAfterFilter is 14, so the result is 10:30:00, not the same
        // time.
        int sec = 60- Integer.parseInt(formattedDate.split(":")[1]);
        int minAfterFilter = 0;

        if(minBeforeFliter >=0 && minBeforeFliter <15) {
            minAfterFilter =14 - minBeforeFliter;
        } else if(minBeforeFliter >=15 && minBeforeFliter <30)  {
            minAfterFilter =29 - minBeforeFliter;
        } else if(minBeforeFliter >=30 && minBeforeFliter <45){
            minAfterFilter = 44 - minBeforeFliter;
        } else if(minBeforeFliter >= 45 && minBeforeFliter <60) {
            minAfterFilter = 59 - minBeforeFliter;
        }

        c.add(Calendar.MINUTE, minAfterFilter);
        c.add(Calendar.SECOND, sec);

        // This formatter sets no zone, so the rounded instant is written in the device's default
        // zone; leftover milliseconds stay in the instant but the pattern drops them.
        f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        formattedDate = f.format(new Date(c.getTimeInMillis()));
        return formattedDate;

    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network;
     * otherwise true while that network is connected or still connecting.
     */
    public static boolean isOnline(Context context) {
        if (context != null) {
            ConnectivityManager cm
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null) {
                    return netInfo.isConnectedOrConnecting();
                } else return false;
            } else return false;
        } else return false;
    }

    public static void logout(final Fragment mFragment){
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity is checked again after the 1200 ms delay because the fragment may
                // have detached meanwhile; only then is IS_LOGIN saved as false, SplashActivity
                // started and the current activity finished.
                if(mFragment.getActivity()!=null) {
                    SecurePreferences.savePreferences(mFragment.getActivity(), IS_LOGIN, false);
                    Intent intent = new Intent(mFragment.getActivity(), SplashActivity.class);
                    mFragment.startActivity(intent);
                    mFragment.getActivity().finish();
                }
            }
        }, 1200);
    }

    public static void loadFragementMain(FragmentManager fragmentManager, Fragment fragment, String tag) {
        // replace removes whatever sits in frame_main and records no back-stack entry, so Back
        // does not return to the previous fragment.
        fragmentManager.beginTransaction().replace(R.id.frame_main, fragment, tag).commit();
    }

    public static void loadFragmentMainBack(FragmentManager fragmentManager, Fragment fragment, String tag) {
        // add stacks the fragment over the current one and records the transaction, so Back pops
        // it and reveals the fragment beneath.
        fragmentManager.beginTransaction().add(R.id.frame_main, fragment, tag).addToBackStack(null).commit();
    }
    public static void loadFragmentFull(Fragment fragment, String tag, FragmentManager fragmentManageFull) {
        // Targets frame_full instead and, unlike the frame_main helpers, skips the transaction
        // when the manager is null.
        if(fragmentManageFull!=null) {
            fragmentManageFull.beginTransaction().add(R.id.frame_full, fragment, tag).addToBackStack(null).commit();
        }
    }

    public static boolean isTimeAutomatic(Context c) {
        // AUTO_TIME is read from Settings.Global from API 17 on and from Settings.System before
        // that; a missing setting reads as 0 and so counts as not automatic.
        if (Build.VERSION.SDK_INT >= 17) {
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
    }

    public static void showNoInternetDialog(final Activity activity) {
        if(activity!=null) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            if (dialog.getWindow() != null) {
                // A transparent window background lets the dialogbox layout's own shape show
                // instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            // Not cancelable, so Back and outside taps do nothing; the OK button is the only way
            // out, and it dismisses the dialog and then finishes the activity.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogbox);


            TextView textViewHeading = dialog.findViewById(R.id.ctv_heading_dialog);
            TextView textViewContent = dialog.findViewById(R.id.ctv_content_dialog);
            Button buttonOk = dialog.findViewById(R.id.btn_dialog);


            textViewHeading.setText(R.string.you_are_offline);
            textViewContent.setText(R.string.check_internet);
            buttonOk.setText(R.string.ok);

            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            dialog.show();
        }
    }
}

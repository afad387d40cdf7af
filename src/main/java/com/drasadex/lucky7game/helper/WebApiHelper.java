/*
 * Sends a form POST with AsyncHttpClient and passes the text reply to the parse method that
 * matches the request code on the screen that asked for it. The caller is a Fragment, whose host
 * activity is used for the dialog, or an Activity. A modal progress dialog can cover the call, and
 * onFinish closes it whether the call succeeded or failed. A reply is dropped when isGone finds
 * the caller detached or finishing. A failure shows an error toast through the caller's fragment
 * manager. serverUrl lets a system property send every request to another host while keeping the
 * path.
 */
package com.drasadex.lucky7game.helper;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.SplashActivity;
import com.drasadex.lucky7game.fragment.AchievementsFragments;
import com.drasadex.lucky7game.fragment.BuyTicketFragment;
import com.drasadex.lucky7game.fragment.DrawResultsFragment;
import com.drasadex.lucky7game.fragment.GuessColorFragment;
import com.drasadex.lucky7game.fragment.HelpSupportFragment;
import com.drasadex.lucky7game.fragment.HomeFragment;
import com.drasadex.lucky7game.fragment.HowToPlayFragment;
import com.drasadex.lucky7game.fragment.LastPlayedFragment;
import com.drasadex.lucky7game.fragment.LuckyDrawFragment;
import com.drasadex.lucky7game.fragment.ProfileFragment;
import com.drasadex.lucky7game.fragment.PuzzleFragment;
import com.drasadex.lucky7game.fragment.SpinWheelFragent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.net.URI;

import cz.msebera.android.httpclient.Header;

/**
 * Posts a form to the server and hands the reply body to the caller's parse method for the
 * request code. The caller is an Activity or a Fragment.
 */
public class WebApiHelper {

    /**
     * System property naming the server ("http://host:port"); when set, its scheme, host and port
     * replace those of every URL, keeping the path.
     */
    public static final String SERVER_SETTING = "lucky7.server";

    /**
     * Picks the branch in handOn, which casts caller to the class tied to that code, so a code
     * paired with the wrong caller class throws ClassCastException when the reply arrives.
     */
    private final int requestCode;
    /**
     * Must be a Fragment or an Activity, since every use casts it to one of the two, and
     * fragmentManager further needs a FragmentActivity.
     */
    private final Object caller;
    private final boolean showProgress;

    public WebApiHelper(int requestCode, Object caller, boolean showProgress) {
        this.requestCode = requestCode;
        this.caller = caller;
        this.showProgress = showProgress;
    }

    public void callPostApi(String url, RequestParams params) {
        final ProgressDialog progressDialog;
        // A detached fragment gives a null activity here, and then the call runs without a dialog.
        Activity activity = caller instanceof Fragment ? ((Fragment) caller).getActivity() : (Activity) caller;
        if (showProgress && activity != null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss it before onFinish does.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog = null;
        }

        new AsyncHttpClient().post(serverUrl(url), params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parse methods work on the caller's views, so a reply that arrives after the
                // screen has closed is ignored.
                if (isGone()) {
                    return;
                }
                handOn(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (isGone()) {
                    return;
                }
                AppConstant.showToast(AppConstant.ERROR, "Server not reachable, please try again", fragmentManager());
            }

            // Runs after both onSuccess and onFailure, so the dialog closes on either path; the
            // null check covers calls made without a dialog.
            @Override
            public void onFinish() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    static String serverUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI s = URI.create(server);
        return s.getScheme() + "://" + s.getRawAuthority() + URI.create(url).getRawPath();
    }

    /**
     * A fragment counts as gone once it has no activity or is no longer added; an activity counts
     * as gone once it is finishing.
     */
    private boolean isGone() {
        if (caller instanceof Fragment) {
            Fragment fragment = (Fragment) caller;
            return fragment.getActivity() == null || !fragment.isAdded();
        }
        return ((Activity) caller).isFinishing();
    }

    /**
     * A fragment's toast goes through the manager that holds the fragment, and an activity's goes
     * through its support manager.
     */
    private FragmentManager fragmentManager() {
        if (caller instanceof Fragment) {
            return ((Fragment) caller).getFragmentManager();
        }
        return ((FragmentActivity) caller).getSupportFragmentManager();
    }

    private void handOn(String body) {
        // A request code with no case here does nothing with the reply.
        switch (requestCode) {
            case AppConstant.LOGIN_API:
                ((SplashActivity) caller).parseData(body);
                break;
            case AppConstant.ADD_REFERAL_CODE:
                ((SplashActivity) caller).parseRefereCodeData(body);
                break;
            case AppConstant.SPIN_INSERT_COIN:
                ((SpinWheelFragent) caller).parseData(body);
                break;
            case AppConstant.DAILY_INSERT_COIN:
                ((HomeFragment) caller).parseData(body);
                break;
            case AppConstant.COLOR_INSERT_COIN:
                ((GuessColorFragment) caller).parseData(body);
                break;
            case AppConstant.PUZZLE_INSERT_COIN:
                ((PuzzleFragment) caller).parseData(body);
                break;
            case AppConstant.BUY_TICKETS_INSERT:
                ((BuyTicketFragment) caller).parseData(body);
                break;
            case AppConstant.VIEW_RESULTS:
                ((DrawResultsFragment) caller).parseData(body);
                break;
            case AppConstant.HOW_TO_PLAY:
                ((HowToPlayFragment) caller).parseData(body);
                break;
            case AppConstant.HELP_AND_SUPPORT:
                ((HelpSupportFragment) caller).parseData(body);
                break;
            case AppConstant.VIEW_PROFILE:
                ((ProfileFragment) caller).parseData(body);
                break;
            case AppConstant.GET_BUY_TICKET:
                ((MainActivity) caller).parseData(body);
                break;
            case AppConstant.VIEW_LAST_PLAYED:
                ((LastPlayedFragment) caller).parseData(body);
                break;
            case AppConstant.GET_BUY_TICKET2:
                ((LuckyDrawFragment) caller).parseData(body);
                break;
            case AppConstant.GET_ACHIEVEMENTS:
                ((AchievementsFragments) caller).parseData(body);
                break;
            // ProfileFragment answers four codes, each parsed by its own method, so a new profile
            // call needs its own code and case.
            case AppConstant.GET_REDEEM_PROFILE:
                ((ProfileFragment) caller).parseDataRedeem(body);
                break;
            case AppConstant.UPDATE_EMAIL_PROFILE:
                ((ProfileFragment) caller).parseDataEmail(body);
                break;
            case AppConstant.UPDATE_PROFILE_PIC:
                ((ProfileFragment) caller).parseDataUpdateProfilePic(body);
                break;
        }
    }
}

/*
 * Runs a swap puzzle. intiView loads the saved level, sets up a banner and an interstitial ad,
 * attaches a tap handler to each of the nine image slots and shuffles pieceList, whose order
 * decides which piece each slot shows. Two taps swap two slots; once every slot holds its own
 * piece, the coin request is sent, after an interstitial when one is loaded on levels where
 * current_level is a multiple of 3. A confirmed reply raises and saves the level, then shows
 * either the next-round dialog, which reshuffles, or the final dialog at level 30, which leaves
 * the screen.
 */
package com.drasadex.lucky7game.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.drasadex.lucky7game.model.PuzzleModel;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Puzzle game: nine shuffled pieces are put in place by tapping two pieces to swap them; a solved
 * picture earns 10 coins and one of 30 levels.
 */
public class PuzzleFragment extends BaseFragment {

    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.img_4)
    ImageView img_4;
    @BindView(R.id.img_5)
    ImageView img_5;
    @BindView(R.id.img_6)
    ImageView img_6;
    @BindView(R.id.img_7)
    ImageView img_7;
    @BindView(R.id.img_8)
    ImageView img_8;
    @BindView(R.id.img_9)
    ImageView img_9;

    @BindView(R.id.txt_complete_puzzle)
    TextView txt_complete_puzzle;

    @BindView(R.id.progress_puzzle)
    ProgressBar progress_puzzle;

    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;

    /**
     * Index order defines the solved picture: slot i is correct when it shows PIECES[i].
     */
    private static final int[] PIECES = {R.drawable.puzzle_piece_1, R.drawable.puzzle_piece_2,
            R.drawable.puzzle_piece_3, R.drawable.puzzle_piece_4, R.drawable.puzzle_piece_5,
            R.drawable.puzzle_piece_6, R.drawable.puzzle_piece_7, R.drawable.puzzle_piece_8,
            R.drawable.puzzle_piece_9};

    /**
     * Slot order of the pieces; slot i shows PIECES[pieceList.get(i).number].
     */
    private ArrayList<PuzzleModel> pieceList;
    private ImageView[] images;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * current_level counts finished levels, from 0 to 30. selected is the first tapped slot, or -1
     * when no slot is chosen.
     */
    private int current_level = 0, selected = -1;
    /**
     * Set once a coin request is sent, so leaving the screen makes MainActivity reload its app
     * info.
     */
    private boolean is_played;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_puzzle, container, false);
        ButterKnife.bind(this, view);

        if (AppConstant.isOnline(getActivity())) {
            intiView();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }

        return view;
    }

    @Override
    @OnClick(R.id.img_back)
    public void onBackPress() {
        if (getFragmentManager() != null && getActivity() != null) {
            getFragmentManager().popBackStack();

            // getAppInfo only runs after a coin request, so a visit with no solved puzzle does not
            // reload app info.
            if (is_played) {
                ((MainActivity) getActivity()).getAppInfo();
            }
        }
    }

    @Override
    public void intiView() {

        // A stored 30 means every level was finished earlier, so play starts over from 0. A
        // missing key also reads as 0.
        if (SecurePreferences.getIntegerPreference(getActivity(), "puzzle_game_level") == 30) {
            SecurePreferences.savePreferences(getActivity(), "puzzle_game_level", 0);
        }

        current_level = SecurePreferences.getIntegerPreference(getActivity(), "puzzle_game_level");
        txt_complete_puzzle.setText(String.valueOf(current_level));

        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.BANNER));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("40AD548937A92033A1454EEA820032A0")
                .build();

        linear_Ads.addView(mAdView);
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linear_Ads.setVisibility(View.VISIBLE);
            }

        });

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.FULLSCREEN));
        // The close handler sends the reward request only after the ad is dismissed. Both handlers
        // reload an ad so one can be ready for the next qualifying level.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callApi();

                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();

        // Array order matches PIECES, so img_1 is slot 0 and img_9 is slot 8.
        images = new ImageView[]{img_1, img_2, img_3, img_4, img_5, img_6, img_7, img_8, img_9};
        for (int i = 0; i < images.length; i++) {
            // Copied into a final local because the lambda cannot capture the changing loop
            // variable.
            final int pos = i;
            images[i].setOnClickListener(v -> onPieceClick(pos));
        }

        // pieceList must exist before refresh, which shuffles it.
        preparePieces();

        refresh();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("40AD548937A92033A1454EEA820032A0")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void preparePieces() {
        pieceList = new ArrayList<>();
        for (int i = 0; i < PIECES.length; i++) {
            PuzzleModel model = new PuzzleModel();
            model.number = i;
            model.image_name = "puzzle_piece_" + (i + 1);
            pieceList.add(model);
        }
    }

    public void refresh() {
        // Reshuffles until at least one piece is misplaced, so a round never starts solved; a
        // single shuffle of nine pieces comes out solved once in 362880.
        do {
            Collections.shuffle(pieceList);
        } while (placedCount() == PIECES.length);
        // Drops any half-made selection from the previous round.
        selected = -1;
        showPieces();
    }

    private int placedCount() {
        int count = 0;
        for (int i = 0; i < pieceList.size(); i++) {
            // Counts slots holding their own piece. Swapping just pieces 1 and 2 out of order
            // gives 7.
            if (pieceList.get(i).number == i) count++;
        }
        return count;
    }

    private void showPieces() {
        for (int i = 0; i < images.length; i++) {
            images[i].setImageResource(PIECES[pieceList.get(i).number]);
            // Full opacity undoes the dimming of a selected slot.
            images[i].setAlpha(1f);
        }
        progress_puzzle.setProgress(placedCount());
    }

    private void onPieceClick(int pos) {
        // Taps do nothing once solved, so the board cannot change while the reward request or
        // dialog is pending.
        if (placedCount() == PIECES.length) return;

        // The first tap only marks and dims a slot. Tapping the same slot twice swaps it with
        // itself, which changes nothing but clears the selection.
        if (selected == -1) {
            selected = pos;
            images[pos].setAlpha(0.5f);
            return;
        }

        Collections.swap(pieceList, selected, pos);
        selected = -1;
        showPieces();

        if (placedCount() == PIECES.length) {
            // Levels where the count before solving is 0, 3, 6 and so on try an interstitial, and
            // the reward follows its close. Without a loaded ad the reward is requested at once.
            if (current_level % 3 == 0) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    callApi();
                }
            } else {
                callApi();
            }
        }
    }

    //Add coin WebApi Request
    private void callApi() {
        // Set before the request, so a failed request still triggers the app info reload on back.
        is_played = true;
        WebApiHelper webApiHelper = new WebApiHelper(AppConstant.PUZZLE_INSERT_COIN, this, true);
        RequestParams params = new RequestParams();
        params.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        params.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        params.put("game_type", "P");
        params.put("coin", 10);
        // Sends the level being finished, one past the stored count: a stored 4 sends level 5.
        params.put("level", current_level + 1);
        params.put("play_date", AppConstant.getCurrentDate());
        webApiHelper.callPostApi("https://www.game-backend.example/lucky_seven/insert_coin.php", params);
    }

    //Add coin WebApi Response
    public void parseData(String response) {
        try {
            JSONObject job = new JSONObject(response);
            if (job.optBoolean("status")) {
                // The level only advances when the server confirms; on failure the finished board
                // stays locked but the count is unchanged.
                current_level = current_level + 1;
                SecurePreferences.savePreferences(getActivity(), "puzzle_game_level", current_level);
                txt_complete_puzzle.setText(String.valueOf(current_level));
                // Reaching 30 ends play; the next intiView resets the stored level to 0.
                if (current_level == 30) {
                    showCompletedDialog();
                } else {
                    showWinDialog();
                }
            } else {
                if (job.optString("message").equalsIgnoreCase("Logout"))
                    logout();

                showToast(AppConstant.ERROR, job.optString("message"));
            }
        } catch (Exception e) {
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    /**
     * Not cancelable, so only the dialog's own button closes it. The window background is made
     * transparent so only the layout's drawing shows.
     */
    private Dialog createDialog(int heading, String content, int button) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogbox);
        TextView ctv_heading = dialog.findViewById(R.id.ctv_heading_dialog);
        TextView ctv_content = dialog.findViewById(R.id.ctv_content_dialog);
        Button btn = dialog.findViewById(R.id.btn_dialog);

        ctv_heading.setText(heading);
        ctv_content.setText(content);
        btn.setText(button);
        return dialog;
    }

    private void showWinDialog() {
        final Dialog dialog = createDialog(R.string.well_done, "All nine pieces are in place\nyou win puzzle game",
                R.string.next);
        dialog.findViewById(R.id.btn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reshuffles for the next level before the dialog closes.
                refresh();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showCompletedDialog() {
        final Dialog dialog = createDialog(R.string.completed, "You completed all puzzle levels. Come back later.",
                R.string.ok);
        dialog.findViewById(R.id.btn_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Asks MainActivity for fresh app info, then leaves the screen.
                if (getActivity() != null && getFragmentManager() != null) {
                    ((MainActivity) getActivity()).getAppInfo();
                    getFragmentManager().popBackStack();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onPause() {
        // The banner is paused and resumed with the fragment and destroyed with it.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }
}

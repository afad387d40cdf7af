/*
 * Shows the signed-in player's profile: picture, name, email, coin totals, a banner ad and a list
 * of achievements with redeem buttons. When the device is online, intiView prepares the location
 * clients if no location text is stored and posts a profile request; parseData applies the JSON
 * reply, works out each achievement's state from the won coins and attaches
 * ProfileAchievementsAdapter. The adapter and the redeem dialogs share the list field and
 * redeemed_pos. A redeem tap needs a stored location text and a stored email other than "No Mail";
 * without them it starts the location flow or asks for an email, and only with both does it
 * confirm and post the redeem request. The location flow checks the permission and the device
 * settings, turns the first fix it can geocode into preferences, and then stops the updates.
 */
package com.drasadex.lucky7game.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drasadex.lucky7game.MainActivity;
import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.drasadex.lucky7game.model.AchievementModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.loopj.android.http.RequestParams;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileFragment extends BaseFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView from the fragment_profile layout; they are usable
     * only after that call.
     */
    @BindView(R.id.user_name_profile)
    TextView user_name_profile;
    @BindView(R.id.user_email_profile)
    TextView user_email_profile;
    @BindView(R.id.img_user_profile)
    CircularImageView img_user_profile;
    @BindView(R.id.txt_lucky_coin_profile)
    TextView txt_lucky_coin_profile;
    /**
     * Shows the raw win_coin value from the profile reply.
     */
    @BindView(R.id.txt_achievement_coin)
    TextView txt_achievement_coin;
    @BindView(R.id.linear_Ads)
    LinearLayout linear_Ads;
    @BindView(R.id.rv_achievements_profile)
    RecyclerView rv_achievements_profile;
    /**
     * Shows lucky_coin plus win_coin; for example, 1200 and 250000 display as 251200.
     */
    @BindView(R.id.txt_total_coins_profile)
    TextView txt_total_coins_profile;

    /**
     * Created only in intiView, so it stays null when the fragment started offline; the lifecycle
     * methods check for null before using it.
     */
    private AdView mAdView;
    /**
     * Achievements parsed by parseData. The adapter and both redeem dialogs read it by index, so
     * it must be set before the adapter is attached.
     */
    private ArrayList<AchievementModel> list;
    /**
     * Index of the row whose redeem button was last tapped; both redeem dialogs read the
     * achievement name at this index.
     */
    private int redeemed_pos;

    /**
     * The location fields below are set only by initLocation and stay null if it never ran.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Latest fix from the location callback; updateLocationUI does nothing while it is null.
     */
    private Location mCurrentLocation;
    /**
     * Request code passed to startResolutionForResult when the location settings need a change by
     * the user.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Half the normal interval, so updates may arrive every 5000 ms at most, against a requested
     * 10000 ms.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Marks the first unredeemed, unavailable achievement as the one showing progress coins; reset
     * to true on each load, so every reload of the same fragment marks that row again.
     */
    private boolean is_first = true;
    /**
     * Won coins left over beyond the last full 100000, shown on the single row flagged is_coin.
     */
    private int current_coin = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The bind must come before intiView, which writes to the bound views.
        ButterKnife.bind(this, view);

        // When offline, only the no-internet dialog is shown; the ad, the list setup and the
        // profile request are all skipped.
        if (AppConstant.isOnline(getActivity())) {
            intiView();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }
        return view;
    }

    @Override
    public void intiView() {
        if (AppConstant.isOnline(getActivity())) {
            // The clients are prepared only when no location text is stored yet; actual updates
            // start later, from a redeem tap.
            if (SecurePreferences.getStringPreference(getActivity(), "location").isEmpty()) {
                initLocation();
            }

            rv_achievements_profile.setLayoutManager(new LinearLayoutManager(getActivity()));

            // A smart banner is sized to the screen width and uses the unit id from the BANNER
            // string resource.
            mAdView = new AdView(getActivity());
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.BANNER));
            final AdRequest request = new AdRequest.Builder()
                    .addTestDevice("40AD548937A92033A1454EEA820032A0")
                    .build();
            linear_Ads.addView(mAdView);
            mAdView.loadAd(request);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad container is shown only once an ad has actually loaded.
                    linear_Ads.setVisibility(View.VISIBLE);
                }
            });
            // Request code VIEW_PROFILE routes the response of this call to parseData.
            callApi();
        } else {
            AppConstant.showNoInternetDialog(getActivity());
        }
    }

    public void callApi() {
        // Request code VIEW_PROFILE identifies this call in the response handler.
        WebApiHelper webApiCaller = new WebApiHelper(AppConstant.VIEW_PROFILE, this, true);
        RequestParams mParams = new RequestParams();
        // Both the id and the unique id come from preferences; the reply is handled by parseData.
        mParams.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        mParams.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        webApiCaller.callPostApi("https://www.service-host.example/lucky_seven/view_profile.php", mParams);
    }

    @OnClick(R.id.relative_img)
    public void showBottomSheetDialog() {
        // Opens the bottom sheet as a child fragment when the profile image area is tapped.
        BottomSheetFragment bottomSheets = new BottomSheetFragment();
        bottomSheets.show(getChildFragmentManager(), bottomSheets.getTag());
    }

    public void parseData(String jsonObject) {
        try {
            JSONObject jsonObjects = new JSONObject(jsonObject);
            // optBoolean yields false when "status" is missing or unreadable, so such a reply
            // takes the error branch.
            if (jsonObjects.optBoolean("status")) {
                Glide.with(getActivity()).load(jsonObjects.getJSONObject("user").getString("user_profile_url").trim())
                        .into(img_user_profile);

                user_name_profile.setText(jsonObjects.getJSONObject("user").getString("user_name"));
                // The sentinel "No Mail" hides the email line but keeps its space in the layout,
                // because INVISIBLE is used rather than GONE.
                if (jsonObjects.getJSONObject("user").getString("user_email").equals("No Mail")) {
                    user_email_profile.setVisibility(View.INVISIBLE);
                } else {
                    user_email_profile.setVisibility(View.VISIBLE);
                    user_email_profile.setText(jsonObjects.getJSONObject("user").getString("user_email"));

                }
                txt_lucky_coin_profile.setText(jsonObjects.getJSONObject("user").getString("lucky_coin"));
                txt_achievement_coin.setText(jsonObjects.getJSONObject("user").getString("win_coin"));

                // parseInt throws on a value that is not a number; the catch below then drops the
                // rest of the update, and no list is attached.
                int total_coin = Integer.parseInt(jsonObjects.getJSONObject("user").getString("lucky_coin"))
                        + Integer.parseInt(jsonObjects.getJSONObject("user").getString("win_coin"));
                txt_total_coins_profile.setText(String.valueOf(total_coin));

                // every 100000 won coins unlock one achievement
                int redeemable_count =
                        Integer.parseInt(jsonObjects.getJSONObject("user").getString("win_coin")) / 100000;
                // This is the same as win_coin modulo 100000: for example, 250000 gives 2
                // redeemable and 50000 left over, while 40000 gives 0 and keeps 40000.
                if (redeemable_count > 0) {
                    current_coin = Integer.parseInt(jsonObjects.getJSONObject("user").getString("win_coin"))
                            - (redeemable_count * 100000);
                } else {
                    current_coin = Integer.parseInt(jsonObjects.getJSONObject("user").getString("win_coin"));
                }


                JSONArray jsonArray = jsonObjects.getJSONArray("results");
                Gson gson = new Gson();
                Type collectionType = new TypeToken<List<AchievementModel>>() {
                }.getType();
                // Gson builds fresh AchievementModel objects, so flags set during a previous load
                // do not carry over.
                list = gson.fromJson(jsonArray.toString(), collectionType);
                is_first = true;

                // Unredeemed rows ("0") take the redeemable count in list order; the first row
                // left without one gets is_coin. For example, with win_coin 250000 and is_redeem
                // values "2","0","0","0","0", indexes 1 and 2 become available, index 3 shows
                // 50000 progress and index 4 shows 0. Rows with other values are left as parsed.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).is_redeem.equals("0")) {
                        if (redeemable_count > 0) {
                            list.get(i).is_available = true;
                            redeemable_count--;
                        } else {
                            list.get(i).is_available = false;
                            if (is_first) {
                                list.get(i).is_coin = true;
                                is_first = false;
                            } else {
                                list.get(i).is_coin = false;
                            }
                        }
                    }
                }
                // Only the first available row is marked is_redeemed, so only its button is
                // enabled; later available rows render with a gray, disabled button.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).is_available) {
                        list.get(i).is_redeemed = true;
                        break;
                    }
                }

                // A new adapter is attached on each load; it reads the list field directly rather
                // than a copy.
                ProfileAchievementsAdapter profileAchievementsAdapter = new ProfileAchievementsAdapter();
                rv_achievements_profile.setAdapter(profileAchievementsAdapter);

            } else {
                // A "Logout" message ends the session and is still shown as an error toast.
                if (jsonObjects.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jsonObjects.optString("message"));
            }
        } catch (Exception e) {
            // Any failure, including JSON and number parsing, is only logged, and the screen keeps
            // whatever it showed before.
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    /**
     * Request code UPDATE_PROFILE_PIC routes the response to parseDataUpdateProfilePic.
     */
    public void callApiForUpdateProfilePic(String user_pic) {
        WebApiHelper webApiCaller = new WebApiHelper(AppConstant.UPDATE_PROFILE_PIC, this, true);
        RequestParams mParams = new RequestParams();
        // This request sends the user id under "user_id", while the other requests use "id".
        mParams.put("user_id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        mParams.put("user_pic", user_pic);
        webApiCaller.callPostApi("https://www.service-host.example/lucky_seven/change_profile_pic.php", mParams);
    }

    public void parseDataUpdateProfilePic(String jsonObject) {
        try {
            JSONObject jsonObjects = new JSONObject(jsonObject);
            if (jsonObjects.optBoolean("status")) {
                // The new path is trimmed, shown at once, and stored under "profile_pic" for later
                // screens.
                Glide.with(getActivity()).load(jsonObjects.getString("path").trim()).into(img_user_profile);
                SecurePreferences.savePreferences(getActivity(), "profile_pic",
                        jsonObjects.getString("path").trim());
                ((MainActivity) getActivity()).notifyDrawer();
            } else {
                showToast(AppConstant.ERROR, jsonObjects.optString("message"));
            }
        } catch (Exception e) {
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    @Override
    public void onBackPress() {

    }

    /**
     * Asks for an email before a redeem can go ahead. The dialog cannot be cancelled by touching
     * outside it, only by its buttons.
     */
    private void showDialogForEmail() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dg_edt_email);
        final EditText edt_email = dialog.findViewById(R.id.edt_email);
        final Button btn_ok = dialog.findViewById(R.id.btn_ok);
        final Button btn_cancel = dialog.findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open with an error toast. Any non-empty text is
                // sent unchanged; no format check is made here.
                if (!edt_email.getText().toString().isEmpty()) {
                    callApiForUpdateEmail(edt_email.getText().toString());
                    dialog.dismiss();
                } else {
                    showToast(AppConstant.ERROR, "Please enter first email");
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Request code UPDATE_EMAIL_PROFILE routes the response to parseDataEmail.
     */
    private void callApiForUpdateEmail(String email) {
        WebApiHelper webApiCaller = new WebApiHelper(AppConstant.UPDATE_EMAIL_PROFILE, this, true);
        RequestParams mParams = new RequestParams();
        // The reply is handled by parseDataEmail.
        mParams.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        mParams.put("user_email", email);
        webApiCaller.callPostApi("https://www.service-host.example/lucky_seven/update_email.php", mParams);
    }

    public void parseDataEmail(String jsonObject) {
        try {
            JSONObject jsonObjects = new JSONObject(jsonObject);
            if (jsonObjects.optBoolean("status")) {

                showToast(AppConstant.SUCCESS, jsonObjects.optString("message"));
                // Once this is stored, the redeem button's "No Mail" check passes on the next tap.
                SecurePreferences.savePreferences(getActivity(), "user_email", jsonObjects.getString("email"));
                user_email_profile.setVisibility(View.VISIBLE);
                // The email line is made visible again, since parseData hid it for "No Mail".
                user_email_profile.setText(jsonObjects.getString("email"));
                ((MainActivity) getActivity()).notifyDrawer();
            } else {
                if (jsonObjects.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jsonObjects.optString("message"));
            }
        } catch (Exception e) {
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    /**
     * Confirms a redeem. The model argument is what gets submitted, while the title text comes
     * from the list entry at redeemed_pos, which the button handler sets to the same row first.
     */
    private void showDialogBeForeRedeemed(final AchievementModel model) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dg_redeem_before);

        final TextView txt_title = dialog.findViewById(R.id.txt_title);
        final TextView txt_sub_title = dialog.findViewById(R.id.txt_sub_title);
        final Button btn_redeem = dialog.findViewById(R.id.btn_redeem);
        final ImageView img_close = dialog.findViewById(R.id.img_close);

        // The achievement name must contain " - "; "Gold - Level 1" shows "Gold" as the title and
        // "(Level 1)" as the subtitle, while a name without it makes str[1] throw.
        String[] str = list.get(redeemed_pos).achievement_name.split(" - ");

        txt_title.setText(str[0]);
        txt_sub_title.setText("(" + str[1] + ")");

        // The vertical gradient spans one line height and repeats, so every line of both texts
        // gets the same pink fade.
        Shader textShader = new LinearGradient(0, 0, 0, txt_title.getLineHeight(),
                new int[]{getResources().getColor(R.color.holo_light_pink),
                        getResources().getColor(R.color.light_pink),}, null, Shader.TileMode.REPEAT);
        txt_title.getPaint().setShader(textShader);
        txt_sub_title.getPaint().setShader(textShader);

        btn_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request is posted; its reply goes to
                // parseDataRedeem.
                dialog.dismiss();
                callApiForRedeem(model);
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Request code GET_REDEEM_PROFILE routes the response to parseDataRedeem; the stored location
     * text is sent as the address.
     */
    private void callApiForRedeem(AchievementModel model) {
        WebApiHelper webApiCaller = new WebApiHelper(AppConstant.GET_REDEEM_PROFILE, this, true);
        RequestParams mParams = new RequestParams();
        mParams.put("id", SecurePreferences.getStringPreference(getActivity(), "user_id"));
        mParams.put("user_uniqid", SecurePreferences.getStringPreference(getActivity(), "user_uniqid"));
        mParams.put("achivement_id", model.achievement_id);
        mParams.put("medalname", model.achievement_name);
        // The address is the geocoded text that updateLocationUI saved; the button handler allows
        // a redeem only once it is non-empty.
        mParams.put("address", SecurePreferences.getStringPreference(getActivity(), "location"));
        webApiCaller.callPostApi("https://www.service-host.example/lucky_seven/redeem_point.php", mParams);
    }

    public void parseDataRedeem(String jsonObject) {
        try {
            JSONObject jsonObjects = new JSONObject(jsonObject);
            if (jsonObjects.optBoolean("status")) {
                // The list is not refreshed here; the success dialog's OK button triggers the
                // follow-up.
                showDialogForRedeemed();
            } else {
                if (jsonObjects.optString("message").equalsIgnoreCase("Logout")) {
                    logout();
                }
                showToast(AppConstant.ERROR, jsonObjects.optString("message"));
            }
        } catch (Exception e) {
            Log.d("Lucky_7", e.getLocalizedMessage());
        }
    }

    /**
     * Announces a successful redeem, using the same " - " split as the confirm dialog on the row
     * at redeemed_pos.
     */
    private void showDialogForRedeemed() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dg_achievement_earned);

        final TextView txt_title = dialog.findViewById(R.id.txt_title);
        final Button btn_ok = dialog.findViewById(R.id.btn_ok);
        String[] str = list.get(redeemed_pos).achievement_name.split(" - ");
        txt_title.setText(str[0] + "\n" + "(" + str[1] + ")");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is reset before the host activity is asked to reload its app info; the
                // cast requires the host to be MainActivity.
                is_first = true;
                ((MainActivity) getActivity()).getAppInfo();
            }
        });
        dialog.show();
    }

    /**
     * Renders the list field as rows. State comes from is_redeem ("2" redeemed, "0" not yet) and
     * from the flags that parseData set.
     */
    public class ProfileAchievementsAdapter extends RecyclerView.Adapter<ProfileAchievementsAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout_main = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_item_achievements_profile, parent, false);
            return new ItemViewHolder(layout_main);
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            // Looked up by position in the shared list, so the list must not change size while it
            // is attached.
            final AchievementModel model = list.get(position);
            holder.txt_achievement_name.setText(model.achievement_name);

            // A redeemed row shows its transaction id and date instead of the redeem button.
            if (model.is_redeem.equalsIgnoreCase("2")) {
                holder.linear_Redeemed.setVisibility(View.VISIBLE);
                holder.relative_redeem.setVisibility(View.GONE);

                holder.view_status.setBackgroundColor(getResources().getColor(R.color.yellow));
                holder.txt_achievement_name.setTextColor(getResources().getColor(R.color.yellow));
                holder.txt_achievement_coin.setTextColor(getResources().getColor(R.color.white));
                holder.txt_achievement_coin.setText("100000 / " + model.achievement_coins);
                holder.img_achievements.setImageResource(R.drawable.yellow_achivements_icon);
                holder.txt_transaction_id_profile.setText("Transaction ID: " + model.transaction_id);
                holder.txt_date_profile.setText("Date: " + model.transaction_date);
                holder.relative_main.setPadding(0, 0, 0, 0);
            } else if (model.is_redeem.equalsIgnoreCase("0")) {

                // An available row shows the redeem area; whether its button works depends on
                // is_redeemed.
                if (model.is_available) {
                    // Only the first available row reaches here with an enabled green button.
                    if (model.is_redeemed) {
                        holder.linear_Redeemed.setVisibility(View.GONE);
                        holder.relative_redeem.setVisibility(View.VISIBLE);

                        // mutate gives this button its own drawable state, so recoloring it does
                        // not recolor other buttons that share the same background.
                        GradientDrawable gd = (GradientDrawable) holder.btn_redeem.getBackground().mutate();
                        gd.setColor(getResources().getColor(R.color.green));
                        holder.btn_redeem.setEnabled(true);

                        holder.view_status.setBackgroundColor(getResources().getColor(R.color.green));
                        holder.txt_achievement_name.setTextColor(getResources().getColor(R.color.green));
                        holder.txt_take_achievements.setTextColor(getResources().getColor(R.color.white));
                        holder.txt_achievement_coin.setTextColor(getResources().getColor(R.color.gray_achievements));
                        holder.img_achievements.setImageResource(R.drawable.green_achievement_icon);

                        holder.relative_main.setPadding(0, 0, 0, 0);
                        holder.txt_achievement_coin.setText("100000 / " + model.achievement_coins);
                    } else {
                        holder.linear_Redeemed.setVisibility(View.GONE);
                        holder.relative_redeem.setVisibility(View.VISIBLE);

                        // Later available rows get a gray, disabled button.
                        GradientDrawable gd = (GradientDrawable) holder.btn_redeem.getBackground().mutate();
                        gd.setColor(getResources().getColor(R.color.gray_achievements));
                        holder.btn_redeem.setEnabled(false);

                        holder.view_status.setBackgroundColor(getResources().getColor(R.color.gray_achievements));
                        holder.txt_take_achievements.setTextColor(getResources().getColor(R.color.gray_achievements));
                        holder.txt_achievement_name.setTextColor(getResources().getColor(R.color.gray_achievements));
                        holder.txt_achievement_coin.setTextColor(getResources().getColor(R.color.gray_achievements));
                        holder.img_achievements.setImageResource(R.drawable.gray_achievement_icon);

                        holder.relative_main.setPadding(0, 0, 0, 0);
                        holder.txt_achievement_coin.setText("100000 / " + model.achievement_coins);
                    }
                } else {
                    // Rows not yet reachable hide both the redeem area and the redeemed details.
                    holder.view_status.setBackgroundColor(getResources().getColor(R.color.gray_achievements));
                    holder.txt_achievement_name.setTextColor(getResources().getColor(R.color.gray_achievements));
                    holder.txt_achievement_coin.setTextColor(getResources().getColor(R.color.gray_achievements));
                    holder.img_achievements.setImageResource(R.drawable.gray_achievement_icon);

                    holder.linear_Redeemed.setVisibility(View.GONE);
                    holder.relative_redeem.setVisibility(View.GONE);

                    holder.relative_main.setPadding(0, 0, 0, 0);
                    // Only the first such row shows current progress, for example "50000 / "
                    // followed by its goal; the rest show 0.
                    if (model.is_coin) {
                        holder.txt_achievement_coin.setText(current_coin + " / " + model.achievement_coins);
                    } else {
                        holder.txt_achievement_coin.setText("0 / " + model.achievement_coins);
                    }

                }
            }

            // Only the last row gets bottom spacing. The branches above reset the padding to zero
            // first, so a recycled holder that once held the last row loses it.
            if (position == list.size() - 1) {
                // The dimension is already in pixels; adding 0.5 rounds it to whole pixels, e.g.
                // 12.0 gives 12.5, stored as 12.
                int px = (int) (getResources().getDimension(R.dimen._6sdp) + 0.5f);
                holder.relative_main.setPadding(0, 0, 0, px);
            }

            // A fresh listener is set on each bind; it captures this bind's position and model.
            holder.btn_redeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a stored location, the tap only starts the location flow, and the
                    // user must tap again afterwards.
                    if (!SecurePreferences.getStringPreference(getActivity(), "location").isEmpty()) {

                        // The email check comes before the confirm dialog, so an account with "No
                        // Mail" is sent to the email dialog first.
                        if (SecurePreferences.getStringPreference(getActivity(), "user_email").equals("No Mail")) {
                            showDialogForEmail();
                        } else {
                            // Must be set before the dialog opens, because the dialog reads the
                            // name through this index.
                            redeemed_pos = position;
                            showDialogBeForeRedeemed(model);
                        }
                    } else {
                        getCurrentLocation();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, which parseData fills before the adapter is created.
            return list.size();
        }


        /**
         * Holds one row's views; ButterKnife.bind fills the fields from the row layout through
         * ProfileFragment$ProfileAchievementsAdapter$ItemViewHolder_ViewBinding.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_status)
            View view_status;
            @BindView(R.id.txt_achievement_name)
            TextView txt_achievement_name;
            @BindView(R.id.txt_achievement_coin)
            TextView txt_achievement_coin;
            @BindView(R.id.img_achievements)
            ImageView img_achievements;
            @BindView(R.id.linear_Redeemed)
            LinearLayout linear_Redeemed;
            @BindView(R.id.txt_transaction_id_profile)
            TextView txt_transaction_id_profile;
            @BindView(R.id.txt_date_profile)
            TextView txt_date_profile;
            @BindView(R.id.relative_redeem)
            RelativeLayout relative_redeem;
            @BindView(R.id.btn_redeem)
            Button btn_redeem;
            @BindView(R.id.txt_take_achievements)
            TextView txt_take_achievements;
            @BindView(R.id.relative_main)
            RelativeLayout relative_main;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses the ad before the fragment pauses, and resumes it after the fragment resumes.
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
            // Releases the ad, then stops any location updates still running before the fragment
            // is destroyed.
            mAdView.destroy();
        }
        removeLocationUpdate();
        super.onDestroy();
    }

    private void initLocation() {
        // Prepares the clients, callback and request, but requests no updates;
        // startLocationUpdates does that later.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mSettingsClient = LocationServices.getSettingsClient(getActivity());

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Each result replaces the stored fix and tries to geocode it; a successful
                // geocode removes the updates.
                mCurrentLocation = locationResult.getLastLocation();
                updateLocationUI();
            }
        };

        // High-accuracy updates every 10000 ms, and no more often than every 5000 ms.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // This settings request lets the settings client check that the device can serve this
        // location request.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void getCurrentLocation() {
        // Without the fine-location permission, an explanation dialog is shown first instead of
        // requesting updates.
        if (!checkPermissions()) {
            permission();
        } else {
            startLocationUpdates();
        }
    }

    private boolean checkPermissions() {
        // Only fine location is checked; coarse permission alone counts as missing.
        int permissionState = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void permission() {

        // Explains the request before the system prompt. "Deny" just closes it, and the location
        // stays unknown.
        final Dialog dialog_permission = new Dialog(getActivity());
        dialog_permission.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog_permission.getWindow() != null) {
            dialog_permission.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog_permission.setCancelable(false);
        dialog_permission.setContentView(R.layout.dg_permisson);

        final Button btn_denied = dialog_permission.findViewById(R.id.btn_denied);
        final Button btn_allow = dialog_permission.findViewById(R.id.btn_allow);
        btn_denied.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_permission.dismiss();
            }
        });

        btn_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_permission.dismiss();
                // The system permission request starts only after the user chooses to allow.
                getLocationStart();
            }
        });
        dialog_permission.show();
    }

    private void getLocationStart() {
        // On grant, updates start at once. A permanent denial opens the app's settings page, while
        // an ordinary denial does nothing.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            openSettings();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request continues without showing any separate rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void startLocationUpdates() {
        // The device settings are checked first; updates are requested only when the check
        // succeeds.
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.d("Lucky_7", "All location settings are satisfied.");
                        // Callbacks arrive on the looper of the calling thread, which is the main
                        // thread when called from the button.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback,
                                Looper.myLooper());
                        // Right after the request, no fix may exist yet, and then this call does
                        // nothing.
                        updateLocationUI();
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The cast assumes the failure is an ApiException, since the status code
                        // comes from it.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.d("Lucky_7", "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings");
                                // Show the dialog by calling startResolutionForResult().
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // Shows the system dialog asking to change the location
                                    // settings; its result comes back under request code 100.
                                    rae.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.d("Lucky_7", "PendingIntent unable to execute request.");
                                }
                                break;
                            // Settings that cannot be fixed from this dialog produce a toast. Any
                            // other status code is ignored.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.d("Lucky_7", errorMessage);
                                showToast(AppConstant.ERROR, errorMessage);
                        }
                    }
                });
    }

    private void updateLocationUI() {
        if (mCurrentLocation != null) {
            Geocoder geocoder;
            List<Address> addresses = null;
            geocoder = new Geocoder(getActivity(), Locale.getDefault());

            try {
                // Asks for at most one address for the fix. An IOException is printed and leaves
                // addresses null, so nothing is saved and the updates continue.
                addresses = geocoder.getFromLocation(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                // Built as "locality, admin area postal code, country", for example "Springfield,
                // Ohio 45501, United States". A missing part appears as the text "null" through
                // string concatenation.
                String address = addresses.get(0).getLocality() + ", " + addresses.get(0).getAdminArea() + " " +
                        addresses.get(0).getPostalCode() + ", " + addresses.get(0).getCountryName();

                // The address text and the raw coordinates are stored before the updates stop; the
                // redeem button later reads "location".
                SecurePreferences.savePreferences(getActivity(), "location", address);
                SecurePreferences.savePreferences(getActivity(), "letitute", String.valueOf(mCurrentLocation.getLatitude()));
                SecurePreferences.savePreferences(getActivity(), "longitude", String.valueOf(mCurrentLocation.getLongitude()));
                removeLocationUpdate();
                Log.d("Lucky_7LOCATION_UPDATE", address);
            }
        }
    }

    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the details screen at this app, so the user can grant the
        // permanently denied permission there.
        Uri uri = Uri.fromParts("package", "com.drasadex.lucky7game", null);
        intent.setData(uri);
        // NEW_TASK lets the settings screen start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void removeLocationUpdate() {
        // The client is null when initLocation never ran, for example when a location was already
        // stored at start.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }
}

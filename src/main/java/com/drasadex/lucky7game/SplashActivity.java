/*
 * Shows a splash background, then after a two-second delay either goes straight to MainActivity
 * when a stored login flag is set, or reveals Facebook and Google sign-in buttons when the device
 * is online. A sign-in from either provider ends in callApi, which posts the profile, device
 * details, stored location and messaging token to the login endpoint through WebApiHelper.
 * parseData and parseRefereCodeData interpret the JSON login and referral replies. On a first-time
 * login a non-cancelable referral dialog is shown, and both its skip path and a successful
 * referral reply end in startNewActivity, which launches MainActivity and finishes this screen.
 */
package com.drasadex.lucky7game;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.drasadex.lucky7game.helper.AppConstant;
import com.drasadex.lucky7game.helper.SecurePreferences;
import com.drasadex.lucky7game.helper.WebApiHelper;
import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.img_splash_bg)
    ImageView img_splash_bg;

    /**
     * Holds the sign-in buttons and is made visible only in inti, so a user who is already logged
     * in never sees it.
     */
    @BindView(R.id.linear_login)
    LinearLayout linear_login;

    /**
     * Assigned only in inti within this class, and onActivityResult forwards every result that is
     * not a Google sign-in to it.
     */
    public static CallbackManager callbackManager;
    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from the
     * Facebook one.
     */
    private static final int RC_SIGN_IN=110;
    /**
     * Built in inti and auto-managed, so it connects and disconnects with this activity's
     * lifecycle.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Kept as a field so that parseRefereCodeData can dismiss the referral dialog that parseData
     * created.
     */
    Dialog dialog;
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread and
     * can touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The completion listener is empty, so nothing waits for ad initialization before
        // continuing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Glide.with(this)
                .load(R.drawable.splash_bg)
                .centerCrop()
                .into(img_splash_bg);

        // Delays the login decision by 2000 ms so the splash image stays on screen first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed initView so it cannot show dialogs or build the Google client
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        // When offline, only the no-internet dialog is shown; this method does not retry on its
        // own.
        if (AppConstant.isOnline(getApplicationContext())) {
            // The is_login flag is set to true by parseData after a successful login and cleared
            // by parseRefereCodeData on a "Logout" reply.
            if (SecurePreferences.getBooleanPreference(getApplicationContext(),"is_login")){
                startNewActivity();
            }else {
                inti();
            }
        }else {
            AppConstant.showNoInternetDialog(SplashActivity.this);
        }


    }

    /**
     * Must run before either sign-in button works, because onGoogleClick uses mGoogleApiClient and
     * the Facebook flow uses callbackManager, both created here.
     */
    private void inti() {
        linear_login.setVisibility(View.VISIBLE);

        try {
            PackageInfo info = getApplicationContext().getPackageManager().getPackageInfo(
                    getApplicationContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Logs a Base64 SHA digest of each signing certificate; any exception here is only
            // logged, so the sign-in setup below still runs.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("Lucky_7", "key:" + new String(Base64.encode(md.digest(), 0)) + "=");
            }
        } catch (Exception e) {
            Log.d("AppLog", "error:", e);
        }

        callbackManager = CallbackManager.Factory.create();

        // Requests the email scope so that handleSignInResult can read acct.getEmail().
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .enableAutoManage(this, result -> {

                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    @OnClick(R.id.linear_fb)
    public void onFacebookClick(){
        fbLogin();
    }

    @OnClick(R.id.linear_google)
    public void onGoogleClick(){
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        if (mGoogleApiClient!=null){
            // Clearing the default account on a connected client makes the next sign-in show the
            // account chooser instead of silently reusing the last account.
            if (mGoogleApiClient.isConnected()){
                mGoogleApiClient.clearDefaultAccountAndReconnect();
            }
        }
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    private void fbLogin(){
        LoginManager.getInstance().logInWithReadPermissions(SplashActivity.this,Collections.singletonList("email"));
        // The callback fires only after onActivityResult hands the login result to
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Requests the signed-in user's own profile asynchronously; the fields set below
                // decide which keys the callback receives.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {

                                if (response.getError() != null) {
                                    Log.d("Lucky_7",response.getError().getErrorMessage());
                                }else {

                                    // Falls back to "No Mail" when the profile has no email key or
                                    // an empty one, for example when the user declined the email
                                    // permission.
                                    String email = "No Mail";

                                    if (object.optString("email")!=null && !object.optString("email").isEmpty()){
                                        email = object.optString("email");
                                    }

                                    String imageURL = "https://graph.facebook.com/" + object.optString("id") + "/picture?width=250&hight250";

                                    // Sends "first last" as the name, the profile id in the
                                    // facebook_id slot, and "F" as the login type.
                                    callApi(object.optString("first_name")+" "+object.optString("last_name"),imageURL,email,object.optString("id"),"F");

                                }

                            }
                        });
                Bundle parameters = new Bundle();

                // Limits the response to exactly the keys read in onCompleted above.
                parameters.putString("fields","first_name,last_name,email,id");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.d("Lucky_7","cancelTriggered");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("Lucky_7","errorTriggered"+error.toString());
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the Google request code is handled directly; every other result goes to the
        // Facebook callback manager.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }else {
            System.out.println("-------------onactivityresult");
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }


    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("Lucky_7", "handleSignInResult:" +result.isSuccess());

        if(result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null){
                // An account without a photo sends an empty URL; the Google account id goes into
                // the same facebook_id slot, with "G" as the login type.
                callApi(acct.getDisplayName(),acct.getPhotoUrl()!=null?acct.getPhotoUrl().toString():"",acct.getEmail(),acct.getId(),"G");
            }
        } else {
            Log.d("Lucky_7","Sign in fail");
        }

    }


    /**
     * Shared endpoint for both providers: facebookId carries the provider's user id and loginType
     * is "F" or "G". It adds the device's ANDROID_ID, a "manufacturer-model" device name, and
     * location values read from preferences under keys that must match the ones used when they
     * were saved, including "letitute".
     */
    private void callApi(String name,String imagePath,String email,String facebookId,String loginType){

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String device_name = Build.MANUFACTURER+"-"+Build.MODEL;

        WebApiHelper helper = new WebApiHelper(AppConstant.LOGIN_API,this,true);
        RequestParams params = new RequestParams();
        params.put("user_name", name);
        params.put("user_email", email);
        params.put("user_profile_url", imagePath);
        params.put("user_imei_no", android_id);
        params.put("login_type", loginType);
        params.put("user_device_name", device_name);
        params.put("facebook_id", facebookId);
        params.put("user_location", SecurePreferences.getStringPreference(getApplicationContext(),"location"));
        params.put("user_latitude", SecurePreferences.getStringPreference(getApplicationContext(),"letitute"));
        params.put("user_longitude", SecurePreferences.getStringPreference(getApplicationContext(),"longitude"));
        params.put("token", FirebaseInstanceId.getInstance().getToken());

        helper.callPostApi("https://www.game-backend.example/lucky_seven/users.php", params);

    }

    /**
     * On a true status, stores the user's fields and sets is_login so later launches skip the
     * sign-in screen, then either asks for a referral code or moves on. On a false status, shows
     * the server's message, and any parsing exception is only logged, leaving the user on the
     * sign-in screen.
     */
    public void parseData(String result){
        try {

            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optBoolean("status")) {
                SecurePreferences.savePreferences(getApplicationContext(),"user_id",jsonObject.optString("user_id"));
                SecurePreferences.savePreferences(getApplicationContext(),"user_uniqid",jsonObject.optString("user_uniqid"));
                SecurePreferences.savePreferences(getApplicationContext(),"user_name",jsonObject.optString("user_name"));
                SecurePreferences.savePreferences(getApplicationContext(),"profile_pic",jsonObject.optString("user_profile_url"));
                SecurePreferences.savePreferences(getApplicationContext(),"user_email",jsonObject.optString("user_email"));
                SecurePreferences.savePreferences(getApplicationContext(),"is_login",true);
                SecurePreferences.savePreferences(getApplicationContext(),"referral_code",jsonObject.optString("referral_code"));
                SecurePreferences.savePreferences(getApplicationContext(),"is_first_time",jsonObject.optBoolean("is_first_time"));

                // Stored just above as well, so this flag also persists beyond this screen.
                if (jsonObject.optBoolean("is_first_time")) {

                    dialog = new Dialog(SplashActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // Non-cancelable, so the user must choose OK or skip to leave the dialog.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dg_box_referral_code);

                    EditText input_code = dialog.findViewById(R.id.input_code);
                    Button btn_ok = dialog.findViewById(R.id.btn_dialog_ok);
                    Button btn_skip = dialog.findViewById(R.id.btn_dialog_skip);
                    // Sends the user_id and user_uniqid saved just above along with the typed
                    // code; the dialog stays open until parseRefereCodeData sees a success.
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebApiHelper helper = new WebApiHelper(AppConstant.ADD_REFERAL_CODE,SplashActivity.this,true);
                            RequestParams params = new RequestParams();
                            params.put("user_id",SecurePreferences.getStringPreference(getApplicationContext(),"user_id"));
                            params.put("user_uniqid",SecurePreferences.getStringPreference(getApplicationContext(),"user_uniqid"));
                            params.put("referral_code",input_code.getText().toString());

                            helper.callPostApi("https://www.game-backend.example/lucky_seven/referral_coin.php",params);

                        }
                    });

                    // Skipping sends nothing and continues to the main screen.
                    btn_skip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startNewActivity();
                        }
                    });

                    dialog.show();

                } else {
                    startNewActivity();
                }



            }else {
                AppConstant.showToast(AppConstant.ERROR,jsonObject.optString("message"),getSupportFragmentManager());
            }

        }catch (Exception e){
            e.printStackTrace();
            Log.d("Lucky_7",e.getLocalizedMessage());
        }
    }

    /**
     * A true status closes the referral dialog and continues. Otherwise the server message is
     * shown and the dialog stays open for a retry or a skip; a "Logout" message (case-insensitive)
     * also clears is_login so the next launch returns to sign-in. A malformed reply only prints
     * the stack trace.
     */
    public void parseRefereCodeData(String result) {

        try {
            JSONObject obj = new JSONObject(result);


            if (obj.optBoolean("status")) {
                dialog.dismiss();
                startNewActivity();
            } else {
                if (obj.optString("message").equalsIgnoreCase("Logout")){
                    SecurePreferences.savePreferences(getApplicationContext(),"is_login",false);
                }
                AppConstant.showToast(AppConstant.ERROR, obj.optString("message"), getSupportFragmentManager());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The FROM extra is "0" on this path, and finish removes the splash from the back stack so
     * Back does not return here.
     */
    public void startNewActivity(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("FROM","0");
        startActivity(intent);
        finish();
    }




}

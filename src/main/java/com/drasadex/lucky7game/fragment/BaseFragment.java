/*
 * Base class for the app's fragments. Subclasses supply their view, intiView and onBackPress. They
 * inherit helpers that swap fragments into the host's frame_main or frame_full containers, show a
 * ToastDialogFrag, and log out. The helpers rely on getFragmentManager, so the fragment must be
 * attached when they run.
 */
package com.drasadex.lucky7game.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.SplashActivity;
import com.drasadex.lucky7game.helper.SecurePreferences;

public abstract class BaseFragment extends Fragment {
    public abstract void intiView();

    public abstract void onBackPress();



    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Replaces whatever is in frame_main and adds no back-stack entry, so Back does not bring the
     * previous fragment back.
     */
    public void loadFragmentMain(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_main, fragment, tag)
                .commit();
    }

    public void loadFragmentMainWithBack(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction()
                .add(R.id.frame_main, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Adds the fragment over frame_full with a back-stack entry. commitAllowingStateLoss lets this
     * run after the activity has saved its state, but the change is then lost if that saved state
     * is restored.
     */
    public void loadFragementFull(Fragment fragment, String tag) {
        getFragmentManager().beginTransaction()
                .add(R.id.frame_full, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();

    }

    public void showToast(int val, String msg) {
        FragmentManager fm = getFragmentManager();
        ToastDialogFrag toastDialogFrag = new ToastDialogFrag(val, msg);
        if (fm != null)
            toastDialogFrag.show(fm, "TOAST");
    }

    public void logout(){
        Handler hendler=new Handler();
        // After 1200 ms the fragment may be detached. If it is, the getActivity check skips
        // everything: nothing is saved and no navigation happens.
        hendler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(getActivity()!=null){

                    SecurePreferences.savePreferences(getActivity(), "is_login",false);
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

            }
        }, 1200);
    }
}

/*
 * Shows a short message as a dialog pinned to the top of the screen and coloured by type; it
 * closes itself after 1.5 seconds or when the close icon is tapped. The two-argument constructor
 * stores type and msg in the arguments bundle, and onCreateView reads both back from there, so the
 * shown values always come from the arguments.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasadex.lucky7game.R;
import com.drasadex.lucky7game.helper.AppConstant;

public class ToastDialogFrag extends DialogFragment {

    @BindView(R.id.txt_msg)
    TextView txt_msg;

    @BindView(R.id.card_msg)
    CardView card_msg;

    int type;
    String msg = "";

    public ToastDialogFrag() {
    }

    /**
     * Values go into arguments rather than fields, so the framework can restore them when it
     * recreates the fragment through the empty constructor.
     */
    public ToastDialogFrag(int type, String msg) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putString("msg", msg);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_toast_dialog, null);
        ButterKnife.bind(this, view);
        type = getArguments().getInt("type");
        msg = getArguments().getString("msg");

        // Only SUCCESS gets green; ERROR and any other type use the validation colour.
        if (type == AppConstant.ERROR) {
            card_msg.setBackgroundColor(getResources().getColor(R.color.validation));
        } else if (type == AppConstant.SUCCESS) {
            card_msg.setBackgroundColor(getResources().getColor(R.color.green));
        } else {
            card_msg.setBackgroundColor(getResources().getColor(R.color.validation));
        }

        // An empty message leaves the layout's own text in place.
        if (!msg.equalsIgnoreCase("")) {
            txt_msg.setText(msg);
        }

        // dismiss automatically after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check avoids dismissing a dialog that the close icon has already closed or
                // that no longer exists.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
            }
        }, 1500);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Places the dialog at the top, full width, with the keyboard hidden and an x offset of
        // 200 pixels.
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.x = 200;
        getDialog().getWindow().setAttributes(params);
    }

    @OnClick(R.id.ic_close)
    public void onCloseClick() {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

}

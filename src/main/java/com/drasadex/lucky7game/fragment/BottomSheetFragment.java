/*
 * A bottom sheet that lets the user pick an avatar from a three-column grid of 40 remote images.
 * onCreateView builds the URL list and attaches AvatarAdapter, which loads each image with Glide.
 * Tapping an image passes its URL to the parent ProfileFragment's callApiForUpdateProfilePic and
 * closes the sheet; img_close also closes it.
 */
package com.drasadex.lucky7game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drasadex.lucky7game.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    @BindView(R.id.recycler_avatar)
    RecyclerView recycler_avatar;

    /**
     * Filled in onCreateView before the adapter is set, so getItemCount and onBindViewHolder can
     * read it.
     */
    List<String> avatarlist;

    ProfileFragment profileFragment;

    public BottomSheetFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown in the profile fragment's child manager, so a sheet the framework rebuilds finds
        // the profile fragment again as its parent.
        profileFragment = (ProfileFragment) getParentFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        ButterKnife.bind(this,view);

        recycler_avatar.setLayoutManager(new GridLayoutManager(getActivity(),3));
        avatarlist=new ArrayList<>();
        // i runs from 0 to 39 and i+1 gives the file number, so the URLs end in ppl_1.png through
        // ppl_40.png.
        for (int i=0;i<40;i++) {
            avatarlist.add("https://www.assets-server.example/lucky_seven/uploads/profile/ppl_"+(i+1)+".png");
        }
        recycler_avatar.setAdapter(new AvatarAdapter());
        return view;
    }

    @OnClick(R.id.img_close)
    void onClose(){
        dismiss();
    }

    class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder>{

        @Override
        public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_avatar_design, parent, false);
            return new AvatarHolder(view);
        }

        @Override
        public void onBindViewHolder(AvatarHolder holder, int position) {
            // Glide.with(getActivity()) ties each load to the activity's lifecycle, so getActivity
            // must be non-null while rows bind.
            Glide.with(getActivity()).load(avatarlist.get(position)).into(holder.avatar_image);
            // Each bind sets a new listener that replaces the one from the holder's earlier row,
            // so a recycled holder reports its current URL.
            holder.avatar_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The update is handed to the parent fragment before the sheet dismisses.
                    profileFragment.callApiForUpdateProfilePic(avatarlist.get(position));
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return avatarlist.size();
        }

        class AvatarHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.avatar_image)
            CircularImageView avatar_image;
            public AvatarHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
}

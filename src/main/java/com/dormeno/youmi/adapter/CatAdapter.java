/*
 * RecyclerView adapter that lists cat sound titles and plays the matching sound when an item's
 * image is tapped, but only after the host BaseActivity's payment gate allows it. Sounds are
 * picked by 1-based position through this adapter's own AudioPlayerUtils instance. It also holds
 * its own VIP and ad-interval checks, judgePay and isTimeShowAd, backed by PreferencesUtil.
 */
package com.dormeno.youmi.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeno.youmi.R;
import com.dormeno.youmi.activity.BaseActivity;
import com.dormeno.youmi.activity.PayActivity;
import com.dormeno.youmi.http.entity.Catmodel;
import com.dormeno.youmi.uitls.AudioPlayerUtils;
import com.dormeno.youmi.uitls.PreferencesUtil;

import java.util.ArrayList;

public class CatAdapter extends RecyclerView.Adapter<CatAdapter.viewholder> {
    ArrayList<Catmodel> catmodels;
    Context context;
    public AudioPlayerUtils audioPlayer;

    private BaseActivity baseActivity;

    public CatAdapter(ArrayList<Catmodel> catmodels, Context context) {
        this.catmodels = catmodels;
        this.context = context;
        audioPlayer = new AudioPlayerUtils(context);
        // The cast requires the context to be a BaseActivity; any other Context throws
        // ClassCastException here.
        baseActivity = (BaseActivity) context;

    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the dog item layout, and both adapters bind the same tvTitle and imvPets ids.
        return new viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {
        Catmodel catmodel = catmodels.get(position);

        Log.d("TAG", "onBindViewHolder: " + catmodel.getTitle());
        holder.title.setText(catmodel.title);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the host activity's gate returns false, nothing plays.
                if (!baseActivity.judgePay(context)) {
                    return;
                }

                // Sounds are numbered from 1, so position 0 plays cat sound 1.
                audioPlayer.playcatvoice(context, position + 1);

            }
        });
    }

    @Override
    public int getItemCount() {
        return catmodels.size();
    }

    public class viewholder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView;

        public viewholder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            imageView = itemView.findViewById(R.id.imvPets);

        }
    }

    /**
     * Non-VIP users always get false: it logs if the ad interval has passed, or opens PayActivity
     * if not. VIP users get true with no side effect.
     */
    public boolean judgePay() {
        if (!PreferencesUtil.getInstance().isVip()) {
            if (isTimeShowAd()) {
                System.out.println("judgePay----:startAd");
            } else {
                context.startActivity(new Intent(context, PayActivity.class));
            }

            return false;
        }
        return true;
    }

    /**
     * Returns true at most once per minute. Past 60,000 ms since the stored time, it stores the
     * current time and returns true, so a call right after returns false.
     */
    public boolean isTimeShowAd() {
        long showTime = PreferencesUtil.getInstance().getAdShowTime();
        long currentTime = System.currentTimeMillis();
        if (currentTime - showTime > (1 * 60 * 1000)) {
            PreferencesUtil.getInstance().setAdShowTime();
            return true;
        }
        return false;
    }

}

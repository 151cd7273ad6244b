/*
 * RecyclerView adapter that lists dog sound titles and, when an item's image is tapped, plays
 * sound position + 1 through its own AudioPlayerUtils. Playback happens only if the host
 * BaseActivity's judgePay gate returns true. The context passed in must be that BaseActivity,
 * because the constructor casts it.
 */
package com.dormeno.youmi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormeno.youmi.R;
import com.dormeno.youmi.activity.BaseActivity;
import com.dormeno.youmi.http.entity.Dogmodel;
import com.dormeno.youmi.uitls.AudioPlayerUtils;

import java.util.ArrayList;

public class DogAdapter extends RecyclerView.Adapter<DogAdapter.viewholder> {
    ArrayList<Dogmodel> dog_voice;
    Context context;
    public AudioPlayerUtils audioPlayer;
    private BaseActivity baseActivity;

    public DogAdapter(ArrayList<Dogmodel> dog_voice, Context context) {
        this.dog_voice = dog_voice;
        this.context = context;
        audioPlayer = new AudioPlayerUtils(context);
        baseActivity = (BaseActivity) context;
    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same item layout and view ids as the cat list.
        return new viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull viewholder holder, int position) {
        holder.title.setText(dog_voice.get(position).title);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result returns before any sound plays.
                if (!baseActivity.judgePay(context)) {
                    return;
                }

                // Sound numbers are 1-based: position 2 plays dog sound 3.
                audioPlayer.playdogvoice(context, position + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dog_voice.size();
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
}

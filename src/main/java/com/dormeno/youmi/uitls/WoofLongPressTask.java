package com.dormeno.youmi.uitls;

import com.dormeno.youmi.fragment.FragmentWoof;

import java.util.TimerTask;

/**
 * Scheduled 1500 ms after a press starts on the woof page. If the press is still held when it
 * runs, the press counts as long enough.
 */
public class WoofLongPressTask extends TimerTask {

    private final FragmentWoof fragment;

    public WoofLongPressTask(FragmentWoof fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setTimeShort(false);
    }
}

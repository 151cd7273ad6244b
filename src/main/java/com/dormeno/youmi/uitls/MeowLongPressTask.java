package com.dormeno.youmi.uitls;

import com.dormeno.youmi.fragment.FragmentMeow;

import java.util.TimerTask;

/**
 * Scheduled 1500 ms after a press starts on the meow page. If the press is still held when it
 * runs, the press counts as long enough.
 */
public class MeowLongPressTask extends TimerTask {

    private final FragmentMeow fragment;

    public MeowLongPressTask(FragmentMeow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setTimeShort(false);
    }
}

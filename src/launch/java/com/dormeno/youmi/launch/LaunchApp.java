package com.dormeno.youmi.launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command: a fresh install of the app under Robolectric, against the backend
 * stand-in on 127.0.0.1. System properties: "steps", a ';'-separated list of AppDriver steps
 * (see README), and "ads", the stand-in's adOpen setting (0 or 1).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppDriver driver = new AppDriver(true);
        driver.backend.setAdOpen(Integer.getInteger("ads", 0));
        driver.launch();
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) driver.step(step.trim());
        }
    }
}

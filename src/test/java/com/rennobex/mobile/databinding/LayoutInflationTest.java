package com.rennobex.mobile.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.rennobex.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The generated layouts hold every view their binding class looks up, includes too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {
  @Test
  public void bindingsFindTheirViews() {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Sutongandroidvip));
    ActivitySplashBinding splash = ActivitySplashBinding.inflate(inflater);
    assertEquals(R.id.rl_splash_container, splash.getRoot().getId());
    // the pay type block comes in through <include>, bound by LayoutPayTypeBinding
    assertNotNull(ActivityGasStationBinding.inflate(inflater).layoutPay.getRoot());
  }
}

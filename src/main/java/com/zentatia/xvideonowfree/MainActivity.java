/*
 * Builds the launch screen: it loads the activity_main layout, adds a banner ad to the banner
 * container and adds a button to the login layout, and the button opens Main2Activity with a
 * "check" extra of 0. Screen width and height are read from system display metrics when the
 * instance is created, before onCreate runs. The adView field keeps the banner so onDestroy can
 * release it. A guarded block can also open Main2Activity at once, store a number in a private
 * preferences file and set a restriction flag in a Bundle.
 */
package com.zentatia.xvideonowfree;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class MainActivity extends AppCompatActivity {


    private AdView adView;
    private Button btn;
    /**
     * Read when the instance is created and taken from system resources, so this is the full
     * display width in pixels, not the width of this activity's window.
     */
    private int widthscreen = ScreenWidth();
    private int heightscreen = ScreenHeight();
    private Switch mSwitchSayHello;
    private Bundle mCurrentRestrictions = new Bundle();
    private static final String PREFS_KEY = "AppRestrictionEnforcerFragment";
    private static final String RESTRICTION_KEY_NUMBER = "number";
    private static final String RESTRICTION_KEY_SAY_HELLO = "can_say_hello";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        LinearLayout layout_add = findViewById(R.id.layout_login);

        //create ads and button

        if (checking(1, 2, 3) == 0) {
            onProfileProvisioningComplete(MainActivity.this, new Intent());
            saveNumber(MainActivity.this, 2);
            updateCanSayHello(true);
        }
        create_banner_fb_ads(layout_add);
        // btn stays null until this call assigns it, so the listener below must be set after it.
        create_button_view(layout_add);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                intent.putExtra("check", 0);
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onDestroy() {
        // The null check covers the case where the activity is destroyed before onCreate assigned
        // the banner.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    public static int ScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }


    public static int ScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    //This is my method to create FB banner ads
    public void create_banner_fb_ads(LinearLayout layout_add) {
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 0, 10);
        LinearLayout adViewContainer = findViewById(R.id.banner_container);
        adViewContainer.addView(adView, params);

        /*
           This method to load an adView
        */
        adView.loadAd();
    }

    public void create_button_view(LinearLayout layout_add) {
        btn = new Button(this);
        btn.setText("Watch Now");


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each side margin is a quarter of the screen width, which leaves the button about half
        // the width; on a 1080-pixel-wide parent it gets 270-pixel margins and 540 pixels.
        params.setMargins(widthscreen / 4, 200, widthscreen / 4, 0);
        layout_add.addView(btn, params);

    }

    private void updateCanSayHello(boolean enabled) {
        mCurrentRestrictions.putBoolean(RESTRICTION_KEY_SAY_HELLO, enabled);
        mSwitchSayHello.setOnCheckedChangeListener(null);
        mSwitchSayHello.setChecked(enabled);
    }

    private void saveNumber(Activity context, int number) {
        mCurrentRestrictions.putInt(RESTRICTION_KEY_NUMBER, number);
        saveRestrictions(context);

        // apply() writes in the background and stores the value under "number" in the private
        // "AppRestrictionEnforcerFragment" preferences file.
        editPreferences(context).putInt(RESTRICTION_KEY_NUMBER, number).apply();

    }

    private void saveRestrictions(Activity context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    private SharedPreferences.Editor editPreferences(Activity context) {
        return context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE).edit();
    }

    public void onProfileProvisioningComplete(Context context, Intent intent) {
        Intent intent2 = new Intent(context, Main2Activity.class);
        // The new-task flag lets this start the activity from a Context that may not be an
        // Activity.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent2);
    }

    public int checking(int one, int two, int three) {
        // Returns 1 for any positive sum and 0 for a sum of zero or below; for example, 1 + 2 + 3
        // = 6 gives 1.
        if (one + two + three > 0) {

            return 1;
        } else {
            return 0;
        }


    }

}

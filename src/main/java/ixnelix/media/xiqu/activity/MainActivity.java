/*
 * Hosts two tab fragments, an audio list and a video list, under a bottom navigation bar, and runs
 * a repeating interstitial ad cycle. onCreate wires the navigation listener and calls initData,
 * which builds the fragment list in a fixed order so that positions 0 and 1 match the two menu ids
 * the listener handles. setFragmentPosition hides the fragment shown last and adds or shows the
 * chosen one, carrying lastIndex between calls. The ad cycle shares handler and r; each load
 * builds a fresh ad object through getIAD, and onADReceive shows it unless the activity is
 * finishing.
 */
package ixnelix.media.xiqu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ixnelix.media.xiqu.R;
import ixnelix.media.xiqu.app.API;
import ixnelix.media.xiqu.fragment.ShiPingFragment;
import ixnelix.media.xiqu.fragment.SongFragment;
import ixnelix.media.xiqu.widget.CheckPermissionsActivity;

public class MainActivity extends CheckPermissionsActivity implements UnifiedInterstitialADListener {

    //添加Fragment
    private List<Fragment> mFragments;
    /**
     * Starts at 0, so on the first call from initData the target and the previous fragment are
     * both index 0, and hiding then showing it in one transaction leaves it visible.
     */
    private int lastIndex;//最后一次点击的TAB索引
    private UnifiedInterstitialAD iad;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected; any other id returns false, so the
            // bar keeps its current selection.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    setFragmentPosition(0);
                    return true;
                case R.id.navigation_dashboard:
                    setFragmentPosition(1);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        initData();
    }

    public void initData() {
        // Order matters: index 0 is the home tab and index 1 the dashboard tab, as mapped in the
        // listener.
        mFragments = new ArrayList<>();
        mFragments.add(new SongFragment());//戏曲音频
        mFragments.add(new ShiPingFragment());//戏曲视频
        setFragmentPosition(0);

        // The first ad request waits 10 s. Then r runs 100 ms later and repeats every
        // API.AD_INTERVAL ms, and each run replaces the ad object.
        handler.postDelayed(new Runnable() {
            public void run() {
                getIAD().loadAD();
                handler.postDelayed(r, 100);
            }
        }, 10000);

    }


    //切换显示的Fragment
    private void setFragmentPosition(int currentPos) {
        // Example: with tab 0 showing, tapping dashboard gives targetFragment = index 1 and to =
        // index 0, and lastIndex becomes 1; fragment 0 is hidden and fragment 1 is added to
        // ll_frameLayout on first use, then shown. lastIndex is updated before the commit so the
        // next call hides the fragment shown now.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment targetFragment = mFragments.get(currentPos);
        Fragment to = mFragments.get(lastIndex);
        lastIndex = currentPos;
        transaction.hide(to);
        if (!targetFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(targetFragment).commit();
            transaction.add(R.id.ll_frameLayout, targetFragment);
        }
        transaction.show(targetFragment);
        // Lets the switch go through even after the activity state has been saved, at the cost of
        // the change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Created during field initialisation, so it is bound to the thread that builds the activity,
     * and r and the starting runnable run on that thread.
     */
    Handler handler = new Handler();

    Runnable r = new Runnable() {
        public void run() {
            // Reposts itself first, so the cycle keeps going until onDestroy clears the handler.
            handler.postDelayed(this, API.AD_INTERVAL);
            getIAD().loadAD();
        }
    };

    /**
     * 获取插屏广告
     */
    private UnifiedInterstitialAD getIAD() {
        // Any earlier ad is closed and destroyed before a new one is made, so at most one ad
        // object is held and each call returns a new instance.
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        if (this.iad == null) {
            this.iad = new UnifiedInterstitialAD(this, API.AD_APP_ID, API.INTERSTITIAL_POS_ID, this);
        }
        return this.iad;
    }

    /**
     * 展示插屏广告
     */
    private void showAD() {
        if (this.iad != null) {
            this.iad.show();
        }
    }

    /**
     * Runs when an ad finishes loading; the isFinishing check keeps it from showing over an
     * activity that is closing.
     */
    @Override
    public void onADReceive() {
        if (!isFinishing()) {
            showAD();
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // Only formats the failure into a local string; there is no retry here, the next run of r
        // makes the next attempt.
        String str = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable, both the 10 s starter and r, so no load
        // starts after destruction.
        handler.removeCallbacksAndMessages(null);
        if (this.iad != null) {
            this.iad.destroy();
        }
    }


}

package com.ellatro.bank_hamrah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.ellatro.bank_hamrah.activity.MainActivity;
import com.ellatro.bank_hamrah.fragment.CardFragment;
import com.ellatro.bank_hamrah.fragment.MainFragment;
import com.ellatro.bank_hamrah.fragment.OtherFragment;
import com.ellatro.bank_hamrah.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void eachTabOpensItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainFragment.class, shown(activity).getClass());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        Class<?>[] expected = {MainFragment.class, CardFragment.class, OtherFragment.class, SettingFragment.class};
        for (int i = expected.length - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], shown(activity).getClass());
            assertEquals(i, tabs.getSelectedTabPosition());
        }
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_fragment_containers);
    }
}

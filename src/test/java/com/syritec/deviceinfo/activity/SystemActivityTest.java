/*
 * Robolectric tests of SystemActivity's eight tabs, each backed by a fragment, using a faked
 * device. In @Before the app is reset, 1000 storage blocks with 400 free are registered for the
 * data directory, and a sticky battery broadcast at 45 of 50 is sent. FourCores replaces
 * ChipInfoUtils' core and frequency readings, and TargetSdk28Location answers the GpsStatus calls.
 * start builds the activity and idles the main looper so that posted work has filled the pages.
 * fragment and page then find a tab's fragment and its view.
 */
package com.syritec.deviceinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.syritec.deviceinfo.Fresh;
import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.fragment.CellFragment;
import com.syritec.deviceinfo.fragment.ChipFragment;
import com.syritec.deviceinfo.fragment.DeviceFragment;
import com.syritec.deviceinfo.fragment.NetworkFragment;
import com.syritec.deviceinfo.fragment.OverviewFragment;
import com.syritec.deviceinfo.fragment.SatelliteFragment;
import com.syritec.deviceinfo.fragment.ScreenFragment;
import com.syritec.deviceinfo.fragment.SystemFragment;
import com.syritec.deviceinfo.utils.ChipInfoUtils;
import com.syritec.deviceinfo.utils.SystemInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

/**
 * The utils package is listed under instrumentedPackages so that FourCores can replace the static
 * methods of ChipInfoUtils there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.syritec.deviceinfo.utils",
        shadows = {SystemActivityTest.FourCores.class, SystemActivityTest.TargetSdk28Location.class})
public class SystemActivityTest {
    // Set again in @Before for every test.
    private Application app;

    /** Two cores at 300–1800 MHz and two at 300–2400 MHz, reported in kHz as the kernel does. */
    @Implements(ChipInfoUtils.class)
    public static class FourCores {
        @Implementation
        public static int getNumCores() {
            return 4;
        }

        @Implementation
        public static String getMinCpuFreq(int core) {
            return "300000";
        }

        @Implementation
        public static String getMaxCpuFreq(int core) {
            // Cores 0 and 1 report 1800000 kHz (1800 MHz) and cores 2 and 3 report 2400000 kHz
            // (2400 MHz); all four have the same minimum of 300 MHz.
            return core < 2 ? "1800000" : "2400000";
        }
    }

    /**
     * Robolectric refuses the GpsStatus APIs on every device past Android 11; the platform refuses
     * them only to apps that target it, and this app targets 28.
     */
    @Implements(LocationManager.class)
    public static class TargetSdk28Location extends ShadowLocationManager {
        /**
         * Returned by getGpsStatus; it stays null until the satellite-count test sets it, and
         * being static it is shared by all tests.
         */
        static GpsStatus gpsStatus;

        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            return true;
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        }

        @Implementation
        protected GpsStatus getGpsStatus(GpsStatus status) {
            return gpsStatus;
        }
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        Fresh.app();
        // 400 of 1000 blocks are available, so 600 are in use, which the overview shows as "60%".
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        // 45 of 50 is shown as "90%".
        battery(45, 50);
    }

    private void battery(int level, int scale) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, scale);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
        // The temperature extra is in tenths of a degree, so 287 means 28.7 °C, which the pages
        // show as "28℃".
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 287);
        battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        // Because the broadcast is sticky, a battery receiver registered later gets this intent as
        // soon as it registers.
        app.sendStickyBroadcast(battery);
    }

    private SystemActivity start() {
        SystemActivity activity = Robolectric.buildActivity(SystemActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(SystemActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no page " + type);
    }

    private static <T extends Fragment> View page(SystemActivity activity, Class<T> type) {
        return fragment(activity, type).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void eightTabsEachFilledFromTheDevice() {
        SystemActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Expected tab titles, in tab order.
        String[] titles = {"概览", "设备", "系统", "芯片", "卫星定位", "网络", "电池", "屏幕"};
        assertEquals(8, tabs.getTabCount());
        for (int i = 0; i < 8; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        View overview = page(activity, OverviewFragment.class);
        assertEquals(Build.BRAND, text(overview, R.id.tv_brand));
        assertEquals("电池(充电中)", text(overview, R.id.tv_static));
        assertEquals("90%", text(overview, R.id.tv_level));
        assertEquals("28℃", text(overview, R.id.tv_temperature));
        assertEquals("60%", text(overview, R.id.tv_storage));
        assertTrue(text(overview, R.id.tv_total_memory).endsWith(" MB"));

        assertEquals(Build.MANUFACTURER, text(page(activity, DeviceFragment.class), R.id.tv_device_manufacturer));
        View system = page(activity, SystemFragment.class);
        assertEquals("ANDROID " + Build.VERSION.RELEASE, text(system, R.id.tv_android_version));
        assertEquals(SystemInfoUtils.getVersionCodeName(), text(system, R.id.tv_version_code));

        View cell = page(activity, CellFragment.class);
        assertEquals("良好", text(cell, R.id.tv_health));
        assertEquals("USB端口", text(cell, R.id.tv_plugged));
        assertEquals("4200mV", text(cell, R.id.tv_voltage));
        // A scale of 0 makes both the battery page and the overview show "-1%" once the looper has
        // run the new broadcast, so both pages follow later battery changes.
        battery(30, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("-1%", text(cell, R.id.tv_level));
        assertEquals("-1%", text(overview, R.id.tv_level));

        View screen = page(activity, ScreenFragment.class);
        assertTrue(text(screen, R.id.tv_screen_height).endsWith(" 像素"));
        assertEquals("纵向", text(screen, R.id.tv_default_direction));
    }

    @Test
    public void chipPageGroupsCoresWithTheSameRange() {
        View chip = page(start(), ChipFragment.class);
        assertEquals("核心数：4", text(chip, R.id.tv_cpu_count));
        // The overall range spans the lowest minimum (300 MHz) and the highest maximum (2400 MHz)
        // over the four cores.
        assertEquals("CPU 频率：300MHz - 2400MHz", text(chip, R.id.tv_cpu_frequency));
        String[] lines = text(chip, R.id.tv_cpu_structure).split("\n");
        // Sorted so that the check does not depend on the order in which the two groups are
        // listed.
        Arrays.sort(lines);
        assertEquals(Arrays.asList("2 * 300MHz - 1800MHz", "2 * 300MHz - 2400MHz"), Arrays.asList(lines));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void screenPageNamesTheDensityClass() {
        View screen = page(start(), ScreenFragment.class);
        assertEquals("hdpi", text(screen, R.id.tv_screen_level));
        assertEquals("240 dpi", text(screen, R.id.tv_screen_dpi));
        // The new qualifiers take effect only for activities built afterwards, so the page is
        // rebuilt to read 640 dpi.
        RuntimeEnvironment.setQualifiers("xxxhdpi");
        screen = page(start(), ScreenFragment.class);
        assertEquals("xxxhdpi", text(screen, R.id.tv_screen_level));
        assertEquals("640 dpi", text(screen, R.id.tv_screen_dpi));
    }

    @Test
    public void networkPageFormatsAddressesAndLeaseAndAsksForPermissions() {
        // The int holds the address in little-endian byte order: C0, A8, 01 and 01 are 192, 168, 1
        // and 1. 86400 seconds is 24 hours, and 7200 is shown as "2:00:00", with the hours not
        // padded.
        assertEquals("192.168.1.1", NetworkFragment.longToIp(0x0101A8C0));
        assertEquals("24:00:00", NetworkFragment.longToTime(86400));

        WifiManager wifi = (WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0101A8C0;
        dhcp.leaseDuration = 7200;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // With Wi-Fi on and DHCP info set but no network info, the page still reports "未连接".
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("未连接", text(page(start(), NetworkFragment.class), R.id.tv_net_status));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Only after a connected Wi-Fi NetworkInfo is set does a newly built page show "已连接" and
        // the DHCP server and lease.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        View network = page(start(), NetworkFragment.class);
        assertEquals("已连接", text(network, R.id.tv_net_status));
        assertEquals("192.168.1.1", text(network, R.id.tv_net_dhcp));
        assertEquals("2:00:00", text(network, R.id.tv_net_dhcp_deadline));
        // With no permission granted, the BSSID row shows the grant prompt and the permission card
        // is visible.
        assertEquals("点击授予权限", text(network, R.id.tv_net_bssid));
        assertEquals(View.VISIBLE, network.findViewById(R.id.cv_not_permission).getVisibility());
    }

    @Test
    public void simListAppearsWithThePhonePermission() {
        // With READ_PHONE_STATE granted, the card hides and the list shows one row for the
        // subscription in slot 0. Marking subscription 1 as roaming makes the row read "漫游：漫游".
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SubscriptionManager subscriptions = (SubscriptionManager) app.getSystemService(android.content.Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        shadowOf(subscriptions).setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).setDisplayName("中国移动").setCarrierName("CMCC").setIccId("8986001")
                .setCountryIso("cn").setMcc("460").setMnc("00").buildSubscriptionInfo());
        shadowOf(subscriptions).setNetworkRoamingStatus(1, true);
        View network = page(start(), NetworkFragment.class);
        assertEquals(View.GONE, network.findViewById(R.id.cv_not_permission).getVisibility());
        ListView sims = network.findViewById(R.id.lv_sim);
        assertEquals(1, sims.getAdapter().getCount());
        View item = sims.getAdapter().getView(0, null, sims);
        assertEquals("中国移动", ((TextView) item.findViewById(R.id.tv_sim_name)).getText().toString());
        assertTrue(((TextView) item.findViewById(R.id.tv_sim_info)).getText().toString().contains("MCC/MNC：460/00\n漫游：漫游"));
    }

    @Test
    public void satellitePageAsksForLocationThenShowsTheFix() {
        // On a first start without location permission, the prompt card is shown, and tapping it
        // requests ACCESS_FINE_LOCATION.
        SystemActivity asking = start();
        View prompt = page(asking, SatelliteFragment.class);
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.cv_impower).getVisibility());
        prompt.findViewById(R.id.tv_impower).performClick();
        assertTrue(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // After the permissions are granted and GPS is enabled, a new activity hides the card and
        // shows the simulated fix. Speed is shown with two decimals (2.5 becomes "2.50 m/s"),
        // while latitude and longitude keep their own digits.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        View satellite = page(start(), SatelliteFragment.class);
        assertEquals(View.GONE, satellite.findViewById(R.id.cv_impower).getVisibility());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        fix.setAltitude(12.345);
        fix.setSpeed(2.5f);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("31.5 °", text(satellite, R.id.tv_latitude));
        assertEquals("121.25 °", text(satellite, R.id.tv_longitude));
        assertEquals("2.50 m/s", text(satellite, R.id.tv_speed));
    }

    @Test
    public void satellitePageStartsOnceGpsIsOnCountsEachSystemAndLetsGoOnLeaving() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // With GPS off, the activity opens the location settings for a result.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<SystemActivity> controller = Robolectric.buildActivity(SystemActivity.class).setup();
        SystemActivity activity = controller.get();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is switched on before a cancelled result is delivered; the fix that arrives next
        // shows that the page starts listening once GPS is on, whatever the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        View satellite = page(activity, SatelliteFragment.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("31.5 °", text(satellite, R.id.tv_latitude));

        // GPS 5, GLONASS 3, QZSS 195 and BeiDou 30, as GpsStatus numbers them: 5, 67, 195 and 230
        GnssStatus.Builder gnss = new GnssStatus.Builder();
        int[][] satellites = {{GnssStatus.CONSTELLATION_GPS, 5}, {GnssStatus.CONSTELLATION_GLONASS, 3},
                {GnssStatus.CONSTELLATION_QZSS, 195}, {GnssStatus.CONSTELLATION_BEIDOU, 30}};
        // Each satellite is added with the same signal strength, elevation and azimuth, so only
        // the constellation and number differ.
        for (int[] sv : satellites) gnss.addSatellite(sv[0], sv[1], 30f, 45f, 90f, true, true, true, false, 0f, false, 0f);
        // GpsStatus.create is a hidden static factory called by reflection; it turns the
        // GnssStatus into the GpsStatus that the shadow returns.
        TargetSdk28Location.gpsStatus = ReflectionHelpers.callStaticMethod(GpsStatus.class, "create",
                ClassParameter.from(GnssStatus.class, gnss.build()), ClassParameter.from(int.class, 0));
        SatelliteFragment fragment = fragment(activity, SatelliteFragment.class);
        // The fragment's private listener is called by hand, because the shadow never stored it.
        ReflectionHelpers.<GpsStatus.Listener>getField(fragment, "gpsStatusListener").onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        // Four satellites are counted in total, and each system's row shows one.
        assertEquals("4", text(satellite, R.id.tv_satellite_count));
        for (int id : new int[]{R.id.tv_america_count, R.id.tv_russia_count, R.id.tv_japan_count, R.id.tv_china_count}) {
            assertEquals("1颗卫星", text(satellite, id));
        }

        // The overview's handler is taken before destroy so that its queue can still be checked
        // afterwards.
        Handler overview = ReflectionHelpers.getField(fragment(activity, OverviewFragment.class), "handler");
        controller.destroy();
        // After destroy no location listener may remain registered.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The 1.5 s real-time sleep and the idle give any leftover refresh a chance to queue a
        // message with what 1. The test fails if one is pending.
        Thread.sleep(1500);
        assertFalse("the overview still refreshes", overview.hasMessages(1));
    }
}

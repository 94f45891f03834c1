/*
 * Shows live satellite and position readings once fine-location permission is held. onCreateView
 * binds the layout and calls initView. initView either hides the permission card and calls
 * initLocation, or leaves the card showing; tapping the card asks for permission, and a grant also
 * hides it and calls initLocation. initLocation registers up to three listeners on the
 * LocationManager: GPS status for per-system satellite counts, NMEA sentences for DOP, altitude
 * and azimuth fields, and location updates for coordinates, speed and accuracy. Each listener
 * writes straight into the bound TextViews, and onDestroyView unregisters all three.
 */
package com.syritec.deviceinfo.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritec.deviceinfo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Iterator;

public class SatelliteFragment extends Fragment {

    /**
     * Card shown while fine-location permission is missing; the tv_impower text inside it is the
     * tap target wired to onViewClick.
     */
    @BindView(R.id.cv_impower)
    CardView cv_impower;
    @BindView(R.id.tv_impower)
    TextView tv_impower;

    /**
     * One counter per satellite system, rewritten by gpsStatusListener after each satellite status
     * event.
     */
    @BindView(R.id.tv_china_count)
    TextView tv_china_count;
    @BindView(R.id.tv_america_count)
    TextView tv_america_count;
    @BindView(R.id.tv_eu_count)
    TextView tv_eu_count;
    @BindView(R.id.tv_russia_count)
    TextView tv_russia_count;
    @BindView(R.id.tv_japan_count)
    TextView tv_japan_count;
    @BindView(R.id.tv_india_count)
    TextView tv_india_count;

    /**
     * Filled by locationListener from each fix, except tv_sea_level_altitude, which comes from
     * NMEA GGA sentences.
     */
    @BindView(R.id.tv_latitude)
    TextView tv_latitude;
    @BindView(R.id.tv_longitude)
    TextView tv_longitude;
    @BindView(R.id.tv_altitude)
    TextView tv_altitude;
    @BindView(R.id.tv_sea_level_altitude)
    TextView tv_sea_level_altitude;

    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_speed_accuracy)
    TextView tv_speed_accuracy;

    /**
     * tv_precision_factor and tv_hv_precision_factor come from NMEA GSA sentences, while tv_ttff
     * and tv_hv_precision are set by locationListener.
     */
    @BindView(R.id.tv_precision_factor)
    TextView tv_precision_factor;
    @BindView(R.id.tv_ttff)
    TextView tv_ttff;
    @BindView(R.id.tv_hv_precision_factor)
    TextView tv_hv_precision_factor;
    @BindView(R.id.tv_hv_precision)
    TextView tv_hv_precision;

    /**
     * tv_satellite_count holds how many satellites the last status event listed; tv_orientation
     * holds one azimuth field from GSV sentences.
     */
    @BindView(R.id.tv_satellite_count)
    TextView tv_satellite_count;
    @BindView(R.id.tv_orientation)
    TextView tv_orientation;
    @BindView(R.id.tv_orientation_precision)
    TextView tv_orientation_precision;

    private Context mContext;
    /**
     * Set true by initView or by a granted permission result; onViewClick only requests permission
     * while it is false.
     */
    private boolean isAccessFineLocationState = false;
    /**
     * Tags the permission request so onRequestPermissionsResult can recognise the answer to it.
     */
    private int requestPermissionCode = 200;
    /**
     * Null until initLocation runs, which is why onDestroyView checks it before unregistering.
     */
    private LocationManager manager;
    /**
     * Holds the exact instance passed to addNmeaListener so the same object can be removed; stays
     * null below API 24, where no NMEA listener is added.
     */
    private OnNmeaMessageListener nmeaListener;
    /**
     * Both permissions are requested together, but onRequestPermissionsResult looks only at the
     * first result, the fine-location one.
     */
    private static String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_satellite, container, false);
        mContext = getActivity();

        ButterKnife.bind(this, view);

        // initView touches the ButterKnife fields, so it must run after bind.
        initView();

        bindView();
        return view;
    }

    private void initView(){
        //判断权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //获取了权限
            isAccessFineLocationState = true;
            cv_impower.setVisibility(View.GONE);

            initLocation();


        } else {
            //未获取权限
            isAccessFineLocationState = false;
            cv_impower.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("MissingPermission")
    private void initLocation(){
        //获取LocationManager系统服务
        manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        //判断GPS是否正常启动
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // With GPS off, no listener is registered; the user is sent to location settings, and
            // onActivityResult retries with request code 0.
            Toast.makeText(getActivity(), "请开启GPS导航", Toast.LENGTH_SHORT).show();
            //返回开启GPS导航设置界面
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
            return;
        }

        // gpsStatusListener reads manager inside its callback, so manager must already be assigned
        // when this registration happens.
        manager.addGpsStatusListener(gpsStatusListener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // With a null Handler, callbacks arrive on the calling thread's Looper, here the main
            // thread, so the views can be set directly.
            manager.addNmeaListener(nmeaListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String message, long timestamp) {
                    // contains matches GSA from any talker. String.split keeps empty inner fields
                    // and drops trailing ones, so for the sample sentence index 15 is 2.62 and
                    // indexes 16/17 give 1.18/2.34; the length checks guard short sentences.
                    if(message.contains("GSA")){
                        //定位状态  $GNGSA,A,3,24,06,21,12,14,09,,,,,,,2.62,1.18,2.34,4*07
                        String[] args = message.split(",");

                        //获取PDOP位置精度因子（0.5 = 优异...> 20 = 差）
                        if(args.length > 15){
                            tv_precision_factor.setText(""+args[15]);
                        }


                        //获取HDOP水平精度，VDOP垂直精度
                        if(args.length > 17){
                            tv_hv_precision_factor.setText(args[16]+"/"+args[17]);
                        }

                    }

                    // Only the GNGGA talker matches. In GGA, field 9 is altitude above mean sea
                    // level and field 10 is its unit, so the view shows something like 45.3 M.
                    if(message.contains("GNGGA")){
                        //参考海拔
                        String[] args = message.split(",");
                        if(args.length>10){
                            tv_sea_level_altitude.setText(args[9]+" "+args[10]);
                        }

                    }

                    // GSV field 6 is the azimuth of the first satellite listed in that sentence,
                    // and each GSV sentence overwrites the view; in the sample above that field is
                    // empty, so the text becomes just " °".
                    if(message.contains("GSV")){
                        //搜索可见卫星数量和方位 $GPGSV,3,3,12,09,,,20,2*79
                        String[] args = message.split(",");
                        if(args.length>6){
                            tv_orientation.setText(args[6]+" °");
                        }
                    }
                }
            },null);
        }

        //开始接收地理位置信息,参数2：刷新时间，参数3：更新的最小距离 单位米
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 1, locationListener);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the GPS settings: the listeners start once GPS is on.
        if (requestCode == 0 && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // manager is not null here because the initLocation call that opened the settings
            // screen assigned it first; if GPS is still off, nothing is registered.
            initLocation();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listeners registered by initLocation go with the view that they fill.
        if (manager != null) {
            manager.removeUpdates(locationListener);
            manager.removeGpsStatusListener(gpsStatusListener);
            if (nmeaListener != null) {
                manager.removeNmeaListener(nmeaListener);
            }
        }
    }

    @OnClick({R.id.tv_impower})
    public void onViewClick(View view) {
        // After a grant, the tap does nothing, and the card is hidden by then anyway.
        if (!isAccessFineLocationState) {
            //未获取权限，申请权限
            requestPermissions(permissions, requestPermissionCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == requestPermissionCode) {
            // Only grantResults[0], which matches ACCESS_FINE_LOCATION in permissions, decides; a
            // denial, or an empty array from a cancelled request, leaves the card visible and
            // nothing registered.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取权限后的操作
                isAccessFineLocationState = true;
                cv_impower.setVisibility(View.GONE);

                initLocation();
            }
        }
    }

    /**
     * Rounds half-up to two places, then formats with exactly two decimals: 12.3456 becomes 12.35,
     * and 7 becomes 7.00.
     */
    private String getRoundHalfUp(double x) {
        BigDecimal bd = new BigDecimal(x);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double d = bd.doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(d);
    }

    /**
     * Reacts only to satellite status events; it re-reads the satellite list from manager and
     * counts from zero each time, so every event replaces the previous totals.
     */
    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override public void onGpsStatusChanged(int event) {
            // 根据状态做一些操作
            switch (event) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS://卫星状态改变
                    @SuppressLint("MissingPermission")
                    GpsStatus status = manager.getGpsStatus(null);
                    int maxSatellites = status.getMaxSatellites();
                    //获取卫星颗数的默认最大值
                    Iterator<GpsSatellite> iters = status.getSatellites().iterator();
                    //创建一个迭代器保存所有卫星
                    int count = 0;
                    int chinaCount = 0, usaCount = 0, euCount = 0, russiaCount = 0, japanCount = 0, indiaCount = 0;
                    // count tallies every satellite visited, including those whose number fits no
                    // system, so tv_satellite_count can exceed the sum of the six per-system
                    // counts.
                    while (iters.hasNext() && count <= maxSatellites) {

                        count++;
                        GpsSatellite s = iters.next();
                        // Per-satellite details go only to standard output, never to the views.
                        System.out.println("伪随机数:" + s.getPrn() +
                                " 卫星仰角:" + s.getElevation() +
                                " 卫星方位角:" + s.getAzimuth() +
                                " 信噪比:" + s.getSnr() +
                                " 卫星历书:" + s.hasAlmanac());
                        // An unmatched number returns an empty string, which falls through every
                        // branch below and is counted only in count.
                        String type = getSatelliteNationality(s.getPrn());
                        if(type.equals("America")){
                            usaCount++;
                        }else if(type.equals("China")){
                            chinaCount++;
                        }else if(type.equals("EU")){
                            euCount++;
                        }else if(type.equals("Russia")){
                            russiaCount++;
                        }else if(type.equals("Japan")){
                            japanCount++;
                        }else if(type.equals("India")){
                            indiaCount++;
                        }

                    }

                    tv_china_count.setText(chinaCount+"颗卫星");
                    tv_america_count.setText(usaCount+"颗卫星");
                    tv_eu_count.setText(euCount+"颗卫星");
                    tv_russia_count.setText(russiaCount+"颗卫星");
                    tv_japan_count.setText(japanCount+"颗卫星");
                    tv_india_count.setText(indiaCount+"颗卫星");

                    tv_satellite_count.setText(""+count);
                    break;

            }
        }

    };

    //根据卫星伪随机数获取卫星国别
    private String getSatelliteNationality(int prn){
        // GpsStatus numbers GPS 1-32, GLONASS 65-96, QZSS 193-200 and BeiDou from 201 on; Galileo
        // is taken at 301-336. No number stands for IRNSS, so the India total stays at zero.
        if(prn >= 1 && prn <= 32){
            return "America";
        }else if(prn >= 201 && prn <= 263){
            return "China";

        }else if(prn >= 301 && prn <= 336){
            return "EU";
        }else if(prn >= 65 && prn <= 96){
            return "Russia";
        }else if(prn >= 193 && prn <= 200){
            return "Japan";
        }
        return "";
    }

    /**
     * Called once per GPS fix, no more often than every 1000 ms and only after at least 1 m of
     * movement, as requested in initLocation; every value comes from the Location passed in.
     */
    private LocationListener locationListener = new LocationListener() {
        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            //获取纬度信息
            tv_latitude.setText(location.getLatitude() +" °");

            //获取经度信息
            tv_longitude.setText(location.getLongitude() + " °");

            //获取当前高度
            tv_altitude.setText(getRoundHalfUp(location.getAltitude()) + " m");

            //获取当前速度（米/秒）
            tv_speed.setText(getRoundHalfUp(location.getSpeed()) + " m/s");

            //获取首次定位时间
            tv_ttff.setText("0 sec");



            //获取速度精度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // getSpeedAccuracyMetersPerSecond needs API 26, so older devices get the fixed
                // label in the else branch.
                tv_speed_accuracy.setText(getRoundHalfUp(location.getSpeedAccuracyMetersPerSecond()) + " m/s");
            } else {
                tv_speed_accuracy.setText("未知");
            }


            //获取水平、垂直精度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Horizontal accuracy is rounded but the vertical value is printed as the raw
                // float, for example 4.00 / 3.5 m; below API 26 only the horizontal value appears,
                // with no unit.
                tv_hv_precision.setText(getRoundHalfUp(location.getAccuracy()) +" / "+location.getVerticalAccuracyMeters() + " m");
            } else {
                tv_hv_precision.setText(getRoundHalfUp(location.getAccuracy()));
            }
        }
        // Left empty: turning GPS off or on while the screen is shown changes nothing here.
        @Override
        public void onProviderDisabled(String provider) {
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    private void bindView(){

    }
}

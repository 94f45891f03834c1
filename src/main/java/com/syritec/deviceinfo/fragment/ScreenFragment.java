/*
 * Shows a one-time snapshot of the display: pixel size, physical diagonal, natural orientation,
 * refresh rate, density figures, brightness mode and screen-off timeout. onCreateView binds the
 * views, and initView reads everything once from the default display's DisplayMetrics, the
 * Configuration and Settings.System, then writes each value as text with its unit. Nothing is
 * refreshed afterwards. Each helper returns a ready-to-show value, falling back to a label or zero
 * when a setting can't be read.
 */
package com.syritec.deviceinfo.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ScreenFragment extends Fragment {

    @BindView(R.id.tv_screen_height)
    TextView tv_screen_height;
    @BindView(R.id.tv_screen_width)
    TextView tv_screen_width;
    @BindView(R.id.tv_physics_size)
    TextView tv_physics_size;
    @BindView(R.id.tv_default_direction)
    TextView tv_default_direction;
    @BindView(R.id.tv_refresh_rate)
    TextView tv_refresh_rate;
    @BindView(R.id.tv_brightness_mode)
    TextView tv_brightness_mode;
    @BindView(R.id.tv_screen_duration)
    TextView tv_screen_duration;
    @BindView(R.id.tv_screen_level)
    TextView tv_screen_level;
    @BindView(R.id.tv_screen_dpi)
    TextView tv_screen_dpi;
    @BindView(R.id.tv_screen_xdpi)
    TextView tv_screen_xdpi;
    @BindView(R.id.tv_screen_ydpi)
    TextView tv_screen_ydpi;
    @BindView(R.id.tv_logic_dense)
    TextView tv_logic_dense;
    @BindView(R.id.tv_zoom_dense)
    TextView tv_zoom_dense;
    @BindView(R.id.tv_text_zoom)
    TextView tv_text_zoom;
    @BindView(R.id.tv_screen_name)
    TextView tv_screen_name;
    @BindView(R.id.tv_screen_size)
    TextView tv_screen_size;

    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen, container, false);
        mContext = getActivity();

        ButterKnife.bind(this, view);

        initView();

        bindView();
        return view;
    }

    private void initView(){
        WindowManager windowManager = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics describes the app's usable area, so heightPixels may leave out system bars,
        // while getScreenSizeOfDevice uses getRealSize.
        windowManager.getDefaultDisplay().getMetrics(dm);

        tv_screen_height.setText(dm.heightPixels + " 像素");
        tv_screen_width.setText(dm.widthPixels + " 像素");
        tv_physics_size.setText(getScreenSizeOfDevice() + " 英寸");

        //设备默认方向
        tv_default_direction.setText(getDeviceDefaultOrientation());

        //屏幕刷新率
        float rate = windowManager.getDefaultDisplay().getRefreshRate();
        // The .00 pattern always prints two decimals but no leading zero: 60f gives 60.00, and
        // 0.5f would give .50.
        DecimalFormat df = new DecimalFormat(".00");
        tv_refresh_rate.setText(df.format(rate) + " fps");

        //亮度模式
        tv_brightness_mode.setText(getScreenBrightnessMode());
        tv_screen_duration.setText(getScreenOffTime() + " 秒");
        tv_screen_level.setText(getScreenLevel(dm.densityDpi));
        //物理像素
        tv_screen_dpi.setText(dm.densityDpi + " dpi");
        // xdpi and ydpi are the measured physical pixels per inch on each axis, rounded here for
        // display; densityDpi above is the bucketed density value.
        tv_screen_xdpi.setText(Math.round(dm.xdpi) + " dpi");
        tv_screen_ydpi.setText(Math.round(dm.ydpi) + " dpi");
        //逻辑密度
        tv_logic_dense.setText(dm.density + "");
        //缩放密度
        tv_zoom_dense.setText(dm.scaledDensity + "");
        //文字缩放值
        tv_text_zoom.setText(getResources().getConfiguration().fontScale + "");
    }

    //获取设备屏幕物理尺寸
    private String getScreenSizeOfDevice() {
        // Takes the full real pixel size and divides each axis by its pixels per inch (float
        // division) to get the diagonal: 1080 x 2340 at 400 dpi gives 2.7 and 5.85 inches, and
        // sqrt(7.29 + 34.2225) ≈ 6.443, shown as 6.44.
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow(point.x / dm.xdpi, 2);
        double y = Math.pow(point.y / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸

        // Rounds half-up to two places, then DecimalFormat pads to two decimals, so 6 would show
        // as 6.00.
        BigDecimal bd = new BigDecimal(screenInches);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double d = bd.doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");

        return df.format(d);
    }

    /*** 获取设备默认方向*/
    public String getDeviceDefaultOrientation() {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Configuration config = getResources().getConfiguration();
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // Rotation 0/180 while in landscape, or 90/270 while in portrait, means the device's
        // natural orientation is landscape; any other combination reports portrait.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            return "横向";
        } else {
            return "纵向";
        }
    }

    public String getScreenBrightnessMode(){
        try {
            int screenMode = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            // Any value other than the manual mode, including automatic, gives the adaptive label;
            // a missing setting falls through to the unknown label.
            return screenMode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL ? "手动" : "自适应";
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return "未知";
    }

    private int getScreenOffTime(){
        int screenOffTime = 0;
        try{
            // The setting is in milliseconds; on any exception, screenOffTime stays 0 and is shown
            // as 0 seconds.
            screenOffTime = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e){

        }
        // Integer division truncates: 30000 gives 30, and 15500 gives 15.
        return screenOffTime / 1000;
    }

    /**
     * Maps densityDpi to bucket names using the DisplayMetrics boundaries 120, 160, 240, 320, 480
     * and 640, with the lower bound inclusive: 420 gives xhdpi, 213 gives mdpi, and anything below
     * 120 gets the unknown label.
     */
    private String getScreenLevel(int densityDpi){
        //dpi < 120
        if (densityDpi >= DisplayMetrics.DENSITY_LOW && densityDpi < DisplayMetrics.DENSITY_MEDIUM) {
            return "ldpi";
        }else if (densityDpi >= DisplayMetrics.DENSITY_MEDIUM && densityDpi < DisplayMetrics.DENSITY_HIGH) {
            return "mdpi";
        }else if (densityDpi >= DisplayMetrics.DENSITY_HIGH && densityDpi < DisplayMetrics.DENSITY_XHIGH) {
            return "hdpi";
        }else if (densityDpi >= DisplayMetrics.DENSITY_XHIGH && densityDpi < DisplayMetrics.DENSITY_XXHIGH) {
            return "xhdpi";
        }else if (densityDpi >= DisplayMetrics.DENSITY_XXHIGH && densityDpi < DisplayMetrics.DENSITY_XXXHIGH) {
            return "xxhdpi";
        }else if (densityDpi >= DisplayMetrics.DENSITY_XXXHIGH) {
            return "xxxhdpi";
        }

        return "未知";
    }

    private void bindView(){

    }
}

/*
 * Shows read-only device and system details. onCreateView inflates fragment_system, lets
 * ButterKnife fill the @BindView TextView fields from that layout, then calls initView, which
 * writes one value into each field. Almost all values come from static SystemInfoUtils getters;
 * the baseband line comes from Build.getRadioVersion and the OpenSSL line is a fixed string. Text
 * is set once per view creation, so values that change while the view exists are not refreshed
 * until the view is recreated.
 */
package com.syritec.deviceinfo.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.utils.SystemInfoUtils;

public class SystemFragment extends Fragment {
    private static final String TAG = "SystemFragment";
    @BindView(R.id.tv_root)
    TextView tvRoot;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    private Context mContext;

    @BindView(R.id.tv_version_code_top)
    TextView tvVersionCodeTop;
    @BindView(R.id.tv_android_version)
    TextView tvAndroidVersion;
    @BindView(R.id.tv_kernel)
    TextView tvKernel;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_api_version)
    TextView tvApiVersion;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.tv_action_time)
    TextView tvActionTime;
    @BindView(R.id.tv_timezone)
    TextView tvTimezone;
    @BindView(R.id.tv_app_safe)
    TextView tvAppSafe;
    @BindView(R.id.tv_kernel_version)
    TextView tvKernelVersion;
    @BindView(R.id.tv_build_time)
    TextView tvBuildTime;
    @BindView(R.id.tv_selinux)
    TextView tvSelinux;

    @BindView(R.id.tv_system_version_code)
    TextView tvSystemVersionCode;
    @BindView(R.id.tv_java_virtual_size)
    TextView tvJavaVirtualSize;
    @BindView(R.id.tv_device_version_code)
    TextView tvDeviceVersionCode;
    @BindView(R.id.tv_opengl)
    TextView tvOpengl;
    @BindView(R.id.tv_baseband_version)
    TextView tvBasebandVersion;
    @BindView(R.id.tv_openssl)
    TextView tvOpenssl;
    @BindView(R.id.tv_java_virtual)
    TextView tvJavaVirtual;
    @BindView(R.id.tv_java_runtime)
    TextView tvJavaRuntime;

    public SystemFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_system, container, false);
        mContext = getContext();
        // Must run before initView, which dereferences every bound field and would throw a
        // NullPointerException on an unbound one.
        ButterKnife.bind(this, view);
        initView();
        bindView();
        return view;
    }

    public void initView() {
        // The prefix is added here, so getVersionCode supplies only the bare version, for example
        // "ANDROID " plus "10".
        tvAndroidVersion.setText("ANDROID "+SystemInfoUtils.getVersionCode());
        tvVersionCode.setText(SystemInfoUtils.getVersionCodeName());
        // toUpperCase() without a locale uses the device default, so the banner's casing follows
        // the system language setting.
        tvVersionCodeTop.setText(SystemInfoUtils.getVersionCodeName().toUpperCase());
        tvReleaseTime.setText("发布时间："+SystemInfoUtils.getVersionCodeTime());
        tvApiVersion.setText(SystemInfoUtils.getApiVersion());
        tvSystemVersionCode.setText(SystemInfoUtils.getSystemVersion());
        tvDeviceVersionCode.setText(SystemInfoUtils.getDeviceVersion());
        tvBuildTime.setText(SystemInfoUtils.getBuildTime());
        tvAppSafe.setText(SystemInfoUtils.getAppSafe());
        // Build.getRadioVersion can return null when the baseband version is unknown, and setText
        // then leaves the field empty.
        tvBasebandVersion.setText(Build.getRadioVersion());
        tvLanguage.setText(SystemInfoUtils.getSystemLanguage(getContext()));
        tvTimezone.setText(SystemInfoUtils.getCurrentTimeZone());
        tvRoot.setText(SystemInfoUtils.isRoot());
        tvActionTime.setText(SystemInfoUtils.getActionTime());
        tvJavaRuntime.setText(SystemInfoUtils.getJavaRuntime());
        tvJavaVirtual.setText(SystemInfoUtils.getJavaVirtual());
        tvJavaVirtualSize.setText(SystemInfoUtils.getJavaVirtualSize());
        tvKernel.setText(SystemInfoUtils.getKernel());
        tvKernelVersion.setText(SystemInfoUtils.getKernelVersion());
        // Unlike the other getters, this one is given the hosting activity rather than the
        // context.
        tvOpengl.setText(SystemInfoUtils.getOpengl(getActivity()));
        // Fixed text, not read from the device.
        tvOpenssl.setText("OpenSSl 1.1.0(compatible;BoringSSL)");
    }

    public void bindView() {}
}

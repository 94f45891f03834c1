/*
 * Shows Wi-Fi, mobile-data and SIM details of the device and keeps the two network sections
 * current while the view exists. A connectivity broadcast receiver, built and registered while the
 * view is created and unregistered in onDestroyView, refreshes both sections on each broadcast. It
 * first shows or hides each section's rows through wifiInfoHide or moveNetInfoHide, then fills
 * them from WifiManager's DHCP info and the static interface-enumeration helpers. Location
 * permission gates BSSID and security on Android 8.1 and later, and phone-state permission gates
 * the SIM list. Tapping the IP rows or the permission card requests these, and
 * onRequestPermissionsResult fills the gated fields once granted.
 */
package com.syritec.deviceinfo.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.adapter.SimAdapter;
import com.syritec.deviceinfo.bean.SimInfo;
import com.syritec.deviceinfo.utils.EquipmentUtils;
import com.syritec.deviceinfo.utils.SimInfoUtils;
import com.syritec.deviceinfo.view.MyListView;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkFragment extends Fragment {
    /**
     * Every view field below is assigned by ButterKnife.bind in onCreateView, so none may be
     * touched before that call. Each tv_ field holds one value, and the matching ll_ row around it
     * is shown or hidden by wifiInfoHide or moveNetInfoHide.
     */
    @BindView(R.id.tv_port_name)
    TextView tv_port_name;
    @BindView(R.id.tv_net_ipv6)
    TextView tv_net_ipv6;
    @BindView(R.id.ll_net_ipv6)
    LinearLayout ll_net_ipv6;
    @BindView(R.id.tv_net_bssid)
    TextView tv_net_bssid;
    @BindView(R.id.tv_net_safe)
    TextView tv_net_safe;
    @BindView(R.id.tv_net_frequency)
    TextView tv_net_frequency;
    @BindView(R.id.tv_wifi_direct)
    TextView tv_wifi_direct;
    @BindView(R.id.tv_net_dhcp)
    TextView tv_net_dhcp;
    @BindView(R.id.tv_net_dhcp_deadline)
    TextView tv_net_dhcp_deadline;
    @BindView(R.id.tv_net_gateway)
    TextView tv_net_gateway;
    @BindView(R.id.tv_net_dns1)
    TextView tv_net_dns1;
    @BindView(R.id.tv_net_dns2)
    TextView tv_net_dns2;
    @BindView(R.id.tv_move_apn)
    TextView tv_move_apn;
    @BindView(R.id.tv_move_ipv6)
    TextView tv_move_ipv6;
    @BindView(R.id.ll_move_ipv6)
    LinearLayout ll_move_ipv6;
    @BindView(R.id.ll_move_id)
    LinearLayout ll_move_id;
    @BindView(R.id.tv_move_port_name)
    TextView tv_move_port_name;
    @BindView(R.id.tv_move_ip)
    TextView tv_move_ip;
    @BindView(R.id.ll_move_port_name)
    LinearLayout ll_move_port_name;
    @BindView(R.id.tv_net_status)
    TextView tvNetStatus;
    @BindView(R.id.tv_move_status)
    TextView tv_move_status;
    @BindView(R.id.tv_signal_type)
    TextView tv_signal_type;
    @BindView(R.id.tv_move_sim)
    TextView tv_move_sim;
    @BindView(R.id.lv_sim)
    MyListView lvSim;
    @BindView(R.id.tv_connect_speed)
    TextView tv_connect_speed;
    @BindView(R.id.tv_net_5ghz)
    TextView tv_net_5ghz;
    @BindView(R.id.tv_subnet_mask)
    TextView tv_subnet_mask;
    @BindView(R.id.tv_move_area)
    TextView tv_move_area;
    @BindView(R.id.tv_not_permission)
    TextView tv_not_permission;
    @BindView(R.id.tv_net_ip)
    TextView tv_net_ip;
    @BindView(R.id.tv_move_id)
    TextView tv_move_id;

    @BindView(R.id.cv_not_permission)
    CardView cv_not_permission;

    @BindView(R.id.ll_net_safe)
    LinearLayout ll_net_safe;
    @BindView(R.id.ll_net_bssid)
    LinearLayout ll_net_bssid;
    @BindView(R.id.ll_net_dhcp)
    LinearLayout ll_net_dhcp;
    @BindView(R.id.ll_net_dhcp_deadline)
    LinearLayout ll_net_dhcp_deadline;
    @BindView(R.id.ll_net_gateway)
    LinearLayout ll_net_gateway;
    @BindView(R.id.ll_subnet_mask)
    LinearLayout ll_subnet_mask;
    @BindView(R.id.ll_net_dns1)
    LinearLayout ll_net_dns1;
    @BindView(R.id.ll_net_dns2)
    LinearLayout ll_net_dns2;
    @BindView(R.id.ll_net_ip)
    LinearLayout ll_net_ip;
    @BindView(R.id.ll_port_name)
    LinearLayout ll_port_name;
    @BindView(R.id.ll_net_5ghz)
    LinearLayout ll_net_5ghz;
    @BindView(R.id.ll_connect_speed)
    LinearLayout ll_connect_speed;
    @BindView(R.id.ll_net_frequency)
    LinearLayout ll_net_frequency;

    @BindView(R.id.ll_move_apn)
    LinearLayout ll_move_apn;
    @BindView(R.id.ll_move_area)
    LinearLayout ll_move_area;
    @BindView(R.id.ll_move_ip)
    LinearLayout ll_move_ip;


    /**
     * Taken from getActivity in onCreateView before anything else runs; getSimInfos passes it to
     * the SimAdapter it creates.
     */
    private Context mContext;
    private BroadcastReceiver netWorkStateReceiver;
    private IntentFilter netWorkStateFilter;
    /**
     * Set by the receiver on Android 8.1 and later, and by a granted location result; while false,
     * tapping either IP row asks for location again.
     */
    private boolean isAccessFineLocationState = false;
    /**
     * The two request codes, 200 and 201, are how onRequestPermissionsResult tells the location
     * request from the phone-state request, so they must stay different.
     */
    private int requestPermissionCode = 200;
    /**
     * Fine location must stay first, because the result handler checks only grantResults[0].
     */
    private static String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * True once READ_PHONE_STATE is granted; while false, tapping the permission card asks for it
     * again.
     */
    private boolean isReadPhoneState = false;
    private int readPhoneRequestPermissionCode = 201;
    /**
     * Created by the first getSimInfos call and reused afterwards, so later calls only swap its
     * list.
     */
    private SimAdapter simAdapter;
    private static String readPhonepermissions[] = {Manifest.permission.READ_PHONE_STATE};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: mContext and the bound views must exist before initView, which
        // registers the receiver and reads SIM data into those views.
        View view = inflater.inflate(R.layout.fragment_network, container, false);
        mContext = getActivity();
        ButterKnife.bind(this, view);
        initView();
        bindView();
        return view;
    }

    private void initView() {
        // Runs on each connectivity broadcast and rebuilds the Wi-Fi section, then the mobile
        // section, independently, so both can show as connected at the same time.
        netWorkStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The connected rows need the radio on and a Wi-Fi network connected.
                NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiManager.isWifiEnabled() && wifiNetwork != null && wifiNetwork.isConnected()) {
                    // Rows are made visible before they are filled; on the disconnected branch the
                    // old values stay in the hidden views.
                    wifiInfoHide(true);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {   //安卓8.1需要有定位权限才能获取
                        // Only when fine location is granted are the BSSID and security filled and
                        // the flag set, which stops IP-row taps from requesting again.
                        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            isAccessFineLocationState = true;
                            tv_net_bssid.setText(wifiInfo.getBSSID());
                            List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                            // getConfiguredNetworks can return null when access is refused; that
                            // reads as no configured network. Matching needs both the unquoted SSID
                            // and the network id to be equal, so two configs with the same name
                            // cannot both match.
                            if (configuredNetworks == null) configuredNetworks = new ArrayList<>();
                            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                                // 格式是带双引号的，所以需要先去掉双引号再作比较
                                String ssid = wifiConfiguration.SSID.replace("\"", "");
                                String connectSsid = wifiInfo.getSSID().replace("\"", "");
                                // 匹配上了
                                if (connectSsid.equals(ssid) && (wifiInfo.getNetworkId() == wifiConfiguration.networkId)) {
                                    // Only a matching config writes the security text; if none
                                    // matches, the row keeps whatever it showed before.
                                    String security = getSecurity(wifiConfiguration);
                                    tv_net_safe.setText(security);
                                }
                            }
                        } else {
                            // Both gated rows get the same placeholder text, and the flag is
                            // cleared so that tapping an IP row starts the location request.
                            isAccessFineLocationState = false;
                            tv_net_safe.setText("点击授予权限");
                            tv_net_bssid.setText("点击授予权限");
                        }
                    } else {
                        // Below 8.1 the BSSID is read with no permission check, and the security
                        // row is not written on this path.
                        tv_net_bssid.setText(wifiInfo.getBSSID());
                    }
                    // DhcpInfo stores each IPv4 address as one packed int, which longToIp turns
                    // into dotted text; getDhcpInfo is called afresh for every field.
                    tv_net_dhcp.setText(longToIp(wifiManager.getDhcpInfo().serverAddress));
                    // leaseDuration is a count of seconds; for example 3725 is shown as 1:02:05 by
                    // longToTime.
                    tv_net_dhcp_deadline.setText(longToTime(wifiManager.getDhcpInfo().leaseDuration));
                    tv_net_gateway.setText(longToIp(wifiManager.getDhcpInfo().gateway));
                    tv_subnet_mask.setText(longToIp(wifiManager.getDhcpInfo().netmask));
                    tv_net_dns1.setText(longToIp(wifiManager.getDhcpInfo().dns1));
                    tv_net_dns2.setText(longToIp(wifiManager.getDhcpInfo().dns2));
                    // This is the first non-loopback IPv4 found on any interface, so it is not
                    // tied to the Wi-Fi interface by itself.
                    tv_net_ip.setText(getIpAddressString());
                    try {
                        // Every long enough IPv6 address on every interface is listed here, one
                        // per line; on an enumeration failure the label falls back to the unknown
                        // text.
                        tv_net_ipv6.setText(getLocalIPv6Address());
                    } catch (SocketException e) {
                        e.printStackTrace();
                        tv_net_ipv6.setText("未知");
                    }
                    //获得端口名称
                    try {
                        // The interface name is found by resolving the IPv4 text from
                        // getIpAddressString back to an address and asking which interface holds
                        // it.
                        NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(InetAddress.getByName(getIpAddressString()));
                        // When no interface owns the address the label keeps its earlier text;
                        // only the two exceptions write the unknown text.
                        if (byInetAddress != null) {
                            tv_port_name.setText(byInetAddress.getName());
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                        tv_port_name.setText("未知");
                    } catch (SocketException e) {
                        e.printStackTrace();
                        tv_port_name.setText("未知");
                    }
                    //判断wifi是否支持5GHz网络
                    tv_net_5ghz.setText(wifiManager.is5GHzBandSupported() ? "支持" : "不支持");
                    //连接速度
                    tv_connect_speed.setText(wifiInfo.getLinkSpeed() + " Mbps");  //单位Mbps
                    // Frequency is read in MHz, so a channel at 2412 shows as "2412 MHz"; link
                    // speed above is read in Mbps.
                    tv_net_frequency.setText(wifiInfo.getFrequency() + " MHz");  //单位MHz
                } else {
                    wifiInfoHide(false);
                }
                // The mobile section is judged only on whether the mobile NetworkInfo exists and
                // reports connected, with no radio-enabled check like the Wi-Fi one.
                NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info != null && info.isConnected()) {
                    moveNetInfoHide(true);
                    // For mobile networks the extra info string is shown as the APN.
                    tv_move_apn.setText(info.getExtraInfo());
                    // This IP, IPv6 list and port name come from the same helpers as the Wi-Fi
                    // section, so both sections can show the same values.
                    tv_move_ip.setText(getIpAddressString());
                    try {
                        tv_move_ipv6.setText(getLocalIPv6Address());
                    } catch (SocketException e) {
                        e.printStackTrace();
                        tv_move_ipv6.setText("未知");
                    }
                    //获得端口名称
                    try {
                        NetworkInterface byInetAddress = NetworkInterface.getByInetAddress(InetAddress.getByName(getIpAddressString()));
                        if (byInetAddress != null) {
                            tv_move_port_name.setText(byInetAddress.getName());
                        }
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                        tv_move_port_name.setText("未知");
                    } catch (SocketException e) {
                        e.printStackTrace();
                        tv_move_port_name.setText("未知");
                    }
                } else {
                    moveNetInfoHide(false);
                }

            }
        };
        // Only CONNECTIVITY_ACTION is listened for; registration goes through the hosting
        // activity, which is why onDestroyView unregisters through getActivity too.
        netWorkStateFilter = new IntentFilter();
        netWorkStateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(netWorkStateReceiver, netWorkStateFilter);
        // Whether the device supports two SIM slots does not need phone-state permission, so it is
        // shown before the permission check.
        tv_move_sim.setText(initIsDoubleTelephone() ? "支持" : "不支持");

        // Without READ_PHONE_STATE the list is hidden and the permission card shown instead; a
        // later grant reverses this in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            isReadPhoneState = true;
            lvSim.setVisibility(View.VISIBLE);
            cv_not_permission.setVisibility(View.GONE);
            getSimInfos();
        } else {
            isReadPhoneState = false;
            lvSim.setVisibility(View.GONE);
            cv_not_permission.setVisibility(View.VISIBLE);
        }
    }

    //初始化sim卡信息
    private void getSimInfos() {
        // The signal type label is set on every call, even when no SIM entries are built.
        tv_signal_type.setText(EquipmentUtils.getPhoneType(getContext()));
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        List<SimInfo> simInfos = new ArrayList<>();
        // Below API 23 no per-slot data is read, so the list is empty and the adapter still gets
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int phoneCount = telephonyManager.getPhoneCount();
            // One entry per slot reported by getPhoneCount; for example a dual-slot device with
            // one card inserted loops twice.
            for (int i = 0; i < phoneCount; i++) {
                SimInfo simInfo = new SimInfo();
                simInfo.setSimName(SimInfoUtils.getSimName(telephonyManager, i));
                simInfo.setSimNumber(SimInfoUtils.getSimNumber(telephonyManager, i));
                simInfo.setSimIso(SimInfoUtils.getSimIso(telephonyManager, i));
                simInfo.setSimIccid(SimInfoUtils.getSimIccid(telephonyManager, i));
                simInfo.setSimMcc(SimInfoUtils.getSimMcc(telephonyManager, i));
                simInfo.setSimMnc(SimInfoUtils.getSimMnc(telephonyManager, i));
                simInfo.setSimOperator(SimInfoUtils.getSimOperator(telephonyManager, i));
                simInfo.setSimRoam(SimInfoUtils.getSimRoam(telephonyManager, i));
                // A slot whose SIM name comes back empty is left out of the list.
                if (!simInfo.getSimName().equals("")) {
                    simInfos.add(simInfo);
                }
            }
        }
        // The first call creates and attaches the adapter; any later call, such as after a
        // permission grant, only updates its list.
        if (simAdapter == null) {
            simAdapter = new SimAdapter(mContext, simInfos);
            lvSim.setAdapter(simAdapter);
        } else {
            simAdapter.updateList(simInfos);
        }
    }

    private void bindView() {

    }

    /**
     * Both IP rows act as the trigger for the location request; once the flag is true, taps do
     * nothing.
     */
    @OnClick(value = {R.id.ll_net_ip, R.id.ll_move_ip})
    public void onViewClick(View view) {
        if (!isAccessFineLocationState) {
            requestPermissions(permissions, requestPermissionCode);
        }
    }

    /**
     * The card and its text both start the phone-state request, which is answered with code 201.
     */
    @OnClick(value = {R.id.cv_not_permission, R.id.tv_not_permission})
    public void onNotViewClick(View view) {
        if (!isReadPhoneState) {
            requestPermissions(readPhonepermissions, readPhoneRequestPermissionCode);
        }
    }

    /**
     * @param isConnect true 已连接 false 未连接
     */
    private void wifiInfoHide(boolean isConnect) {
        // Both branches set the same fourteen Wi-Fi rows, so a row added to the layout must be
        // added to both branches or it stays in its last state.
        if (isConnect) {
            tvNetStatus.setText("已连接");
            ll_net_safe.setVisibility(View.VISIBLE);
            ll_net_bssid.setVisibility(View.VISIBLE);
            ll_net_dhcp.setVisibility(View.VISIBLE);
            ll_net_dhcp_deadline.setVisibility(View.VISIBLE);
            ll_net_gateway.setVisibility(View.VISIBLE);
            ll_subnet_mask.setVisibility(View.VISIBLE);
            ll_net_dns1.setVisibility(View.VISIBLE);
            ll_net_dns2.setVisibility(View.VISIBLE);
            ll_net_ip.setVisibility(View.VISIBLE);
            ll_net_ipv6.setVisibility(View.VISIBLE);
            ll_port_name.setVisibility(View.VISIBLE);
            ll_net_5ghz.setVisibility(View.VISIBLE);
            ll_connect_speed.setVisibility(View.VISIBLE);
            ll_net_frequency.setVisibility(View.VISIBLE);
        } else {
            tvNetStatus.setText("未连接");
            ll_net_safe.setVisibility(View.GONE);
            ll_net_bssid.setVisibility(View.GONE);
            ll_net_dhcp.setVisibility(View.GONE);
            ll_net_dhcp_deadline.setVisibility(View.GONE);
            ll_net_gateway.setVisibility(View.GONE);
            ll_subnet_mask.setVisibility(View.GONE);
            ll_net_dns1.setVisibility(View.GONE);
            ll_net_dns2.setVisibility(View.GONE);
            ll_net_ip.setVisibility(View.GONE);
            ll_net_ipv6.setVisibility(View.GONE);
            ll_port_name.setVisibility(View.GONE);
            ll_net_5ghz.setVisibility(View.GONE);
            ll_connect_speed.setVisibility(View.GONE);
            ll_net_frequency.setVisibility(View.GONE);
        }
    }

    /**
     * @param isConnect true 已连接 false 未连接
     */
    private void moveNetInfoHide(boolean isConnect) {
        // Both branches switch the same six mobile rows, including the ID and area rows, and set
        // the status text.
        if (isConnect) {
            tv_move_status.setText("已连接");
            ll_move_apn.setVisibility(View.VISIBLE);
            ll_move_ip.setVisibility(View.VISIBLE);
            ll_move_ipv6.setVisibility(View.VISIBLE);
            ll_move_port_name.setVisibility(View.VISIBLE);
            ll_move_id.setVisibility(View.VISIBLE);
            ll_move_area.setVisibility(View.VISIBLE);

        } else {
            tv_move_status.setText("未连接");
            ll_move_apn.setVisibility(View.GONE);
            ll_move_ip.setVisibility(View.GONE);
            ll_move_ipv6.setVisibility(View.GONE);
            ll_move_port_name.setVisibility(View.GONE);
            ll_move_id.setVisibility(View.GONE);
            ll_move_area.setVisibility(View.GONE);
        }
    }

    /**
     * 解析wifi配置的安全方式
     *
     * @param config 配置的节点
     * @return 安全方式
     */
    public static String getSecurity(WifiConfiguration config) {
        // The checks run in order, so a config allowing both PSK and EAP key management is
        // reported as WPA_PSK.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return "WPA_PSK";
        }
        // Either WPA_EAP or IEEE8021X key management gives EAP.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return "EAP";
        }
        // A config with no WPA or EAP key management but a first WEP key is reported as "WEP".
        // Every other case is reported as "NONE".
        return (config.wepKeys[0] != null) ? "WEP" : "NONE";
    }

    /**
     * int 转 ip
     */
    public static String longToIp(int i) {
        // The lowest byte becomes the first octet; for example 0x0101A8C0 gives 192.168.1.1.
        // Masking each shifted byte with 0xFF keeps the sign from the arithmetic shift out of the
        // top octet.
        return ((i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF));
    }

    /**
     * 秒转小时：分钟：秒
     */
    public static String longToTime(long l) {
        // Splits a second count into hours, minutes and seconds; hours are not wrapped, so 86400
        // gives 24:00:00, and only minutes and seconds are padded.
        int second = (int) (l % 60);
        int minute = (int) (l / 60 % 60);
        int hour = (int) (l / 60 / 60);
        return hour + ":" + pad(minute) + ":" + pad(second);
    }

    /**
     * Values 0 to 9 get a leading zero, so 5 gives "05" and 12 gives "12".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * 获取ipv6地址
     *
     * @return String
     * @throws SocketException
     */
    public static String getLocalIPv6Address() throws SocketException {
        // Builds a newline-separated list by scanning every address on every interface.
        String ipv6 = "";
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
            NetworkInterface networkCard = en.nextElement(); //获取网卡
            for (Enumeration<InetAddress> en2 = networkCard.getInetAddresses(); en2.hasMoreElements(); ) { //获取特定网卡上面绑定的IP列表
                InetAddress address = en2.nextElement(); //初始化网卡绑定IP
                //判断是否为ipv6
                if ((address instanceof Inet6Address)
                        && address.getHostAddress().length() > 10) {
                    ipv6 += address.getHostAddress() + '\n';
                }
            }
        }
        // 去掉末尾的换行符
        return ipv6.isEmpty() ? ipv6 : ipv6.substring(0, ipv6.length() - 1);
    }

    /**
     * 判断手机为单卡手机还是双卡手机/设备是否是支持双卡功能，并非插入了两张手机卡即认为是双卡
     */
    public boolean initIsDoubleTelephone() {
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Counts as dual-SIM when the device reports more than one phone; a device without
        // telephony reports 0. Below API 23 it is always false.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && telephonyManager.getPhoneCount() > 1);
    }


    /**
     * 获取ipv4地址
     *
     * @return String
     */
    public static String getIpAddressString() {
        // Returns on the first match, so the result depends on the order the interfaces and their
        // addresses are enumerated.
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface
                    .getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Loopback IPv4 addresses are skipped; IPv6 addresses never match here.
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // An enumeration failure is only logged and falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, matching the registration made in onCreateView.
        getActivity().unregisterReceiver(netWorkStateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which for the location request is fine location.
        if (requestCode == requestPermissionCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isAccessFineLocationState = true;
                // The security and BSSID rows are filled here even if the receiver has not shown
                // the Wi-Fi rows, using the same SSID-and-network-id match as the receiver.
                WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                if (configuredNetworks == null) configuredNetworks = new ArrayList<>();
                for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                    // 格式是带双引号的，所以需要先去掉双引号再作比较
                    String ssid = wifiConfiguration.SSID.replace("\"", "");
                    String connectSsid = wifiInfo.getSSID().replace("\"", "");
                    // 匹配上了
                    if (connectSsid.equals(ssid) && (wifiInfo.getNetworkId() == wifiConfiguration.networkId)) {
                        String security = getSecurity(wifiConfiguration);
                        tv_net_safe.setText(security);
                    }
                }
                // On denial nothing changes and the flag stays false, so another IP-row tap asks
                // again.
                tv_net_bssid.setText(wifiInfo.getBSSID());
            }
        } else if (requestCode == readPhoneRequestPermissionCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On a grant the SIM list is shown and built; on denial the card stays visible and
                // can be tapped again.
                isReadPhoneState = true;
                lvSim.setVisibility(View.VISIBLE);
                cv_not_permission.setVisibility(View.GONE);
                getSimInfos();
            }
        }
    }
}

/*
 * Binds the views of a network layout to fields of a NetworkFragment and wires four of them to its
 * click handlers, following ButterKnife's Unbinder contract. The constructor looks up each view in
 * the inflated source by id and stores it on the target. The four clickable views are also kept
 * here so that unbind can detach their listeners. unbind may be called only once; afterwards every
 * view field it set on the target is null and no listener set here remains.
 */
package com.syritec.deviceinfo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.view.MyListView;

public class NetworkFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released, which unbind checks
   * before doing anything else.
   */
  private NetworkFragment target;

  /**
   * These four fields hold the clickable views so that unbind can call setOnClickListener(null) on
   * them after the target's own fields have been cleared.
   */
  private View viewTvNetSafe;

  private View viewTvSignalType;

  private View viewTvNetBssid;

  private View viewTvNotPermission;

  /**
   * Every lookup is required: a missing id or a view of another class makes ButterKnife's Utils
   * throw an IllegalStateException whose message includes the quoted description, so the layout
   * and these fields must stay in step. The target parameter is final because the anonymous
   * listeners capture it, and they keep pointing at the fragment even after unbind clears
   * this.target, which is why unbind also removes them.
   */
  public NetworkFragment_ViewBinding(final NetworkFragment target, View source) {
    this.target = target;

    View view;
    target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'tvNetStatus'", TextView.class);
    target.ll_net_safe = Utils.findRequiredViewAsType(source, R.id.ll_net_safe, "field 'll_net_safe'", LinearLayout.class);
    // Clickable views are fetched as a plain View first so the same object can be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_net_safe, "field 'tv_net_safe' and method 'onViewClick'");
    target.tv_net_safe = Utils.castView(view, R.id.tv_net_safe, "field 'tv_net_safe'", TextView.class);
    viewTvNetSafe = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick, which
    // forwards the clicked view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // tv_net_bssid shares onViewClick with tv_net_safe, so that method has to tell the two apart
    // from the clicked view it receives.
    target.ll_net_bssid = Utils.findRequiredViewAsType(source, R.id.ll_net_bssid, "field 'll_net_bssid'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_net_bssid, "field 'tv_net_bssid' and method 'onViewClick'");
    target.tv_net_bssid = Utils.castView(view, R.id.tv_net_bssid, "field 'tv_net_bssid'", TextView.class);
    viewTvNetBssid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // From here to tv_move_sim the rows are display-only: each ll_ container and its tv_ text view
    // are bound as a pair, and none gets a listener.
    target.ll_net_dhcp = Utils.findRequiredViewAsType(source, R.id.ll_net_dhcp, "field 'll_net_dhcp'", LinearLayout.class);
    target.tv_net_dhcp = Utils.findRequiredViewAsType(source, R.id.tv_net_dhcp, "field 'tv_net_dhcp'", TextView.class);
    target.ll_net_dhcp_deadline = Utils.findRequiredViewAsType(source, R.id.ll_net_dhcp_deadline, "field 'll_net_dhcp_deadline'", LinearLayout.class);
    target.tv_net_dhcp_deadline = Utils.findRequiredViewAsType(source, R.id.tv_net_dhcp_deadline, "field 'tv_net_dhcp_deadline'", TextView.class);
    target.ll_net_gateway = Utils.findRequiredViewAsType(source, R.id.ll_net_gateway, "field 'll_net_gateway'", LinearLayout.class);
    target.tv_net_gateway = Utils.findRequiredViewAsType(source, R.id.tv_net_gateway, "field 'tv_net_gateway'", TextView.class);
    target.ll_subnet_mask = Utils.findRequiredViewAsType(source, R.id.ll_subnet_mask, "field 'll_subnet_mask'", LinearLayout.class);
    target.tv_subnet_mask = Utils.findRequiredViewAsType(source, R.id.tv_subnet_mask, "field 'tv_subnet_mask'", TextView.class);
    target.ll_net_dns1 = Utils.findRequiredViewAsType(source, R.id.ll_net_dns1, "field 'll_net_dns1'", LinearLayout.class);
    target.tv_net_dns1 = Utils.findRequiredViewAsType(source, R.id.tv_net_dns1, "field 'tv_net_dns1'", TextView.class);
    target.ll_net_dns2 = Utils.findRequiredViewAsType(source, R.id.ll_net_dns2, "field 'll_net_dns2'", LinearLayout.class);
    target.tv_net_dns2 = Utils.findRequiredViewAsType(source, R.id.tv_net_dns2, "field 'tv_net_dns2'", TextView.class);
    target.ll_net_ip = Utils.findRequiredViewAsType(source, R.id.ll_net_ip, "field 'll_net_ip'", LinearLayout.class);
    target.tv_net_ip = Utils.findRequiredViewAsType(source, R.id.tv_net_ip, "field 'tv_net_ip'", TextView.class);
    target.ll_net_ipv6 = Utils.findRequiredViewAsType(source, R.id.ll_net_ipv6, "field 'll_net_ipv6'", LinearLayout.class);
    target.tv_net_ipv6 = Utils.findRequiredViewAsType(source, R.id.tv_net_ipv6, "field 'tv_net_ipv6'", TextView.class);
    target.ll_port_name = Utils.findRequiredViewAsType(source, R.id.ll_port_name, "field 'll_port_name'", LinearLayout.class);
    target.tv_port_name = Utils.findRequiredViewAsType(source, R.id.tv_port_name, "field 'tv_port_name'", TextView.class);
    target.tv_wifi_direct = Utils.findRequiredViewAsType(source, R.id.tv_wifi_direct, "field 'tv_wifi_direct'", TextView.class);
    target.ll_net_5ghz = Utils.findRequiredViewAsType(source, R.id.ll_net_5ghz, "field 'll_net_5ghz'", LinearLayout.class);
    target.tv_net_5ghz = Utils.findRequiredViewAsType(source, R.id.tv_net_5ghz, "field 'tv_net_5ghz'", TextView.class);
    target.ll_connect_speed = Utils.findRequiredViewAsType(source, R.id.ll_connect_speed, "field 'll_connect_speed'", LinearLayout.class);
    target.tv_connect_speed = Utils.findRequiredViewAsType(source, R.id.tv_connect_speed, "field 'tv_connect_speed'", TextView.class);
    target.ll_net_frequency = Utils.findRequiredViewAsType(source, R.id.ll_net_frequency, "field 'll_net_frequency'", LinearLayout.class);
    target.tv_net_frequency = Utils.findRequiredViewAsType(source, R.id.tv_net_frequency, "field 'tv_net_frequency'", TextView.class);
    target.tv_move_status = Utils.findRequiredViewAsType(source, R.id.tv_move_status, "field 'tv_move_status'", TextView.class);
    target.tv_move_sim = Utils.findRequiredViewAsType(source, R.id.tv_move_sim, "field 'tv_move_sim'", TextView.class);
    // tv_signal_type, and tv_not_permission further down, both go to onNotViewClick rather than
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_signal_type, "field 'tv_signal_type' and method 'onNotViewClick'");
    target.tv_signal_type = Utils.castView(view, R.id.tv_signal_type, "field 'tv_signal_type'", TextView.class);
    viewTvSignalType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNotViewClick(clicked);
      }
    });
    target.ll_move_apn = Utils.findRequiredViewAsType(source, R.id.ll_move_apn, "field 'll_move_apn'", LinearLayout.class);
    target.tv_move_apn = Utils.findRequiredViewAsType(source, R.id.tv_move_apn, "field 'tv_move_apn'", TextView.class);
    target.ll_move_ip = Utils.findRequiredViewAsType(source, R.id.ll_move_ip, "field 'll_move_ip'", LinearLayout.class);
    target.tv_move_ip = Utils.findRequiredViewAsType(source, R.id.tv_move_ip, "field 'tv_move_ip'", TextView.class);
    target.ll_move_ipv6 = Utils.findRequiredViewAsType(source, R.id.ll_move_ipv6, "field 'll_move_ipv6'", LinearLayout.class);
    target.tv_move_ipv6 = Utils.findRequiredViewAsType(source, R.id.tv_move_ipv6, "field 'tv_move_ipv6'", TextView.class);
    target.ll_move_port_name = Utils.findRequiredViewAsType(source, R.id.ll_move_port_name, "field 'll_move_port_name'", LinearLayout.class);
    target.tv_move_port_name = Utils.findRequiredViewAsType(source, R.id.tv_move_port_name, "field 'tv_move_port_name'", TextView.class);
    target.ll_move_id = Utils.findRequiredViewAsType(source, R.id.ll_move_id, "field 'll_move_id'", LinearLayout.class);
    target.tv_move_id = Utils.findRequiredViewAsType(source, R.id.tv_move_id, "field 'tv_move_id'", TextView.class);
    target.ll_move_area = Utils.findRequiredViewAsType(source, R.id.ll_move_area, "field 'll_move_area'", LinearLayout.class);
    target.tv_move_area = Utils.findRequiredViewAsType(source, R.id.tv_move_area, "field 'tv_move_area'", TextView.class);
    // cv_not_permission is bound as a CardView, so the layout element with this id must be a
    // CardView or a subclass.
    target.cv_not_permission = Utils.findRequiredViewAsType(source, R.id.cv_not_permission, "field 'cv_not_permission'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_permission, "field 'tv_not_permission' and method 'onNotViewClick'");
    target.tv_not_permission = Utils.castView(view, R.id.tv_not_permission, "field 'tv_not_permission'", TextView.class);
    viewTvNotPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNotViewClick(clicked);
      }
    });
    // lvSim is checked against the project's MyListView type, so a plain ListView under this id
    // would fail the lookup.
    target.lvSim = Utils.findRequiredViewAsType(source, R.id.lv_sim, "field 'lvSim'", MyListView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so this call can still clear the
    // fragment's fields while a second call sees null and throws.
    NetworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment holds no views of
    // a layout that is being torn down; a field added to the constructor needs a matching line
    // here.
    target.tvNetStatus = null;
    target.ll_net_safe = null;
    target.tv_net_safe = null;
    target.ll_net_bssid = null;
    target.tv_net_bssid = null;
    target.ll_net_dhcp = null;
    target.tv_net_dhcp = null;
    target.ll_net_dhcp_deadline = null;
    target.tv_net_dhcp_deadline = null;
    target.ll_net_gateway = null;
    target.tv_net_gateway = null;
    target.ll_subnet_mask = null;
    target.tv_subnet_mask = null;
    target.ll_net_dns1 = null;
    target.tv_net_dns1 = null;
    target.ll_net_dns2 = null;
    target.tv_net_dns2 = null;
    target.ll_net_ip = null;
    target.tv_net_ip = null;
    target.ll_net_ipv6 = null;
    target.tv_net_ipv6 = null;
    target.ll_port_name = null;
    target.tv_port_name = null;
    target.tv_wifi_direct = null;
    target.ll_net_5ghz = null;
    target.tv_net_5ghz = null;
    target.ll_connect_speed = null;
    target.tv_connect_speed = null;
    target.ll_net_frequency = null;
    target.tv_net_frequency = null;
    target.tv_move_status = null;
    target.tv_move_sim = null;
    target.tv_signal_type = null;
    target.ll_move_apn = null;
    target.tv_move_apn = null;
    target.ll_move_ip = null;
    target.tv_move_ip = null;
    target.ll_move_ipv6 = null;
    target.tv_move_ipv6 = null;
    target.ll_move_port_name = null;
    target.tv_move_port_name = null;
    target.ll_move_id = null;
    target.tv_move_id = null;
    target.ll_move_area = null;
    target.tv_move_area = null;
    target.cv_not_permission = null;
    target.tv_not_permission = null;
    target.lvSim = null;

    // Removing each listener detaches the anonymous class, and with it the fragment it captured,
    // from the view; the local references are then dropped as well.
    viewTvNetSafe.setOnClickListener(null);
    viewTvNetSafe = null;
    viewTvNetBssid.setOnClickListener(null);
    viewTvNetBssid = null;
    viewTvSignalType.setOnClickListener(null);
    viewTvSignalType = null;
    viewTvNotPermission.setOnClickListener(null);
    viewTvNotPermission = null;
  }
}

/*
 * Attaches twenty-two TextView fields of SystemFragment to views under the given source and later
 * detaches them. The constructor resolves them in declaration order. unbind nulls the same set
 * after a check that stops a second call, and the stored target is the binding's only state.
 */
package com.syritec.deviceinfo.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

public class SystemFragment_ViewBinding implements Unbinder {
  /**
   * Points at the bound fragment until unbind; the null check in unbind relies on it.
   */
  private SystemFragment target;

  public SystemFragment_ViewBinding(SystemFragment target, View source) {
    this.target = target;

    // Each lookup searches source and its descendants for the id and casts the view to TextView.
    // It throws IllegalStateException with the quoted field text when the view is absent or has
    // another type.
    target.tvRoot = Utils.findRequiredViewAsType(source, R.id.tv_root, "field 'tvRoot'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    target.tvVersionCodeTop = Utils.findRequiredViewAsType(source, R.id.tv_version_code_top, "field 'tvVersionCodeTop'", TextView.class);
    // OverviewFragment's binding also looks up tv_android_version; the two never clash because
    // each searches only its own source view.
    target.tvAndroidVersion = Utils.findRequiredViewAsType(source, R.id.tv_android_version, "field 'tvAndroidVersion'", TextView.class);
    target.tvKernel = Utils.findRequiredViewAsType(source, R.id.tv_kernel, "field 'tvKernel'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvApiVersion = Utils.findRequiredViewAsType(source, R.id.tv_api_version, "field 'tvApiVersion'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvActionTime = Utils.findRequiredViewAsType(source, R.id.tv_action_time, "field 'tvActionTime'", TextView.class);
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tv_timezone, "field 'tvTimezone'", TextView.class);
    target.tvAppSafe = Utils.findRequiredViewAsType(source, R.id.tv_app_safe, "field 'tvAppSafe'", TextView.class);
    target.tvKernelVersion = Utils.findRequiredViewAsType(source, R.id.tv_kernel_version, "field 'tvKernelVersion'", TextView.class);
    target.tvBuildTime = Utils.findRequiredViewAsType(source, R.id.tv_build_time, "field 'tvBuildTime'", TextView.class);
    target.tvSelinux = Utils.findRequiredViewAsType(source, R.id.tv_selinux, "field 'tvSelinux'", TextView.class);
    // Lookups stop at the first failure, so fields below that point stay unassigned by this call.
    target.tvSystemVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_system_version_code, "field 'tvSystemVersionCode'", TextView.class);
    target.tvJavaVirtualSize = Utils.findRequiredViewAsType(source, R.id.tv_java_virtual_size, "field 'tvJavaVirtualSize'", TextView.class);
    target.tvDeviceVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_device_version_code, "field 'tvDeviceVersionCode'", TextView.class);
    target.tvOpengl = Utils.findRequiredViewAsType(source, R.id.tv_opengl, "field 'tvOpengl'", TextView.class);
    target.tvBasebandVersion = Utils.findRequiredViewAsType(source, R.id.tv_baseband_version, "field 'tvBasebandVersion'", TextView.class);
    target.tvOpenssl = Utils.findRequiredViewAsType(source, R.id.tv_openssl, "field 'tvOpenssl'", TextView.class);
    target.tvJavaVirtual = Utils.findRequiredViewAsType(source, R.id.tv_java_virtual, "field 'tvJavaVirtual'", TextView.class);
    target.tvJavaRuntime = Utils.findRequiredViewAsType(source, R.id.tv_java_runtime, "field 'tvJavaRuntime'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemFragment target = this.target;
    // Guards against unbinding twice; the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-two fields are set to null, so later reads in the fragment get null instead of
    // views from the discarded layout.
    target.tvRoot = null;
    target.tvVersionCode = null;
    target.tvVersionCodeTop = null;
    target.tvAndroidVersion = null;
    target.tvKernel = null;
    target.tvLanguage = null;
    target.tvApiVersion = null;
    target.tvReleaseTime = null;
    target.tvActionTime = null;
    target.tvTimezone = null;
    target.tvAppSafe = null;
    target.tvKernelVersion = null;
    target.tvBuildTime = null;
    target.tvSelinux = null;
    target.tvSystemVersionCode = null;
    target.tvJavaVirtualSize = null;
    target.tvDeviceVersionCode = null;
    target.tvOpengl = null;
    target.tvBasebandVersion = null;
    target.tvOpenssl = null;
    target.tvJavaVirtual = null;
    target.tvJavaRuntime = null;
  }
}

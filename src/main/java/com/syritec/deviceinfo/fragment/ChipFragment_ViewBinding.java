package com.syritec.deviceinfo.fragment;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritec.deviceinfo.R;

/**
 * Attaches ChipFragment's twelve view fields, eleven TextViews and one GLSurfaceView, to views
 * found by id under source, and detaches them in unbind. The constructor must finish before the
 * fragment touches any of these fields, and unbind may be called only once per binding.
 */
public class ChipFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; its null state is what makes a repeated unbind throw.
   */
  private ChipFragment target;

  public ChipFragment_ViewBinding(ChipFragment target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first missing or mistyped id with an
    // IllegalStateException, leaving the later fields unset.
    target.tvCpuPlatform = Utils.findRequiredViewAsType(source, R.id.tv_cpu_platform, "field 'tvCpuPlatform'", TextView.class);
    target.tvCpuCount = Utils.findRequiredViewAsType(source, R.id.tv_cpu_count, "field 'tvCpuCount'", TextView.class);
    target.tvCpuName = Utils.findRequiredViewAsType(source, R.id.tv_cpu_name, "field 'tvCpuName'", TextView.class);
    target.tvCpuHardware = Utils.findRequiredViewAsType(source, R.id.tv_cpu_hardware, "field 'tvCpuHardware'", TextView.class);
    target.tvCpuFrequency = Utils.findRequiredViewAsType(source, R.id.tv_cpu_frequency, "field 'tvCpuFrequency'", TextView.class);
    target.tvSupperAbi = Utils.findRequiredViewAsType(source, R.id.tv_supper_abi, "field 'tvSupperAbi'", TextView.class);
    target.tvCpuGovernor = Utils.findRequiredViewAsType(source, R.id.tv_cpu_governor, "field 'tvCpuGovernor'", TextView.class);
    target.tvCpuStructure = Utils.findRequiredViewAsType(source, R.id.tv_cpu_structure, "field 'tvCpuStructure'", TextView.class);
    // The only field here that is not a TextView; a view with this id of any other class makes the
    // cast fail.
    target.glGpu = Utils.findRequiredViewAsType(source, R.id.gl_gpu, "field 'glGpu'", GLSurfaceView.class);
    target.tvGpuRenderer = Utils.findRequiredViewAsType(source, R.id.tv_gpu_renderer, "field 'tvGpuRenderer'", TextView.class);
    target.tvGpuBrand = Utils.findRequiredViewAsType(source, R.id.tv_gpu_brand, "field 'tvGpuBrand'", TextView.class);
    target.tvGpuVersion = Utils.findRequiredViewAsType(source, R.id.tv_gpu_version, "field 'tvGpuVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    ChipFragment target = this.target;
    // Guards against a double unbind by throwing instead of returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, so any later use by the fragment
    // gets null rather than a view from a destroyed layout.
    target.tvCpuPlatform = null;
    target.tvCpuCount = null;
    target.tvCpuName = null;
    target.tvCpuHardware = null;
    target.tvCpuFrequency = null;
    target.tvSupperAbi = null;
    target.tvCpuGovernor = null;
    target.tvCpuStructure = null;
    target.glGpu = null;
    target.tvGpuRenderer = null;
    target.tvGpuBrand = null;
    target.tvGpuVersion = null;
  }
}

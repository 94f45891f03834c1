/*
 * Fills a chip-information screen from three sources. ChipInfoUtils supplies the CPU platform,
 * core count, name, ABIs and governor. A short-lived GLSurfaceView supplies the GPU renderer,
 * vendor and version. Each core's min and max frequency feed an overall CPU frequency range and a
 * per-range core count. The GL strings arrive on the GL thread, are posted back to the UI thread,
 * and the surface is then hidden.
 */
package com.syritec.deviceinfo.fragment;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syritec.deviceinfo.R;
import com.syritec.deviceinfo.utils.ChipInfoUtils;
import com.syritec.deviceinfo.utils.RendererUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ChipFragment extends Fragment {
    @BindView(R.id.tv_cpu_platform)
    TextView tvCpuPlatform;
    @BindView(R.id.tv_cpu_count)
    TextView tvCpuCount;
    @BindView(R.id.tv_cpu_name)
    TextView tvCpuName;
    @BindView(R.id.tv_cpu_hardware)
    TextView tvCpuHardware;
    @BindView(R.id.tv_cpu_frequency)
    TextView tvCpuFrequency;
    @BindView(R.id.tv_supper_abi)
    TextView tvSupperAbi;
    @BindView(R.id.tv_cpu_governor)
    TextView tvCpuGovernor;
    @BindView(R.id.tv_cpu_structure)
    TextView tvCpuStructure;
    @BindView(R.id.gl_gpu)
    GLSurfaceView glGpu;
    @BindView(R.id.tv_gpu_renderer)
    TextView tvGpuRenderer;
    @BindView(R.id.tv_gpu_brand)
    TextView tvGpuBrand;
    @BindView(R.id.tv_gpu_version)
    TextView tvGpuVersion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chip, container, false);
        ButterKnife.bind(this, view);
        initView();
        bindView();
        return view;
    }

    private void bindView() {
    }

    private void initView() {
        int cpuCount = ChipInfoUtils.getNumCores();
        tvCpuPlatform.setText("平台：" + ChipInfoUtils.getCpuPlatform());
        tvCpuCount.setText("核心数：" + cpuCount);
        tvCpuName.setText(ChipInfoUtils.getCpuName());
        tvSupperAbi.setText(ChipInfoUtils.getSuppersAbis());
        tvCpuHardware.setText(ChipInfoUtils.getCpuPlatform());
        tvCpuGovernor.setText(ChipInfoUtils.getCpuGovernor());
        // glRenderer, glVendor and glVersion come from RendererUtils and are read only after
        // super.onSurfaceCreated returns.
        final RendererUtils mRendererUtil = new RendererUtils() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                super.onSurfaceCreated(gl, config);
                // Posted by the GL thread once it has read the strings, so the texts are filled
                // on the UI thread. Hiding the surface afterwards ends its on-screen use.
                glGpu.post(new Runnable() {
                    @Override
                    public void run() {
                        tvGpuRenderer.setText(glRenderer);
                        tvGpuBrand.setText(glVendor);
                        tvGpuVersion.setText(glVersion);
                        glGpu.setVisibility(View.GONE);
                    }
                });
            }
        };
        // Requests an OpenGL ES 1 context and an 8-bit RGBA config with no depth or stencil
        // buffer. GLSurfaceView requires both settings before setRenderer.
        glGpu.setEGLContextClientVersion(1);
        glGpu.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        glGpu.setRenderer(mRendererUtil);
        // Counts how many cores share each "min - max" frequency string.
        Map<String, Integer> mapFreq = new HashMap<String, Integer>();
        int minFreqTotal = 0;
        int maxFreqTotal = 0;
        // A core whose values fail to read or parse falls into the catch and is left out of the
        // map. If only the max read fails, the min total has already been updated.
        for (int i = 0; i < cpuCount; i++) {
            try {
                // Divides by 1000 and labels the result MHz, so 1804800 becomes 1804.
                int minfreq = Integer.parseInt(ChipInfoUtils.getMinCpuFreq(i)) / 1000;
                // 0 means nothing has been recorded yet, so the first parsed core seeds the
                // running lowest value.
                if (minFreqTotal == 0) {
                    minFreqTotal = minfreq;
                } else if (minfreq < minFreqTotal) {
                    minFreqTotal = minfreq;
                }
                int maxfreq = Integer.parseInt(ChipInfoUtils.getMaxCpuFreq(i)) / 1000;
                // Same seeding rule for the running highest value.
                if (maxFreqTotal == 0) {
                    maxFreqTotal = maxfreq;
                } else if (maxfreq > maxFreqTotal) {
                    maxFreqTotal = maxfreq;
                }

                String cpufreqinfo = minfreq + "MHz - " + maxfreq + "MHz";
                Integer countCpuFreq = mapFreq.get(cpufreqinfo);
                int coreCount = countCpuFreq == null ? 0 : countCpuFreq;
                mapFreq.put(cpufreqinfo, ++coreCount);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
        // If either total is still 0, no usable reading was found and the range is reported as
        // undetermined.
        if (minFreqTotal != 0 && maxFreqTotal != 0) {
            tvCpuFrequency.setText("CPU 频率：" + minFreqTotal + "MHz - " + maxFreqTotal + "MHz");
        } else {
            tvCpuFrequency.setText("CPU 频率：无法确定");
        }

        Set<String> freqRanges = mapFreq.keySet();
        StringBuffer sb = new StringBuffer();
        // HashMap order is unspecified, so lines can appear in any order. Four cores at 300MHz -
        // 1800MHz and four at 300MHz - 2400MHz give "4 * 300MHz - 1800MHz" and "4 * 300MHz -
        // 2400MHz", one per line.
        for (Iterator<String> it = freqRanges.iterator(); it.hasNext(); ) {
            String key = it.next();
            sb.append(mapFreq.get(key).toString() + " * " + key + "\n");
        }
        // Trims the trailing newline. An empty buffer, when no core was read, shows the
        // undetermined text instead.
        String cpuStructure = sb.toString().length() > 0 ? sb.toString().substring(0, sb.toString().length() - 1) : "无法确定";
        tvCpuStructure.setText(cpuStructure);
    }
}

/*
 * Works as a GLSurfaceView renderer that only captures GPU strings. The three public fields are
 * filled once the GL surface is created and stay null before that, while the resize and draw
 * callbacks do nothing.
 */
package com.syritec.deviceinfo.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 在 GL 线程上读出 GPU 的渲染器、厂商与 OpenGL 版本
 */
public class RendererUtils implements GLSurfaceView.Renderer {
    public String glRenderer;
    public String glVendor;
    public String glVersion;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // glGetString needs a current GL context, which is why these reads happen inside this
        // callback.
        glRenderer = gl.glGetString(GL10.GL_RENDERER);
        glVendor = gl.glGetString(GL10.GL_VENDOR);
        glVersion = gl.glGetString(GL10.GL_VERSION);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}

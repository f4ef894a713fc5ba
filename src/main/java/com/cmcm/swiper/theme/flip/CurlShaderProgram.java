package com.cmcm.swiper.theme.flip;

import android.opengl.GLES20;
import android.util.Log;

import java.util.HashMap;

/**
 * Wrapper for OpenGL ES 2.0 shader program.
 */
public final class CurlShaderProgram {

    /** OpenGL id for program. */
    int program;

    /** Cached indexes of attributes / uniforms. */
    private final HashMap<String, Integer> locationCache;

    /** Default constructor. */
    public CurlShaderProgram() {
        // -1 until a link succeeds.
        this.program = -1;
        this.locationCache = new HashMap<String, Integer>();
    }

    /** 获取locationCache中key的属性或对象 */
    public int getLocation(String in) {
        int returnValue;
        // Only found locations are cached. A missing name queries GL and logs on every call.
        if (this.locationCache.containsKey(in)) {
            returnValue = this.locationCache.get(in);
        } else {
            // Attributes are tried first, then uniforms.
            returnValue = GLES20.glGetAttribLocation(this.program, in);

            if (returnValue == -1) {
                returnValue = GLES20.glGetUniformLocation(this.program, in);
            }
            if (returnValue == -1) {
                Log.d("CurlShader", "Could not get attrib location for " + in);
            } else {
                this.locationCache.put(in, returnValue);
            }
        }

        return returnValue;
    }

    /** Compiles a shader of the given type from source. */
    private static int compileShader(int type, String shaderCode) throws Exception {

        int shaderHandle = GLES20.glCreateShader(type);

        // If glCreateShader returns 0, that 0 is returned without an error.
        if (shaderHandle != 0) {
            // Pass in the shader source.
            GLES20.glShaderSource(shaderHandle, shaderCode);

            // Compile the shader.
            GLES20.glCompileShader(shaderHandle);

            // Get the compilation status.
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

            // If the compilation failed, delete the shader.
            if (compileStatus[0] == 0) {
                String info = GLES20.glGetShaderInfoLog(shaderHandle);
                Log.d("shader", info);
                GLES20.glDeleteShader(shaderHandle);
                // The shader is deleted before throwing, so a failed compile leaves no shader
                // object.
                throw new Exception(info);
            }
        }

        return shaderHandle;
    }

    /** Gets vertex- and fragment -shader, and linkes them into program. */
    public void linkProgram(String vertexShader, String fragmentShader) throws Exception {

        // A compile failure throws here, before any program is created.
        int vs = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fs;
        try {
            fs = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        } catch (Exception e) {
            GLES20.glDeleteShader(vs);
            throw e;
        }
        int programHandle = GLES20.glCreateProgram();
        // If glCreateProgram returns 0, program becomes 0 with no error.
        if (programHandle != 0) {
            // Bind the vertex shader to the program.
            GLES20.glAttachShader(programHandle, vs);

            // Bind the fragment shader to the program.
            GLES20.glAttachShader(programHandle, fs);

            // Link the two shaders together into a program.
            GLES20.glLinkProgram(programHandle);

            // Attached shaders are only flagged; they are freed together with the program.
            GLES20.glDeleteShader(vs);
            GLES20.glDeleteShader(fs);

            // Get the link status.
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);

            // If the link failed, delete the program.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                // Throws before program is assigned, so the previous program and its cache stay in
                // place.
                String info = GLES20.glGetProgramInfoLog(programHandle);
                GLES20.glDeleteProgram(programHandle);
                throw new Exception(info);
            }
        } else {
            GLES20.glDeleteShader(vs);
            GLES20.glDeleteShader(fs);
        }

        this.program = programHandle;
        // Locations are per program, so entries from the old program must be dropped.
        this.locationCache.clear();
    }
}

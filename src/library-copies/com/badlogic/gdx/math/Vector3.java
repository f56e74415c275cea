/*
 * Mutable three-component float vector in which every arithmetic method except len, len2 and dot
 * writes its result into this instance and returns it, so calls chain, as in
 * v.set(a).sub(b).nor(). The matrix methods read a Matrix4's val array in column-major order, with
 * the translation in elements 12 to 14. equals and hashCode are both built from aa.a of each
 * component, so equal vectors hash alike.
 */
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.aa;

import java.io.Serializable;

public class Vector3
        implements Serializable {
    /**
     * These shared constants are ordinary mutable vectors, so calling a chaining method on one
     * changes it for every user.
     */
    public static final Vector3 X = new Vector3(1F, 0F, 0F);
    public static final Vector3 Y = new Vector3(0F, 1F, 0F);
    public static final Vector3 Z = new Vector3(0F, 0F, 1F);
    public static final Vector3 ZERO = new Vector3(0F, 0F, 0F);
    private static final Matrix4 tmpMatrix = new Matrix4();
    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float f, float f1, float f2) {
        set(f, f1, f2);
    }

    public Vector3(Vector3 vector3) {
        set(vector3);
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public Vector3 scale(float f) {
        return set(x * f, y * f, z * f);
    }

    public Vector3 set(float f, float f1, float f2) {
        x = f;
        y = f1;
        z = f2;
        return this;
    }

    public Vector3 mul(Matrix4 matrix4) {
        float af[] = matrix4.val;
        // Treats this as a point with w = 1, so the translation column is added; with val[12] = 5
        // and the rest identity, (1,0,0) becomes (6,0,0).
        return set(x * af[0] + y * af[4] + z * af[8] + af[12], x * af[1] + y * af[5] + z * af[9] + af[13], x * af[2] + y * af[6] + z * af[10] + af[14]);
    }

    public Vector3 set(Vector3 vector3) {
        return set(vector3.x, vector3.y, vector3.z);
    }

    public float len2() {
        return x * x + y * y + z * z;
    }

    public Vector3 add(float f, float f1, float f2) {
        return set(x + f, y + f1, z + f2);
    }

    public Vector3 prj(Matrix4 matrix4) {
        float af[] = matrix4.val;
        // Divides by the transformed w component, so a w of 0 gives infinite or NaN components.
        float f = 1.0F / (x * af[3] + y * af[7] + z * af[11] + af[15]);
        return set((x * af[0] + y * af[4] + z * af[8] + af[12]) * f, (x * af[1] + y * af[5] + z * af[9] + af[13]) * f, (x * af[2] + y * af[6] + z * af[10] + af[14]) * f);
    }

    public Vector3 add(Vector3 vector3) {
        return add(vector3.x, vector3.y, vector3.z);
    }

    public Vector3 nor() {
        // Tests the squared length so the square root is taken only when scaling is needed; zero
        // and unit vectors come back unchanged, and (3,4,0) has len2 25 and becomes (0.6,0.8,0).
        float f = len2();
        if (f != 0.0F && f != 1.0F)
            return scale(1.0F / (float) Math.sqrt(f));
        else
            return this;
    }

    public Vector3 sub(float f, float f1, float f2) {
        return set(x - f, y - f1, z - f2);
    }

    public Vector3 sub(Vector3 vector3) {
        return sub(vector3.x, vector3.y, vector3.z);
    }

    public float dot(Vector3 vector3) {
        return x * vector3.x + y * vector3.y + z * vector3.z;
    }

    public Vector3 crs(float f, float f1, float f2) {
        return set(y * f2 - z * f1, z * f - x * f2, x * f1 - y * f);
    }

    public Vector3 crs(Vector3 vector3) {
        return set(y * vector3.z - z * vector3.y, z * vector3.x - x * vector3.z, x * vector3.y - y * vector3.x);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Vector3 vector3 = (Vector3) obj;
        if (aa.a(x) != aa.a(vector3.x))
            return false;
        if (aa.a(y) != aa.a(vector3.y))
            return false;
        if (aa.a(z) != aa.a(vector3.z))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int i = 31 + aa.a(x);
        i = 31 * i + aa.a(y);
        i = 31 * i + aa.a(z);
        return i;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}

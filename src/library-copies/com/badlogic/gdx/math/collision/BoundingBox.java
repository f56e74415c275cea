/*
 * Axis-aligned box held as min and max corners. set recomputes center and dimensions after every
 * change, so the getters only copy them out. ext grows the box to include a point, and after inf
 * the first ext collapses the box onto that point.
 */
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class BoundingBox
		implements Serializable {
	private static final Vector3 TMP = new Vector3();
	private final Vector3 center = new Vector3();
	private final Vector3 dimensions = new Vector3();
	public final Vector3 max = new Vector3();
	public final Vector3 min = new Vector3();

	public BoundingBox() {
		clr();
	}

	/**
	 * Returns f unless it is strictly greater than f1, so a NaN in f1 leaves f.
	 */
	static final float min(float f, float f1) {
		return !(f > f1) ? f : f1;
	}

	public BoundingBox inf() {
		min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		center.set(0.0F, 0.0F, 0.0F);
		dimensions.set(0.0F, 0.0F, 0.0F);
		return this;
	}

	public BoundingBox set(Vector3 vector3, Vector3 vector3_1) {
		// Orders each axis independently, so (2,0,5) and (0,3,1) give min (0,0,1), max (2,3,5),
		// center (1,1.5,3) and dimensions (2,3,4).
		min.set(vector3.x < vector3_1.x ? vector3.x : vector3_1.x, vector3.y < vector3_1.y ? vector3.y : vector3_1.y, vector3.z < vector3_1.z ? vector3.z : vector3_1.z);
		max.set(vector3.x > vector3_1.x ? vector3.x : vector3_1.x, vector3.y > vector3_1.y ? vector3.y : vector3_1.y, vector3.z > vector3_1.z ? vector3.z : vector3_1.z);
		center.set(min).add(max).scale(0.5F);
		dimensions.set(max).sub(min);
		return this;
	}

	public Vector3 getCenter(Vector3 vector3) {
		return vector3.set(center);
	}

	public BoundingBox clr() {
		return set(min.set(0.0F, 0.0F, 0.0F), max.set(0.0F, 0.0F, 0.0F));
	}

	public Vector3 getDimensions(Vector3 vector3) {
		return vector3.set(dimensions);
	}

	public BoundingBox ext(Vector3 vector3) {
		return set(min.set(min(min.x, vector3.x), min(min.y, vector3.y), min(min.z, vector3.z)), max.set(Math.max(max.x, vector3.x), Math.max(max.y, vector3.y), Math.max(max.z, vector3.z)));
	}

	@Override
	public String toString() {
		return (new StringBuilder()).append("[").append(min).append("|").append(max).append("]").toString();
	}
}

/*
 * Ray with an origin and a direction that the two-argument constructor normalizes; equality
 * compares both vectors through Vector3.equals, and hashCode combines their hashes.
 */
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class Ray
		implements Serializable {
	static Vector3 TMP = new Vector3();
	public final Vector3 direction = new Vector3();
	public final Vector3 origin = new Vector3();

	public Ray() {
	}

	public Ray(Vector3 vector3, Vector3 vector3_1) {
		origin.set(vector3);
		// Normalizing here means rays built from directions (0,0,2) and (0,0,1) with the same
		// origin compare equal.
		direction.set(vector3_1).nor();
	}

	@Override
	public boolean equals(Object obj) {
		boolean flag = true;
		if (obj != this) {
			if (obj == null || obj.getClass() != this.getClass())
				flag = false;
			else {
				Ray ray = (Ray) obj;
				if (!direction.equals(ray.direction) || !origin.equals(ray.origin))
					return false;
			}
		}
		return flag;
	}

	@Override
	public int hashCode() {
		return (direction.hashCode() + 73) * 73 + origin.hashCode();
	}

	@Override
	public String toString() {
		return (new StringBuilder()).append("ray [").append(origin).append(":").append(direction).append("]").toString();
	}
}

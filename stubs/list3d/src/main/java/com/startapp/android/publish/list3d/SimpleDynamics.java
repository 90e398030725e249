/*
 * Stand-in for the ad SDK's fling physics of the 3D carousel (a renderer's part, not rebuilt):
 * it keeps its two factors; the flat stand-in carousel does not move.
 */
package com.startapp.android.publish.list3d;

public class SimpleDynamics {

	private final float frictionFactor;
	private final float snapToFactor;

	public SimpleDynamics(float frictionFactor, float snapToFactor) {
		this.frictionFactor = frictionFactor;
		this.snapToFactor = snapToFactor;
	}

	@Override
	public String toString() {
		return "SimpleDynamics[friction " + frictionFactor + ", snap " + snapToFactor + "]";
	}
}

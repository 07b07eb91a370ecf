/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** An object with a position and an orientation (no scale, no matrix). */
public abstract class Transformable extends Object3D {

	private float tx, ty, tz;

	/** The orientation as a unit quaternion (qx, qy, qz, qw). */
	private float qx, qy, qz, qw = 1;

	Transformable() {
	}

	public void setTranslation(float tx, float ty, float tz) {
		this.tx = tx;
		this.ty = ty;
		this.tz = tz;
	}

	public void translate(float tx, float ty, float tz) {
		this.tx += tx;
		this.ty += ty;
		this.tz += tz;
	}

	/** Sets the orientation to angle degrees about the axis. */
	public void setOrientation(float angle, float ax, float ay, float az) {
		qx = qy = qz = 0;
		qw = 1;
		postRotate(angle, ax, ay, az);
	}

	/** Multiplies the orientation by a rotation of angle degrees about the axis. */
	public void postRotate(float angle, float ax, float ay, float az) {
		if (angle == 0)
			return;
		float length = (float) Math.sqrt(ax * ax + ay * ay + az * az);
		if (length == 0)
			throw new IllegalArgumentException("rotation axis is zero");
		double half = Math.toRadians(angle) / 2;
		float s = (float) Math.sin(half) / length;
		float rx = ax * s, ry = ay * s, rz = az * s, rw = (float) Math.cos(half);
		float nx = qw * rx + rw * qx + qy * rz - qz * ry;
		float ny = qw * ry + rw * qy + qz * rx - qx * rz;
		float nz = qw * rz + rw * qz + qx * ry - qy * rx;
		float nw = qw * rw - qx * rx - qy * ry - qz * rz;
		qx = nx;
		qy = ny;
		qz = nz;
		qw = nw;
	}
}

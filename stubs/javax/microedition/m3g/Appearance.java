/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** The look of a submesh: only the layer is kept. */
public class Appearance extends Object3D {

	private int layer;

	public Appearance() {
	}

	public void setLayer(int layer) {
		if (layer < -63 || layer > 63)
			throw new IndexOutOfBoundsException("layer not in [-63, 63]");
		this.layer = layer;
	}
}

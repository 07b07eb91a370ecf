package unnamed;

import javax.microedition.m3g.World;

/** is used to display an animated 3D model. */
public class WorldScene extends TimedView
{
	/**
	 * the animated 3D world
	 */
	protected World scene;
	
	public void render(GraphicsContext context)
	{
		context.beginFrame();
		// begin and end still run without a scene, so the target is always bound and released in
		// pairs.
		if (scene != null) context.renderWorld(scene);
		context.endFrame();
	}

	public int getFrameDelay()
	{
		// Without a scene the delay is a fixed 30 ms.
		return (scene != null) ? scene.animate(getElapsed()) : 30;
    }
}

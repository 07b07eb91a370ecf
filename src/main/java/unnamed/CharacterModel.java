package unnamed;

import javax.microedition.m3g.AnimationController;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

/** represents a character model made of body parts. */ 
public class CharacterModel extends ModelPart
{
	/**
        * the body parts of the character
        */
	public ModelPart[] parts= new ModelPart[2];
	
	/**
	 * the World of the model; cleared when attached
	 */
	private World world;

	/**
	 * the Group whose animation is transferred to the parts
	 */
	private Group animationSource;

	/**
	 * default constructor
	 */
	public CharacterModel()
	{
		// Each part starts as an empty ModelPart with no group until setPart gives it one.
		this.group = new Group();
		for (int i = 0; i < this.parts.length; i++)
			this.parts[i] = new ModelPart();
	}

   /**
	 * attaches the 3D meshes of the character to the Group
	 */
    public final void attach(Group animationSource)
    {
    	// The source is kept so setPart can transfer animation to meshes added after attach.
    	this.animationSource = animationSource;
    	this.world = null;
    	// One controller is shared by all parts so they play in step; later attach calls reuse it.
    	if (this.animController == null)
    		this.animController = new AnimationController();
    	for (int i = 0; i < parts.length; i++)
    	{
        	if (parts[i] != null)
        	{
        		ModelPart part = parts[i];
        		// Parts without a mesh are skipped here and get their animation when setPart
        		// assigns one.
        		if (part.group != null)
        		{
        			part.animController = this.animController;
        			SceneLoader.transferAnimation(animationSource, part.group, this.animController);
        		}
        	}
        }
    }

	/**
	 * sets the 3D mesh of the part specified by index and properly removes the previous
	 * one if there's any
	 */
    public final void setPart(Node n, int index)
    {
    	//remove the previous mesh from the group
    	if (parts[index].group != null)
    		group.removeChild(parts[index].group);
    	
    	// A null node only removes the old mesh and leaves the part's previous group reference in
    	// place.
    	if(n == null) 
    		return;
    	Group g;
    	if (n instanceof Group)
    	{
    		group.addChild(n);
    		g = (Group)n;
    	}
    	else 
    	{
    		// A non-Group node is wrapped with its translation zeroed, so every part ends up with
    		// a Group for the animation to target.
    		g = new Group();
    		n.setTranslation(0,0,0);
    		g.addChild(n);
    		group.addChild(g);
    	}
    	parts[index].setNode(g);
        // Transfer happens only after attach has supplied a source.
        if (this.animationSource != null) SceneLoader.transferAnimation(this.animationSource, parts[index].group, this.animController);
    }
}

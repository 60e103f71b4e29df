/*
 * Sprite group with an empty update, so it only moves, shows and steps its children together.
 */
package game.ui;

public class PlainGroup extends SpriteGroup {
		
	public PlainGroup() {
		super();
	}
	
	@Override
	public void update(float dt) {}
	
	@Override
	protected final void step(float dt) {
		super.step(dt);
	}
	
	@Override
	protected void setParentVisible(boolean parentVisible) {
		super.setParentVisible(parentVisible);
	}
}

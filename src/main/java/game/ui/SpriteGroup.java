/*
 * Nests sprites: each child's offset is the group's offset plus its logical position, so the
 * child's view sits at its own position plus the group's absolute one. Visibility, stepping,
 * attaching and raising to the front pass down the children in list order, and addChild brings a
 * new child in line with the group.
 */
package game.ui;

import java.util.ArrayList;
import java.util.List;

public abstract class SpriteGroup extends BaseSprite {
	
	protected List<BaseSprite> children = new ArrayList<BaseSprite>(30);
	
	public SpriteGroup() {
		this(0, 0);
		setWillNotDraw(true);
	}	
	
	public SpriteGroup(int width, int height) {
		super(width, height);
		setWillNotDraw(true);
	}
	
	@Override
	public void bringToFront() {
		super.bringToFront();
		
		for (int i = 0; i < children.size(); i++)
			children.get(i).bringToFront();
	}
	
	@Override
	protected void step(float dt) {		
		if (parentVisible && visible) {	 
			update(dt);	
			
			for (int i = 0; i < children.size(); i++)
				(children.get(i)).step(dt);	
		}
	}
	
	@Override
	public void attach() {
		super.attach();
		
		for (int i = 0; i < children.size(); i++)
			children.get(i).attach();
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		for (int i = 0; i < children.size(); i++)			
			children.get(i).setParentVisible(this.visible && parentVisible);
	}
	
	protected void setParentVisible(boolean parentVisible) {
		super.setParentVisible(parentVisible);
		
		for (int i = 0; i < children.size(); i++)
			children.get(i).setParentVisible(visible && this.parentVisible);
	}
	
	@Override
	public void setPosX(float x) {
		super.setPosX(x);
		
		// For example, a group at x 50 inside one whose absolute x is 20 has offsetX 20, so its
		// children get offset 70.
		for (int i = 0; i < children.size(); i++)
			children.get(i).setOffsetX(offsetX + x);
	}
	
	protected void setOffsetX(float offsetX) {
		this.offsetX = offsetX; 
		
		for (int i = 0; i < children.size(); i++)
			children.get(i).setOffsetX(this.offsetX + offsetX);
		
		// Re-applying the position places the group's view with the new offset and resets each
		// child's offset to offsetX plus x.
		setPosX(getPosX());
	}
	
	public void setPosY(float y) {
		super.setPosY(y);
		
		for (int i = 0; i < children.size(); i++)
			children.get(i).setOffsetY(offsetY + y);
	}
	
	protected void setOffsetY(float offsetY) {
		this.offsetY = offsetY; 
		
		for (int i = 0; i < children.size(); i++)
			children.get(i).setOffsetY(this.offsetY + offsetY);
		
		setPosY(getPosY());
	}

	public void addChild(BaseSprite sprite) {
		sprite.attach();
		children.add(sprite);
		sprite.setParentVisible(this.visible && this.parentVisible);
		// Re-applying the position pushes the group's offsets into the new child.
		setPosX(getPosX());
		setPosY(getPosY());
	}
}

/*
 * A fixed-size AWT panel that shows one text label; changeText stores the label and repaints, and
 * paint draws it near the top-left corner.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

class MousePanel extends Panel {

	public String nameTag = "";
	Dimension myDimension = new Dimension(15,15);

	/**
	 * Takes the height first, then the width; both size methods return this same Dimension.
	 */
	MousePanel(int h, int w){
		myDimension.height = h;
		myDimension.width = w;
	}
	public void changeText( String nametag ){
		this.nameTag = nametag;
		repaint();
	}
	public Dimension getMinimumSize(){
		return myDimension;
	}
	public Dimension getPreferredSize(){
		return myDimension;
	}
	@Override public void paint(Graphics g){
		g.drawString(nameTag,5,10);
	}
}

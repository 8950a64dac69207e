/*
 * Shows the popup menu held by a dpopmenu at the pointer position over the owner component. Both
 * press and release are checked because AWT platforms differ on which of them is the popup
 * trigger. Nothing is shown while getpopmenu returns null.
 */
package d2j;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopUpMouseListener extends MouseAdapter
{
	Component component;
	dpopmenu popMenu;

	public PopUpMouseListener(Component owner, dpopmenu menu)
	{
			component = owner;
			popMenu = menu;
	}   
	/**
	 * On release the menu is shown at the pointer.
	 */
	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger()) 
		{
			System.out.println("mr1."+e.getX()+"."+e.getY());
			if (popMenu.getpopmenu()!=null)
				popMenu.getpopmenu().show(component, e.getX(), e.getY());
		}
	}
	public void mousePressed(MouseEvent e)
	{
		if (e.isPopupTrigger()) 
		{
			System.out.println("mr2."+e.getX()+"."+e.getY());
			if (popMenu.getpopmenu()!=null)	
				popMenu.getpopmenu().show(component, e.getX(), e.getY());		
		}
	}
}

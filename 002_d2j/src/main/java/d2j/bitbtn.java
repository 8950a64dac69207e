package d2j;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * bitbtn Canvas Design for Java - AWT. Replacement for Button
 * that shows an image on a gray background.
 */

public class bitbtn extends Canvas {
    protected Image buttonImage;
    protected boolean isDown;

    public bitbtn(Image buttonImage) {
        this.buttonImage = buttonImage;
        isDown = false;
        setBackground(Color.gray);
    }


    public Dimension minimumSize() {
        //returns minimum size for this component
        //we make it really tiny here
        return new Dimension(4,4);
    }


    public Dimension preferredSize() {
        //we give space for borders and the image
        return new Dimension(
            buttonImage.getWidth(this)+3,
            buttonImage.getHeight(this)+3);
    }


    public Dimension size() {
        return super.size();
    }

    public void paint(Graphics g) {
        //coordinates are recalculated on every paint
        Dimension dim = size();

        //width and height of the button
        int w = dim.width;
        int h = dim.height;

        int ih = buttonImage.getHeight(this);
        int iw = buttonImage.getWidth(this);

        //top and left edges
        if (isDown) g.setColor(Color.black);
        else g.setColor(Color.white);

        g.drawLine(0,0,w-1,0);
        g.drawLine(0,0,0,h-1);

        //default position of the image
        int x = 1;
        int y = 1;

        if (isDown) {
            g.setColor(Color.gray);
            g.drawLine(1,1,w-2,1);
            g.drawLine(1,1,1,h-2);
            //making the image appear as if is is pushed down
            x++;
            y++;
        }
        else {
            //inner gray shadow to make the button jut out
            g.setColor(Color.gray);
            g.drawLine(1,h-2,w-1,h-2); //bottom
            g.drawLine(w-2,1,w-2,h-2); //right
        }

        //centering picture horizontally
        //the offset is negative when the button is narrower than the image
        int tmp = (w-3-iw)/2;
        if (tmp > 0) x += tmp;

        tmp = (h-3-ih)/2;

        if (tmp > 0) y += tmp;

        g.drawImage(buttonImage,x,y,this);

        //bottom and right edges
        if (isDown) g.setColor(Color.white);
        else g.setColor(Color.black);

        g.drawLine(1,h-1,w-1,h-1);
        g.drawLine(w-1,1,w-1,h-1);

    }

    public boolean mouseDown(Event e, int x, int y) {
        isDown = true;
        repaint();
        return true;
    }


    public boolean mouseUp(Event e, int x, int y) {
        //we only call action if mouse was down in the
        //button region when it was pressed
        if (isDown) {
            postEvent(new Event(this,e.when, Event.ACTION_EVENT,x,y,0,0,
                buttonImage));
        }
        isDown = false;
        repaint();
        return true;
    }

    public boolean mouseExit(Event e, int x, int y) {
        //when mouse exits the button is released
        if (isDown) {
            isDown = false;
            repaint();
        }
        return true;
    }

    //relayout the parent once the image has fully arrived
    public boolean imageUpdate(Image img,int infof,int x,int y,int w,int h){
        if ((infof & ALLBITS) != 0) {
            getParent().validate();
        }
        return super.imageUpdate(img,infof,x,y,w,h);
    }
}

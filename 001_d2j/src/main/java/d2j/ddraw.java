/*
 * Canvas that draws one outline shape, optionally filled, chosen by the shape code: 0 rectangle, 1
 * circle, 2 oval, 3 rounded rectangle, 4 rounded square, 5 square and 10 a diagonal line; the
 * default 99 draws nothing. The square and circle variants use the height for both sides.
 */
package d2j;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ddraw extends Canvas
{
 int x1, x2, y1, y2;
 public int drawmode;
 boolean fillc = false;
 int shape = 99;
 Color    borderColor = Color.black, fillColor = Color.lightGray;
public ddraw()
{super(); }
public ddraw(int shp)
{
shape = shp;
}
public ddraw(int shp, boolean fill, Color fcolor, Color bcolor)
{
shape = shp;
fillc = fill;
borderColor = bcolor;
fillColor = fcolor;
}
/**
 * Maps an outside shape code to the one paint uses; any code not listed, 0 and 2 included, becomes
 * 0, a rectangle. Example: 3 gives 1, a circle.
 */
public void VBShape (int s1)
{int s2 = 0;
if (s1==1)
	s2 = 5;
if (s1==3)
	s2 = 1;
if (s1==4)
	s2 = 3;
if (s1==5)
	s2 = 4;
shape = s2;
repaint();
}
/**
 * The right and bottom edges are offsets from x and y, while the left and top are absolute: x 10,
 * X2 50 and X1 20 give a width of 40.
 */
public void setshape(int x, int y,  int X1, int Y1,  int X2, int Y2)
{
x2 = x + X2;
y2 = y + Y2;
x1 = X1; y1 = Y1;
reshape(x1, y1, x2-x1, y2-y1);
repaint();
}
public void paint(Graphics g)
{
Dimension d = size();
bounds();
if (shape==0) {
// The fill is drawn before the border so the outline stays on top; the -1 keeps the outline inside
// the canvas.
if (fillc)
{ g.setColor(fillColor);
	g.fillRect(0, 0, d.width-1, d.height-1);
}
g.setColor(borderColor);
g.drawRect(0, 0, d.width-1, d.height-1);
return;
}
if (shape==2 ) {
if (fillc)
{ g.setColor(fillColor);
	g.fillOval(0, 0, d.width-1, d.height-1);
}
g.setColor(borderColor);
g.drawOval(0, 0, d.width-1, d.height-1);
return;
}
if (shape==5) {
if (fillc)
{ g.setColor(fillColor);
	g.fillRect(0, 0, d.height-1, d.height-1);
}
g.setColor(borderColor);
g.drawRect(0, 0, d.height-1, d.height-1);
return;
}
if (shape==1 ) {
if (fillc)
{ g.setColor(fillColor);
	g.fillOval(0, 0, d.height-1, d.height-1);
}
g.setColor(borderColor);
g.drawOval(0, 0, d.height-1, d.height-1);
return;
}
if (shape==3) {
if (fillc)
{ g.setColor(fillColor);
	g.fillRoundRect(0, 0, d.width-1, d.height-1, 15, 15);
}
g.setColor(borderColor);
g.drawRoundRect(0, 0, d.width-1, d.height-1, 15, 15);
return;
}
if (shape==4) {
if (fillc)
{ g.setColor(fillColor);
	g.fillRoundRect(0, 0, d.height-1, d.height-1, 15, 15);
}
g.setColor(borderColor);
g.drawRoundRect(0, 0, d.height-1, d.height-1, 15, 15);
return;
}
if (shape==10) {
g.setColor(borderColor);
g.drawLine(0,0,d.width,d.height);
return;
}
}
/**
 * Skips the usual background clear and paints straight over the canvas.
 */
public void update(Graphics g)
{
paint(g);
}
}

/*
 * Every drawing call is forwarded to the wrapped Graphics g after its coordinates pass through the
 * converters sx, sy, sw and sh, which all rest on the formsizer's ggetw and ggeth. Calls that only
 * set or read colour, font, paint mode or a clip Shape pass straight through unchanged. create
 * hands the same formsizer to its copy, so nested painting code keeps the scaling, and dispose
 * releases the wrapped Graphics.
 */
package d2j;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;

/**
 * A Graphics that draws on a component in the form's design coordinates: every x and y is moved
 * by what the formsizer adds to it (ggetw/ggeth), so drawings grow and shrink with the window as
 * the controls do. A width or height is scaled through its two ends. Clip queries answer in the
 * component's own pixels.
 */
public class Graphics2 extends Graphics
{
	/**
	 * The Graphics that really draws; it only ever sees converted coordinates.
	 */
	Graphics g;
	formsizer sizer;

	/**
	 * Draws on whatever c.getGraphics() returns at construction time, so the wrapper must be made
	 * once the component can paint.
	 */
	public Graphics2(Component c, formsizer fs)
	{
		this(c.getGraphics(), fs);
	}
	Graphics2(Graphics g2, formsizer fs)
	{
		g = g2;
		sizer = fs;
	}
	/**
	 * A point moves by what the sizer adds at that coordinate, so the shift can differ from place
	 * to place.
	 */
	int sx(int x) { return x + sizer.ggetw(x); }
	int sy(int y) { return y + sizer.ggeth(y); }
	/**
	 * A width is the distance between its two converted ends, not the width scaled alone. If the
	 * sizer adds 5 at x=10 and 8 at x=40, a width of 30 at x=10 becomes 48 - 15 = 33.
	 */
	int sw(int x, int w) { return sx(x + w) - sx(x); }
	int sh(int y, int h) { return sy(y + h) - sy(y); }
	/**
	 * Builds new arrays of length n from the first n entries, leaving the caller's arrays
	 * untouched; n larger than an array throws.
	 */
	int[] sx(int[] x, int n) { int[] r = new int[n]; for (int i=0; i<n; i++) r[i] = sx(x[i]); return r; }
	int[] sy(int[] y, int n) { int[] r = new int[n]; for (int i=0; i<n; i++) r[i] = sy(y[i]); return r; }

	public Graphics create() { return new Graphics2(g.create(), sizer); }
	/**
	 * A shift is treated as a width measured from 0, so it grows or shrinks like a length rather
	 * than being moved like a point.
	 */
	public void translate(int x, int y) { g.translate(sw(0, x), sh(0, y)); }
	public Color getColor() { return g.getColor(); }
	public void setColor(Color c) { g.setColor(c); }
	public void setPaintMode() { g.setPaintMode(); }
	public void setXORMode(Color c) { g.setXORMode(c); }
	public Font getFont() { return g.getFont(); }
	public void setFont(Font f) { g.setFont(f); }
	public FontMetrics getFontMetrics(Font f) { return g.getFontMetrics(f); }
	public Rectangle getClipBounds() { return g.getClipBounds(); }
	public Shape getClip() { return g.getClip(); }
	public void setClip(Shape clip) { g.setClip(clip); }
	public void clipRect(int x, int y, int w, int h) { g.clipRect(sx(x), sy(y), sw(x, w), sh(y, h)); }
	public void setClip(int x, int y, int w, int h) { g.setClip(sx(x), sy(y), sw(x, w), sh(y, h)); }
	/**
	 * The distances dx and dy are scaled as lengths from 0, like translate.
	 */
	public void copyArea(int x, int y, int w, int h, int dx, int dy) { g.copyArea(sx(x), sy(y), sw(x, w), sh(y, h), sw(0, dx), sh(0, dy)); }
	public void drawLine(int x1, int y1, int x2, int y2) { g.drawLine(sx(x1), sy(y1), sx(x2), sy(y2)); }
	public void fillRect(int x, int y, int w, int h) { g.fillRect(sx(x), sy(y), sw(x, w), sh(y, h)); }
	public void clearRect(int x, int y, int w, int h) { g.clearRect(sx(x), sy(y), sw(x, w), sh(y, h)); }
	/**
	 * Corner arc sizes are lengths from 0, so rounding grows with the rectangle.
	 */
	public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { g.drawRoundRect(sx(x), sy(y), sw(x, w), sh(y, h), sw(0, aw), sh(0, ah)); }
	public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { g.fillRoundRect(sx(x), sy(y), sw(x, w), sh(y, h), sw(0, aw), sh(0, ah)); }
	public void drawOval(int x, int y, int w, int h) { g.drawOval(sx(x), sy(y), sw(x, w), sh(y, h)); }
	public void fillOval(int x, int y, int w, int h) { g.fillOval(sx(x), sy(y), sw(x, w), sh(y, h)); }
	/**
	 * Angles a and e are in degrees and are not touched by the sizing.
	 */
	public void drawArc(int x, int y, int w, int h, int a, int e) { g.drawArc(sx(x), sy(y), sw(x, w), sh(y, h), a, e); }
	public void fillArc(int x, int y, int w, int h, int a, int e) { g.fillArc(sx(x), sy(y), sw(x, w), sh(y, h), a, e); }
	public void drawPolyline(int[] x, int[] y, int n) { g.drawPolyline(sx(x, n), sy(y, n), n); }
	public void drawPolygon(int[] x, int[] y, int n) { g.drawPolygon(sx(x, n), sy(y, n), n); }
	public void fillPolygon(int[] x, int[] y, int n) { g.fillPolygon(sx(x, n), sy(y, n), n); }
	public void drawString(String s, int x, int y) { g.drawString(s, sx(x), sy(y)); }
	public void drawString(AttributedCharacterIterator s, int x, int y) { g.drawString(s, sx(x), sy(y)); }
	/**
	 * Without a width and height the image keeps its natural size; only its corner moves.
	 */
	public boolean drawImage(Image i, int x, int y, ImageObserver o) { return g.drawImage(i, sx(x), sy(y), o); }
	public boolean drawImage(Image i, int x, int y, int w, int h, ImageObserver o) { return g.drawImage(i, sx(x), sy(y), sw(x, w), sh(y, h), o); }
	public boolean drawImage(Image i, int x, int y, Color c, ImageObserver o) { return g.drawImage(i, sx(x), sy(y), c, o); }
	public boolean drawImage(Image i, int x, int y, int w, int h, Color c, ImageObserver o) { return g.drawImage(i, sx(x), sy(y), sw(x, w), sh(y, h), c, o); }
	/**
	 * Only the destination corners are converted, as points; the source corners are pixels of the
	 * image and stay as given.
	 */
	public boolean drawImage(Image i, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver o) { return g.drawImage(i, sx(dx1), sy(dy1), sx(dx2), sy(dy2), sx1, sy1, sx2, sy2, o); }
	public boolean drawImage(Image i, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color c, ImageObserver o) { return g.drawImage(i, sx(dx1), sy(dy1), sx(dx2), sy(dy2), sx1, sy1, sx2, sy2, c, o); }
	public void dispose() { g.dispose(); }
}

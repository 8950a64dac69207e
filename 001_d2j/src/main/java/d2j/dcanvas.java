/*
 * Wraps an AWT component, frame, dialog or printer Graphics as a drawing surface with pen, brush
 * and font state, scaling logical coordinates by multvaluex/multvaluey when mapit is set and
 * shifting them by the container insets. The drawing methods generally map their coordinates
 * through Mapx/Mapy, ask setbrush for a Graphics and add fleft/ftop before drawing. setbrush
 * chooses, in order, the clipped context held during textrect, the paint Graphics kept by SPaint2,
 * a fresh component Graphics clipped to the paint clip while SPaint is active, or PGraphics. A
 * paint pass is bracketed by SPaint (or SPaint2/SPaint_du) and EPaint, and NoPaint silences the
 * methods that test NoP until the pass is reset. Font setters rebuild FONT and FONTJ, and setFM
 * then refreshes the cached metrics FM/FMH/FMA/FMD that text measuring and placement read.
 */
package d2j;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

public final class dcanvas implements Cloneable
  {
  public Object clone()
    {
    try
      {
      // Object.clone is a shallow copy, so the clone shares pen, brush, font, penpos and the
      // component references with this canvas; the class implements Cloneable, so the catch cannot
      // run.
      return super.clone();
      } catch (CloneNotSupportedException e)
        {
        throw new InternalError(e.toString());
        }
    }

  /**
   * Copied as-is by clone, so in a clone it still refers to the canvas it was cloned from.
   */
  dcanvas Ptr = this;
  /**
   * Graphics returned by setbrush outside a paint pass; for a screen canvas it is replaced by
   * C.getGraphics() on each such call, while for a printer canvas setbrush only reports when it is
   * null.
   */
  Graphics PGraphics;
  /**
   * Left at 0 by the no-argument constructor and set to 1 by every other constructor.
   */
  public int handle;

  public dprop brush = new dprop();
  public dprop pen = new dprop();
  public dfont font = new dfont();

  public Component C;
  public Container C2;
  /**
   * Current pen position in already-mapped coordinates, moved by moveto and lineto.
   */
  public dprop penpos = new dprop();
  public Frame dF;
  public dframe df;
  public ddialog dd;
  /**
   * Inset offsets from setinsets, added to the coordinates of each primitive drawn through
   * setbrush.
   */
  int ftop;
  int fleft;
  boolean isprinter = false;
  Insets finsets;
  /**
   * Set only by the Component constructor.
   */
  boolean componenttype;
  /**
   * When true, Mapx/Mapy scale coordinates and setFM scales the font size by multvaluey.
   */
  public boolean mapit;
  public float multvaluex;
  public float multvaluey;
  /**
   * Clip bounds recorded by SPaint and reapplied to each fresh component Graphics that setbrush
   * hands out during the pass.
   */
  private Rectangle CR;

  public dcanvas()
    {
    FONT = dutil.defaultfont;
    }

  public dcanvas(Container C)
    {
    // C2 is set so setinsets can read the container insets; setFM runs now so text metrics are
    // ready before the first textwidth call.
    FONT = dutil.defaultfont;

    this.C = C;
    C2 = C;
    handle = 1;
    brush.color = new dcolor(C.getBackground());
    setFM();
    }

  public dcanvas(Component C)
    {
    // C2 stays null and setFM is not called, so FM stays null until a later setFM, and textwidth
    // or textheight give no real measure before then.
    componenttype = true;
    this.C = C;
    FONT = dutil.defaultfont;
    handle = 1;
    brush.color = new dcolor(192, 192, 192);
    }

  public dcanvas(Frame F)
    {
    FONT = dutil.defaultfont;

    dF = F;
    C = F;
    C2 = F;
    handle = 1;
    brush.color = new dcolor(F.getBackground());
    setFM();
    }

  public dcanvas(dframe F)
    {
    FONT = dutil.defaultfont;

    df = F;
    C = F;
    C2 = F;
    handle = 1;
    brush.color = new dcolor(F.getBackground());
    setFM();
    }

  public dcanvas(ddialog F)
    {
    FONT = dutil.defaultfont;
    dd = F;
    C = F;
    C2 = F;
    handle = 1;
    brush.color = new dcolor(F.getBackground());
    setFM();
    }

  public dcanvas(Component C, boolean P)
    {
    // Exceptions are printed and swallowed, leaving a partly initialised canvas.
    try
      {
      FONT = dutil.defaultfont;
      this.C = C;
      isprinter = P;
      handle = 1;
      brush.color = new dcolor(C.getBackground());
      // A printer canvas skips setFM here because its PGraphics is not yet assigned.
      if (P)
        {
        }
      else
        setFM();
      } catch (Exception e)
        {
        System.out.println("dcanvas " + e);
        }
    }

  public void inpaint()
    {
    font.color = new dcolor(Color.black);
    }

  int Mapx(int x)
    {
    // The int cast truncates toward zero: with multvaluex 1.5, x 10 maps to 15 and x 3 maps to 4.
    if (mapit)
      return (int)(x * multvaluex);
    else
      return x;
    }

  int Mapy(int y)
    {
    if (mapit)
      return (int)(y * multvaluey);
    else
      return y;
    }

  /**
   * True between SPaint and EPaint; setbrush then gives out component Graphics clipped to CR, and
   * updateFont applies the new font to G.
   */
  private boolean P = false;

  private Graphics G;

  /**
   * Set by NoPaint; the methods that test it return without drawing, and SPaint or EPaint clears
   * it.
   */
  private boolean NoP = false;

  public void SPaint(Graphics graphics)
    {
    // Each paint pass starts from default alignment, pen style 0 and black text, whatever the
    // previous pass left.
    settextalign(0, 0);
    pen.style = 0;
    // The clip is recorded because setbrush later hands out new Graphics from the component, which
    // do not carry the paint clip.
    CR = graphics.getClipBounds();

    font.color = new dcolor(Color.black);
    G = graphics;
    P = true;
    NoP = false;
    setinsets();
    if (FONTJ != null)
      G.setFont(FONTJ);
    else
      G.setFont(FONT);
    }

  /**
   * When true, setbrush returns the paint Graphics G itself and EPaint leaves the pass open; only
   * EPaint2 clears it.
   */
  boolean useGR = false;

  public void SPaint2(Graphics graphics)
    {
    SPaint(graphics);
    useGR = true;
    }

  public void SPaint_du(Graphics graphics)
    {
    // SPaint resets pen.style to 0, so the caller's style is saved and put back.
    int i = pen.style;
    SPaint(graphics);
    pen.style = i;
    }

  public void EPaint()
    {
    // A pass begun with SPaint2 survives a plain EPaint; EPaint2 clears useGR first so the reset
    // below runs.
    if (useGR)
      return;
    P = false;
    NoP = false;
    useGR = false;
    }

  public void EPaint2()
    {
    useGR = false;
    EPaint();
    }

  public void NoPaint()
    {
    NoP = true;
    }

  public void setinsets()
    {
    if (C2 != null)
      {
      // Only the container constructors set C2; otherwise the offsets keep their previous values,
      // 0 at first.
      finsets = C2.insets();
      ftop = finsets.top;
      fleft = finsets.left;
      }
    }

  public void setinsets(int top, int left)
    {
    ftop = top;
    fleft = left;
    }

  public void ellipse(int x0, int y0, int x1, int y1)
    {
    if (NoP)
      return;

    int x0r = Mapx(x0);
    int y0r = Mapy(y0);
    int x1r = Mapx(x1);
    int y1r = Mapy(y1);

    // The oval is filled in the brush colour and then outlined in the pen colour over the same
    // box.
    Graphics graphics = setbrush();
    graphics.setColor(brush.color);

    graphics.fillOval(x0r + fleft, y0r + ftop, x1r - x0r, y1r - y0r);
    graphics.setColor(pen.color);

    graphics.drawOval(x0r + fleft, y0r + ftop, x1r - x0r, y1r - y0r);
    }

  public void fillrect(dprop prop)
    {
    if (NoP)
      return;
    // The caller's dprop is overwritten with mapped values, so passing the same object twice with
    // mapit set scales it twice: left 10 with factor 2 becomes 20, then 40.
    prop.top = Mapy(prop.top);
    prop.left = Mapx(prop.left);
    prop.right = Mapx(prop.right);
    prop.bottom = Mapy(prop.bottom);
    Graphics graphics = setbrush();
    graphics.setColor(brush.color);

    graphics.fillRect(prop.left + fleft, prop.top + ftop,
                      prop.right - prop.left, prop.bottom - prop.top);
    }

  public void fillrect(drect drect)
    {
    if (NoP)
      return;

    drect.top = Mapy(drect.top);
    drect.bottom = Mapy(drect.bottom);
    drect.left = Mapx(drect.left);
    drect.right = Mapx(drect.right);

    Graphics graphics = setbrush();
    graphics.setColor(brush.color);
    graphics.fillRect(drect.left + fleft, drect.top + ftop,
                      drect.right - drect.left, drect.bottom - drect.top);
    }

  public void lineto(float x, int y)
    {
    lineto((int)x, y);
    }

  public void lineto(int x, int y)
    {
    int x1 = Mapx(x);
    int y1 = Mapy(y);
    // With NoP set nothing is drawn, but the pen position below still moves to the target.
    if (!NoP)
      {
      Graphics graphics = setbrush();

      graphics.setColor(pen.color);

      // A pen wider than 1 is drawn as pen.width parallel lines, each shifted one pixel right and
      // down from the last.
      for (int i = 1; i <= pen.width; i++)
        if (pen.style == dutil.psdashdotdot)
          {
          // For the dash-dot-dot style the full line is first painted in the background colour,
          // then the pattern is drawn over it.
          graphics.setColor(C.getBackground());
          graphics.drawLine(penpos.x + (i - 1) + fleft, penpos.y + (i - 1) + ftop,
                            x1 + (i - 1) + fleft, y1 + (i - 1) + ftop);
          graphics.setColor(pen.color);
          drawLineStyle(graphics, penpos.x + (i - 1) + fleft,
                        penpos.y + (i - 1) + ftop, x1 + (i - 1) + fleft,
                        y1 + (i - 1) + ftop);
          }
        else
          graphics.drawLine(penpos.x + (i - 1) + fleft,
                            penpos.y + (i - 1) + ftop, x1 + (i - 1) + fleft,
                            y1 + (i - 1) + ftop);

      }
    penpos.x = x1;
    penpos.y = y1;
    }

  public void moveto(float x, int y)
    {
    moveto((int)x, y);
    }

  public void moveto(int x, int y)
    {
    int x1 = Mapx(x);
    int y1 = Mapy(y);
    // Only records the mapped position; lineto draws from here.
    penpos.x = x1;
    penpos.y = y1;
    }

  public void pie(int a, int b, int c, int d, int e, int f, int g, int h)
    {
    int discard1 = Mapx(a);
    int discard2 = Mapy(b);
    int w = Mapx(c);
    int w2 = Mapy(d);
    int x1 = Mapx(e);
    int y1 = Mapy(f);
    int x2 = Mapx(g);
    int y2 = Mapy(h);
    Graphics graphics;
    // Only the case where the two radial end points coincide is drawn, as a full 0..360 degree
    // outline in the pen colour with no fill; other cases are just printed. NoP is not tested
    // here.
    if (x1 == x2 && y1 == y2)
      {
      graphics = setbrush();
      graphics.setColor(pen.color);
      graphics.drawArc(discard1 + fleft,discard2 + ftop,w-discard1,w2 - discard2,0,360);
      }
    else
      System.out.println("pie not implemented " + discard1 + " " + discard2 + " " + w + " " + w2 + " " + x1 + " " + y1 + " " + x2 + " " + y2);
    }

  public void drawfocusrect(dprop dprop)
    {
    if (NoP)
      return;

    dprop.top = Mapy(dprop.top);
    dprop.left = Mapx(dprop.left);
    dprop.right = Mapx(dprop.right);
    dprop.bottom = Mapy(dprop.bottom);
    Graphics graphics = setbrush();

    graphics.setColor(pen.color);
    // XOR against white means drawing the same rectangle again restores the pixels underneath.
    graphics.setXORMode(new Color(255, 255, 255));
    // Rings step one pixel inwards: ring i starts at left+(i-1) and is 2*(i-1) narrower, so
    // pen.width 2 draws widths w and w-2.
    for (int i = 1; i <= pen.width; i++)
      graphics.drawRect(dprop.left + (i - 1) + fleft,
                        dprop.top + (i - 1) + ftop,
                        dprop.right - dprop.left - (i - 1) * 2,
                        dprop.bottom - dprop.top - (i - 1) * 2);


    }

  public void drawfocusrect(drect drect)
    {
    if (NoP)
      return;

    drect.top = Mapy(drect.top);
    drect.left = Mapx(drect.left);
    drect.right = Mapx(drect.right);
    drect.bottom = Mapy(drect.bottom);

    Graphics graphics = setbrush();
    graphics.setColor(pen.color);
    graphics.setXORMode(new Color(255, 255, 255));
    for (int i = 1; i <= pen.width; i++)
      graphics.drawRect(drect.left + (i - 1) + fleft,
                        drect.top + (i - 1) + ftop,
                        drect.right - drect.left - (i - 1) * 2,
                        drect.bottom - drect.top - (i - 1) * 2);
    }

  public void invertrect(dprop dprop)
    {
    if (NoP)
      return;
    int x1;
    int x2;
    int y1;
    int y2;

    // Unlike fillrect and drawfocusrect, the argument is read but not overwritten.
    x1 = Mapx(dprop.left);
    x2 = Mapx(dprop.right);
    y1 = Mapy(dprop.top);
    y2 = Mapy(dprop.bottom);
    Graphics graphics = setbrush();
    graphics.setColor(pen.color);
    graphics.setXORMode(new Color(255, 255, 255));
    graphics.fillRect(x1 + fleft, y1 + ftop, x2 - x1, y2 - y1);
    }

  public void invertrect(drect drect)
    {
    if (NoP)
      return;
    int x1;
    int x2;
    int y1;
    int y2;

    x1 = Mapx(drect.left);
    x2 = Mapx(drect.right);
    y1 = Mapy(drect.top);
    y2 = Mapy(drect.bottom);
    Graphics graphics = setbrush();
    graphics.setColor(pen.color);
    graphics.setXORMode(new Color(255, 255, 255));
    graphics.fillRect(x1 + fleft, y1 + ftop, x2 - x1, y2 - y1);
    }

  public void rectangle(int a, float b, int c, int d)
    {
    // The float overloads truncate to int and delegate to the int version.
    rectangle(a, (int)b, c, d);
    }

  public void rectangle(int a, float b, float c, float d)
    {
    rectangle(a, (int)b, (int)c, (int)d);
    }

  public void rectangle(float a, int b, float c, float d)
    {
    rectangle((int)a, b, (int)c, (int)d);
    }

  public void rectangle(float a, float b, int c, float d)
    {
    rectangle((int)a, (int)b, c, (int)d);
    }

  public void rectangle(int a, int b, int c, int d)
    {
    if (NoP)
      return;

    int x1 = Mapx(a);
    int y1 = Mapy(b);
    int x2 = Mapx(c);
    int y2 = Mapy(d);
    int i;
    // Corners are swapped so the drawn box always has non-negative width and height, whichever
    // order the caller gave.
    if (x2 < x1)
      {
      i = x1;
      x1 = x2;
      x2 = i;
      }
    if (y2 < y1)
      {
      i = y1;
      y1 = y2;
      y2 = i;
      }
    Graphics graphics = setbrush();
    graphics.setColor(brush.color);
    graphics.fillRect(x1 + fleft, y1 + ftop, x2 - x1 , y2 - y1);
    // The outline is skipped, leaving only the fill, when the right edge reaches 32767 or lies
    // beyond the component's width.
    if (x2 >= 32767)
      return;
    if (C != null)
      if (x2 > C.bounds().width)
        return;
    graphics.setColor(pen.color);
    for (i = 1; i <= pen.width; i++)
      if (pen.style == dutil.psdashdotdot)
        {
        graphics.setColor(C.getBackground());
        graphics.drawRect(x1 + (i - 1) + fleft, y1 + (i - 1) + ftop,
                          x2 - x1 - (i - 1) * 2, y2 - y1 - (i - 1) * 2);
        graphics.setColor(pen.color);
        drawRectStyle(graphics, x1 + (i - 1) + fleft, y1 + (i - 1) + ftop,
                      x2 - x1 - (i - 1) * 2, y2 - y1 - (i - 1) * 2);
        }
      else
        graphics.drawRect(x1 + (i - 1) + fleft, y1 + (i - 1) + ftop,
                          x2 - x1 - (i - 1) * 2, y2 - y1 - (i - 1) * 2);

    }

  /**
   * Pattern lengths in pixels; sizeof_dot also serves as the gap after every dash or dot.
   */
  int sizeof_dash = 15;
  int sizeof_dot = 5;

  public void drawRectStyle(Graphics graphics, int x, int y, int w, int h)
    {
    // Draws the four sides with drawLineStyle; for any other pen style this draws nothing.
    if (pen.style == dutil.psdashdotdot)
      {
      for (int kk = 1; kk <= 4; kk++)
        {
        drawLineStyle(graphics, x, y, x + w, y);
        drawLineStyle(graphics, x + w, y, x + w, y + h);
        drawLineStyle(graphics, x + w, y + h, x, y + h);
        drawLineStyle(graphics, x, y + h, x, y);
        }
      return;
      }
    }

  public void drawLineStyle(Graphics graphics, int x0, int y0, int x1, int y1)
    {
    int total = 0;
    int direction = 0;
    // Only axis-aligned lines are handled: if x differs the line is drawn horizontally at y0 even
    // when y differs too; direction codes are 1 right, 2 down, 3 left, 4 up.
    if (x0 != x1)
      {
      if (x0 < x1)
        direction = 1;
      else
        direction = 3;
      total = Math.abs(x0 - x1);
      }
    else
      if (y0 != y1)
      {
      if (y0 < y1)
        direction = 2;
      else
        direction = 4;
      total = Math.abs(y0 - y1);
      }
    // A zero-length line leaves total at 0, so after this message the loop below draws nothing.
    if (direction == 0)
      System.out.println("error in drawLineStyle");
    int which = 0;
    int left = total;
    // Pattern cycles dash, dot, dot, each followed by a 5-pixel gap; for total 40 it draws pixels
    // 0-15, 20-25 and 30-35, with left going 20, 10, 0.
    while (left > 0)
      {
      int dashLength = 0;
      // set dashLength for this component of the pattern
      if (which == 0)
        {
        which++;
        dashLength = sizeof_dash;
        }
      else
        {
        which++;
        if (which > 2)
          which = 0;
        dashLength = sizeof_dot;
        }
      // The last piece is cut to the remaining length so the pattern does not run past the end
      // point.
      if (dashLength > left)
        dashLength = left;
      left -= dashLength + sizeof_dot;
      switch (direction)
        {
        case 1:
          graphics.drawLine(x0, y0, x0 + dashLength, y0);
          x0 += dashLength + sizeof_dot;
          break;
        case 2:
          graphics.drawLine(x0, y0, x0, y0 + dashLength);
          y0 += dashLength + sizeof_dot;
          break;
        case 3:
          graphics.drawLine(x0, y0, x0 - dashLength, y0);
          x0 -= dashLength + sizeof_dot;
          break;
        case 4:
          graphics.drawLine(x0, y0, x0, y0 - dashLength);
          y0 -= dashLength + sizeof_dot;
          break;
        }
      }
    }

  public int textheight(String S)
    {
    // The string is ignored; the result is the line height cached by setFM for the current font.
    return FMH;
    }

  public int textheight(StringBuffer S)
    {
    return FMH;
    }

  public void settheFont(Graphics G)
    {
    // FONTJ, the JSize-adjusted font, takes precedence whenever it exists.
    if (FONTJ != null)
      G.setFont(FONTJ);
    else
      G.setFont(FONT);
    }

  /**
   * Draws a check mark inside the box x,y,w,h; for x=0,y=0,w=12,h=10, H is 7 and the strokes join
   * (1,6), (2,7), (8,9) and (12,1).
   */
  void drawcb(int idx, int idx2, int idx3, int idx4)
    {
    int x = idx;
    int y = idx2;
    int w = idx3;
    int h = idx4;
    boolean _mapit;

    try
      {
      int D = 2;
      int oldx = penpos.x;
      int oldy = penpos.y;
      _mapit = mapit;
      // The callers pass already-mapped coordinates, so mapping is switched off to avoid scaling
      // them twice.
      mapit = false;
      int H = y + h / 2 + D;
      moveto(x + 1, H - 1);
      lineto(x + 1 + 1, H);
      lineto(x + w * 2 / 3, y + h - 1);
      lineto(x + w, y + 1);
      // The pen position is restored so drawing the mark does not disturb later lineto calls.
      penpos.x = oldx;
      penpos.y = oldy;
      mapit = _mapit;
      } catch (Exception e)
        {
        System.out.println("Exception in drawcb " + e);
        }
    }

  public void drawimage(Image image, int x, int y, short sx, short sy)
    {
    try
      {
      Graphics g;
      if (isprinter)
        g = PGraphics;
      else
        if (C == null)
        return;
      else
        g = C.getGraphics();
      // Position is mapped but sx/sy are added unmapped, insets are not applied, and NoP is not
      // tested.
      int xx = Mapx(x);
      int yy = Mapy(y);
      g.drawImage(image, xx + sx, yy + sy, null);
      // Only the Graphics created here is disposed; the printer's PGraphics stays open.
      if (!isprinter)
        g.dispose();
      } catch (Exception e)
        {
        System.out.println("dcanvas.drawimage " + e);
        }
    }

  public void textout(int x, int y, String S)
    {
    if (NoP)
      return;

    if (S.length() == 0)
      return;
    int x2 = Mapx(x);
    int y2 = Mapy(y);

     int yy = y2;
    Graphics graphics = setbrush();

    settheFont(graphics);
    if (GQFont)
      if (S.length() > 0)
      if (S.charAt(0) == '\u00fb')
        {
        dcolor dcolor = (dcolor)pen.color.clone();
        pen.color = font.color;
        drawcb(x2, y2, textwidth(S), textheight(S) - FMD + 2);
        if (font.style == dutil.fsstrikeout)
          strikeout(graphics, x2, yy + FMA, textwidth(S));
        pen.color = dcolor;
        return;
        }
    // Rotated text is rendered to an image; if that throws, the message is printed and the text is
    // drawn unrotated below.
    if (font.angle > 0)
      try
      {
      Image image = createRotatedImage(font.color, S);
      if (font.angle == 90)
        {
        // At 90 degrees the image is lifted by the text width and moved sideways by the line
        // height according to alignment.
        y2 -= textwidth(S);
        if (align1 == dutil.ta_center || align2 == dutil.ta_center)
          x2 -= (int)(textheight(S) / 2.0f);
        if (align1 == dutil.ta_right || align2 == dutil.ta_right)
          x2 -= textheight(S);
        if (align1 == dutil.ta_left || align2 == dutil.ta_left)
          x2 += textheight(S);
        }
      y2 += FMH;
      graphics.drawImage(image, x2 + fleft, y2 + ftop, null);
      if (font.style == dutil.fsstrikeout)
        strikeout(graphics, x2, yy + FMA, textwidth(S));
      return;
      } catch (Exception e)
        {
        System.out.println("textout.1 " + e);
        }
    graphics.setColor(font.color);
    // align1 alone selects right or centre alignment about x; width 40 centred at x 100 starts at
    // 80. In these and the default case, y is the top of the text, hence the added ascent.
    if (align1 == dutil.ta_right)
      {
      y2 += FMA;
      graphics.drawString(S, x2 + fleft - textwidth(S), y2 + ftop);
      if (font.style == dutil.fsstrikeout)
        strikeout(graphics, x2 - textwidth(S), yy + FMA, textwidth(S));
      }
    else
      if (align1 == dutil.ta_center)
      {
      y2 += FMA;
      graphics.drawString(S, x2 + fleft - (int)(textwidth(S) / 2.0f), y2 + ftop);
      if (font.style == dutil.fsstrikeout)
        strikeout(graphics, x2 - (int)(textwidth(S) / 2.0f), yy + FMA,
                  textwidth(S));
      }
    else
        if (align2 > 0)
      {
      if (align1 == dutil.ta_top)
        y2 += FMA;
      else
        if (align1 == dutil.ta_bottom)
        y2 -= FMD;
      if (align2 == dutil.ta_center)
        x2 -= (int)(textwidth(S) / 2.0f);
      else
        if (align2 == dutil.ta_left)
        {}
      else
        if (align2 == dutil.ta_right)
        x2 -= textwidth(S);
      graphics.drawString(S, x2 + fleft, y2 + ftop);
      if (font.style == dutil.fsstrikeout)
        strikeout(graphics, x2, yy + FMA, textwidth(S));
      }
    else
      {
      y2 += FMA;
      graphics.drawString(S, x2 + fleft, y2 + ftop);
      if (font.style == dutil.fsstrikeout)
        strikeout(graphics, x2, yy + FMA, textwidth(S));
      if (align1 > 0)
        System.out.println("align1 = " + align1);
      }
    }

  public void textout(int i, int j, StringBuffer S)
    {
    textout(i, j, S.toString());
    }

  public void strikeout(Graphics graphics, int x, int y, int w)
    {
    if (w < 1)
      return;
    // pen.color is swapped to the font colour only for the duration of the line and then restored.
    dcolor dcolor = (dcolor)pen.color.clone();
    pen.color = font.color;
    // Callers pass top+ascent, so the line lands at ascent minus descent below the top, through
    // the body of the text.
    y = y - FMD;
    graphics.setColor(pen.color);
    graphics.drawLine(x + fleft, y + ftop, x + w + fleft, y + ftop);
    pen.color = dcolor;
    }

  private Image createRotatedImage(Color color, String S)
    {
    // Metrics are refreshed first so width, height and ascent match the current font.
    setFM();
    FontMetrics fontmetrics = FM;

    int width = 0;
    int height = 0;
    int leading = 0;
    int ascent = 0;

    width = fontmetrics.stringWidth(S);
    height = fontmetrics.getHeight();
    ascent = fontmetrics.getMaxAscent();
    leading = fontmetrics.getLeading();
    // The source image is 8 pixels wider than the text and filled with the background, so the area
    // around the glyphs matches the component.
    Image image1 = C.createImage(width + 8, height);
    Graphics graphics = image1.getGraphics();
    graphics.setColor(C.getBackground());
    graphics.fillRect(0, 0, image1.getWidth(C), image1.getHeight(C));
    graphics.setFont(FONTJ);
    graphics.setColor(color);
    graphics.drawString(S, 0, ascent);
    graphics.dispose();
    // font.angle is in degrees and is passed to rfilter in radians, e.g. 90 becomes pi/2.
    rfilter rfilter1 = new rfilter(font.angle * (Math.PI / 180.0d));
    FilteredImageSource filteredimagesource = new FilteredImageSource(image1.
        getSource(), rfilter1);
    return C.createImage(filteredimagesource);
    }

  public int textwidth(char Z)
    {
    return textwidth(dutil.SetS(Z));
    }

  public int textwidth(String S)
    {
    // Uses the FontMetrics cached by setFM, so the result reflects the last font applied there.
    return FM.stringWidth(S);
    }

  public int textwidth(StringBuffer S)
    {
    return FM.stringWidth(S.toString());
    }

  public void textrect(dprop dprop, int i, int j, StringBuffer S)
    {
    textrect(dprop, i, j, S.toString());
    }

  public void textrect(dprop dprop, int x, int y, String S)
    {
    // Only prints a message; nothing is drawn for the dprop form.
    System.out.println("dcanvas.trect not implemented");
    }

  public void textrect(drect drect, int i, int j, StringBuffer S)
    {
    textrect(drect, i, j, S.toString());
    }

  /**
   * While usetxg is true, setbrush returns txg, so the textout call inside textrect draws through
   * the clipped context.
   */
  boolean usetxg = false;
  Graphics txg;

  public void textrect(drect drect, int x, int y, String S)
    {
    if (isprinter)
      {
      // On a printer there is no clip; S is shortened through dutil.CopySB until it fits the
      // mapped rectangle width.
      int width = Math.abs(Mapx(drect.right) - Mapx(drect.left));
      while (textwidth(S) > width)
        S = dutil.CopySB(S, 1, S.length() - 1).toString();
      textout(x, y, S);
      return;
      }
    txg = setbrush();
    usetxg = true;
    Rectangle R = txg.getClipBounds();
    // The clip uses mapped rectangle coordinates plus insets, and textout maps x and y itself.
    txg.setClip(Mapx(drect.left) + fleft, Mapy(drect.top) + ftop,
                Math.abs(Mapx(drect.right) - Mapx(drect.left)),
                Math.abs(Mapy(drect.bottom) - Mapy(drect.top)));
    textout(x, y, S);
    // The previous clip is put back and txg released so later setbrush calls go back to the normal
    // choice.
    txg.setClip(R.x, R.y, R.width, R.height);
    usetxg = false;
    txg = null;
    }

  public void setpixel(final int x, final int y, final Color c)
    {
    if (NoP)
      return;
    final int x2 = Mapx(x);
    final int y2 = Mapy(y);

    final Graphics graphics = setbrush();
    graphics.setColor(c);
    // A one-pixel line plots a single point, since Graphics has no pixel primitive.
    graphics.drawLine(x2 + fleft, y2 + ftop, x2 + fleft, y2 + ftop);
    }

  public void polyline(dprop[] lppt)
    {
    if (NoP)
      return;

    int oldx = penpos.x;
    int oldy = penpos.y;

    int n = lppt.length;
    if (n > 0)
      {
      // Element 0 is ignored; the path starts at element 1, so the array needs at least two
      // elements.
      moveto(lppt[1].x, lppt[1].y);
      for (int i = 2; i < n; i++)
        if (lppt[i] != null)
          if (lppt[i].x != -999)
      lineto(lppt[i].x, lppt[i].y);
      // The caller's pen position is restored after the path is drawn.
      penpos.x = oldx;
      penpos.y = oldy;
      }
    }

  public Graphics setbrush()
    {
    try
      {
      if (usetxg && txg != null)
        return txg;
      if (useGR)
        return G;
      // During a paint pass every call creates a new component Graphics, clipped to the clip
      // recorded by SPaint.
      if (!isprinter && P)
        {
        G = C.getGraphics();
        if (CR != null)
          G.clipRect(CR.x, CR.y, CR.width, CR.height);
        return G;
        }
      else
        if (isprinter)
        {
        if (PGraphics == null)
          System.out.println("dcanvas:error pgraphics not set");
        }
      else
        {
        if (C == null)
          {
          System.out.println("Graphics.setbrush Component not set");
          }
        else
          {
          PGraphics = C.getGraphics();
          }
        }
      // Outside a paint pass the insets are re-read and the current font applied before PGraphics
      // is returned.
      setinsets();
      settheFont(PGraphics);
      } catch (Exception e)
        {
        // On failure the stack is dumped and whatever PGraphics holds is returned.
        System.out.println("Graphics.setbrush exception " + e);
        Thread.dumpStack();
        }
    return PGraphics;
    }

  public void updateFont()
    {
    // FONT is built from the font fields; FONTJ is the same face and style at the size given by
    // dutil.JSize.
    FONT =
      dutil.getFont(font.name.toString(), dutil.inttofontstyle(font.style),
                    font.size);
    FONTJ =
      dutil.getFont(FONT.getName(), FONT.getStyle(),
                    dutil.JSize(FONT.getSize()));
    // Inside a paint pass the new font is applied to the paint Graphics at once.
    if (P)
      G.setFont(FONTJ);
    setFM();
    }

  public Font getFont()
    {
    return FONT;
    }

  public void setFontA(dfont afont)
    {
    // Copies angle as well, so rotated text carries over, unlike setFont which resets the angle to
    // 0.
    font.style = afont.style;
    font.name = afont.name;
    font.size = afont.size;
    font.angle = afont.angle;
    FONT =
      dutil.getFont(font.name.toString(), dutil.inttofontstyle(font.style),
                    font.size);
    FONTJ =
      dutil.getFont(FONT.getName(), FONT.getStyle(),
                    dutil.JSize(FONT.getSize()));
    setFM();
    }

  boolean GQFont = false;

  public void setFont(Font afont)
    {
    // A strikeout style is kept, since AWT Font styles have no strikeout to take it from.
    if (font.style != dutil.fsstrikeout)
      font.style = dutil.fontstyletoint(afont);
    dutil.AsgnS(font.name, afont.getName());
    font.size = afont.getSize();
    if (font.name.toString().compareTo("GradeQuick") == 0)
      {
      GQFont = true;
      dutil.AsgnS(font.name, "Serif");
      }
    else
      GQFont = false;
    font.angle = 0;
    FONT =
      dutil.getFont(font.name.toString(), dutil.inttofontstyle(font.style),
                    font.size);
    FONTJ =
      dutil.getFont(FONT.getName(), FONT.getStyle(),
                    dutil.JSize(FONT.getSize()));
    setFM();
    }

  /**
   * FONT is the requested font and FONTJ the size-adjusted one used for drawing whenever it is not
   * null.
   */
  public Font FONT;
  public Font FONTJ;
  /**
   * Marks FONTJ as built from the mapped size, so setFM rebuilds it unscaled once mapping is
   * turned off.
   */
  boolean FONTJm = false;

  public void setFM()
    {
    // With mapping on, the font size is scaled too: size 12 with multvaluey 2 passes 24 to JSize.
    if (mapit)
      {
      FONTJ =
        dutil.getFont(FONT.getName(), FONT.getStyle(),
                      dutil.JSize(Mapy(FONT.getSize())));
      FONTJm = true;
      }
    else
      {
      if (FONTJm)
        {
        FONTJ = null;
        FONTJm = false;
        }
      }
    if (FONTJ == null)
      if (FONT != null)
        FONTJ =
          dutil.getFont(FONT.getName(), FONT.getStyle(),
                        dutil.JSize(FONT.getSize()));
    // Goes through setbrush, so during a paint pass this creates a new component Graphics to
    // measure with.
    Graphics G = setbrush();
    if (G != null)
      {
      if (FONTJ != null)
        G.setFont(FONTJ);
      else
        G.setFont(FONT);
      FM = G.getFontMetrics();
      FMH = FM.getHeight();
      FMA = FM.getAscent();
      FMD = FM.getDescent();
      // The font fields are written back from FONT so they describe the font actually in use.
      if (FONT != null)
        {
        font.size = FONT.getSize();
        dutil.AsgnS(font.name, FONT.getName());
        if (font.style != dutil.fsstrikeout)
          font.style = dutil.fontstyletoint(FONT);
        }
      }
    }

  /**
   * Cached metrics: FMH line height, FMA ascent and FMD descent, used by textheight, textout and
   * strikeout.
   */
  FontMetrics FM;
  int FMH;
  int FMA;
  int FMD;

  public void refresh(drect drect)
    {
    Graphics graphics;
    // A null rectangle repaints the whole of C2 with no clip; this branch does not check C2 for
    // null.
    if (drect == null)
      {
      graphics = setbrush();
      C2.paint(graphics);
      return;
      }
    if (C2 != null)
      {
      graphics = setbrush();
      // The clip uses unmapped rectangle coordinates plus insets; when useGR is set the paint
      // Graphics keeps its own clip.
      if (!useGR)
        graphics.setClip(drect.left + fleft, drect.top + ftop,
                         Math.abs(drect.right - drect.left),
                         Math.abs(drect.bottom - drect.top));
      C2.paint(graphics);
      }
    }

  int printerh = -1;
  int printerw = -1;

  /**
   * Takes height before width; a negative value means not set.
   */
  public void setprintersize(int height, int width)
    {
    printerh = height;
    printerw = width;
    }

  public int pagewidth()
    {
    if (isprinter)
      {
      if (printerw >= 0)
        return printerw;
      System.out.println("printjob pagewidth not set");
      // Fallback page is 8.5 by 11 inches at screen resolution less 0.75 inch: at 96 dpi the width
      // is 816-72=744.
      int res = Toolkit.getDefaultToolkit().getScreenResolution();
      Dimension D = new Dimension((int)(res * 8.5), (res * 11));
      int width = D.width;
      width = width - (int)(res * .75);
      return width;
      }
    else
      {
      return Toolkit.getDefaultToolkit().getScreenSize().width;
      }
    }

  public int pageheight()
    {
    if (isprinter)
      {
      if (printerh >= 0)
        return printerh;
      System.out.println("printjob pageheight not set");
      // Same fallback for height: at 96 dpi, 1056-72=984.
      int res = Toolkit.getDefaultToolkit().getScreenResolution();
      Dimension D = new Dimension((int)(res * 8.5), (res * 11));
      int height = D.height;
      height = height - (int)(res * .75);
      return height;
      }
    else
      {
      return Toolkit.getDefaultToolkit().getScreenSize().height;
      }
    }

  int align1;
  int align2;

  /**
   * textout reads align1 as right or centre, or, when align2 is above 0, as top or bottom, with
   * align2 as the horizontal rule.
   */
  public void settextalign(int a, int b)
    {
    align1 = a;
    align2 = b;
    }

  Rectangle R;

  public void saveclip()
    {
    // Saves the clip of whatever Graphics setbrush returns at this moment.
    R = setbrush().getClipBounds();
    }

  public void restoreclip()
    {
    if (R != null)
      {
      setbrush().setClip(R.x, R.y, R.width, R.height);
      // Cleared after use, so a second restoreclip does nothing until saveclip runs again.
      R = null;
      }
    }

  boolean SetP = false;
  Rectangle SetPR;

  public void setposition(int x, int y, int dx, int dy)
    {
    // Metrics are refreshed before the position rectangle is recorded.
    setFM();
    SetP = true;
    SetPR = new Rectangle(x, y, dx, dy);
    }

  }

package d2j;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

public class dlabel extends Canvas {
  // Horizontal alignment values
  private static final int ALIGN_LEFT = 0;
  private static final int ALIGN_CENTER = 1;
  private static final int ALIGN_RIGHT = 2;

  // The lines of text to be displayed
  private Vector lines_ = new Vector();

  // The width of each line on screen
  private Vector lineWidths_ = new Vector();

  // The height of each line on screen
  private int lineHeight_;

  // The spacing above baseline
  private int lineAscent_;

  // The width of the label based on the maximum line width
  private int maxLineWidth_;

  // The width of this component.
  private int maxWidth;

  // The raw text.
  private String text_ = new String("");

  // The horizontal alignment of the text displayed in the label.  Defaults
  // to left-justified (ALIGN_LEFT).
  private int alignment_;

  // Creates a new label with the text labelText in it.
  public dlabel(String labelText, int alignment) {
    setMultilineText(labelText);
    computeTextDimensions();
    setAlignment(alignment);
  }

  // Creates a new label with the label text in it.
  public dlabel(String labelText) {
    setMultilineText(labelText);
    computeTextDimensions();
    setAlignment(ALIGN_LEFT);
  }

  public synchronized void setText(StringBuffer label) {
  String stext=label.toString();
    // Only change text if necessary
    if (stext != text_ && (text_ == null || !text_.equals(stext)))
    {
      setMultilineText(stext);
      computeTextDimensions();
      repaint();
    }
  }

  // Returns the current justification of the label's text.
  public int getAlignment() {
    return alignment_;
  }

  // Sets the alignment of the label's text.
  public synchronized void setAlignment(int alignment) {
    switch (alignment) {
    case ALIGN_LEFT: case ALIGN_CENTER: case ALIGN_RIGHT:
      new Integer(alignment_);
      alignment_ = alignment;
      repaint();
      return;
    default:
      throw new IllegalArgumentException("improper alignment: " + alignment);
    }
  }

  // Gets the label's text string.
  public String getText() {
    return text_;
  }

  // Changes the text displayed in the label.
  public synchronized void setText(String labelText) {
    // Only change text if necessary
    if (labelText != text_ && (text_ == null || !text_.equals(labelText)))
    {
      setMultilineText(labelText);
      computeTextDimensions();
      repaint();
    }
  }


  // Draws the lines of the label, vertically centered
  public void paint(Graphics offscreen)
  {
    if (size().width != maxWidth) {
      setMultilineText(text_);
      computeTextDimensions();
    }
    if(!gotfm) return;
    int baseline;
    Dimension size = size();

    // Centres the block vertically. With height 100, three lines of 16 and ascent 12, the first
    // baseline is 12 + (100 - 48) / 2 = 38. A negative result is clamped to 0.
    baseline = lineAscent_ + (size.height - lines_.size() * lineHeight_) / 2;
    if (baseline < 0) baseline = 0;
    for (int i = 0; i < lines_.size(); i++) {
      int startpoint = 0;
      switch (alignment_) {
      case ALIGN_LEFT:
        startpoint = 0;
	break;
      case ALIGN_CENTER:
	startpoint =
		size.width/2 - ((Integer) lineWidths_.elementAt(i)).intValue() / 2;
	break;
      case ALIGN_RIGHT:
        startpoint =
		size.width - ((Integer) lineWidths_.elementAt(i)).intValue();
	break;
    }

     offscreen.drawString((String) lines_.elementAt(i), startpoint, baseline);
      baseline += lineHeight_;
    }
 }

  // WINDOW HANDLING METHODS

  public void addNotify()
  {
    super.addNotify();
    setMultilineText(text_);
    computeTextDimensions();
  }

  // AWT COMPONENT OVERRIDES

  // When the font is changed, the text is wrapped and measured again
  public void setFont(Font f)
  {
	getFont();
	super.setFont(f);
   	setMultilineText(text_);
 	computeTextDimensions();
	repaint();
  }

  // Worker function used to parse a string into lines of text so that
  // no line will be wider than maxWidth.
  private synchronized void setMultilineText(String s)
  {
    text_ = s;
    // Runs first so that fm and maxWidth are current before wrapping. Callers run it again
    // afterwards because lineWidths_ is sized from the new lines_.
    computeTextDimensions();
    lines_.removeAllElements();
    if(!gotfm) return;

    StringTokenizer st;
    st = new StringTokenizer(s, " ");
    StringBuffer longLine = new StringBuffer("");
    int lineWidth;
    new String("");
    int numwords = st.countTokens();
    for (int i = 0; i < numwords; i++) {
	 String word = st.nextToken();
	 int wwidth = fm.stringWidth(word);

	 // First see if the current word can be appended
	 // to the long line
	 lineWidth = fm.stringWidth(longLine.toString());
	 // Greedy wrap that allows 5 pixels for the space. A word wider than maxWidth still gets a
	 // line of its own. Only spaces split words, and every line keeps a trailing space.
	 if (longLine.length() > 0 && lineWidth + 5 + wwidth > maxWidth) {
	    lines_.addElement(longLine.toString());
	    longLine.setLength(0);
        }
	longLine.append(word);
	longLine.append(" ");
      }
      if (longLine.length()>0)
      {
        lines_.addElement(longLine.toString());
      }
  }

  FontMetrics fm;
  boolean	gotfm;
// Caches the sizes of the label text and lines

  private synchronized void
  computeTextDimensions()
  {
    gotfm = false;
    // Setting a font calls the overridden setFont, which wraps again and comes back here. By then
    // a font exists, so the recursion stops.
    if(getFont() == null) setFont(new Font("TimesNewRoman", Font.PLAIN, 12));
    Font f = getFont();
    if(f == null) return;
    fm = getFontMetrics(f);
    gotfm = true;
    // Adds two pixels of spacing between lines.
    lineHeight_ = fm.getHeight() + 2;
    lineAscent_ = fm.getAscent();
    maxLineWidth_ = 0;

    // Remember the size of each line in pixels for future use
    maxWidth = size().width;
    // maxWidth comes from the current size. Before the label is laid out it is 0, which puts every
    // word on its own line.
    lineWidths_.setSize(lines_.size());

    for (int i = 0; i < lines_.size(); i++) {
      String line = (String) lines_.elementAt(i);
      int width = fm.stringWidth(line);
      lineWidths_.setElementAt(new Integer(width), i);
      if (width > maxLineWidth_) {
        maxLineWidth_ = width;
      }
    }
  }

}
